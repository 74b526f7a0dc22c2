/*
 * Represents one village group from the server, with each JSON key mapped onto an X-suffixed field
 * by Gson's @SerializedName. It also has an isSelect flag for selection state. Because it is
 * Serializable it can go through Java serialization, which also covers the customers list.
 */
package com.albemex.cunshu.model.villager_manager;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class HttpGroupModel implements Serializable {

    /**
     * The annotation ties the JSON key group_id to group_idX. Renaming the field leaves the wire
     * format unchanged, but changing the annotation does not.
     */
    @SerializedName("group_id")
    private String group_idX;
    @SerializedName("village_id")
    private int village_idX;
    @SerializedName("group_name")
    private String group_nameX;
    @SerializedName("created_at")
    private String created_atX;
    @SerializedName("updated_at")
    private String updated_atX;

    /**
     * Elements are untyped. Java serialization of this model fails with NotSerializableException
     * if the list or its elements are not serializable.
     */
    @SerializedName("customers")
    private List<?> customersX;

    boolean isSelect;

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }

    @Override
    public String toString() {
        // group_nameX and the two dates are wrapped in single quotes, while group_idX, village_idX
        // and the list print without them.
        return "HttpGroupModel{" +
                "isSelect=" + isSelect +
                ", group_idX=" + group_idX +
                ", village_idX=" + village_idX +
                ", group_nameX='" + group_nameX + '\'' +
                ", created_atX='" + created_atX + '\'' +
                ", updated_atX='" + updated_atX + '\'' +
                ", customersX=" + customersX +
                '}';
    }

    public String getGroup_idX() {
        return group_idX;
    }

    public void setGroup_idX(String group_idX) {
        this.group_idX = group_idX;
    }

    public int getVillage_idX() {
        return village_idX;
    }

    public void setVillage_idX(int village_idX) {
        this.village_idX = village_idX;
    }

    public String getGroup_nameX() {
        return group_nameX;
    }

    public void setGroup_nameX(String group_nameX) {
        this.group_nameX = group_nameX;
    }

    public String getCreated_atX() {
        return created_atX;
    }

    public void setCreated_atX(String created_atX) {
        this.created_atX = created_atX;
    }

    public String getUpdated_atX() {
        return updated_atX;
    }

    public void setUpdated_atX(String updated_atX) {
        this.updated_atX = updated_atX;
    }

    public List<?> getCustomersX() {
        return customersX;
    }

    public void setCustomersX(List<?> customersX) {
        this.customersX = customersX;
    }

}
