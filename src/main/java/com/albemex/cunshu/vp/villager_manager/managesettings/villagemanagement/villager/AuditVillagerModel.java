/*
 * Request body for the audit call: the village, the customer ids to act on and the audit type.
 * AuditVillagerFragment fills it, and the presenter sends it and reads type back to pick its
 * toast.
 */
package com.albemex.cunshu.vp.villager_manager.managesettings.villagemanagement.villager;

import com.albemex.cunshu.http.BaseReqModel;

import java.util.List;

public class AuditVillagerModel extends BaseReqModel {

    /**
     * 审核类型 1:通过 2:拒绝
     */

    private String type;
    private String village_id;
    /**
     * Ids of the rows selected at tap time, taken from getCustomerIdList. The fragment does not
     * send the request when this would be empty.
     */
    private List<String> customer_ids;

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

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
