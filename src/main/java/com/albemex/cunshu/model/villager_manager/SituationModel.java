/*
 * Holds one household row for a situation list. It stores a person's name and mobile, an id, int
 * called and viewed markers, the family address, family and family master ids, a status and a
 * member count. Fields sit between the accessors but behave as plain properties.
 */
package com.albemex.cunshu.model.villager_manager;

public class SituationModel {
    public String getFullname() {
        return fullname;
    }

    public void setFullname(String fullname) {
        this.fullname = fullname;
    }

    private String fullname;

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    private String mobile;
    private int id;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    /**
     * called, viewed and status are ints, so an absent value reads as 0. This class never
     * interprets their codes.
     */
    private int called;

    public int getCalled() {
        return called;
    }

    public void setCalled(int called) {
        this.called = called;
    }


    private int viewed;
    private String address;
    private int family_id;
    private int family_master_id;
    private int status;
    /**
     * Unlike the other counters this is a String, so it can be null and must be parsed before
     * arithmetic.
     */
    private String member_count;

    public int getViewed() {
        return viewed;
    }

    public void setViewed(int viewed) {
        this.viewed = viewed;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public int getFamily_id() {
        return family_id;
    }

    public void setFamily_id(int family_id) {
        this.family_id = family_id;
    }

    public int getFamily_master_id() {
        return family_master_id;
    }

    public void setFamily_master_id(int family_master_id) {
        this.family_master_id = family_master_id;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getMember_count() {
        return member_count;
    }

    public void setMember_count(String member_count) {
        this.member_count = member_count;
    }
}
