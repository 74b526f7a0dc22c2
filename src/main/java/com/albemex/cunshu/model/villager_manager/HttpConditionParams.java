/*
 * Carries four string request values on top of BaseReqModel. They are set only through the
 * constructor, since the class has no getters or setters.
 */
package com.albemex.cunshu.model.villager_manager;

import com.albemex.cunshu.http.BaseReqModel;

public class HttpConditionParams extends BaseReqModel {
    private String village_id  ; // 编号

    private String type_id ;

    private String per_page ;// 每页显示的条数

    private String viewed ;

    /**
     * Each argument is stored as given, so null or empty strings are kept unchanged.
     */
    public HttpConditionParams(String village_id, String type_id, String per_page, String viewed) {
        this.village_id = village_id;
        this.type_id = type_id;
        this.per_page = per_page;
        this.viewed = viewed;
    }
}
