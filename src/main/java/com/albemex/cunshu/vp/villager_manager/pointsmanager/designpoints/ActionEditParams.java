/*
 * Request body for saving a points rule's limits, filled by DesignPointsFragment and sent by
 * DesignPointsPresenter.editAction. It carries identifiers and the editable limits only; status
 * changes go through a separate request.
 */
package com.albemex.cunshu.vp.villager_manager.pointsmanager.designpoints;

import com.albemex.cunshu.constant.Config;
import com.albemex.cunshu.http.BaseReqModel;

/**
 * Values stay as the Strings the user typed. The day-limit rule in the comments below is checked
 * in the fragment, not here.
 */
public class ActionEditParams extends BaseReqModel {
    /**
     * 村子id
     */
    private String village_id = Config.getVillageId();
    /**
     * 积分配置id
     */
    private String  pc_id ;
    /**
     * 单次积分
     */
    private String single_point ;
    /**
     * 是否需要限制累计时长，1为需要、0为不需要
     */
    private String use_total_time ;
    /**
     * 累计时长
     */
    private String total_time ;
    /**
     * 是否需要日限制，1为需要、0为不需要
     */
    private String use_day_limit ;
    /**
     * 日限制积分，应不小于单次积分且为单次积分的整数倍
     */
    private String day_limit_point ;

    public String getVillage_id() {
        return village_id;
    }

    public void setVillage_id(String village_id) {
        this.village_id = village_id;
    }

    public String getPc_id() {
        return pc_id;
    }

    public void setPc_id(String pc_id) {
        this.pc_id = pc_id;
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
}
