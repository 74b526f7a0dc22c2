/*
 * Serializable model that carries the village, role and permission selection between the role
 * editor and the permission picker. It travels in a Bundle under "model_params" and is read back
 * from Gson JSON in events.
 */
package com.albemex.cunshu.vp.villager_manager.managesettings.villagemanagement.villager.addrole;

import com.albemex.cunshu.model.villager_manager.HttpPermission;

import java.io.Serializable;
import java.util.List;

public class AddVillageRole implements Serializable {
    private String villageId;
    private String roleId;
    private String roleType;
    // 添加角色时候 需要设置为true
    private boolean isAddRole = true;
    // 只用来标识是否可以编辑
    private boolean isCanEdit = false;
    /**
     * Permissions currently chosen for the role; the fragment replaces this list after role info
     * loads and again when the picker returns.
     */
    private List<HttpPermission> mPermissionList;

    public List<HttpPermission> getPermissionList() {
        return mPermissionList;
    }

    public void setPermissionList(List<HttpPermission> permissionList) {
        mPermissionList = permissionList;
    }

    public String getVillageId() {
        return villageId;
    }

    public void setVillageId(String villageId) {
        this.villageId = villageId;
    }

    public String getRoleId() {
        return roleId;
    }

    public void setRoleId(String roleId) {
        this.roleId = roleId;
    }

    public String getRoleType() {
        return roleType;
    }

    public void setRoleType(String roleType) {
        this.roleType = roleType;
    }

    public boolean isAddRole() {
        return isAddRole;
    }

    public void setAddRole(boolean addRole) {
        isAddRole = addRole;
    }

    public boolean isCanEdit() {
        return isCanEdit;
    }

    public void setCanEdit(boolean canEdit) {
        isCanEdit = canEdit;
    }
}
