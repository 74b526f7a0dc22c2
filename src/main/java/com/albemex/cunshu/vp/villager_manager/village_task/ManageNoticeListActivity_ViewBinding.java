/*
 * Connects ManageNoticeListActivity to its layout: it finds the required wx_button view, assigns
 * it to the activity's wxButton field and routes its clicks to onViewClicked, and unbind reverses
 * both.
 */
package com.albemex.cunshu.vp.villager_manager.village_task;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.albemex.cunshu.R;
import com.albemex.cunshu.ui.WxButton;

public class ManageNoticeListActivity_ViewBinding implements Unbinder {
  private ManageNoticeListActivity target;

  private View view7f090260;

  @UiThread
  public ManageNoticeListActivity_ViewBinding(ManageNoticeListActivity target) {
    // Uses the window's decor view as the root for the view lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ManageNoticeListActivity_ViewBinding(final ManageNoticeListActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.wx_button, "field 'wxButton' and method 'onViewClicked'");
    target.wxButton = Utils.castView(view, R.id.wx_button, "field 'wxButton'", WxButton.class);
    view7f090260 = view;
    // The debouncing listener drops rapid repeat taps before onViewClicked runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ManageNoticeListActivity target = this.target;
    // A second unbind throws, since target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.wxButton = null;

    view7f090260.setOnClickListener(null);
    view7f090260 = null;
  }
}
