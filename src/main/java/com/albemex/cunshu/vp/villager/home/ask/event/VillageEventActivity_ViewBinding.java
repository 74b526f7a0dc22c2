/*
 * Binds VillageEventActivity's save button and record input view and routes save clicks to
 * onViewClicked. The constructor looks up both views, and unbind() clears the fields and removes
 * the click listener, so it may run only once.
 */
package com.albemex.cunshu.vp.villager.home.ask.event;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.albemex.cunshu.R;
import com.albemex.cunshu.ui.RecordInputView;
import com.albemex.cunshu.ui.WxButton;

public class VillageEventActivity_ViewBinding implements Unbinder {
  private VillageEventActivity target;

  /**
   * Keeps the save button so unbind() can remove its click listener after the activity's fields
   * are cleared.
   */
  private View view2131297702;

  @UiThread
  public VillageEventActivity_ViewBinding(VillageEventActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VillageEventActivity_ViewBinding(final VillageEventActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.wx_save, "field 'wxSave' and method 'onViewClicked'");
    target.wxSave = Utils.castView(view, R.id.wx_save, "field 'wxSave'", WxButton.class);
    view2131297702 = view;
    // DebouncingOnClickListener ignores a click that arrives before it re-enables itself after the
    // previous one, on top of the isFastDoubleClick check in upload().
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mViewRecordInput = Utils.findRequiredViewAsType(source, R.id.view_record_input, "field 'mViewRecordInput'", RecordInputView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VillageEventActivity target = this.target;
    // A second unbind() throws rather than clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.wxSave = null;
    target.mViewRecordInput = null;

    view2131297702.setOnClickListener(null);
    view2131297702 = null;
  }
}
