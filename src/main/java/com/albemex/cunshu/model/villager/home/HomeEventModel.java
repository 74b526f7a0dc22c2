/*
 * Holds one event record with its ids, grade, status, type, text and structured content, images,
 * voice items, the flow steps recorded against it and the demander's details. It also turns the
 * numeric type and status codes into display labels. The getters hand back the stored lists
 * themselves, so a caller that changes a returned list changes this object. getStringType,
 * getStringStatus and getCommonListOption only read fields or build new lists and never change
 * state, so they can be called in any order once the fields are filled.
 */
package com.albemex.cunshu.model.villager.home;

import android.text.TextUtils;

import com.albemex.cunshu.model.record.HomeServerModel;
import com.albemex.cunshu.model.villager.task.HttpTaskTypeEnum;
import com.albemex.cunshu.vp.circle.HttpContentArea;
import com.albemex.cunshu.vp.villager.home.voice.VoiceModel;
import com.raltevia.common.base.Pub;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Serializable lets a whole event, lists included, go through Java serialization. Every element
 * type in those lists must be serializable as well, or writing fails with
 * NotSerializableException.
 */
public class HomeEventModel implements Serializable {

    private String customer_id;
    private String source_customer_id;
    private String grade;
    private String status;

    public String getCustomer_id() {
        return customer_id;
    }

    public void setCustomer_id(String customer_id) {
        this.customer_id = customer_id;
    }

    public String getSource_customer_id() {
        return source_customer_id;
    }

    public String getGrade() {
        return grade;
    }

    public void setGrade(String grade) {
        this.grade = grade;
    }

    public void setSource_customer_id(String source_customer_id) {
        this.source_customer_id = source_customer_id;
    }

    List<HomeServerModel> serverModelsList;

    public List<HomeServerModel> getServerModelsList() {
        return serverModelsList;
    }

    public void setServerModelsList(List<HomeServerModel> serverModelsList) {
        this.serverModelsList = serverModelsList;
    }

    public String getStringType() {
        // A null or empty type skips parsing, and any code outside 1 to 4 falls through, so both
        // give an empty string; type "3" gives the third label.
        if (!TextUtils.isEmpty(type))
            switch (Pub.GetInt(type)) {
                case 1:
                    return "求助";
                case 2:
                    return "投诉";
                case 3:
                    return "建议";
                case 4:
                    return "异常反映";
            }
        return "";
    }

    public String getContentString() {
        return contentString;
    }

    public void setContentString(String contentString) {
        this.contentString = contentString;
    }

    public String getEvent_id() {
        return event_id;
    }

    public void setEvent_id(String event_id) {
        this.event_id = event_id;
    }

    public String getCreated_at() {
        return created_at;
    }

    public void setCreated_at(String created_at) {
        this.created_at = created_at;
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

    public List<String> getImageList() {
        return imageList;
    }

    public void setImageList(List<String> imageList) {
        this.imageList = imageList;
    }

    private String event_id;
    private String created_at;
    private String type;
    private String contentString;
    /**
     * Public, so this list can be read or replaced directly as well as through getImageList and
     * setImageList.
     */
    public List<String> imageList;
    public List<HttpContentArea> getContent() {
        return content;
    }

    public void setContent(List<HttpContentArea> content) {
        this.content = content;
    }

    private List<HttpContentArea> content;
    /**
     * The HomeFlowsModel steps of this event; each step formats its own date and maps its own
     * status codes.
     */
    private List<HomeFlowsModel> flows;

    @Override
    public String toString() {
        // Covers status, type, content, flows and voice but leaves out the customer ids, grade,
        // demander fields and serverModelsList.
        return "HomeEventModel{" +
                "status='" + status + '\'' +
                ", imageList=" + imageList +
                ", event_id='" + event_id + '\'' +
                ", created_at='" + created_at + '\'' +
                ", type='" + type + '\'' +
                ", contentString='" + contentString + '\'' +
                ", content=" + content +
                ", flows=" + flows +
                ", voiceModel=" + voiceModel +
                '}';
    }

    public String getStringStatus() {
        // Codes 2 and 3 map to the same label, so the text cannot tell them apart; compare
        // getStatus() when that matters. Any other code yields an empty string. HomeFlowsModel
        // labels codes 1 and 3 differently, so an event and its flow step can show different text
        // for the same number.
        switch (Pub.GetInt(status)) {
            case 0:
                return "待回复";
            case 1:
                return "待解决";
            case 2:
                return "已解决";
            case 3:
                return "已解决";
            case 4:
                return "已取消";
        }
        return "";
    }

    public void setVoiceModel(List<VoiceModel> voiceModel) {
        this.voiceModel = voiceModel;
    }

    public List<HomeFlowsModel> getFlows() {
        return flows;
    }

    public void setFlows(List<HomeFlowsModel> flows) {
        this.flows = flows;
    }

    public List<VoiceModel> getVoiceModel() {
        return voiceModel;
    }


    List<VoiceModel> voiceModel;
    /**
     * Builds a fresh list on every call and never returns null. With showOptions true it holds
     * checkCondition then recallBack, in that order; with false it is empty. No field of this
     * object affects the result.
     */
    public List<HttpTaskTypeEnum> getCommonListOption(boolean showOptions) {
        List<HttpTaskTypeEnum> integerList = new ArrayList<>();
        if (showOptions) {
            integerList.add(HttpTaskTypeEnum.checkCondition);
            integerList.add(HttpTaskTypeEnum.recallBack);
        }
        return integerList;

    }

    private List<DemanderFamilys> demander_familys;

    public List<DemanderFamilys> getDemander_familys() {
        return demander_familys;
    }

    public void setDemander_familys(List<DemanderFamilys> demander_familys) {
        this.demander_familys = demander_familys;
    }

    private String ismyself;

    public String getIsmyself() {
        return ismyself;
    }

    public void setIsmyself(String ismyself) {
        this.ismyself = ismyself;
    }

    private String demander_name;

    public String getDemander_name() {
        return demander_name;
    }

    public void setDemander_name(String demander_name) {
        this.demander_name = demander_name;
    }

    public String getDemander_mobile() {
        return demander_mobile;
    }

    public void setDemander_mobile(String demander_mobile) {
        this.demander_mobile = demander_mobile;
    }

    private String demander_mobile;

}
