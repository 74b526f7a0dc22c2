/*
 * Holds the fields of an event-distribution request on top of BaseReqModel: village, event and
 * type ids, the pt_to and cc_to targets, and a list of HttpContentArea blocks. Callers build it
 * with the default constructor and then fill it through setters. toString renders every field.
 */
package com.albemex.cunshu.model.villager_manager.request;

import com.albemex.cunshu.http.BaseReqModel;
import com.albemex.cunshu.vp.circle.HttpContentArea;

import java.util.List;

public class DistributeEventParams extends BaseReqModel {
    private String village_id;
    private String event_id;
    private String type_id;
    private String pt_to;
    private String cc_to;
    /**
     * Has a setter but no getter here, and the list is kept by reference, so later changes to the
     * caller's list show up in this object.
     */
    private List<HttpContentArea> content;

    @Override
    public String toString() {
        return "DistributeEventParams{" +
                "village_id='" + village_id + '\'' +
                ", event_id='" + event_id + '\'' +
                ", type_id='" + type_id + '\'' +
                ", pt_to='" + pt_to + '\'' +
                ", cc_to='" + cc_to + '\'' +
                ", content=" + content +
                '}';
    }

    public void setContent(List<HttpContentArea> content) {
        this.content = content;
    }

    public String getVillage_id() {
        return village_id;
    }

    public void setVillage_id(String village_id) {
        this.village_id = village_id;
    }

    public String getEvent_id() {
        return event_id;
    }

    public void setEvent_id(String event_id) {
        this.event_id = event_id;
    }

    public String getType_id() {
        return type_id;
    }

    public void setType_id(String type_id) {
        this.type_id = type_id;
    }

    public String getPt_to() {
        return pt_to;
    }

    public void setPt_to(String pt_to) {
        this.pt_to = pt_to;
    }

    public String getCc_to() {
        return cc_to;
    }

    public void setCc_to(String cc_to) {
        this.cc_to = cc_to;
    }
}
