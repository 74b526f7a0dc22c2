/*
 * Backs the attendance screen of one activity. It loads the activity's check records, folds them
 * into one display row, posts new sign-in or sign-out records, and derives the button label, hint
 * text and time-window state from the activity's start and end times. setActivityId must run
 * before any request, because both the list query and the record post send that id. The isSign
 * flag links buttonStr and isSignUp: call buttonStr first so the state codes reflect a user who
 * has already signed in.
 */
package com.albemex.cunshu.vp.villager.home.task.attendance;

import android.text.TextUtils;

import com.albemex.cunshu.constant.Config;
import com.albemex.cunshu.constant.WxAction;
import com.albemex.cunshu.http.RetrofitClientCompat;
import com.albemex.cunshu.http.WxMap;
import com.albemex.cunshu.model.page.HttpModel;
import com.albemex.cunshu.model.villager.task.attendance.CheckingList;
import com.albemex.cunshu.model.villager.task.attendance.HttpAttendanceModel;
import com.albemex.cunshu.vp.base.basequick.view.WxListQuickPresenter;
import com.albemex.cunshu.vp.base.presenter.AppPresenter;
import com.albemex.cunshu.vp.villager.home.task.attendance.dialog.CourseAttendanceModel;
import com.raltevia.common.base.Pub;
import com.raltevia.core.tools.DateUtil;

import io.reactivex.Observable;
import io.reactivex.Observer;

import java.util.ArrayList;
import java.util.List;

public class TaskAttendancePresenter extends WxListQuickPresenter<TaskAttendanceView> {

    private String activityId; // 活动id
    /**
     * Set to true by buttonStr once records exist; in the window before the midpoint it makes
     * isSignUp report 3 instead of 1.
     */
    boolean isSign = false;

    @Override
    protected void setMap(WxMap map) {
        // The list request is scoped by activity_id, so setActivityId must already have been
        // called when the base class builds this map.
        map.put("activity_id", activityId);
    }

    @Override
    protected Observable getObservable(WxMap map) {
        return RetrofitClientCompat.getVillageService().getActivityCheckDetail(map);
    }

    @Override
    protected Observer getSubscriber(boolean isPullRefresh, boolean isShowTip) {
        // The view gets the response in two forms: setModel receives the activity data with its
        // raw checking_list, then setList receives the single row built by formatData.
        return new WxNetWorkSubscriber<HttpModel<HttpAttendanceModel>>() {
            @Override
            public void onSuccess(HttpModel<HttpAttendanceModel> httpAttendanceModelHttpModel) {
                if (getView() == null) {
                    return;
                }
                List<CheckingList> checkingLists = new ArrayList<>();

                if (httpAttendanceModelHttpModel != null) {
                    checkingLists = httpAttendanceModelHttpModel != null && httpAttendanceModelHttpModel.getData() != null ? httpAttendanceModelHttpModel.getData().getChecking_list() : null;
                    // A response whose data is null still reaches setModel, as (null, null).
                    getView().setModel(httpAttendanceModelHttpModel.getData(), checkingLists);
                }
                checkingLists = httpAttendanceModelHttpModel != null && httpAttendanceModelHttpModel.getData() != null ? httpAttendanceModelHttpModel.getData().getChecking_list() : null;
                final List<CheckingList> list = formatData(checkingLists);
                getView().setList(list, isPullRefresh);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                if (getView() != null) {
                    // After the base handler runs, the view is reset with (null, null); setList is
                    // not called on failure.
                    getView().setModel(null, null);
                }
            }
        };
    }

