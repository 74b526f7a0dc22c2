/*
 * Request body for adding or editing a villager. It has thirteen String fields, set one at a time
 * through setters and carried by the BaseReqModel it extends. No method checks or converts a
 * value, so ids, flags and coordinates arrive already written as text.
 */
package com.albemex.cunshu.vp.villager_manager.managesettings.villagemanagement.all.addvillage.addmessage;

import com.albemex.cunshu.http.BaseReqModel;

/**
 * Body to add or edit a villager.
 */
public class AddVillageParams extends BaseReqModel {
    /**
     * Any field whose setter is never called stays null.
     */
    private String village_id;
    private String village_customer_id;
    private String fullname;
    private String mobile;
    private String idcard;
    private String party_member;
    private String family_master;
    private String family_master_id;
    private String relation_type;
    private String change_family;
    private String address;
    /**
     * Latitude and longitude are held as text, so the caller chooses their format, and nothing
     * here checks their range.
     */
    private String latitude;
    private String longitude;

    public void setVillage_id(String village_id) {
        this.village_id = village_id;
    }

    public void setVillage_customer_id(String village_customer_id) {
        this.village_customer_id = village_customer_id;
    }

    public void setFullname(String fullname) {
        this.fullname = fullname;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setIdcard(String idcard) {
        this.idcard = idcard;
    }

    public void setParty_member(String party_member) {
        this.party_member = party_member;
    }

    public void setFamily_master(String family_master) {
        this.family_master = family_master;
    }

    /**
     * This is the only getter in the class; every other field can be written here but not read
     * back.
     */
    public String getFamily_master_id() {
        return family_master_id;
    }

    public void setFamily_master_id(String family_master_id) {
        this.family_master_id = family_master_id;
    }

    public void setRelation_type(String relation_type) {
        this.relation_type = relation_type;
    }

    /**
     * change_family, party_member and family_master are plain Strings, so whatever encoding the
     * caller picks passes through unchanged.
     */
    public void setChange_family(String change_family) {
        this.change_family = change_family;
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
}
