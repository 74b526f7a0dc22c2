/*
 * Holds one points rule configuration as returned by the server, for both the list rows and the
 * editor's detail view. Every field is a String, including counts and the 1/0 flags, so readers
 * convert them where they use them, for example with BoolEnum.isTrue or Pub.GetInt. There is no
 * validation here; the editor checks the day-limit rule described below before it saves.
 */
package com.albemex.cunshu.vp.villager_manager.pointsmanager.dailypoints;

/**
 * Element type of the list response HttpModel<List<HttpPointConfig>> and the data type of the
 * detail response HttpModel<HttpPointConfig>.
 */
public class HttpPointConfig {
    /**
     * Identifies the configuration. The list passes it to the editor, and the editor sends it with
     * each status change.
     */
    private String pc_id;
    private String action_id;
    /**
     * 村子id
     */
    private String village_id;
    /**
     * 积分行为名称
     */
    private String action_name;
    /**
     * 积分主体，1为党员参与、0为村民参与
     */
    private String object_type;

    /**
     * 单次积分
     */
    private String single_point;
    /**
     * 是否需要限制累计时长，1为需要、0为不需要
     */
    private String use_total_time;
    /**
     * 累计时长
     */
    private String total_time;
    /**
     * 是否需要日限制，1为需要、0为不需要
     */
    private String use_day_limit;
    /**
     * 日限制积分，应不小于单次积分且为单次积分的整数倍
     */
    private String day_limit_point;
    /**
     * 是否一次性行为，1为一次行为、0为非一次行为
     */
    private String once_action;
    /**
     * 是否开启，1为开启、0为未开启
     */
    private String status;
    /**
     * 备注说明
     */
    private String remark;

    public String getPc_id() {
        return pc_id;
    }

    public void setPc_id(String pc_id) {
        this.pc_id = pc_id;
    }

    public String getAction_id() {
        return action_id;
    }

    public void setAction_id(String action_id) {
        this.action_id = action_id;
    }

    public String getVillage_id() {
        return village_id;
    }

    public void setVillage_id(String village_id) {
        this.village_id = village_id;
    }

    public String getAction_name() {
        return action_name;
    }

    public void setAction_name(String action_name) {
        this.action_name = action_name;
    }

    public String getObject_type() {
        return object_type;
    }

    public void setObject_type(String object_type) {
        this.object_type = object_type;
    }

    public String getSingle_point() {
        return single_point;
    }

    public void setSingle_point(String single_point) {
        this.single_point = single_point;
    }

    public String getUse_total_time() {
        return use_total_time;
    }

    public void setUse_total_time(String use_total_time) {
        this.use_total_time = use_total_time;
    }

    public String getTotal_time() {
        return total_time;
    }

    public void setTotal_time(String total_time) {
        this.total_time = total_time;
    }

    public String getUse_day_limit() {
        return use_day_limit;
    }

    public void setUse_day_limit(String use_day_limit) {
        this.use_day_limit = use_day_limit;
    }

    public String getDay_limit_point() {
        return day_limit_point;
    }

    public void setDay_limit_point(String day_limit_point) {
        this.day_limit_point = day_limit_point;
    }

    public String getOnce_action() {
        return once_action;
    }

    public void setOnce_action(String once_action) {
        this.once_action = once_action;
    }

    /**
     * Read by both screens: the list shows it as enabled or disabled, and the editor sets its main
     * switch from it.
     */
    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }
}
