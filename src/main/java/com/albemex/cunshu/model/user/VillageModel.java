package com.albemex.cunshu.model.user;

import java.io.Serializable;
import java.util.Objects;

/**
 * A village the customer belongs to or applied for. status is the membership (1 approved, 2 waiting
 * for approval); village_status is the village itself (1 in use, 0 stopped). Equal when village_id
 * matches.
 */
public class VillageModel implements Serializable {
    private String village_id;
    private String village_name;
    private String logo;
    private String regions;
    private String role;
    private String status;
    private String village_status;
    private String family_id;
    private String family_amount;
    private String villager_amount;

    public String getVillage_id() {
        return village_id;
    }

    public void setVillage_id(String village_id) {
        this.village_id = village_id;
    }

    public String getVillage_name() {
        return village_name;
    }

    public String getLogo() {
        return logo;
    }

    public String getRegions() {
        return regions;
    }

    public String getRole() {
        return role;
    }

    public String getStatus() {
        return status;
    }

    public String getVillage_status() {
        return village_status;
    }

    public String getFamily_id() {
        return family_id;
    }

    public String getFamily_amount() {
        return family_amount;
    }

    public String getVillager_amount() {
        return villager_amount;
    }

    public boolean isStatusWait() {
        return "2".equals(status);
    }

    public boolean isStatusStop() {
        return "0".equals(village_status);
    }

    public boolean isStatusOpen() {
        return "1".equals(village_status);
    }

    /**
     * The label of the request list, in the order the list checks the states.
     */
    public String getStringStatus() {
        if (isStatusWait()) return "审核中";
        if (isStatusStop()) return "已停用";
        if (isStatusOpen()) return "已加入";
        return "";
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        return Objects.equals(village_id, ((VillageModel) o).village_id);
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(village_id);
    }
}
