/*
 * Binds the activity's pager view into mWxViewPager and clears it again, in the ButterKnife binder
 * form.
 */
package com.albemex.cunshu.vp.villager.home.task.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.albemex.cunshu.R;
import com.albemex.cunshu.ui.viewpager.title.WxViewPager;

public class VillageActivityListActivity_ViewBinding implements Unbinder {
  private VillageActivityListActivity target;

  @UiThread
  public VillageActivityListActivity_ViewBinding(VillageActivityListActivity target) {
    // Looks the view up under the window's decor view, so the activity's content must already be
    // set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VillageActivityListActivity_ViewBinding(VillageActivityListActivity target,
                                                 View source) {
    this.target = target;

    target.mWxViewPager = Utils.findRequiredViewAsType(source, R.id.wx_view_pager, "field 'mWxViewPager'", WxViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VillageActivityListActivity target = this.target;
    // A second unbind throws here instead of clearing twice; setting target to null on the first
    // call is what makes this check work.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mWxViewPager = null;
  }
}
