/*
 * Shows an activity's attendance records as a list and, in sign mode, a head panel whose button
 * signs in or out based on the device's current location. init reads the intent extras, gives the
 * presenter the activity id and starts AMap location updates every 2000 ms. The presenter delivers
 * the attendance settings and records through setModel, and each later location fix is compared
 * with those settings to enable or disable the button. Tapping the button submits a record through
 * the presenter, and a successful submit refreshes the list and opens a result dialog. Location
 * callbacks change nothing until the head views are bound and mAttendance has been set.
 */
package com.albemex.cunshu.vp.villager.home.task.attendance;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.chad.library.adapter.base.BaseViewHolder;
import com.albemex.cunshu.R;
import com.albemex.cunshu.model.villager.home.HomeNoticeModel;
import com.albemex.cunshu.model.villager.task.attendance.CheckingList;
import com.albemex.cunshu.model.villager.task.attendance.HttpAttendanceModel;
import com.albemex.cunshu.ui.WxTextView;
import com.albemex.cunshu.ui.view.manager.ManagerSingInView;
import com.albemex.cunshu.vp.base.basequick.BaseQuickControl;
import com.albemex.cunshu.vp.base.basequick.WxListQuickActivity;
import com.albemex.cunshu.vp.villager.home.task.attendance.dialog.CourseAttendanceDialog;
import com.albemex.cunshu.vp.villager.home.task.attendance.dialog.CourseAttendanceModel;
import com.raltevia.common.base.CheckPermListener;
import com.raltevia.common.base.Pub;
import com.raltevia.core.tools.DateUtil;

import java.util.List;

/**
 * The list rows are CheckingList records, and the activity passes itself to the presenter as the
 * TaskAttendanceView.
 */
public class TaskAttendanceActivity extends WxListQuickActivity<CheckingList, TaskAttendanceView, TaskAttendancePresenter> implements TaskAttendanceView {

    /**
     * These status values are matched only by the switch statements in the two deprecated row
     * renderers at the end of the class.
     */
    private final static String STATUE0 = "0";
    private final static String STATUE1 = "1";
    private final static String STATUE2 = "2";

    private TextView tvCurrentTime;
    private TextView tvStatusName;
    private ImageView ivCanSignIn;
    private TextView tvLocationTip;
    /**
     * Null until the presenter calls setModel. checkStatus, setStatus and the button handler all
     * skip their work while it is null. Each successful fix overwrites its address, so a submit
     * sends the latest address.
     */
    HttpAttendanceModel mAttendance;
    /**
     * Created in init. setModel sets its type to "0" or "1", and the button handler passes it to
     * addAttendanceRecord.
     */
    private SignUpParams params;

    //declare AMapLocationClient object
    public AMapLocationClient mlocationClient;
    //declare AMapLocationClientOption object
    public AMapLocationClientOption mLocationOption = null;

    WxTextView data_time;

    //签到类型1 签到 2 签退
    private String mType;
    private WxTextView wxTvTitle;

    private ManagerSingInView viewManageSignIn;
    /**
     * Read from the intent, defaulting to true, in both init and initWxQuickParams.
     */
    private boolean isSign; //判断是考勤还是扫码签到


    /**
     * Entry point that has only an activity id.
     */
    public static void show(Context context, String activity_id, boolean isSign) {
        Intent intent = new Intent(context, TaskAttendanceActivity.class);
        intent.putExtra("activity_id", activity_id);
        intent.putExtra("isSign", isSign);
        context.startActivity(intent);
    }

    /**
     * Entry point that has a notice model. init prefers the model's activity id over the plain
     * "activity_id" extra.
     */
    public static void show(Context context, HomeNoticeModel model, boolean isSign) {
        Intent intent = new Intent(context, TaskAttendanceActivity.class);
        intent.putExtra("model", model);
        intent.putExtra("isSign", isSign);
        context.startActivity(intent);
    }