    /**
     * Folds all records into one CheckingList: type "1" fills the sign-in fields, type "2" fills
     * the sign-out fields, and other types are skipped. A later record overwrites an earlier one
     * of the same type, and title_at takes the created_at of the last type 1 or 2 record. Example:
     * [type 1 at 09:05, type 2 at 12:10] gives one row with created_at 09:05, leave_at 12:10 and
     * title_at 12:10.
     */
    private List<CheckingList> formatData(List<CheckingList> model) {
        List<CheckingList> lists = new ArrayList<>();
        CheckingList mContent = new CheckingList();
        if (Pub.isListExists(model)) {
            for (int i = 0, b = model.size(); i < b; i++) {
                if (TextUtils.equals(model.get(i).getType(), "1")) {
                    mContent.setCreated_at(model.get(i).getCreated_at());
                    mContent.setContent(model.get(i).getContent());
                    mContent.setSign_address(model.get(i).getSign_address());
                    mContent.setTitle_at(model.get(i).getCreated_at());
                } else if (TextUtils.equals(model.get(i).getType(), "2")) {
                    mContent.setLeave_at(model.get(i).getCreated_at());
                    mContent.setLeaveContent(model.get(i).getContent());
                    mContent.setLeave_address(model.get(i).getLeave_address());
                    mContent.setTitle_at(model.get(i).getCreated_at());
                }
            }
            // The merged row is added even when no record had type 1 or 2, and then none of its
            // fields are set.
            lists.add(mContent);
        }
        if (!Pub.isListExists(lists)) {
            CheckingList checkingList = new CheckingList();
            checkingList.setTitle_at(DateUtil.formatUnixTime(System.currentTimeMillis()));
            lists.add(checkingList);
        }
        return lists;
    }

    /**
     * Posts one record, sending type as given ("1" is shown as sign-in and "2" as sign-out by
     * CourseAttendanceDialog) and description as sign_address.
     */
    public void addAttendanceRecord(final SignUpParams model, final String type, String description) {
        WxMap map = new WxMap();
        map.put("type", type);
        map.put("activity_id", activityId);
        map.put("sign_address", description);
        doHttp(RetrofitClientCompat.getVillageService().addAttendanceRecord(map), new WxNetWorkSubscriber<HttpModel<Object>>() {
            @Override
            public void onSuccess(HttpModel<Object> s) {
                if (getView() != null) {
                    CourseAttendanceModel model = new CourseAttendanceModel();
                    model.setSign_time(DateUtil.formatUnixTime(System.currentTimeMillis()));
                    model.setCustomer_name(Config.getFullName());
                    model.setType(type);
                    getView().addRecordSuccess(model);
                    // The result model uses the device clock, not a server time, and the refresh
                    // broadcast to other screens is sent only while the view is attached.
                    notifyOtherOnRefresh(WxAction.ADD_ATTENDANCE_RECORD_POINT);
                    notifyOtherOnRefresh(WxAction.ADD_ATTENDANCE_RECORD_POINT);
                }
            }
        });
    }

    public void setActivityId(String activityId) {
        this.activityId = activityId;
    }

    /**
     * Returns true when now lies strictly inside (start - 1 hour, midpoint) or (midpoint, end + 1
     * hour); model must be non-null. Times are compared with System.currentTimeMillis, so they
     * must parse to epoch milliseconds. Example: start 10:00, end 12:00, midpoint 11:00: 09:30 and
     * 12:30 give true, while 08:30, 13:30 and exactly 11:00 give false.
     */
    public boolean isEnableSign(HttpAttendanceModel model) {
        long start = DateUtil.parseLong(model.getStart_time());
        long end = DateUtil.parseLong(model.getEnd_time());
        long middle = (start + end) / 2;
        long now = System.currentTimeMillis();
        DateUtil.formatUnixTime(now);
        long oneHourTime = 60 * 60 * 1000;

        end = end + oneHourTime;

        if (now > end) {//已结束
            return false;
        }
        if (now < end && now > middle) {//进行中
            return true;
        }
        if (now < middle && now > start - oneHourTime) {//未开始
            return true;
        }
        return false;
    }

