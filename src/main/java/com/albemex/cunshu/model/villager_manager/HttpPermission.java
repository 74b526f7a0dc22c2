/*
 * Describes one permission with id, name, description, a checked flag, an enable flag that starts
 * true, and an optional nested list of permissions. Equality and hash use only id, so two objects
 * with the same id match in contains, remove or a HashSet even when their checked state differs,
 * and two null ids are equal.
 */
package com.albemex.cunshu.model.villager_manager;

import java.io.Serializable;
import java.util.List;
import java.util.Objects;

/**
 * A manager permission. Config stores the whole list in permissionList of one holder. Equal when id
 * matches.
 */
public class HttpPermission implements Serializable {
    private String id;
    private String name;
    private String description;
    /**
     * setChkeked does not look at enable; keeping fixed permissions on is up to the caller.
     */
    private boolean chkeked;
    /**
     * False for the fixed permissions, which cannot be switched off.
     */
    private boolean enable = true;
    private List<HttpPermission> permissionList;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public boolean isChkeked() {
        return chkeked;
    }

    public void setChkeked(boolean chkeked) {
        this.chkeked = chkeked;
    }

    public boolean isEnable() {
        return enable;
    }

    public void setEnable(boolean enable) {
        this.enable = enable;
    }

    public List<HttpPermission> getPermissionList() {
        return permissionList;
    }

    public void setPermissionList(List<HttpPermission> permissionList) {
        this.permissionList = permissionList;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        return Objects.equals(id, ((HttpPermission) o).id);
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(id);
    }
}
