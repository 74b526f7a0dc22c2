/*
 * Models one managed event and turns its state into the lists of actions offered to the user. The
 * event holds ids, type, grade, status code, content text, images, voice clips, content areas and
 * flow history. getManageListOption switches on the status code and adds options for reply,
 * distribute, resolve, detail, point change or cancel. The cancel option depends on isCancel
 * matching the event's customer_id against the logged-in customer. getLearnListOption offers edit
 * options only to masters, and getStringStatus maps the status code 0 to 4 to its display label.
 */
package com.albemex.cunshu.model.villager_manager;

import android.text.TextUtils;

import com.albemex.cunshu.constant.Config;
import com.albemex.cunshu.constant.ConstatFuncation;
import com.albemex.cunshu.model.villager.home.HomeFlowsModel;
import com.albemex.cunshu.model.villager.task.HttpTaskTypeEnum;
import com.albemex.cunshu.vp.circle.HttpContentArea;
import com.albemex.cunshu.vp.villager.home.voice.VoiceModel;
import com.raltevia.common.base.Pub;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ManageEventModel implements Serializable {

    private String event_id;
    private int village_id;
    /**
     * Read in status 3 to decide whether alterPointType is offered. Defaults to false.
     */
    private boolean isMaster;
    private String type;
    private String grade;
    private String status;
    private String contentString;
    private String created_at;
    private String creater_name;
    private String demander_name;
    private String receiver_name;
    private String pusher_name;
    private String customer_id;
    public List<String> imageList;
    List<VoiceModel> voiceModel;
    private List<HttpContentArea> content;
    private List<HomeFlowsModel> flows;

    public String getGrade() {
        return grade;
    }

    public void setGrade(String grade) {
        this.grade = grade;
    }

    public boolean isMaster() {
        return isMaster;
    }

    public void setMaster(boolean master) {
        isMaster = master;
    }

    public List<HomeFlowsModel> getFlows() {
        return flows;
    }

    public String getCustomer_id() {
        return customer_id;
    }

    public void setCustomer_id(String customer_id) {
        this.customer_id = customer_id;
    }

    public void setFlows(List<HomeFlowsModel> flows) {
        this.flows = flows;
    }

    /**
     * Options are returned in the order added. Example: status "0" raised by the current customer
     * yields resolvedType, replyType, distributeType and then the enum from
     * getCancelTypeEnum(cancelType); raised by anyone else it stops after the first three. Status
     * "2", "4" or any other value gives an empty list, and a null status throws
     * NullPointerException from the string switch.
     */
    public List<HttpTaskTypeEnum> getManageListOption(int cancelType, boolean isInEmail) {
        List<HttpTaskTypeEnum> httpTaskTypeEnums = new ArrayList<>();
        // {"待回复":"0","待解决":"1","已解决":"2","已评价":"3","已取消":"4"}

        switch (this.status) {
            case "0":
                // 待回复
                httpTaskTypeEnums.add(HttpTaskTypeEnum.resolvedType);
                httpTaskTypeEnums.add(HttpTaskTypeEnum.replyType);
                httpTaskTypeEnums.add(HttpTaskTypeEnum.distributeType);
                // Cancel is appended last and only when isCancel passes. cancelType only selects
                // which cancel enum is used.
                if (isCancel(this))
                    httpTaskTypeEnums.add(ConstatFuncation.getCancelTypeEnum(cancelType));
                break;
            case "1":
                // 待解决
                httpTaskTypeEnums.add(HttpTaskTypeEnum.resolvedType);
                httpTaskTypeEnums.add(HttpTaskTypeEnum.solveDetailType);
                httpTaskTypeEnums.add(HttpTaskTypeEnum.distributeType);
                if (isCancel(this))
                    httpTaskTypeEnums.add(ConstatFuncation.getCancelTypeEnum(cancelType));
                break;
            case "3":
                // 已评价
                if (this.isMaster())
                    httpTaskTypeEnums.add(HttpTaskTypeEnum.alterPointType);
                httpTaskTypeEnums.add(HttpTaskTypeEnum.solveDetailType);
                break;
        }
        return httpTaskTypeEnums;
    }

    /**
     * Uses the argument rather than the event's own isMaster field. Non-masters get an empty list.
     */
    public List<HttpTaskTypeEnum> getLearnListOption(boolean isMaster) {
        List<HttpTaskTypeEnum> httpTaskTypeEnums = new ArrayList<>();
        if (isMaster) {
            httpTaskTypeEnums.add(HttpTaskTypeEnum.deleteType);
            httpTaskTypeEnums.add(HttpTaskTypeEnum.alterType);
            httpTaskTypeEnums.add(HttpTaskTypeEnum.checkCondition);
        }
        return httpTaskTypeEnums;
    }

    public String getStringStatus() {
        // {"待回复":"0","待解决":"1","已解决":"2","已评价":"3","已取消":"4"}
        switch (Pub.GetInt(status)) {
            case 0:
                return "待回复";
            case 1:
                return "待解决";
            case 2:
                return "已解决";
            case 3:
                return "已评价";
            case 4:
                return "已取消";
            default:
                return "";
        }
    }


    /**
     * Called with this, so model.getStatus() and this.status are the same value. It returns true
     * only when the status is "0" or "1" and customer_id equals Config.getCustomer_id();
     * TextUtils.equals treats two nulls as equal. Example: status "1" with matching ids returns
     * true, while status "2" or a different customer returns false.
     */
    private boolean isCancel(ManageEventModel model) {
        // The creator may cancel while the event is pending reply (0) or pending solution (1)
        boolean canCancelPendingReply = TextUtils.equals(model.getStatus(), "0")
                && TextUtils.equals(model.getCustomer_id(), Config.getCustomer_id())
                && TextUtils.equals("0", this.status);

        boolean canCancelPendingSolve = TextUtils.equals(model.getStatus(), "1")
                && TextUtils.equals(model.getCustomer_id(), Config.getCustomer_id())
                && TextUtils.equals("1", this.status);

        // The two flags cannot both be true, because the status cannot be both "0" and "1", so the
        // order of this test does not change the result.
        if (canCancelPendingSolve) {
            return true;
        } else {
            return canCancelPendingReply;
        }
    }

    public String getEvent_id() {
        return event_id;
    }

    public void setEvent_id(String event_id) {
        this.event_id = event_id;
    }

    public int getVillage_id() {
        return village_id;
    }

    public void setVillage_id(int village_id) {
        this.village_id = village_id;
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

    public List<VoiceModel> getVoiceModel() {
        return voiceModel;
    }

    public void setVoiceModel(List<VoiceModel> voiceModel) {
        this.voiceModel = voiceModel;
    }

    public List<HttpContentArea> getContent() {
        return content;
    }

    public void setContent(List<HttpContentArea> content) {
        this.content = content;
    }

    public String getCreated_at() {
        return created_at;
    }

    public void setCreated_at(String created_at) {
        this.created_at = created_at;
    }

    public String getCreater_name() {
        return creater_name;
    }

    public void setCreater_name(String creater_name) {
        this.creater_name = creater_name;
    }

    public String getDemander_name() {
        return demander_name;
    }

    public void setDemander_name(String demander_name) {
        this.demander_name = demander_name;
    }

    public String getReceiver_name() {
        return receiver_name;
    }

    public void setReceiver_name(String receiver_name) {
        this.receiver_name = receiver_name;
    }

    public String getPusher_name() {
        return pusher_name;
    }

    public void setPusher_name(String pusher_name) {
        this.pusher_name = pusher_name;
    }

    public String getContentString() {
        return contentString;
    }

    public void setContentString(String contentString) {
        this.contentString = contentString;
    }


}
