/*
 * Wires VillageDetailFragment to its layout: it finds each bound view in source, casts it and
 * assigns it to the matching fragment field. The phone view and three buttons get click listeners
 * that forward to the fragment's onClick. unbind reverses all of this by nulling the fields and
 * detaching the listeners. The fragment's fields must stay non-private for these direct
 * assignments to compile.
 */
package com.albemex.cunshu.vp.villager_manager.managesettings.villagemanagement.all.addvillage.villagedtail;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.albemex.cunshu.R;
import com.albemex.cunshu.ui.MeInfoView;
import com.kyleduo.switchbutton.SwitchButton;

public class VillageDetailFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind is detected.
   */
  private VillageDetailFragment target;

  /**
   * These four fields hold the clickable views so that unbind can remove their listeners even
   * though three of them are not fragment fields.
   */
  private View view2131297189;

  private View view2131297141;

  private View view2131296312;

  private View view2131297255;

  @UiThread
  public VillageDetailFragment_ViewBinding(final VillageDetailFragment target, View source) {
    this.target = target;

    View view;
    // The findRequired* calls throw when the view is absent from source. The quoted text names the
    // field or method for that error message.
    target.meInfoView = Utils.findRequiredViewAsType(source, R.id.me_info_view, "field 'meInfoView'", MeInfoView.class);
    // The phone view is both a field and a click target, so it is looked up once, cast for the
    // field and then kept for its listener.
    view = Utils.findRequiredView(source, R.id.phone, "field 'phoneNum' and method 'onClick'");
    target.phoneNum = Utils.castView(view, R.id.phone, "field 'phoneNum'", TextView.class);
    view2131297141 = view;
    // DebouncingOnClickListener ignores rapid repeated clicks before delegating to doClick, which
    // passes the clicked view to the fragment's shared onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mIdCard = Utils.findRequiredViewAsType(source, R.id.id_card, "field 'mIdCard'", TextView.class);
    target.mPartyMember = Utils.findRequiredViewAsType(source, R.id.party_member, "field 'mPartyMember'", TextView.class);
    target.mFamilyMaster = Utils.findRequiredViewAsType(source, R.id.family_master, "field 'mFamilyMaster'", TextView.class);
    target.mRelationType = Utils.findRequiredViewAsType(source, R.id.relation_type, "field 'mRelationType'", TextView.class);
    target.mLinkMan = Utils.findRequiredViewAsType(source, R.id.link_man, "field 'mLinkMan'", TextView.class);
    target.mAddress = Utils.findRequiredViewAsType(source, R.id.address, "field 'mAddress'", TextView.class);
    target.mButtonLayout = Utils.findRequiredViewAsType(source, R.id.button_layout, "field 'mButtonLayout'", LinearLayout.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'scrollView'", NestedScrollView.class);
    target.permissionLayout = Utils.findRequiredViewAsType(source, R.id.permission_layout, "field 'permissionLayout'", LinearLayout.class);
    target.commentPermission = Utils.findRequiredViewAsType(source, R.id.comment_permission, "field 'commentPermission'", SwitchButton.class);
    target.sharePermission = Utils.findRequiredViewAsType(source, R.id.share_permission, "field 'sharePermission'", SwitchButton.class);
    target.groupPermission = Utils.findRequiredViewAsType(source, R.id.group_permission, "field 'groupPermission'", SwitchButton.class);
    target.commentLayout = Utils.findRequiredViewAsType(source, R.id.comment_layout, "field 'commentLayout'", RelativeLayout.class);
    target.shareLayout = Utils.findRequiredViewAsType(source, R.id.share_layout, "field 'shareLayout'", RelativeLayout.class);
    target.groupLayout = Utils.findRequiredViewAsType(source, R.id.group_layout, "field 'groupLayout'", RelativeLayout.class);
    // The refuse, allow and see-family buttons have no fragment field. They are looked up only to
    // attach click forwarding.
    view = Utils.findRequiredView(source, R.id.refuse_pass, "method 'onClick'");
    view2131297189 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.allow_pass, "method 'onClick'");
    view2131296312 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.see_family, "method 'onClick'");
    view2131297255 = view;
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
    // The target is copied locally and the field cleared first, so any later unbind hits the
    // exception above instead of running twice.
    VillageDetailFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.meInfoView = null;
    target.phoneNum = null;
    target.mIdCard = null;
    target.mPartyMember = null;
    target.mFamilyMaster = null;
    target.mRelationType = null;
    target.mLinkMan = null;
    target.mAddress = null;
    target.mButtonLayout = null;
    target.scrollView = null;
    target.permissionLayout = null;
    target.commentPermission = null;
    target.sharePermission = null;
    target.groupPermission = null;
    target.commentLayout = null;
    target.shareLayout = null;
    target.groupLayout = null;

    // Detaching the listeners drops their references to the fragment, and nulling the fields
    // releases the views.
    view2131297141.setOnClickListener(null);
    view2131297141 = null;
    view2131297189.setOnClickListener(null);
    view2131297189 = null;
    view2131296312.setOnClickListener(null);
    view2131296312 = null;
    view2131297255.setOnClickListener(null);
    view2131297255 = null;
  }
}
