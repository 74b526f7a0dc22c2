/*
 * Holds the village, event and type ids plus a grade for an event-point request on top of
 * BaseReqModel; the constructor sets all four fields, and the setters can replace any of them
 * afterwards.
 */
package com.albemex.cunshu.model.villager_manager.request;

import com.albemex.cunshu.http.BaseReqModel;

public class EventPointParams extends BaseReqModel {
    private String village_id;
    private String event_id;
    private String type_id;
    /**
     * The grade is carried as a String, with no range or format check in this class.
     */
    private String grade;

    public EventPointParams(String village_id, String event_id, String type_id, String grade) {
        this.village_id = village_id;
        this.event_id = event_id;
        this.type_id = type_id;
        this.grade = grade;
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

    public String getGrade() {
        return grade;
    }

    public void setGrade(String grade) {
        this.grade = grade;
    }
}
