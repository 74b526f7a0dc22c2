/*
 * Binds the views of a ManageSettingsFragment layout to the fragment's fields and sends clicks on
 * nine of those views to the fragment's single onClick method. The constructor finds each view by
 * resource id inside the source view, casts it to the field's type and assigns it. For every view
 * that gets a click listener, it also keeps a private reference. unbind clears the fragment's view
 * fields, detaches each stored listener and drops those references. It may succeed only once per
 * binding; a second call throws IllegalStateException.
 */
package com.albemex.cunshu.vp.villager_manager.managesettings;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.albemex.cunshu.R;
import com.albemex.cunshu.ui.ManageInfoView;
import com.albemex.cunshu.ui.view.MeRemarkView;
import com.albemex.cunshu.ui.view.me.MeFindVillagerRecycleView;

public class ManageSettingsFragment_ViewBinding implements Unbinder {
  /**
   * Fragment receiving the views; unbind sets it to null, and that null is how a repeated unbind
   * is detected.
   */
  private ManageSettingsFragment target;

  /**
   * Each of these private references exists only so unbind can later remove the listener set on
   * that view.
   */
  private View familyNumClickView;

  private View villageRoleManagementClickView;

  private View auditVillageLayoutClickView;

  private View pointLayoutClickView;

  private View partyMemberLayoutClickView;

  private View dailyVisitLayoutClickView;

  private View managingFamilyMembersClickView;

  private View layoutCircleClickView;

  /**
   * The family_message view has no field in the fragment, so this reference is the only handle
   * unbind has for clearing its listener.
   */
  private View familyMessageClickView;

