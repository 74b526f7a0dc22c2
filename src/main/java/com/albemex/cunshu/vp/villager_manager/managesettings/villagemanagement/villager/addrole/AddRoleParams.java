/*
 * Request body for adding or editing a village role. It holds four String fields and a list of
 * permission ids, set through setters on top of BaseReqModel.
 */
package com.albemex.cunshu.vp.villager_manager.managesettings.villagemanagement.villager.addrole;

import com.albemex.cunshu.http.BaseReqModel;

import java.util.List;

/**
 * Body to add or edit a village role.
 */
public class AddRoleParams extends BaseReqModel {
    private String village_id;
    private String role_id;
    private String role_name;
    private String status;
    private List<String> permission_ids;

    public void setVillage_id(String village_id) {
        this.village_id = village_id;
    }

    public void setRole_id(String role_id) {
        this.role_id = role_id;
    }

    public void setRole_name(String role_name) {
        this.role_name = role_name;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    /**
     * The getter returns the stored list itself, so later changes to that list change this body;
     * it is null until set.
     */
    public List<String> getPermission_ids() {
        return permission_ids;
    }

    public void setPermission_ids(List<String> permission_ids) {
        this.permission_ids = permission_ids;
    }
}
