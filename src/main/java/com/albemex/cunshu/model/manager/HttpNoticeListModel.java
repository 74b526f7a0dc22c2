/*
 * Holds one notice entry as plain string fields, plus an audio value and a permission flag, and
 * turns that flag into the list of actions offered for the entry. The string fields only store and
 * return what they are given, and the class is Serializable, so instances can go through Java
 * serialization. getListOption reads the flag at call time, so setPermission must be called before
 * it for any actions to appear.
 */
package com.albemex.cunshu.model.manager;

import com.albemex.cunshu.model.villager.task.HttpTaskTypeEnum;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class HttpNoticeListModel implements Serializable {

    /**
     * notice_id : 1
     * village_id : 1
     * title : 1
     * type : 1
     * status : 1
     * push_family : 1
     * push_customer : 1
     * view_family : 1
     * view_customer : 1
     * created_at : 1
     * updated_at : 1
     * creater : 1
     */

    private String notice_id;
    private String village_id;
    private String title;
    private String type;
    private String status;
    private String push_family;
    private String push_customer;
    private String view_family;
    private String view_customer;
    private String created_at;
    private String updated_at;
    private String creater;
    /**
     * Audio is not among the keys listed above; like the other fields it stays null until its
     * setter is called.
     */
    private String audio;

    public String getAudio() {
        return audio;
    }

    public void setAudio(String audio) {
        this.audio = audio;
    }

    /**
     * Builds a new list on every call: empty while isPermission is false, otherwise checkCondition
     * followed by recallBack. For example, setPermission(true) then getListOption() gives
     * [checkCondition, recallBack], and changing that list does not touch the model.
     */
    public List<HttpTaskTypeEnum> getListOption(){
        List<HttpTaskTypeEnum> mList = new ArrayList<>() ;
        if ( isPermission ){
            mList.add(HttpTaskTypeEnum.checkCondition) ;
            mList.add(HttpTaskTypeEnum.recallBack);
        }

        return mList ;
    }

    /**
     * Starts false, so a model that never had setPermission(true) yields an empty list from
     * getListOption.
     */
    private boolean isPermission;

    public boolean isPermission() {
        return isPermission;
    }

    /**
     * Only overwrites the flag; later getListOption calls reflect the new value.
     */
    public void setPermission(boolean permission) {
        isPermission = permission;
    }

    public String getNotice_id() {
        return notice_id;
    }

    public void setNotice_id(String notice_id) {
        this.notice_id = notice_id;
    }

    public String getVillage_id() {
        return village_id;
    }

    public void setVillage_id(String village_id) {
        this.village_id = village_id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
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

    public String getCreater() {
        return creater;
    }

    public void setCreater(String creater) {
        this.creater = creater;
    }
}
