/*
 * Binds mWxViewPager from the layout to the activity and clears it again in unbind.
 */
package com.albemex.cunshu.vp.villager_manager.home.email;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.albemex.cunshu.R;
import com.albemex.cunshu.ui.viewpager.title.WxViewPager;

public class ManageEventListActivity_ViewBinding implements Unbinder {
  private ManageEventListActivity target;

  @UiThread
  public ManageEventListActivity_ViewBinding(ManageEventListActivity target) {
    // Uses the window's decor view as the root when searching for the view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ManageEventListActivity_ViewBinding(ManageEventListActivity target, View source) {
    this.target = target;

    // ButterKnife throws if no view with this id exists or if it is not a WxViewPager.
    target.mWxViewPager = Utils.findRequiredViewAsType(source, R.id.wx_view_pager, "field 'mWxViewPager'", WxViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ManageEventListActivity target = this.target;
    // A second unbind call throws, because target was already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mWxViewPager = null;
  }
}