  /**
   * Must run on the main thread because it reads the view tree and installs listeners; each
   * required lookup fails with an exception naming the quoted field when its id is absent from
   * source.
   */
  @UiThread
  public ManageSettingsFragment_ViewBinding(final ManageSettingsFragment target, View source) {
    this.target = target;

    // Scratch variable reused for every view that needs both a field and a click listener.
    View view;
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    target.mViewManageInfo = Utils.findRequiredViewAsType(source, R.id.view_me_info, "field 'mViewManageInfo'", ManageInfoView.class);
    target.meFindView = Utils.findRequiredViewAsType(source, R.id.view_me_find_villager, "field 'meFindView'", MeFindVillagerRecycleView.class);
    // The lookup and the cast are separate steps so the same uncast View can be stored for unbind
    // and receive the listener.
    view = Utils.findRequiredView(source, R.id.family_num, "field 'familyNum' and method 'onClick'");
    target.familyNum = Utils.castView(view, R.id.family_num, "field 'familyNum'", TextView.class);
    familyNumClickView = view;
    // ButterKnife's debouncing listener ignores a click that arrives before the previous click's
    // re-enable has run on the main thread, so a quick double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every clickable view forwards to the same onClick, passing the clicked view, so the
        // fragment must tell them apart from that argument.
        target.onClick(p0);
      }
    });
    target.address = Utils.findRequiredViewAsType(source, R.id.family_address, "field 'address'", TextView.class);
    target.relatedFamily = Utils.findRequiredViewAsType(source, R.id.related_family, "field 'relatedFamily'", RecyclerView.class);
    target.waitAudit = Utils.findRequiredViewAsType(source, R.id.wait_audit, "field 'waitAudit'", TextView.class);
    target.allPartNum = Utils.findRequiredViewAsType(source, R.id.all_part_num, "field 'allPartNum'", TextView.class);
    target.year = Utils.findRequiredViewAsType(source, R.id.year, "field 'year'", TextView.class);
    target.partNumber = Utils.findRequiredViewAsType(source, R.id.part_member, "field 'partNumber'", TextView.class);
    // The chart is cast to PartyMemberChartView from this package, so the layout must declare that
    // class at member_chart_view or the cast fails.
    target.mChartView = Utils.findRequiredViewAsType(source, R.id.member_chart_view, "field 'mChartView'", PartyMemberChartView.class);
    target.managingFamily = Utils.findRequiredViewAsType(source, R.id.managing_family, "field 'managingFamily'", TextView.class);
    target.villageManagement = Utils.findRequiredViewAsType(source, R.id.village_management, "field 'villageManagement'", MeRemarkView.class);
    view = Utils.findRequiredView(source, R.id.village_role_management, "field 'villageRoleManagement' and method 'onClick'");
    target.villageRoleManagement = Utils.castView(view, R.id.village_role_management, "field 'villageRoleManagement'", LinearLayout.class);
    villageRoleManagementClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.audit_village_layout, "field 'auditVillageLayout' and method 'onClick'");
    target.auditVillageLayout = Utils.castView(view, R.id.audit_village_layout, "field 'auditVillageLayout'", LinearLayout.class);
    auditVillageLayoutClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvCircleCount = Utils.findRequiredViewAsType(source, R.id.tv_circle_count, "field 'tvCircleCount'", TextView.class);
    target.pointManageView = Utils.findRequiredViewAsType(source, R.id.point_manager_view, "field 'pointManageView'", MeRemarkView.class);
    view = Utils.findRequiredView(source, R.id.layout_point, "field 'pointLayout' and method 'onClick'");
    target.pointLayout = Utils.castView(view, R.id.layout_point, "field 'pointLayout'", LinearLayout.class);
    pointLayoutClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvPointCount = Utils.findRequiredViewAsType(source, R.id.tv_point_count, "field 'tvPointCount'", TextView.class);
    target.partMemberView = Utils.findRequiredViewAsType(source, R.id.part_member_view, "field 'partMemberView'", MeRemarkView.class);
    view = Utils.findRequiredView(source, R.id.party_member_layout, "field 'partyMemberLayout' and method 'onClick'");
    target.partyMemberLayout = Utils.castView(view, R.id.party_member_layout, "field 'partyMemberLayout'", LinearLayout.class);
    partyMemberLayoutClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.daily_visit_layout, "field 'dailyVisitLayout' and method 'onClick'");
    target.dailyVisitLayout = Utils.castView(view, R.id.daily_visit_layout, "field 'dailyVisitLayout'", LinearLayout.class);
    dailyVisitLayoutClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.partChartView = Utils.findRequiredViewAsType(source, R.id.part_chart_view, "field 'partChartView'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.managing_family_members, "field 'managingFamilyMembers' and method 'onClick'");
    target.managingFamilyMembers = Utils.castView(view, R.id.managing_family_members, "field 'managingFamilyMembers'", LinearLayout.class);
    managingFamilyMembersClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_circle, "field 'layoutCircle' and method 'onClick'");
    target.layoutCircle = Utils.castView(view, R.id.layout_circle, "field 'layoutCircle'", LinearLayout.class);
    layoutCircleClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.villageCircleView = Utils.findRequiredViewAsType(source, R.id.village_circle_view, "field 'villageCircleView'", MeRemarkView.class);
    // Bound for its click only, so nothing is assigned on the fragment for this id.
    view = Utils.findRequiredView(source, R.id.family_message, "method 'onClick'");
    familyMessageClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ManageSettingsFragment target = this.target;
    // Guards against unbinding twice; the target reference is the only state checked.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping the fragment's view references lets the destroyed view hierarchy be collected while
    // the fragment itself lives on.
    target.mSwipeRefreshLayout = null;
    target.mViewManageInfo = null;
    target.meFindView = null;
    target.familyNum = null;
    target.address = null;
    target.relatedFamily = null;
    target.waitAudit = null;
    target.allPartNum = null;
    target.year = null;
    target.partNumber = null;
    target.mChartView = null;
    target.managingFamily = null;
    target.villageManagement = null;
    target.villageRoleManagement = null;
    target.auditVillageLayout = null;
    target.tvCircleCount = null;
    target.pointManageView = null;
    target.pointLayout = null;
    target.tvPointCount = null;
    target.partMemberView = null;
    target.partyMemberLayout = null;
    target.dailyVisitLayout = null;
    target.partChartView = null;
    target.managingFamilyMembers = null;
    target.layoutCircle = null;
    target.villageCircleView = null;

    // Each anonymous listener captures the fragment, so removing it breaks the reference from the
    // view back to the fragment before the stored view is forgotten.
    familyNumClickView.setOnClickListener(null);
    familyNumClickView = null;
    villageRoleManagementClickView.setOnClickListener(null);
    villageRoleManagementClickView = null;
    auditVillageLayoutClickView.setOnClickListener(null);
    auditVillageLayoutClickView = null;
    pointLayoutClickView.setOnClickListener(null);
    pointLayoutClickView = null;
    partyMemberLayoutClickView.setOnClickListener(null);
    partyMemberLayoutClickView = null;
    dailyVisitLayoutClickView.setOnClickListener(null);
    dailyVisitLayoutClickView = null;
    managingFamilyMembersClickView.setOnClickListener(null);
    managingFamilyMembersClickView = null;
    layoutCircleClickView.setOnClickListener(null);
    layoutCircleClickView = null;
    familyMessageClickView.setOnClickListener(null);
    familyMessageClickView = null;
  }
}
