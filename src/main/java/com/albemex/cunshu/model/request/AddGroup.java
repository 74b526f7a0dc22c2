/*
 * Request body for creating a group in a village from a list of customer ids and a group name. All
 * three values are passed to the constructor, and setters allow later changes; it extends
 * BaseReqModel like the other request bodies here.
 */
package com.albemex.cunshu.model.request;

import com.albemex.cunshu.http.BaseReqModel;

import java.util.List;

public class AddGroup extends BaseReqModel {

    private String village_id;
    /**
     * The caller's list reference is stored as given, so later changes to that list show up in
     * this request.
     */
    private List<String> customer_ids;
    private String group_name;

    public AddGroup(String village_id, List<String> customer_ids, String group_name) {
        this.village_id = village_id;
        this.customer_ids = customer_ids;
        this.group_name = group_name;
    }

    public String getVillage_id() {
        return village_id;
    }

    public void setVillage_id(String village_id) {
        this.village_id = village_id;
    }

    public List<String> getCustomer_ids() {
        return customer_ids;
    }

    public void setCustomer_ids(List<String> customer_ids) {
        this.customer_ids = customer_ids;
    }

    public String getGroup_name() {
        return group_name;
    }

    public void setGroup_name(String group_name) {
        this.group_name = group_name;
    }
}