    @Override
    protected void init() {
        super.init();
        // params must exist before the presenter can call setModel, because setModel writes its
        // type.
        params = new SignUpParams();
        String actId = getIntent().getStringExtra("activity_id");
        isSign = getIntent().getBooleanExtra("isSign", true);
        HomeNoticeModel noticemodel = (HomeNoticeModel) getIntent().getSerializableExtra("model");
        if (noticemodel != null) {
            getPresenter().setActivityId(noticemodel.getActivity_id());
        } else {
            getPresenter().setActivityId(actId);
        }

        showLoading(true);
        initLocation();
    }

    /**
     * High-accuracy mode with a 2000 ms interval makes the listener fire again and again, so the
     * button state follows the user as they move. checkLocationPermission later replaces this
     * listener, but location has already started here.
     */
    private void initLocation() {
        //初始化定位
        mlocationClient = new AMapLocationClient(this);
        //初始化定位参数
        mLocationOption = new AMapLocationClientOption();
        //设置定位回调监听
        showLoading(true);
        mlocationClient.setLocationListener(new AMapLocationListener() {
            @Override
            public void onLocationChanged(AMapLocation aMapLocation) {
                checkStatus(aMapLocation);
            }
        });
        //设置定位模式为AMapLocationMode.Hight_Accuracy，高精度模式。
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        //设置定位间隔（单位毫秒）
        mLocationOption.setInterval(2000);
        //设置定位参数
        mlocationClient.setLocationOption(mLocationOption);

        //启动定位
        mlocationClient.startLocation();
    }

    /**
     * Runs on every onResume. Once permission is granted, it swaps in a listener that also calls
     * showContent after each status check. The listener set in initLocation never calls
     * showContent, so the loading state shown in init stays up until this listener runs.
     */
    private void checkLocationPermission() {
        checkPermission(new CheckPermListener() {
            @Override
            public void superPermission() {
                showLoading(true);
                mlocationClient.setLocationListener(new AMapLocationListener() {
                    @Override
                    public void onLocationChanged(AMapLocation aMapLocation) {
                        checkStatus(aMapLocation);
                        showContent();
                    }
                });
            }
        }, "请给予定位权限，才能正常使用定位功能", new String[]{Manifest.permission.ACCESS_COARSE_LOCATION
                , Manifest.permission.ACCESS_FINE_LOCATION});
    }

    /**
     * Example: a fix with error code 0 arrives after setModel. Its latitude and longitude go as
     * strings into a temporary model, isLocationEquals compares that model with mAttendance, and
     * setStatus applies the result. A null or failed fix disables the button and the label and
     * shows the hint built with flags (false, false); mAttendance is passed to the presenter even
     * if it is still null.
     */
    private void checkStatus(AMapLocation aMapLocation) {
        // 扫码签到模式下未绑定签到视图
        if (ivCanSignIn == null) {
            return;
        }
        if (aMapLocation != null && aMapLocation.getErrorCode() == 0) {
            // 考勤数据尚未加载时，等待下一次定位回调
            if (mAttendance == null) {
                return;
            }
            HttpAttendanceModel httpAttendanceModel = new HttpAttendanceModel();
            //设置当前定位信息
            httpAttendanceModel.setLatitude(String.valueOf(aMapLocation.getLatitude()));
            httpAttendanceModel.setLongitude(String.valueOf(aMapLocation.getLongitude()));
            mAttendance.setAddress(aMapLocation.getAddress());
            //判断是否在范围内
            boolean locationEquals = mAttendance.isLocationEquals(httpAttendanceModel);
            setStatus(locationEquals);
        } else {
            setIvCanSignIn(false);
            tvStatusName.setEnabled(false);
            tvLocationTip.setText(getPresenter().hintMessageStr(mAttendance, false, false));
        }
    }

    @NonNull
    @Override
    public TaskAttendancePresenter createPresenter() {
        return new TaskAttendancePresenter();
    }

