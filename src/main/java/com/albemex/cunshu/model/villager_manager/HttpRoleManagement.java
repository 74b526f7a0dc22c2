/*
 * Describes one role: id, display name, platform group, mod, lock_name, belongto, status and its
 * permissions. Display name, platform group, belongto and lock_name can be changed; the other
 * fields are read-only.
 */
package com.albemex.cunshu.model.villager_manager;

import java.util.List;

/**
 * A role of the village. lock_name names the built-in roles (master, leader, server, employer...).
 */
public class HttpRoleManagement {
    private String id;
    private String display_name;
    private String platform_group;
    private String mod;
    private String lock_name;
    private String belongto;
    private String status;
    /**
     * Each HttpPermission here compares by id, so lookups in this list match on id alone.
     */
    private List<HttpPermission> permissions;

    public String getId() {
        return id;
    }

    public String getDisplay_name() {
        return display_name;
    }

    public void setDisplay_name(String display_name) {
        this.display_name = display_name;
    }

    public String getPlatform_group() {
        return platform_group;
    }

    public void setPlatform_group(String platform_group) {
        this.platform_group = platform_group;
    }

    public String getMod() {
        return mod;
    }

    public String getLock_name() {
        return lock_name;
    }

    public String getBelongto() {
        return belongto;
    }

    public void setBelongto(String belongto) {
        this.belongto = belongto;
    }

    public String getStatus() {
        return status;
    }

    public List<HttpPermission> getPermissions() {
        return permissions;
    }

    /**
     * getLockName and setLockName are a second accessor pair over lock_name, beside getLock_name;
     * both names read and write the same field.
     */
    public String getLockName() {
        return lock_name;
    }

    public void setLockName(String lockName) {
        this.lock_name = lockName;
    }
}
