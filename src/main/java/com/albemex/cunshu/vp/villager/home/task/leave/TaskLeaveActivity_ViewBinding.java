/*
 * Binds TaskLeaveActivity's four annotated view fields to the views in its layout and clears them
 * again. Utils.findRequiredViewAsType fails at once if an id is missing or the view has a
 * different type. unbind nulls the fields and throws if it runs a second time, because the first
 * call clears target.
 */
package com.albemex.cunshu.vp.villager.home.task.leave;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.albemex.cunshu.R;
import com.albemex.cunshu.ui.RecordInputView;
import com.albemex.cunshu.ui.WxTextView;

public class TaskLeaveActivity_ViewBinding implements Unbinder {
  private TaskLeaveActivity target;

  @UiThread
  public TaskLeaveActivity_ViewBinding(TaskLeaveActivity target) {
    // Searches the whole window's decor view, so the activity's layout must already be set when
    // this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TaskLeaveActivity_ViewBinding(TaskLeaveActivity target, View source) {
    this.target = target;

    target.wtvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'wtvTitle'", WxTextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvLocation = Utils.findRequiredViewAsType(source, R.id.tv_location, "field 'tvLocation'", TextView.class);
    target.mViewRecordInput = Utils.findRequiredViewAsType(source, R.id.view_record_input, "field 'mViewRecordInput'", RecordInputView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TaskLeaveActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.wtvTitle = null;
    target.tvTime = null;
    target.tvLocation = null;
    target.mViewRecordInput = null;
  }
}
