/*
 * Holds a member's id and name with three lists: the members under them and the families they
 * manage, both as HttpFamilyMember, and their roles as HttpRoleManagement. All fields are
 * read-only here and filled from data.
 */
package com.albemex.cunshu.model.villager_manager;

import com.albemex.cunshu.vp.villager_manager.managesettings.familyinformation.HttpFamilyMember;

import java.util.List;

/**
 * A member's role in the village, with the members and families under them.
 */
public class HttpCustomerRole {
    private String customer_id;
    private String fullname;
    private List<HttpFamilyMember> subordinates;
    private List<HttpFamilyMember> mng_familys;
    private List<HttpRoleManagement> roles;

    public String getCustomer_id() {
        return customer_id;
    }

    public String getFullname() {
        return fullname;
    }

    public List<HttpFamilyMember> getSubordinates() {
        return subordinates;
    }

    public List<HttpFamilyMember> getMng_familys() {
        return mng_familys;
    }

    public List<HttpRoleManagement> getRoles() {
        return roles;
    }
}
