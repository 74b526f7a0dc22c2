/*
 * Butter Knife binding for the event-list activity: it fills the pager, button and root-layout
 * fields and routes button clicks to onViewClicked. unbind clears the fields and the listener.
 */
package com.albemex.cunshu.vp.villager.home.handle;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.albemex.cunshu.R;
import com.albemex.cunshu.ui.WxButton;
import com.albemex.cunshu.ui.viewpager.title.WxViewPager;

public class VillageEventListActivity_ViewBinding implements Unbinder {
  private VillageEventListActivity target;

  /**
   * Holds the button view so that unbind can remove its click listener.
   */
  private View view2131297690;

  @UiThread
  public VillageEventListActivity_ViewBinding(VillageEventListActivity target) {
    // Without an explicit root, views are looked up under the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VillageEventListActivity_ViewBinding(final VillageEventListActivity target, View source) {
    this.target = target;

    View view;
    // A required view whose id is missing makes the lookup throw, naming the field in the message.
    target.mWxViewPager = Utils.findRequiredViewAsType(source, R.id.wx_view_pager, "field 'mWxViewPager'", WxViewPager.class);
    view = Utils.findRequiredView(source, R.id.wx_btn, "field 'wxButton' and method 'onViewClicked'");
    target.wxButton = Utils.castView(view, R.id.wx_btn, "field 'wxButton'", WxButton.class);
    view2131297690 = view;
    // A debouncing listener collapses rapid repeated taps into one call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llRoot = Utils.findRequiredViewAsType(source, R.id.ll_root, "field 'llRoot'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VillageEventListActivity target = this.target;
    // Calling unbind a second time throws instead of silently clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mWxViewPager = null;
    target.wxButton = null;
    target.llRoot = null;

    // Removing the listener stops the button from keeping a reference to the activity.
    view2131297690.setOnClickListener(null);
    view2131297690 = null;
  }
}
