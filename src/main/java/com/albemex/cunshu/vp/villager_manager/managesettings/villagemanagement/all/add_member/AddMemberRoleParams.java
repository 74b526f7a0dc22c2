package com.albemex.cunshu.vp.villager_manager.managesettings.villagemanagement.all.add_member;

import com.albemex.cunshu.http.BaseReqModel;

import java.util.List;

/**
 * Body to give a member a role, with the members (other_ids) and families (family_ids) in their
 * care. The member goes as village_customer_id: customer_id is the sender's, from BaseReqModel.
 */
public class AddMemberRoleParams extends BaseReqModel {
    private String village_id;
    private String village_customer_id;
    private String role_id;
    private String role_key;
    private List<String> other_ids;
    private List<String> family_ids;

    public void setVillage_id(String village_id) {
        this.village_id = village_id;
    }

    public void setCustomer_id(String customer_id) {
        this.village_customer_id = customer_id;
    }

    public String getRole_id() {
        return role_id;
    }

    public void setRole_id(String role_id) {
        this.role_id = role_id;
    }

    public void setRole_key(String role_key) {
        this.role_key = role_key;
    }

    public void setOther_ids(List<String> other_ids) {
        this.other_ids = other_ids;
    }

    public void setFamily_ids(List<String> family_ids) {
        this.family_ids = family_ids;
    }
}
