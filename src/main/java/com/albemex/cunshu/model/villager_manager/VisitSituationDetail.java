/*
 * Holds one household's visit-situation detail as plain mutable state: a member count, the
 * master's and server's names and mobile numbers, the family address and a list of
 * VisitSituationItem entries, on top of whatever HttpPage supplies. Each getter returns the stored
 * reference and each setter overwrites it, with no checks.
 */
package com.albemex.cunshu.model.villager_manager;

import com.albemex.cunshu.model.page.HttpPage;

import java.util.List;

public class VisitSituationDetail extends HttpPage {
    /**
     * Kept as a String, so callers parse it themselves; nothing here checks that it is numeric.
     */
    private String family_member_count;

    public String getFamily_member_count() {
        return family_member_count;
    }

    public void setFamily_member_count(String family_member_count) {
        this.family_member_count = family_member_count;
    }

    public List<VisitSituationItem> getData() {
        return data;
    }

    public void setData(List<VisitSituationItem> data) {
        this.data = data;
    }

    /**
     * Stored and returned by reference exactly as given, and null until setData is called.
     */
    private List<VisitSituationItem> data;

    private String master_name;
    private String master_mobile;

    public String getMaster_name() {
        return master_name;
    }

    public void setMaster_name(String master_name) {
        this.master_name = master_name;
    }

    public String getMaster_mobile() {
        return master_mobile;
    }

    public void setMaster_mobile(String master_mobile) {
        this.master_mobile = master_mobile;
    }

    public String getServer_name() {
        return server_name;
    }

    public void setServer_name(String server_name) {
        this.server_name = server_name;
    }

    public String getServer_mobile() {
        return server_mobile;
    }

    public void setServer_mobile(String server_mobile) {
        this.server_mobile = server_mobile;
    }

    public String getFamily_address() {
        return family_address;
    }

    public void setFamily_address(String family_address) {
        this.family_address = family_address;
    }

    private String server_name;
    private String server_mobile;
    private String family_address;
}
