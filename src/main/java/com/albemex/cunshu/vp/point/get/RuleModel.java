/*
 * Holds one points rule record as a plain data object: ids, the action name, the single-award
 * point value, total-time and daily-limit settings, status, timestamps and today's progress
 * values, all read and written through getters and setters. getRuleEnum turns the numeric
 * action_id into a RuleEnum constant. toString prints most fields for logging. No method here
 * checks one field against another, so any consistency between paired fields is up to the code
 * that fills the object.
 */
package com.albemex.cunshu.vp.point.get;

public class RuleModel {
    private int pc_id;
    private int action_id;
    private int village_id;
    private String action_name;
    private int object_type;
    private int single_point;
    /**
     * use_total_time is an int while total_time is text, and nothing in this class relates the
     * two, so callers read both.
     */
    private int use_total_time;
    private String total_time;
    /**
     * The same pairing as the total-time fields: an int setting beside a String value, with no
     * check between them here.
     */
    private int use_day_limit;
    private String day_limit_point;
    private int once_action;
    private int status;
    private String remark;
    private String created_at;
    private String updated_at;
    /**
     * is_done, today_points and today_total_time are kept as Strings, so any caller needing a
     * number or a boolean must parse them.
     */
    private String is_done;
    private String today_points;
    private String today_total_time;
    private String show_port;
    /**
     * The getter for this boolean is isComment() and the setter is setComment(), following bean
     * naming for booleans.
     */
    private boolean isComment;

    public String getToday_total_time() {
        return today_total_time;
    }

    public void setToday_total_time(String today_total_time) {
        this.today_total_time = today_total_time;
    }

    public String getShow_port() {
        return show_port;
    }

    public void setShow_port(String show_port) {
        this.show_port = show_port;
    }

    public boolean isComment() {
        return isComment;
    }

    public void setComment(boolean comment) {
        isComment = comment;
    }

    /**
     * Maps action_id 1 to 14 onto fixed constants. For example, action_id 4 returns
     * RuleEnum.comment and 12 returns RuleEnum.image_upload. Changing a case changes which rule
     * every caller sees for that id.
     */
    public RuleEnum getRuleEnum(){
        switch (getAction_id()){
            case 1:
                return RuleEnum.login;
            case 2:
                return RuleEnum.article_check;
            case 3:
                return RuleEnum.article_check_duration;
            case 4:
                return RuleEnum.comment;
            case 5:
                return RuleEnum.praise;
            case 6:
                return RuleEnum.activity_join_party;
            case 7:
                return RuleEnum.village_activity_join;
            case 8:
                return RuleEnum.event_feedback;
            case 9:
                return RuleEnum.follow_village_event;
            case 10:
                return RuleEnum.solve_village_event;
            case 11:
                return RuleEnum.home_visit;
            case 12:
                return RuleEnum.image_upload;
            case 13:
                return RuleEnum.circle_release;
            case 14:
                return RuleEnum.circle_join;
            // Any unmapped id returns null, including 0, which an unset int field holds, so
            // callers must null-check the result.
            default:
                return null;
        }
    }

    public int getPc_id() {
        return pc_id;
    }

    public void setPc_id(int pc_id) {
        this.pc_id = pc_id;
    }

    public int getAction_id() {
        return action_id;
    }

    public void setAction_id(int action_id) {
        this.action_id = action_id;
    }

    public int getVillage_id() {
        return village_id;
    }

    public void setVillage_id(int village_id) {
        this.village_id = village_id;
    }

    public String getAction_name() {
        return action_name;
    }

    public void setAction_name(String action_name) {
        this.action_name = action_name;
    }

    public int getObject_type() {
        return object_type;
    }

    public void setObject_type(int object_type) {
        this.object_type = object_type;
    }

    public int getSingle_point() {
        return single_point;
    }

    public void setSingle_point(int single_point) {
        this.single_point = single_point;
    }

    public int getUse_total_time() {
        return use_total_time;
    }

    public void setUse_total_time(int use_total_time) {
        this.use_total_time = use_total_time;
    }

    public String getTotal_time() {
        return total_time;
    }

    public void setTotal_time(String total_time) {
        this.total_time = total_time;
    }

    public int getUse_day_limit() {
        return use_day_limit;
    }

    public void setUse_day_limit(int use_day_limit) {
        this.use_day_limit = use_day_limit;
    }

    public String getDay_limit_point() {
        return day_limit_point;
    }

    public void setDay_limit_point(String day_limit_point) {
        this.day_limit_point = day_limit_point;
    }

    public int getOnce_action() {
        return once_action;
    }

    public void setOnce_action(int once_action) {
        this.once_action = once_action;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getCreated_at() {
        return created_at;
    }

    public void setCreated_at(String created_at) {
        this.created_at = created_at;
    }

    public String getUpdated_at() {
        return updated_at;
    }

    public void setUpdated_at(String updated_at) {
        this.updated_at = updated_at;
    }

    public String getIs_done() {
        return is_done;
    }

    public void setIs_done(String is_done) {
        this.is_done = is_done;
    }

    public String getToday_points() {
        return today_points;
    }

    public void setToday_points(String today_points) {
        this.today_points = today_points;
    }

    /**
     * today_total_time, show_port and isComment are left out of this string, so log output does
     * not show them.
     */
    @Override
    public String toString() {
        return "RuleModel{" +
                "pc_id=" + pc_id +
                ", action_id=" + action_id +
                ", village_id=" + village_id +
                ", action_name='" + action_name + '\'' +
                ", object_type=" + object_type +
                ", single_point=" + single_point +
                ", use_total_time=" + use_total_time +
                ", total_time='" + total_time + '\'' +
                ", use_day_limit=" + use_day_limit +
                ", day_limit_point='" + day_limit_point + '\'' +
                ", once_action=" + once_action +
                ", status=" + status +
                ", remark='" + remark + '\'' +
                ", created_at='" + created_at + '\'' +
                ", updated_at='" + updated_at + '\'' +
                ", is_done='" + is_done + '\'' +
                ", today_points='" + today_points + '\'' +
                '}';
    }
}
