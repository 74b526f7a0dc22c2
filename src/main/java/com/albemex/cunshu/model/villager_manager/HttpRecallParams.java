/*
 * Request parameters for a notice recall, carrying a village, a notice and an optional status on
 * top of BaseReqModel.
 */
package com.albemex.cunshu.model.villager_manager;

import com.albemex.cunshu.http.BaseReqModel;

public class HttpRecallParams extends BaseReqModel {
    private String village_id;
    private String notice_id;
    private String status;


    public HttpRecallParams(String village_id, String notice_id, String status) {
        this.village_id = village_id;
        this.notice_id = notice_id;
        this.status = status;
    }


    /**
     * This form leaves status null.
     */
    public HttpRecallParams(String village_id, String notice_id) {
        this.village_id = village_id;
        this.notice_id = notice_id;
    }
}
