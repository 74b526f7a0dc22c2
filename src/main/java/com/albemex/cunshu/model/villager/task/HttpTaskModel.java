/*
 * Holds one activity as returned by the server, with status, enrolment counts, sign-in and leave
 * flags, location and content, and turns them into display values: status text and color, and the
 * lists of action buttons a detail screen should show. Numeric fields are strings read through
 * Pub.GetInt. The option builders combine the status with the user's role and permissions from
 * Config, and the enrolment counts fill in for each other when one is missing.
 */
package com.albemex.cunshu.model.villager.task;

import android.support.annotation.ColorRes;
import android.text.TextUtils;

import com.albemex.cunshu.R;
import com.albemex.cunshu.constant.Config;
import com.albemex.cunshu.model.villager.home.HomeNoticeModel;
import com.albemex.cunshu.vp.circle.HttpContentArea;
import com.raltevia.common.base.Pub;
import com.raltevia.common.tool.BoolEnum;
import com.raltevia.core.tools.TimeUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class HttpTaskModel implements Serializable {
    private String activity_id;
    /**
     * 活动状态 0待开始 1进行中 2已结束 3已取消
     */
    private String status;
    private String title;
    private String start_time;
    private String end_time;
    /**
     * The scene option builders read this as an integer: 1 offers cancelling enrolment and 0
     * allows enrolling, both only while status is 0.
     */
    private String sign_in;
    /**
     * Must be 1 for the enrol and enrolled-people actions to appear.
     */
    private String is_apply;
    /**
     * apply_num, surplus_num and signup_count are related: when surplus or signup is empty, its
     * getter derives it from the other two.
     */
    private String apply_num;
    private String surplus_num;
    /**
     * A null value hides all party-member actions; a value that BoolEnum reads as true hides the
     * leave action and makes isAlreadySign() true.
     */
    private String is_leave;
    private String latitude;
    private String longitude;
    private String address;
    private String signup_count;
    private String creater;
    private String fullname;
    private String image;
    private List<HttpContentArea> content;
    private String created_at;
    private String updated_at;


    private String like_count;
    private String comment_count;
    private String ismyself_like;

    public String getIsmyself_like() {
        return ismyself_like;
    }

    public void setIsmyself_like(String ismyself_like) {
        this.ismyself_like = ismyself_like;
    }

    public String getLike_count() {
        return like_count;
    }

    public void setLike_count(String like_count) {
        this.like_count = like_count;
    }

    public String getComment_count() {
        return comment_count;
    }

    public void setComment_count(String comment_count) {
        this.comment_count = comment_count;
    }

    public String getFullname() {
        return fullname;
    }

    public void setFullname(String fullname) {
        this.fullname = fullname;
    }

    /**
     * Falls back to apply_num minus surplus_num when empty; with "30" and "12" read as 30 and 12
     * it returns "18". It reads the surplus_num field, not getSurplus_num(), so the two fallbacks
     * never call each other.
     */
    public String getSignup_count() {
        if (Pub.isStringEmpty(signup_count)){
            return  String.valueOf(Pub.GetInt(apply_num) - Pub.GetInt(surplus_num));
        }
        return signup_count;
    }

    public void setSignup_count(String signup_count) {
        this.signup_count = signup_count;
    }

    public String getUpdated_at() {
        return updated_at;
    }

    public void setUpdated_at(String updated_at) {
        this.updated_at = updated_at;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getCreated_at() {
        return created_at;
    }

    public void setCreated_at(String created_at) {
        this.created_at = created_at;
    }

    public String getCreater() {
        return creater;
    }

    public void setCreater(String creater) {
        this.creater = creater;
    }

    public List<HttpContentArea> getContent() {
        return content;
    }

    public void setContent(List<HttpContentArea> content) {
        this.content = content;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getIs_leave() {
        return is_leave;
    }

    public void setIs_leave(String is_leave) {
        this.is_leave = is_leave;
    }

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    /**
     * Returns only what setListOption stored; it is not computed from status like the builder
     * methods below.
     */
    @Deprecated
    public List<HttpTaskTypeEnum> getListOption() {
        return listOption;
    }

    List<HttpTaskTypeEnum> listOption;

    /**
     * 现场活动权限处理
     * @return
     */
    public List<HttpTaskTypeEnum> getSceneListOption() {
        // A fresh local list on each call that shadows the listOption field; the field is left
        // unchanged.
        List<HttpTaskTypeEnum> listOption = new ArrayList<>();
        if (Pub.GetInt(sign_in) == 1 && Pub.GetInt(status) == 0) {
            //取消报名
            listOption.add(HttpTaskTypeEnum.cancelEnrollType);
        }
        // Enrolling needs not signed in, pending status, enrolment enabled and places left; the
        // place count comes through getSurplus_num(), so a missing value is derived first.
        if (Pub.GetInt(sign_in) == 0 && Pub.GetInt(status) == 0 && Pub.GetInt(is_apply) == 1 && Pub.GetInt(getSurplus_num())>0) {
            //我要报名
            listOption.add(HttpTaskTypeEnum.iWantEnrollType);
        }
        // Management actions require permission 15 from Config.
        if (Config.checkPermission(15)) {
            if (Pub.GetInt(status) != 3 && Pub.GetInt(is_apply) == 1) {
                //已报名人员
                listOption.add(HttpTaskTypeEnum.alreadyEnrollType);
            }
            // For a pending activity with that permission the order is cancel, delete, edit; for
            // example status "0", sign_in "0", is_apply "1" and five places left yield
            // iWantEnroll, alreadyEnroll, cancelActivity, delete, edit.
            if (Pub.GetInt(status) == 0) {
                //取消活动
                listOption.add(HttpTaskTypeEnum.cancelActivityType);
                listOption.add(HttpTaskTypeEnum.deleteType);
                listOption.add(HttpTaskTypeEnum.editType);
            }
            // Status 0 and 3 are exclusive, so delete is added at most once.
            if (Pub.GetInt(status) == 3) {
                //删除
                listOption.add(HttpTaskTypeEnum.deleteType);
            }
        }
        return listOption;
    }

    /**
     * 现场活动权限处理
     * @return
     */
    public List<HttpTaskTypeEnum> getSceneListOptionPic() {
        // Same rules and order as getSceneListOption, using the Res constants that carry icons; a
        // change to one must be mirrored in the other.
        List<HttpTaskTypeEnum> listOption = new ArrayList<>();
        if (Pub.GetInt(sign_in) == 1 && Pub.GetInt(status) == 0) {
            //取消报名
            listOption.add(HttpTaskTypeEnum.cancelEnrollTypeRes);
        }
        if (Pub.GetInt(sign_in) == 0 && Pub.GetInt(status) == 0 && Pub.GetInt(is_apply) == 1 && Pub.GetInt(getSurplus_num())>0) {
            //我要报名
            listOption.add(HttpTaskTypeEnum.iWantEnrollTypeRes);
        }
        if (Config.checkPermission(15)) {
            if (Pub.GetInt(status) != 3 && Pub.GetInt(is_apply) == 1) {
                //已报名人员
                listOption.add(HttpTaskTypeEnum.alreadyEnrollTypeRes);
            }
            if (Pub.GetInt(status) == 0) {
                //取消活动
                listOption.add(HttpTaskTypeEnum.cancelActivityTypeRes);
                listOption.add(HttpTaskTypeEnum.deleteTypeRes);
                listOption.add(HttpTaskTypeEnum.editTypeRes);
            }
            if (Pub.GetInt(status) == 3) {
                //删除
                listOption.add(HttpTaskTypeEnum.deleteTypeRes);
            }
        }
        return listOption;
    }




    /**
     * 党建活动权限处理
     * @return
     */
    public List<HttpTaskTypeEnum> getPartyListOptionPic() {
        List<HttpTaskTypeEnum> listOption = new ArrayList<>();
        // Manager actions need both manager mode and permission 16; running or ended activities
        // (status 1 or 2) get the participation view instead.
        if (Config.isOnManager() && Config.checkPermission(16)) {
            if (Pub.GetInt(status) == 0) {
                //取消活动
                listOption.add(HttpTaskTypeEnum.cancelActivityTypeRes);
                listOption.add(HttpTaskTypeEnum.deleteTypeRes);
                listOption.add(HttpTaskTypeEnum.editTypeRes);
            }
            if (Pub.GetInt(status) == 1 || Pub.GetInt(status) == 2) {
                //参与情况
                listOption.add(HttpTaskTypeEnum.participateSituationRes);
            }
            if (Pub.GetInt(status) == 3) {
                //删除
                listOption.add(HttpTaskTypeEnum.deleteTypeRes);
            }
        }

        // Member actions need party membership and a non-null is_leave, and are independent of the
        // manager block, so a manager who is also a member can see both sets.
        if (Config.IsPartyMember()&&is_leave != null) {
            // Status 0 offers leave (unless is_leave is true) and sign; 1 offers sign; 2 offers
            // sign until 3,600,000 ms, one hour, past end_time's stamp, then attendance. For
            // example, an activity that ended 40 minutes ago still shows sign, and one that ended
            // 2 hours ago shows attendance. Status 3 adds nothing here.
            if (Pub.GetInt(status) == 0) {
                //未开始
                if (!BoolEnum.isTrue(is_leave)) {
                    listOption.add(HttpTaskTypeEnum.leaveTypeRes);
                }
                listOption.add(HttpTaskTypeEnum.signTypeRes);
            } else if (Pub.GetInt(status) == 1) {
                //进行中
                listOption.add(HttpTaskTypeEnum.signTypeRes);
            } else if (Pub.GetInt(status) == 2) {
                //已结束 走参与流程
                if (System.currentTimeMillis() <= TimeUtils.getStamp(end_time) + 3600000) {
                    //在结束时间1小时内可签到
                    listOption.add(HttpTaskTypeEnum.signTypeRes);
                } else {
                    //活动考勤
                    listOption.add(HttpTaskTypeEnum.activityAttendanceRes);
                }
            }
        }
        return listOption;
    }

    /**
     * 党建活动权限处理
     * @return
     */
    public List<HttpTaskTypeEnum> getPartyListOption() {
        // Plain-constant twin of getPartyListOptionPic, with singType in place of signTypeRes;
        // both must keep the same rules.
        List<HttpTaskTypeEnum> listOption = new ArrayList<>();
        if (Config.isOnManager() && Config.checkPermission(16)) {
            if (Pub.GetInt(status) == 0) {
                //取消活动
                listOption.add(HttpTaskTypeEnum.cancelActivityType);
                listOption.add(HttpTaskTypeEnum.deleteType);
                listOption.add(HttpTaskTypeEnum.editType);
            }
            if (Pub.GetInt(status) == 1 || Pub.GetInt(status) == 2) {
                //参与情况
                listOption.add(HttpTaskTypeEnum.participateSituation);
            }
            if (Pub.GetInt(status) == 3) {
                //删除
                listOption.add(HttpTaskTypeEnum.deleteType);
            }
        }
        if (Config.IsPartyMember() &&is_leave != null) {
            if (Pub.GetInt(status) == 0) {
                //未开始
                if (!BoolEnum.isTrue(is_leave)) {
                    listOption.add(HttpTaskTypeEnum.leaveType);
                }
                listOption.add(HttpTaskTypeEnum.singType);
            } else if (Pub.GetInt(status) == 1) {
                //进行中
                listOption.add(HttpTaskTypeEnum.singType);
            } else if (Pub.GetInt(status) == 2) {
                //已结束 走参与流程
                if (System.currentTimeMillis() <= TimeUtils.getStamp(end_time) + 3600000) {
                    //在结束时间1小时内可签到
                    listOption.add(HttpTaskTypeEnum.singType);
                } else {
                    //活动考勤
                    listOption.add(HttpTaskTypeEnum.activityAttendance);
                }
            }
        }
        return listOption;
    }


    /**
     * Maps status to a color resource: pending is blue1, running is red1, and ended and cancelled
     * share gray1.
     */
    @ColorRes
    public int getColorStatus() {
        if (!TextUtils.isEmpty(status)) {
            switch (Pub.GetInt(status)) {
                case 0:
                    //待开始
                    return R.color.blue1;
                case 1:
                    //进行中
                    return R.color.red1;
                case 2:
                    //已结束
                    return R.color.gray1;
                case 3:
                    //已取消
                    return R.color.gray1;
            }
        }
        // Empty status or any value outside 0 to 3 yields 0, which is not a valid resource id, so
        // callers must check for it.
        return 0;
    }

    /**
     * Compares the raw string with "3" exactly, instead of going through Pub.GetInt like the other
     * status checks.
     */
    private boolean isCancel() {
        return !TextUtils.isEmpty(status) && status.equals("3");
    }


    public void setListOption(List<HttpTaskTypeEnum> listOption) {
        this.listOption = listOption;
    }

    /**
     * Returns an empty string, not null, for empty or unknown status.
     */
    public String getStatsString() {
        if (!TextUtils.isEmpty(status)) {
            switch (Pub.GetInt(status)) {
                case 0:
                    //待开始
                    return "待开始";
                case 1:
                    //进行中
                    return "进行中";
                case 2:
                    //已结束
                    return "已结束";
                case 3:
                    //已取消
                    return "已取消";
            }
        }
        return "";
    }


    public String getActivity_id() {
        return activity_id;
    }

    public void setActivity_id(String activity_id) {
        this.activity_id = activity_id;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getStart_time() {
        return start_time;
    }

    public void setStart_time(String start_time) {
        this.start_time = start_time;
    }

    public String getEnd_time() {
        return end_time;
    }

    public void setEnd_time(String end_time) {
        this.end_time = end_time;
    }

    public String getSign_in() {
        return sign_in;
    }

    public void setSign_in(String sign_in) {
        this.sign_in = sign_in;
    }

    public String getIs_apply() {
        return is_apply;
    }

    public void setIs_apply(String is_apply) {
        this.is_apply = is_apply;
    }

    public String getApply_num() {
        return apply_num;
    }

    public void setApply_num(String apply_num) {
        this.apply_num = apply_num;
    }

    /**
     * Falls back to apply_num minus signup_count when empty; "30" and "18" give "12". It reads the
     * signup_count field directly, which keeps the two fallbacks from recursing.
     */
    public String getSurplus_num() {
        if (Pub.isStringEmpty(surplus_num) ){
            return String.valueOf(Pub.GetInt(apply_num) - Pub.GetInt(signup_count));
        }
        return surplus_num;
    }

    public void setSurplus_num(String surplus_num) {
        this.surplus_num = surplus_num;
    }

    @Override
    public String toString() {
        // Covers only the first eight fields; counts, location, content and timestamps are left
        // out.
        return "HttpTaskModel{" +
                "activity_id='" + activity_id + '\'' +
                ", status='" + status + '\'' +
                ", title='" + title + '\'' +
                ", start_time='" + start_time + '\'' +
                ", end_time='" + end_time + '\'' +
                ", sign_in='" + sign_in + '\'' +
                ", is_apply='" + is_apply + '\'' +
                ", apply_num='" + apply_num + '\'' +
                '}';
    }

    /**
     * 获取转成通知model供请假页使用
     *
     * @param model
     * @return
     */
    public HomeNoticeModel getLeaveModel(HttpTaskModel model) {
        // Reads every value from the model argument, not from this instance, and copies only
        // address, start and end times, id, status and title.
        HomeNoticeModel homeNoticeModel = new HomeNoticeModel();
        homeNoticeModel.setAddress(model.getAddress());
        homeNoticeModel.setStart_time(model.getStart_time());
        homeNoticeModel.setEnd_time(model.getEnd_time());
        homeNoticeModel.setActivity_id(model.getActivity_id());
        homeNoticeModel.setStatus(model.getStatus());
        homeNoticeModel.setTitle(model.getTitle());
       return homeNoticeModel;
    }


  /**
   * Reports is_leave through BoolEnum, so it is true exactly when the leave flag is true.
   */
  public boolean isAlreadySign(){
        return  BoolEnum.isTrue(is_leave);
  }

    /**
     * Rewrites the labels of the passed constants in place; because enum constants are shared,
     * every later getOption() anywhere returns the split text.
     */
    @Deprecated
    public List<HttpTaskTypeEnum> getSplitList(List<HttpTaskTypeEnum> listOption) {
        if (Pub.isListExists(listOption)){
            for (int i = 0; i < listOption.size(); i++) {
                if (!TextUtils.isEmpty(listOption.get(i).getOption())){
                    int count = listOption.get(i).getOption().length();
                    // Splits after the third character, so "我要报名" becomes "我要报" plus a newline
                    // plus "名"; a three-character label gets a trailing newline.
                    if (count>2){
                        //两个字符以上截断换行显示
                        String optionStr = listOption.get(i).getOption().substring(0,3)+"\n"+listOption.get(i).getOption().substring(3,count);
                        listOption.get(i).setOption(optionStr);
                    }
                }
            }
        }
        return listOption;
    }
}
