/*
 * Holds one notice, activity or push-group record: ids, title, image, creator, like and comment
 * counts, time range, address, content and a status code, with push_group nesting further
 * HomeNoticeModel entries under a group. Several methods turn status into display output: two
 * label getters, a color resource, and the action lists built by getPartyListOption and
 * getNoticeListOption. Those action lists also depend on state outside the object: Config's
 * manager mode, a permission check, party membership, and the current clock. So the same object
 * can return different lists for different users or at different times. Only the setters write
 * fields.
 */
package com.albemex.cunshu.model.villager.home;

import android.support.annotation.ColorRes;
import android.text.TextUtils;

import com.albemex.cunshu.R;
import com.albemex.cunshu.constant.Config;
import com.albemex.cunshu.model.villager.task.HttpTaskTypeEnum;
import com.albemex.cunshu.vp.circle.HttpContentArea;
import com.raltevia.common.base.Pub;
import com.raltevia.common.tool.BoolEnum;
import com.raltevia.core.tools.TimeUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Nested push_group entries and the content list travel with the object when it is serialized, so
 * their element types must be serializable too.
 */
public class HomeNoticeModel implements Serializable {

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

    private String like_count;

    public String getComment_count() {
        return comment_count;
    }

    public void setComment_count(String comment_count) {
        this.comment_count = comment_count;
    }

    private String comment_count;
    public boolean isVisible() {
        return isVisible;
    }

    public void setVisible(boolean visible) {
        isVisible = visible;
    }

    private boolean isVisible;
    public String getGroup_name() {
        return group_name;
    }

    public void setGroup_name(String group_name) {
        this.group_name = group_name;
    }

    private String group_name;
    public List<HomeNoticeModel> getPush_group() {
        return push_group;
    }

    public void setPush_group(List<HomeNoticeModel> push_group) {
        this.push_group = push_group;
    }

    /**
     * Entries of this same type, so a group can carry its member notices; nothing here limits how
     * deep the nesting goes.
     */
    private List<HomeNoticeModel> push_group;

    public String getGroup_id() {
        return group_id;
    }

    public void setGroup_id(String group_id) {
        this.group_id = group_id;
    }

    private String group_id;

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    private String image;

    public boolean isPermission() {
        return isPermission;
    }

    public void setPermission(boolean permission) {
        isPermission = permission;
    }

    /**
     * Plain flag set through setPermission; it gates every option that getNoticeListOption
     * returns.
     */
    private boolean isPermission;

    public String getVillage_id() {
        return village_id;
    }

