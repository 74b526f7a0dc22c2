package com.albemex.cunshu.model.manager;

import java.util.List;
import java.util.Objects;

/**
 * The roles the current member holds in the village.
 */
public class RoleAuthModel {
    private List<RolesBean> roles;

    public List<RolesBean> getRoles() {
        return roles;
    }

    /**
     * Equal when lock_name matches, so callers test for a role with contains.
     */
    public static class RolesBean {
        private String lock_name;
        private String display_name;

        public void setLock_name(String lock_name) {
            this.lock_name = lock_name;
        }

        public String getDisplay_name() {
            return display_name;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;
            return Objects.equals(lock_name, ((RolesBean) o).lock_name);
        }

        @Override
        public int hashCode() {
            return Objects.hashCode(lock_name);
        }
    }
}