    /**
     * Binds one attendance record to a recycled row view.
     */
    @Override
    protected void doConvert(BaseViewHolder helper, CheckingList item, int layoutPosition) {
        ImageView mIcon = helper.getView(R.id.item_icon);
        WxTextView mDate = helper.getView(R.id.sign_date);
        WxTextView mStart = helper.getView(R.id.sign_start);
        WxTextView mEnd = helper.getView(R.id.sign_end);
        WxTextView mAddress = helper.getView(R.id.wx_tv_address);

        LinearLayout ll_start = helper.getView(R.id.ll_start);
        WxTextView tv_address_label = helper.getView(R.id.tv_address_label);

        // Row views are reused, so the icon is re-enabled first. Otherwise a row that once had no
        // times would stay disabled.
        mIcon.setEnabled(true);

        LinearLayout ll_end = helper.getView(R.id.ll_end);
        if (Pub.isStringEmpty(item.getTime_start()) && Pub.isStringEmpty(item.getTime_end())) {
            ((ImageView) helper.getView(R.id.item_icon)).setEnabled(false);
        }

        setNewSignStart(item, mStart);
        setNewSignEnd(item, mEnd);

        // When both addresses exist, the leave address is written last and wins. When neither
        // exists, the row shows "-".
        if (!TextUtils.isEmpty(item.getSign_address())) {
            mAddress.setText(item.getSign_address());
        }
        if (!TextUtils.isEmpty(item.getLeave_address())) {
            mAddress.setText(item.getLeave_address());
        }
        if (TextUtils.isEmpty(item.getSign_address()) && TextUtils.isEmpty(item.getLeave_address())) {
            mAddress.setText("-");
        }
        mDate.setText(DateUtil.getFormatTimeString(item.getTitle_at(), "yyyy-MM-dd"));

        // Likewise, a record with leave_at gets the sign-out label even if created_at is also set.
        if (!TextUtils.isEmpty(item.getCreated_at())) {
            tv_address_label.setText("签到地址:");
        }
        if (!TextUtils.isEmpty(item.getLeave_at())) {
            tv_address_label.setText("签退地址:");
        }

    }

    /**
     * Shows created_at as HH:mm. Example: a record whose created_at formats to 08:05 and whose
     * content is X shows "08:05" with "（X）" appended as coloured text. With no created_at, the row
     * shows "未签到".
     */
    private void setNewSignStart(CheckingList item, WxTextView mStart) {
        if (Pub.isStringNotEmpty(item.getCreated_at())) {
            if (TextUtils.isEmpty(item.getContent())) {
                mStart.setText(DateUtil.getFormatTimeString(item.getCreated_at(), "HH:mm"));
            } else {
                mStart.setColorText(DateUtil.getFormatTimeString(item.getCreated_at(), "HH:mm"), "（" + item.getContent() + "）");
            }
        } else {
            mStart.setText("未签到");
        }
    }

    /**
     * Mirrors setNewSignStart using leave_at and the leave content, with "未签退" when leave_at is
     * empty.
     */
    private void setNewSignEnd(CheckingList item, WxTextView mEnd) {
        if (Pub.isStringNotEmpty(item.getLeave_at())) {
            if (TextUtils.isEmpty(item.getLeaveContent())) {
                mEnd.setText(DateUtil.getFormatTimeString(item.getLeave_at(), "HH:mm"));
            } else {
                mEnd.setColorText(DateUtil.getFormatTimeString(item.getLeave_at(), "HH:mm"), "（" + item.getLeaveContent() + "）");
            }
        } else {
            mEnd.setText("未签退");
        }
    }