    /**
     * Maps now to a state code: -1 for a null model, 0 before the window opens, 1 from an hour
     * before start to the midpoint (3 once isSign is set), 3 from the midpoint to end as an early
     * sign-out, 2 in the hour after end, and 4 after that. Example with start 10:00 and end 12:00:
     * 08:30 gives 0, 09:30 gives 1, 11:30 gives 3, 12:30 gives 2, 13:30 gives 4.
     */
    public int isSignUp(HttpAttendanceModel model) {
        if (model == null) {
            return -1;
        }
        long start = DateUtil.parseLong(model.getStart_time());
        long end = DateUtil.parseLong(model.getEnd_time());
        long middle = (start + end) / 2;
        long now = System.currentTimeMillis();
        long oneHourTime = 60 * 60 * 1000;

        String a = DateUtil.formatUnixTime(start);
        String b = DateUtil.formatUnixTime(end);
        String c = DateUtil.formatUnixTime(middle);
        String nw = DateUtil.formatUnixTime(now);


        if (now > end + oneHourTime) {// 已结束
            return 4;
        }
        if (now < end + oneHourTime && now > middle) {
            if (now < end) {
                return 3;
            } else {
                return 2;
            }
        }
        if (now < middle && now > start - oneHourTime) {
            if (isSign) {
                return 3;
            } else {
                return 1;
            }
        }
        // Exact boundary instants, such as now equal to the midpoint or to end plus one hour,
        // match no branch and also return 0.
        return 0;
    }

    /**
     * Returns the activity's checking_name, or the sign-out label once any record exists, which
     * also sets isSign. A null model or an empty name gives an empty string and leaves isSign
     * unchanged.
     */
    public String buttonStr(HttpAttendanceModel model, List<CheckingList> list) {
        String str = "";
        if (model != null && !TextUtils.isEmpty(model.getChecking_name())) {
            str = model.getChecking_name();
            if (Pub.isListExists(list)) {
                isSign = true;
                str = "签退";
            }
        }
        return str;
    }


    /**
     * Chooses the hint for the isSignUp state. With location on, each code has its own prompt, and
     * codes 4 and -1 share the default. With location off, isOver200 picks a too-far message or an
     * enable-location message, and -1 leaves an empty string. model must be non-null, since its
     * times are read first.
     */
    public String hintMessageStr(HttpAttendanceModel model, boolean isOpenPosition, boolean isOver200) {
        long now = System.currentTimeMillis();
        long start = DateUtil.parseLong(model.getStart_time());
        long end = DateUtil.parseLong(model.getEnd_time());
        String str = "";

        if (isOpenPosition) {
            switch (isSignUp(model)) {
                case 0:
                    str = "活动任务开始前1小时才开始签到";
                    break;
                case 1:
                    str = "点击进行打卡签到";
                    break;
                case 2:
                    str = "点击进行打卡签退";
                    break;
                case 3:
                    str = "暂未到签退时间，此时签退属于早退哦！";
                    break;
                default:
                    str = "已超过签退时间，无法签退";
                    break;
            }
        } else {
            switch (isSignUp(model)) {
                case 0:
                    str = isOver200 ? "距离打卡地点超过200米，无法签到" : "需开启定位功能才可完成签到";
                    break;
                case 1:
                    str = isOver200 ? "距离打卡地点超过200米，无法签到" : "需开启定位功能才可完成签到";
                    break;
                case 2:
                    str = isOver200 ? "距离打卡地点超过200米，无法签退" : "需开启定位功能才可完成签退";
                    break;
                case 3:
                    str = isOver200 ? "距离打卡地点超过200米，无法签退" : "需开启定位功能才可完成签退"; // 需要开启定位权限才可完成签退
                    break;
                case 4:
                    str = isOver200 ? "距离打卡地点超过200米，无法签退" : "需开启定位功能才可完成签到"; // 需要开启定位权限才可完成签到
                    break;
            }
        }

        return str;
    }

    /**
     * Compares only the calendar day ("yyyyMMdd") of start, end and now. It returns true when the
     * current day is at most the end day, or the start day is at least the current day.
     * Any parse failure gives false.
     */
    public boolean isToday(HttpAttendanceModel model) {
        try {
            String startDay = DateUtil.formatDate(DateUtil.parseDate(model.getStart_time()), "yyyyMMdd");
            String endDay = DateUtil.formatDate(DateUtil.parseDate(model.getEnd_time()), "yyyyMMdd");
            String nowDay = DateUtil.formatDate(DateUtil.getDate(System.currentTimeMillis()), "yyyyMMdd");

            if (Pub.GetInt(nowDay) <= Pub.GetInt(endDay)) {
                return true;
            }
            if (Pub.GetInt(startDay) >= Pub.GetInt(nowDay)) {
                return true;
            }
            return false;
        } catch (Exception e) {
            return false;
        }
    }
}
