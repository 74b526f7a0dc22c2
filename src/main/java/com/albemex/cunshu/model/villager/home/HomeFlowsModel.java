/*
 * Holds one step in an event's handling flow: who acted (name, avatar, sex, customer id), the
 * remark, text and structured content, images, voice items and a status code, plus the isOk and
 * isBlue flags and subText, which are set through their setters. It implements the multi-item
 * entity interface of the BaseRecyclerViewAdapterHelper library, so a list adapter calls
 * getItemType to choose the row layout. itemType stays 0 until setItemType is called.
 * getCreated_at and getStringStatus turn the stored strings into display text without rewriting
 * the fields.
 */
package com.albemex.cunshu.model.villager.home;

import android.text.TextUtils;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.albemex.cunshu.model.record.HomeServerModel;
import com.albemex.cunshu.vp.circle.HttpContentArea;
import com.albemex.cunshu.vp.villager.home.voice.VoiceModel;
import com.google.gson.annotations.SerializedName;
import com.raltevia.common.base.Pub;
import com.raltevia.core.tools.DateUtil;

import java.io.Serializable;
import java.util.List;

public class HomeFlowsModel implements Serializable, MultiItemEntity {


    private String option;

    public String getOption() {
        return option;
    }

    public void setOption(String option) {
        this.option = option;
    }

    private List<String> imageList;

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

    private List<VoiceModel> voiceModel;
    public String getContentString() {
        return contentString;
    }

    public void setContentString(String contentString) {
        this.contentString = contentString;
    }

    private String contentString;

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

    public List<DemanderFamilys> getDemander_familys() {
        return demander_familys;
    }

    public void setDemander_familys(List<DemanderFamilys> demander_familys) {
        this.demander_familys = demander_familys;
    }

    private String demander_name;
    private String demander_mobile;
    private List<DemanderFamilys> demander_familys;
    private String avatar;

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    private String sex;
    @Deprecated
    public List<HomeServerModel> getServerModelsList() {
        return serverModelsList;
    }

    @Deprecated
    public void setServerModelsList(List<HomeServerModel> serverModelsList) {
        this.serverModelsList = serverModelsList;
    }

    /**
     * Marked deprecated along with its getter and setter, but it is still a serialized field and
     * can still be read and written.
     */
    @Deprecated
    List<HomeServerModel> serverModelsList;

    private int itemType;

    public List<HttpContentArea> getContent() {
        return content;
    }

    public void setContent(List<HttpContentArea> content) {
        this.content = content;
    }

    List<HttpContentArea> content;

    public boolean isOk() {
        return isOk;
    }

    public void setOk(boolean ok) {
        isOk = ok;
    }

    private boolean isOk;

    public String getSubText() {
        return subText;
    }

    public void setSubText(String subText) {
        this.subText = subText;
    }

    private String subText;

    public boolean isBlue() {
        return isBlue;
    }

    public void setBlue(boolean blue) {
        isBlue = blue;
    }

    boolean isBlue;

    private String flow_id;
    private String customer_id;
    public String getFlow_id() {
        return flow_id;
    }

    public void setFlow_id(String flow_id) {
        this.flow_id = flow_id;
    }

    public String getCustomer_id() {
        return customer_id;
    }

    public void setCustomer_id(String customer_id) {
        this.customer_id = customer_id;
    }

    public String getFull_name() {
        return full_name;
    }

    public void setFull_name(String full_name) {
        this.full_name = full_name;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }


    /**
     * Gson reads and writes this field under the JSON key fullname, not full_name, so the name
     * only arrives when the server uses that key.
     */
    @SerializedName("fullname")
    private String full_name;
    private String remark;
    private String status;

    public String getCreated_at() {
        // A null or empty value is returned as it is, without any attempt to parse it.
        if (!TextUtils.isEmpty(created_at)) {
            try {
                String date = created_at;
                // Parses the stored text with DateUtil and reformats it as month-day hour:minute.
                // A value that parses to 5 March, 14:07 becomes 03-05 14:07, so the year and
                // seconds are dropped.
                date = DateUtil.formatDate(DateUtil.parseDate(created_at), "MM-dd HH:mm");
                return date;
            } catch (Exception e) {
            }
        }
        // Reached when the value is empty or when parsing or formatting threw. The exception is
        // swallowed, so an unparseable date shows as its raw text. The field itself is never
        // rewritten, so toString still prints the raw value.
        return created_at;
    }

    public void setCreated_at(String created_at) {
        this.created_at = created_at;
    }

    private String created_at;

    @Override
    public String toString() {
        // Prints the acting person, ids, remark, status, raw created_at and both flags. It leaves
        // out images, voice, content, avatar, sex, option, subText and itemType.
        return "HomeFlowsModel{" +
                "demander_name='" + demander_name + '\'' +
                ", demander_mobile='" + demander_mobile + '\'' +
                ", demander_familys=" + demander_familys +
                ", isOk=" + isOk +
                ", flow_id='" + flow_id + '\'' +
                ", customer_id='" + customer_id + '\'' +
                ", full_name='" + full_name + '\'' +
                ", remark='" + remark + '\'' +
                ", status='" + status + '\'' +
                ", created_at='" + created_at + '\'' +
                ", isBlue=" + isBlue +
                '}';
    }

    public String getStringStatus() {
        // The -1 passed to Pub.GetInt is matched by case -1, which returns the raw status string
        // instead of a label, so text for which GetInt gives back -1 shows unchanged. Codes 0 to 4
        // map to labels, and unlike HomeEventModel, codes 1 and 3 each have their own label here.
        // Any other number yields an empty string.
        switch (Pub.GetInt(status, -1)) {
            case -1:
                return status;
            case 0:
                return "待回复";
            case 1:
                return "已回复";
            case 2:
                return "已解决";
            case 3:
                return "已评价";
            case 4:
                return "已取消";
        }
        return "";
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    @Override
    public int getItemType() {
        return itemType;
    }
}
