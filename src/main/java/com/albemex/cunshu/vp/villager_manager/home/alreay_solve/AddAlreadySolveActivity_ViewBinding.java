/*
 * Connects AddAlreadySolveActivity's four annotated views and routes taps on the bottom action
 * through a debounced listener to onViewClicked. unbind clears the fields and that single
 * listener, and throws if called twice.
 */
package com.albemex.cunshu.vp.villager_manager.home.alreay_solve;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.albemex.cunshu.R;
import com.albemex.cunshu.ui.RecordInputView;

public class AddAlreadySolveActivity_ViewBinding implements Unbinder {
  private AddAlreadySolveActivity target;

  /**
   * Kept only so unbind can remove the listener from the bottom action view.
   */
  private View view2131296334;

  @UiThread
  public AddAlreadySolveActivity_ViewBinding(AddAlreadySolveActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddAlreadySolveActivity_ViewBinding(final AddAlreadySolveActivity target,
      View source) {
    this.target = target;

    View view;
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    target.mViewRecordInput = Utils.findRequiredViewAsType(source, R.id.view_record_input, "field 'mViewRecordInput'", RecordInputView.class);
    // bottom_action is both a field and a click target, so one lookup serves both purposes.
    view = Utils.findRequiredView(source, R.id.bottom_action, "field 'tvAction' and method 'onViewClicked'");
    target.tvAction = Utils.castView(view, R.id.bottom_action, "field 'tvAction'", TextView.class);
    view2131296334 = view;
    // Debouncing means a burst of taps reaches onViewClicked only once, on top of the fast-click
    // check inside upload.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AddAlreadySolveActivity target = this.target;
    // Calling unbind a second time throws, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTime = null;
    target.tvAddress = null;
    target.mViewRecordInput = null;
    target.tvAction = null;

    view2131296334.setOnClickListener(null);
    view2131296334 = null;
  }
}
