/*
 * Builds a request body through setters only: ids for the village, notice, activity and type, a
 * title and cover image, content as HttpContentArea blocks, push targets, a place with
 * coordinates, a time range and registration settings. It extends BaseReqModel. No getters exist,
 * so the values are read only by whatever serializes the body.
 */
package com.albemex.cunshu.model.villager_manager.request;

import com.albemex.cunshu.http.BaseReqModel;
import com.albemex.cunshu.vp.circle.HttpContentArea;

import java.util.List;

/**
 * Body to add or edit a notice, news item, column or activity.
 */
public class EditNoticeParams extends BaseReqModel {
    private String village_id;
    /**
     * Fields left unset stay null; whether null fields are sent depends on the serializer.
     */
    private String notice_id;
    private String activity_id;
    private String type_id;
    private String title;
    private String image_src;
    private List<HttpContentArea> content;
    /**
     * pushto takes a list of strings, so several targets can go in one request.
     */
    private List<String> pushto;
    private String address;
    private String latitude;
    private String longitude;
    private String start_time;
    private String end_time;
    /**
     * is_apply and apply_num are strings like every other scalar here, so the caller must format
     * flags and numbers as text.
     */
    private String is_apply;
    private String apply_num;

    public void setVillage_id(String village_id) {
        this.village_id = village_id;
    }

    public void setNotice_id(String notice_id) {
        this.notice_id = notice_id;
    }

    public void setActivity_id(String activity_id) {
        this.activity_id = activity_id;
    }

    public void setType_id(String type_id) {
        this.type_id = type_id;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setImage_src(String image_src) {
        this.image_src = image_src;
    }

    public void setContent(List<HttpContentArea> content) {
        this.content = content;
    }

    public void setPushto(List<String> pushto) {
        this.pushto = pushto;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public void setStart_time(String start_time) {
        this.start_time = start_time;
    }

    public void setEnd_time(String end_time) {
        this.end_time = end_time;
    }

    public void setIs_apply(String is_apply) {
        this.is_apply = is_apply;
    }

    public void setApply_num(String apply_num) {
        this.apply_num = apply_num;
    }
}