    @Override
    protected BaseQuickControl.Builder initWxQuickParams() {

        int[] layoutIds = {R.layout.activity_layout_shadow, R.layout.activity_task_attendance};

        isSign = getIntent().getBooleanExtra("isSign", true);

        // In sign mode the head view uses the attendance layout. Otherwise it uses the shadow
        // layout, so execHeadView may find no ll_sign.
        int headLayoutId = isSign ? R.layout.activity_task_attendance : R.layout.activity_layout_shadow;

        return new BaseQuickControl.Builder()
                .setLayoutResId(R.layout.recycler_rf_noc_hastitle_bg_white)
                .setHeadViewWithListId(R.layout.view_task_attendance_head)
                .setItemResourceId(R.layout.item_task_attendance)
                .setHeadViewId(headLayoutId)
                .setHeadAndEmpty(true)
                .setAppTitle("活动考勤");
    }

    /**
     * Binds the sign panel only when the head layout contains ll_sign. Otherwise ivCanSignIn stays
     * null, and checkStatus returns at once for every fix.
     */
    @Override
    protected void execHeadView() {
        super.execHeadView();

        if (findHeadViewById(R.id.ll_sign) != null) {
            LinearLayout llSign = findHeadViewById(R.id.ll_sign);
            //时间
            wxTvTitle = ((ManagerSingInView) findHeadViewById(R.id.view_sign)).getWxTextView();
            // The title shows the full current date, while the smaller time view below shows only
            // month and day.
            wxTvTitle.setText(DateUtil.formatGMTUnixTime(System.currentTimeMillis(), "yyyy-MM-dd"));
            data_time = (WxTextView) findHeadViewById(R.id.data_time);

            ivCanSignIn = findHeadViewById(R.id.iv_can_sign_in);
            tvCurrentTime = findHeadViewById(R.id.tv_current_time);
            tvStatusName = findHeadViewById(R.id.tv_status_name);
            tvCurrentTime = findHeadViewById(R.id.tv_current_time);
            tvLocationTip = findHeadViewById(R.id.location_tip);

            String dateHint = DateUtil.formatUnixTime(System.currentTimeMillis(), "MM-dd");
            tvCurrentTime.setText(dateHint);

            // The button text decides the record type: "签到" (sign in) sends "1" and "签退" (sign
            // out) sends "2". The label itself is set in setModel from the presenter's buttonStr.
            ivCanSignIn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Drops rapid repeat taps so that one press cannot submit two records.
                    if (Pub.isFastDoubleClick()) {
                        return;
                    }
                    if (mAttendance != null) {
                        String address = mAttendance.getAddress();
                        //判断当前签到还是签退
                        if (TextUtils.equals(tvStatusName.getText().toString().trim(), "签到")) {
                            mType = "1";
                        } else if (TextUtils.equals(tvStatusName.getText().toString().trim(), "签退")) {
                            mType = "2";
                        }
                        getPresenter().addAttendanceRecord(params, mType, address);
                    }
                }
            });
        }
    }

    /**
     * Permission is checked on every resume, so it is picked up if the user granted it in settings
     * while away.
     */
    @Override
    protected void onResume() {
        super.onResume();
        checkLocationPermission();
    }

    /**
     * Within range, the button is enabled only if the presenter's isEnableSign allows it, and the
     * hint uses flags (true, true). Out of range, the button is disabled and the hint uses flags
     * (false, true).
     */
    private void setStatus(boolean equals) {
        if (mAttendance == null) {
            return;
        }
        if (equals) {
            tvLocationTip.setText(getPresenter().hintMessageStr(mAttendance, true, true));
            boolean isEnableSignIn = getPresenter().isEnableSign(mAttendance);
            ivCanSignIn.setEnabled(isEnableSignIn);
            setIvCanSignIn(isEnableSignIn);
            tvStatusName.setEnabled(true);
        } else {
            setIvCanSignIn(false);
            tvStatusName.setEnabled(false);
            tvLocationTip.setText(getPresenter().hintMessageStr(mAttendance, false, true));
        }
    }

    /**
     * Changes the drawable and the enabled state together so the two never disagree.
     */
    private void setIvCanSignIn(boolean enabled) {
        ivCanSignIn.setImageResource(enabled ? R.drawable.ic_a_qt2_ac_xh : R.drawable.ic_a_qt2_bg_xh);
        ivCanSignIn.setEnabled(enabled);
    }

    @Override
    protected void onDestroy() {
        // Stops updates and releases the client before the base teardown.
        if (mlocationClient != null) {
            mlocationClient.stopLocation();
            mlocationClient.onDestroy();
        }
        super.onDestroy();
    }

    /**
     * Both branches apply the same rules. The label is changed only in sign mode; isSignUp 1 sets
     * the params type to "0", 2 sets it to "1", and any other result leaves the type unchanged.
     */
    @Override
    public void setModel(HttpAttendanceModel attendance, List<CheckingList> list) {
        this.mAttendance = attendance;
        if (attendance != null && Pub.isStringExists(attendance.getStart_time())) {

            //改变TextView
            if (isSign) {
                tvStatusName.setText(getPresenter().buttonStr(attendance, list));
            }

            switch (getPresenter().isSignUp(attendance)) {
                case 1:
                    this.params.setType("0");
                    break;
                case 2:
                    this.params.setType("1");
                    break;
                default:
                    break;
            }
        } else {
            //改变TextView
            if (isSign) {
                tvStatusName.setText(getPresenter().buttonStr(attendance, list));
            }
            switch (getPresenter().isSignUp(attendance)) {
                case 1:
                    this.params.setType("0");
                    break;
                case 2:
                    this.params.setType("1");
                    break;
                default:
                    break;
            }
        }

        // In sign mode, the whole head panel is hidden unless the presenter's isToday accepts the
        // attendance.
        if (isSign) {
            if (getPresenter().isToday(mAttendance)) {
                getmHeadView().setVisibility(View.VISIBLE);
            } else {
                getmHeadView().setVisibility(View.GONE);
            }
        }

    }

    /**
     * Reloads the list so the new record appears, then shows the returned result in a dialog.
     */
    @Override
    public void addRecordSuccess(CourseAttendanceModel model) {
        onRefresh();
        getFragmentManagerDelegate().addFragment(CourseAttendanceDialog.newInstance(model));
    }

    /**
     * Applies only to type "1" records with a status. Status "0" ends with created_at formatted as
     * MM-dd, "1" shows the raw created_at, "2" appends the late marker, and any other status
     * leaves the text untouched.
     */
    @Deprecated
    private void setSignStart(CheckingList item, WxTextView mStart) {
        if (TextUtils.equals(item.getType(), "1") && Pub.isStringNotEmpty(item.getStatus())) {
            switch (item.getStatus()) {
                case STATUE0:
                    mStart.setText("未签到");
                    mStart.setText(DateUtil.getFormatTimeString(item.getCreated_at(), "MM-dd"));
                    break;
                case STATUE1:
                    mStart.setText(item.getCreated_at());
                    break;
                case STATUE2:
                    mStart.setColorText(item.getCreated_at(), "（迟到）");
                    break;
            }
        }
    }

    /**
     * Applies only to type "2" records with a status. Status "0" shows "未签退", "1" shows created_at
     * as MM-dd, and "2" shows the raw created_at with the early-leave marker.
     */
    @Deprecated
    private void setSignEnd(CheckingList item, WxTextView mEnd) {
        if (TextUtils.equals(item.getType(), "2") && Pub.isStringNotEmpty(item.getStatus())) {
            switch (item.getStatus()) {
                case STATUE0:
                    mEnd.setText("未签退");
                    break;
                case STATUE1:
                    mEnd.setText(DateUtil.getFormatTimeString(item.getCreated_at(), "MM-dd"));
                    break;
                case STATUE2:
                    mEnd.setColorText(item.getCreated_at(), "（早退）");
                    break;
            }
        }
    }
}
