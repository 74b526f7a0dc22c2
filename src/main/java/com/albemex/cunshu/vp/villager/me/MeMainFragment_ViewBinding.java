/*
 * Connects MeMainFragment's annotated fields to the views of its layout and routes taps on the
 * relocate label to onViewClicked. The constructor looks up each id in the given source view and
 * assigns it to the matching field. unbind must be called at most once: it nulls every field and
 * removes the one click listener it added.
 */
package com.albemex.cunshu.vp.villager.me;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.albemex.cunshu.R;
import com.albemex.cunshu.ui.ManageInfoView;
import com.albemex.cunshu.ui.WxImageView;
import com.albemex.cunshu.ui.view.MeRemarkView;
import com.albemex.cunshu.ui.view.me.MeFindVillagerRecycleView;
import com.albemex.cunshu.ui.view.me.MeMemberRecycleView;

public class MeMainFragment_ViewBinding implements Unbinder {
  private MeMainFragment target;

  /**
   * Kept so that unbind can remove the click listener it set.
   */
  private View tvRelocateView;

  /**
   * findRequiredViewAsType throws if an id is missing from source or the view has a different
   * type, so the layout and the field types must match.
   */
  @UiThread
  public MeMainFragment_ViewBinding(final MeMainFragment target, View source) {
    this.target = target;

    View view;
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    target.ivBackgroundX = Utils.findRequiredViewAsType(source, R.id.iv_background, "field 'ivBackgroundX'", WxImageView.class);
    target.meRemarkView = Utils.findRequiredViewAsType(source, R.id.view_family_member, "field 'meRemarkView'", MeRemarkView.class);
    target.mViewManageInfo = Utils.findRequiredViewAsType(source, R.id.view_me_head, "field 'mViewManageInfo'", ManageInfoView.class);
    target.meFindVillagerRecycleView = Utils.findRequiredViewAsType(source, R.id.view_me_find_villager, "field 'meFindVillagerRecycleView'", MeFindVillagerRecycleView.class);
    target.ivUser = Utils.findRequiredViewAsType(source, R.id.iv_user, "field 'ivUser'", ImageView.class);
    // The label is looked up once, stored in tvRelocate and linked to onViewClicked through a
    // DebouncingOnClickListener, which ignores rapid repeat clicks.
    view = Utils.findRequiredView(source, R.id.tv_re_loacte, "field 'tvRelocate' and method 'onViewClicked'");
    target.tvRelocate = Utils.castView(view, R.id.tv_re_loacte, "field 'tvRelocate'", TextView.class);
    tvRelocateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    target.meMemberFamilyRecycleView = Utils.findRequiredViewAsType(source, R.id.view_family_member_content, "field 'meMemberFamilyRecycleView'", MeMemberRecycleView.class);
    target.meMemberRelateRecycleView = Utils.findRequiredViewAsType(source, R.id.recycle_view_related_family, "field 'meMemberRelateRecycleView'", MeMemberRecycleView.class);
    target.mViewRealatedFamily = Utils.findRequiredViewAsType(source, R.id.view_related_family, "field 'mViewRealatedFamily'", MeRemarkView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MeMainFragment target = this.target;
    // target is cleared first, so a second unbind throws instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSwipeRefreshLayout = null;
    target.ivBackgroundX = null;
    target.meRemarkView = null;
    target.mViewManageInfo = null;
    target.meFindVillagerRecycleView = null;
    target.ivUser = null;
    target.tvRelocate = null;
    target.tvAddress = null;
    target.meMemberFamilyRecycleView = null;
    target.meMemberRelateRecycleView = null;
    target.mViewRealatedFamily = null;

    // Removing the listener stops later clicks from reaching the released fragment.
    tvRelocateView.setOnClickListener(null);
    tvRelocateView = null;
  }
}
