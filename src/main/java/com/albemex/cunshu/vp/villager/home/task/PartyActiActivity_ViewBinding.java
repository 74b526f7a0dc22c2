/*
 * Binds the pager and button fields of PartyActiActivity to their views, looking each up by id in
 * the activity's decor view or in a given root, and clears them in unbind().
 * findRequiredViewAsType fails when a view is absent or of another type, naming the field in its
 * message.
 */
package com.albemex.cunshu.vp.villager.home.task;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.albemex.cunshu.R;
import com.albemex.cunshu.ui.WxButton;
import com.albemex.cunshu.ui.viewpager.title.WxViewPager;

public class PartyActiActivity_ViewBinding implements Unbinder {
  private PartyActiActivity target;

  @UiThread
  public PartyActiActivity_ViewBinding(PartyActiActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PartyActiActivity_ViewBinding(PartyActiActivity target, View source) {
    this.target = target;

    target.mWxViewPager = Utils.findRequiredViewAsType(source, R.id.wx_view_pager, "field 'mWxViewPager'", WxViewPager.class);
    target.wxButton = Utils.findRequiredViewAsType(source, R.id.wx_btn, "field 'wxButton'", WxButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PartyActiActivity target = this.target;
    // A second unbind finds target null and throws rather than clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mWxViewPager = null;
    target.wxButton = null;
  }
}
