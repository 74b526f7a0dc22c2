/*
 * Plain holder for the customer's full name, identity card number, party membership value and
 * mobile number, each a string as received with a getter and setter. Serializable, so it can be
 * stored or passed whole.
 */
package com.albemex.cunshu.model.user;

import java.io.Serializable;

/**
 * Personal details of the logged-in customer.
 */
public class CustomerInfoBean implements Serializable {
    private String fullname;
    private String idcard;
    /**
     * Kept as a string; the shown code gives its values no meaning.
     */
    private String party_member;
    private String mobile;

    public String getFullname() {
        return fullname;
    }

    public void setFullname(String fullname) {
        this.fullname = fullname;
    }

    public String getIdcard() {
        return idcard;
    }

    public void setIdcard(String idcard) {
        this.idcard = idcard;
    }

    public String getParty_member() {
        return party_member;
    }

    public void setParty_member(String party_member) {
        this.party_member = party_member;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }
}
