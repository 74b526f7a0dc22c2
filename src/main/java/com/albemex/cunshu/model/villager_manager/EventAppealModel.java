package com.albemex.cunshu.model.villager_manager;

/**
 * A member an appeal can be passed up or down to.
 */
public class EventAppealModel {
    private String customer_id;
    private String fullname;

    public String getCustomer_id() {
        return customer_id;
    }

    public String getFullname() {
        return fullname;
    }
}
