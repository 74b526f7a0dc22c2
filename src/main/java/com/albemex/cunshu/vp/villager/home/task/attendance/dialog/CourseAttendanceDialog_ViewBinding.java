/*
 * Binds CourseAttendanceDialog's annotated fields to views found in the source layout, wires the
 * dialog_view click, and undoes both on unbind. The source must hold all seven field ids plus
 * dialog_view, because each lookup is a required one that fails when the view is missing or has
 * another type.
 */
package com.albemex.cunshu.vp.villager.home.task.attendance.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.albemex.cunshu.R;
import com.albemex.cunshu.ui.WxTextView;

public class CourseAttendanceDialog_ViewBinding implements Unbinder {
  private CourseAttendanceDialog target;

  private View viewDialogView;

  @UiThread
  public CourseAttendanceDialog_ViewBinding(CourseAttendanceDialog target, View source) {
    this.target = target;

    View view;
    target.mUserName = Utils.findRequiredViewAsType(source, R.id.user_name, "field 'mUserName'", WxTextView.class);
    target.mCourseAttendanceResult = Utils.findRequiredViewAsType(source, R.id.course_attendance_result, "field 'mCourseAttendanceResult'", WxTextView.class);
    target.mCourseAttendanceTime = Utils.findRequiredViewAsType(source, R.id.course_attendance_time, "field 'mCourseAttendanceTime'", WxTextView.class);
    target.mCompanyName = Utils.findRequiredViewAsType(source, R.id.company_name, "field 'mCompanyName'", WxTextView.class);
    target.mCompanyLayout = Utils.findRequiredViewAsType(source, R.id.company_layout, "field 'mCompanyLayout'", LinearLayout.class);
    target.mHintMessage = Utils.findRequiredViewAsType(source, R.id.hint_message, "field 'mHintMessage'", WxTextView.class);
    target.timeHint = Utils.findRequiredViewAsType(source, R.id.time_hint, "field 'timeHint'", WxTextView.class);
    view = Utils.findRequiredView(source, R.id.dialog_view, "method 'onClick'");
    viewDialogView = view;
    // ButterKnife's DebouncingOnClickListener suppresses rapid repeated taps before it forwards
    // one to onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Clearing target first makes a second unbind throw rather than run twice; the dialog's view
    // fields and the click listener are then released so the dialog holds no stale views.
    CourseAttendanceDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mUserName = null;
    target.mCourseAttendanceResult = null;
    target.mCourseAttendanceTime = null;
    target.mCompanyName = null;
    target.mCompanyLayout = null;
    target.mHintMessage = null;
    target.timeHint = null;

    viewDialogView.setOnClickListener(null);
    viewDialogView = null;
  }
}
