/*
 * Shows the result of a sign-in or sign-out as a dialog-style fragment. newInstance stores a
 * CourseAttendanceModel in the arguments, getParamsFromBundle reads it back, and init fills the
 * bound text views from it. Type "1" gets sign-in wording and type "2" gets sign-out wording; a
 * null model leaves every view as laid out.
 */
package com.albemex.cunshu.vp.villager.home.task.attendance.dialog;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.albemex.cunshu.R;
import com.albemex.cunshu.ui.WxTextView;
import com.albemex.cunshu.vp.base.WxFragment;
import com.raltevia.common.base.Pub;

public class CourseAttendanceDialog extends WxFragment {
    private static final String COURSE_ATTENDANCE_MODEL = "CourseAttendanceModel";
    @BindView(R.id.user_name)
    WxTextView mUserName;
    @BindView(R.id.course_attendance_result)
    WxTextView mCourseAttendanceResult;
    @BindView(R.id.course_attendance_time)
    WxTextView mCourseAttendanceTime;
    @BindView(R.id.company_name)
    WxTextView mCompanyName;
    @BindView(R.id.company_layout)
    LinearLayout mCompanyLayout;
    @BindView(R.id.hint_message)
    WxTextView mHintMessage;
    @BindView(R.id.time_hint)
    WxTextView timeHint;
    private CourseAttendanceModel model;

    public static CourseAttendanceDialog newInstance(CourseAttendanceModel courseAttendanceModel) {
        Bundle args = new Bundle();
        args.putSerializable(COURSE_ATTENDANCE_MODEL, courseAttendanceModel);
        CourseAttendanceDialog fragment = new CourseAttendanceDialog();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Any tap on the dialog_view area is passed to the base fragment's OnLeftMenuClick.
     */
    @OnClick(R.id.dialog_view)
    public void onClick(View view) {
        OnLeftMenuClick();
    }

    @Override
    public String setAppTitle() {
        return null;
    }

    @Override
    protected void init(View view) {
        super.init(view);
        // A type other than "1" or "2" leaves the result and hint texts as they are, but the name,
        // time and company are still set.
        if (model != null) {
            mUserName.setText(model.getCustomer_name());
            if (TextUtils.equals(model.getType(),"1")) {
                timeHint.setText("签到时间：");
                mCourseAttendanceResult.setText("恭喜签到成功！");
                mHintMessage.setText("已签到后请勿再签到");
            } else if (TextUtils.equals(model.getType(),"2")) {
                timeHint.setText("签退时间：");
                mCourseAttendanceResult.setText("恭喜签退成功！");
                mHintMessage.setText("已签退后请再次签退刷新签退时间");
            }
            mCourseAttendanceTime.setText(model.getSign_time());
            // Both the company text and the row's visibility depend on Pub.isStringExists, so the
            // row is hidden when no organization name is present.
            mCompanyName.setText(Pub.isStringExists(model.getOrganization_name()) ? model.getOrganization_name() : "");
            mCompanyLayout.setVisibility(Pub.isStringExists(model.getOrganization_name()) ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    protected void getParamsFromBundle() {
        // The cast expects a CourseAttendanceModel under this key, which is how newInstance writes
        // it.
        model = (CourseAttendanceModel) getParams(COURSE_ATTENDANCE_MODEL);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.dialog_course_attendance;
    }
}