    public void setVillage_id(String village_id) {
        this.village_id = village_id;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getPush_family() {
        return push_family;
    }

    public void setPush_family(String push_family) {
        this.push_family = push_family;
    }

    public String getPush_customer() {
        return push_customer;
    }

    public void setPush_customer(String push_customer) {
        this.push_customer = push_customer;
    }

    public String getView_family() {
        return view_family;
    }

    public void setView_family(String view_family) {
        this.view_family = view_family;
    }

    public String getView_customer() {
        return view_customer;
    }

    public void setView_customer(String view_customer) {
        this.view_customer = view_customer;
    }

    public String getUpdated_at() {
        return updated_at;
    }

    public void setUpdated_at(String updated_at) {
        this.updated_at = updated_at;
    }

    private String village_id;

    private String type;

    private String push_family;
    private String push_customer;
    private String view_family;
    private String view_customer;
    private String updated_at;

    public String getCreater() {
        return creater;
    }

    public void setCreater(String creater) {
        this.creater = creater;
    }

    private String creater;

    public String getStatsString() {
        // Covers codes 0 to 3, where getStringStatus covers only 0 to 2. Both return an empty
        // string for an empty status or any other code, so status "3" gets its fourth label here
        // but empty text from getStringStatus.
        if (!TextUtils.isEmpty(status)) {
            switch (Pub.GetInt(status)) {
                case 0:
                    return "待开始";
                case 1:
                    return "进行中";
                case 2:
                    return "已结束";
                case 3:
                    return "已取消";
            }
        }
        return "";
    }

    public boolean isAlreadySign() {
        // Reads is_leave, not any other field, and returns true only when BoolEnum.isTrue accepts
        // is_leave.
        return BoolEnum.isTrue(is_leave);
    }

    public List<HttpTaskTypeEnum> getPartyListOption() {
        List<HttpTaskTypeEnum> integerList = new ArrayList<>();
        // Manager actions need both manager mode and Config.checkPermission(16). Status 0 offers
        // cancel, delete and edit; 1 or 2 offers participateSituation; 3 offers delete only; any
        // other code adds nothing.
        if (Config.isOnManager() && Config.checkPermission(16)) {
            if (Pub.GetInt(status) == 0) {
                integerList.add(HttpTaskTypeEnum.cancelActivityType);
                integerList.add(HttpTaskTypeEnum.deleteType);
                integerList.add(HttpTaskTypeEnum.editType);
            }
            if (Pub.GetInt(status) == 1 || Pub.GetInt(status) == 2) {
                integerList.add(HttpTaskTypeEnum.participateSituation);
            }
            if (Pub.GetInt(status) == 3) {
                integerList.add(HttpTaskTypeEnum.deleteType);
            }
        }

        // Party-member actions are appended after any manager ones, so one user can receive both
        // sets in a single list. A null is_leave skips this whole block, so a member then sees no
        // leave or sign option.
        if (Config.IsPartyMember()) {
            if (is_leave != null) {
                if (Pub.GetInt(status) == 0) {
                    // leaveType is offered only while is_leave is not true; at status 0, singType
                    // is added either way.
                    if (!BoolEnum.isTrue(is_leave)) {
                        integerList.add(HttpTaskTypeEnum.leaveType);
                    }
                    integerList.add(HttpTaskTypeEnum.singType);
                } else if (Pub.GetInt(status) == 1) {
                    integerList.add(HttpTaskTypeEnum.singType);
                } else if (Pub.GetInt(status) == 2) {
                    // signing stays open for one hour after the end time
                    if (System.currentTimeMillis()<=TimeUtils.getStamp(end_time)+60*60*1000){
                        // The window adds 60*60*1000 = 3,600,000 ms to the end_time stamp. The
                        // comparison only lines up if TimeUtils.getStamp returns milliseconds,
                        // like currentTimeMillis does. For example, an end stamp of 1,000,000
                        // keeps signing open until 4,600,000.
                        integerList.add(HttpTaskTypeEnum.singType);
                    }else{
                        // Once the window has passed, activityAttendance replaces singType; the
                        // two are never offered together.
                        integerList.add(HttpTaskTypeEnum.activityAttendance);
                    }
                }
            }
        }
        // A new list on every call; it is empty when no branch applies and is never null.
        return integerList;
    }

    public List<HttpTaskTypeEnum> getNoticeListOption(int soucre) {
        List<HttpTaskTypeEnum> integerList = new ArrayList<>();
        // Without isPermission the list is empty, whatever soucre is. Source 9 gets alterType then
        // deleteType. Every other value, 0 included, gets checkCondition then recallBack, the same
        // pair that HomeEventModel.getCommonListOption returns.
        if (isPermission) {
            if (soucre != 9) {
                integerList.add(HttpTaskTypeEnum.checkCondition);
                integerList.add(HttpTaskTypeEnum.recallBack);
            } else {
                integerList.add(HttpTaskTypeEnum.alterType);
                integerList.add(HttpTaskTypeEnum.deleteType);
            }
        }
        return integerList;
    }

    public HomeNoticeModel() {

    }

    public int getAudio() {
        return audio;
    }

    public void setAudio(int audio) {
        this.audio = audio;
    }



    public List<HttpContentArea> getContent() {
        return content;
    }

    public void setContent(List<HttpContentArea> content) {
        this.content = content;
    }

    private List<HttpContentArea> content;
    private int audio;
    private String notice_id;
    private String img_url;
    private String title;
    private int viewed;
    private String created_at;

    public List<String> getOption() {
        return option;
    }

    public void setOption(List<String> option) {
        this.option = option;
    }

    List<String> option;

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

    private String activity_id;
    private String status;
    private String start_time;
    private String end_time;
    private String address;
    private String is_leave;

    public String getStringStatus() {
        if (!TextUtils.isEmpty(status)) {
            switch (Pub.GetInt(status)) {
                case 0:
                    return "待开始";
                case 1:
                    return "进行中";
                case 2:
                    return "已结束";
            }
        }
        return "";
    }

    @ColorRes
    public int getColorStatus() {
        if (!TextUtils.isEmpty(status)) {
            switch (Pub.GetInt(status)) {
                case 0:
                    return R.color.blue1;
                case 1:
                    return R.color.red1;
                case 2:
                    return R.color.gray1;
                case 3:
                    return R.color.gray1;
            }
        }
        return 0;
    }

    public String getFullname() {
        return fullname;
    }

    public void setFullname(String fullname) {
        this.fullname = fullname;
    }

    private String fullname;

    public String getNotice_id() {
        return notice_id;
    }

    public void setNotice_id(String notice_id) {
        this.notice_id = notice_id;
    }

    public String getImg_url() {
        return img_url;
    }

    public void setImg_url(String img_url) {
        this.img_url = img_url;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getViewed() {
        return viewed;
    }

    public void setViewed(int viewed) {
        this.viewed = viewed;
    }

    public String getCreated_at() {
        return created_at;
    }

    public void setCreated_at(String created_at) {
        this.created_at = created_at;
    }

    @Override
    public String toString() {
        // Covers the notice and activity fields. It leaves out the counts, group fields, push and
        // view fields, content, audio, image, creater and the permission and visibility flags.
        return "HomeNoticeModel{" +
                "notice_id='" + notice_id + '\'' +
                ", img_url='" + img_url + '\'' +
                ", title='" + title + '\'' +
                ", viewed=" + viewed +
                ", created_at='" + created_at + '\'' +
                ", activity_id='" + activity_id + '\'' +
                ", status='" + status + '\'' +
                ", start_time='" + start_time + '\'' +
                ", end_time='" + end_time + '\'' +
                ", address='" + address + '\'' +
                ", is_leave='" + is_leave + '\'' +
                ", fullname='" + fullname + '\'' +
                ", option=" + option +
                '}';
    }
}
