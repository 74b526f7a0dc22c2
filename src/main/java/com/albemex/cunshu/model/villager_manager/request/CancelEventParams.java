/*
 * Carries a village id and an activity id as request values on top of BaseReqModel. Both are set
 * by the constructor and can later be read or replaced through the getters and setters.
 */
package com.albemex.cunshu.model.villager_manager.request;

import com.albemex.cunshu.http.BaseReqModel;

public class CancelEventParams extends BaseReqModel {
    private String village_id;
    private String activity_id;

    /**
     * Stores both values as given; null is kept as null.
     */
    public CancelEventParams(String village_id, String activity_id) {
        this.village_id = village_id;
        this.activity_id = activity_id;
    }

    public String getVillage_id() {
        return village_id;
    }

    public void setVillage_id(String village_id) {
        this.village_id = village_id;
    }

    public String getActivity_id() {
        return activity_id;
    }

    public void setActivity_id(String activity_id) {
        this.activity_id = activity_id;
    }
}
