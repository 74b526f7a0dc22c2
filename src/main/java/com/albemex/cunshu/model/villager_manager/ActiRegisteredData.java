/*
 * Holds one person registered for an activity and the families linked to them as FamilysBean
 * entries. It stores the activity and customer ids, name, mobile, and sign-in and called markers
 * as strings. It performs no logic: getters return stored values, or null when a field was never
 * set.
 */
package com.albemex.cunshu.model.villager_manager;

import java.util.List;

public class ActiRegisteredData {


    private String activity_id;
    private String customer_id;
    /**
     * sign_in and called are kept as raw strings, and this class never interprets their codes, so
     * any comparisons belong to callers.
     */
    private String sign_in;
    private String called;
    private String customer_name;
    private String customer_mobile;
    /**
     * May be null rather than empty when no families were set, so callers should check it before
     * iterating.
     */
    private List<FamilysBean> familys;


    public String getActivity_id() {
        return activity_id;
    }

    public void setActivity_id(String activity_id) {
        this.activity_id = activity_id;
    }

    public String getCustomer_id() {
        return customer_id;
    }

    public void setCustomer_id(String customer_id) {
        this.customer_id = customer_id;
    }

    public String getSign_in() {
        return sign_in;
    }

    public void setSign_in(String sign_in) {
        this.sign_in = sign_in;
    }

    public String getCalled() {
        return called;
    }

    public void setCalled(String called) {
        this.called = called;
    }

    public String getCustomer_name() {
        return customer_name;
    }

    public void setCustomer_name(String customer_name) {
        this.customer_name = customer_name;
    }

    public String getCustomer_mobile() {
        return customer_mobile;
    }

    public void setCustomer_mobile(String customer_mobile) {
        this.customer_mobile = customer_mobile;
    }

    public List<FamilysBean> getFamilys() {
        return familys;
    }

    public void setFamilys(List<FamilysBean> familys) {
        this.familys = familys;
    }

    /**
     * One linked family: its id, address and master_status, all kept as uninterpreted strings.
     */
    public static class FamilysBean {

        private String family_id;
        private String address;
        private String master_status;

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

        public String getMaster_status() {
            return master_status;
        }

        public void setMaster_status(String master_status) {
            this.master_status = master_status;
        }
    }
}
