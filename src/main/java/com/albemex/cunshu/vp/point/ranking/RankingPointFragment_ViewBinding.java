/*
 * Binds the pager view from the inflated layout into RankingPointFragment.mWxViewPager when
 * constructed, and clears that field again on unbind. The lookup is required, so a layout without
 * wx_view_pager fails at bind time.
 */
package com.albemex.cunshu.vp.point.ranking;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.albemex.cunshu.R;
import com.albemex.cunshu.ui.viewpager.title.WxViewPager;

public class RankingPointFragment_ViewBinding implements Unbinder {
  private RankingPointFragment target;

  @UiThread
  public RankingPointFragment_ViewBinding(RankingPointFragment target, View source) {
    this.target = target;

    target.mWxViewPager = Utils.findRequiredViewAsType(source, R.id.wx_view_pager, "field 'mWxViewPager'", WxViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RankingPointFragment target = this.target;
    // The first unbind sets target to null, so any later call throws here instead of quietly
    // clearing the field again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mWxViewPager = null;
  }
}
