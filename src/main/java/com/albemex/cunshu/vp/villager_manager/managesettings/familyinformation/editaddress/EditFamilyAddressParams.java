/*
 * Request body with the village, the family, the new address and its coordinates, on top of
 * whatever BaseReqModel adds.
 */
package com.albemex.cunshu.vp.villager_manager.managesettings.familyinformation.editaddress;

import com.albemex.cunshu.http.BaseReqModel;

/**
 * Body to move a family to a new address.
 */
public class EditFamilyAddressParams extends BaseReqModel {
    /**
     * village_id has a setter but no getter, so this class only writes it.
     */
    private String village_id;
    private String family_id;
    private String address;
    /**
     * Latitude and longitude are carried as strings, so the caller decides their number format.
     */
    private String latitude;
    private String longitude;

    public void setVillage_id(String village_id) {
        this.village_id = village_id;
    }

    public String getFamily_id() {
        return family_id;
    }

    public void setFamily_id(String family_id) {
        this.family_id = family_id;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }
}
