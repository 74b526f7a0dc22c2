/*
 * Holds party-member visit figures as a plain bean. Most counts are kept as strings, and
 * ManageSettingsFragment.setPartVisitData turns them into numbers with Pub.GetInt before showing
 * them. It also passes visit_stats to the chart view.
 */
package com.albemex.cunshu.vp.villager_manager.managesettings;

import java.util.List;

public class HttpPartyMember {

    private String server_count;
    private String all_part_total;
    /**
     * This is the only numeric field. The other counts are strings that callers parse themselves.
     */
    private int part_count;
    private String visit_part_total;
    private String visit_year;
    private String visit_egt;

    /**
     * Holds entries of this same type, so one object can carry totals plus a per-entry breakdown.
     * setPartVisitData hands this list unchanged to PartyMemberChartView.initChartData, and it
     * stays null until setVisit_stats is called.
     */
    private List<HttpPartyMember> visit_stats;

    public String getServer_count() {
        return server_count;
    }

    public void setServer_count(String server_count) {
        this.server_count = server_count;
    }

    public String getAll_part_total() {
        return all_part_total;
    }

    public void setAll_part_total(String all_part_total) {
        this.all_part_total = all_part_total;
    }

    public String getVisit_year() {
        return visit_year;
    }

    public void setVisit_year(String visit_year) {
        this.visit_year = visit_year;
    }

    public String getVisit_part_total() {
        return visit_part_total;
    }

    public void setVisit_part_total(String visit_part_total) {
        this.visit_part_total = visit_part_total;
    }

    public String getVisit_egt() {
        return visit_egt;
    }

    public void setVisit_egt(String visit_egt) {
        this.visit_egt = visit_egt;
    }

    public int getPart_count() {
        return part_count;
    }

    public void setPart_count(int part_count) {
        this.part_count = part_count;
    }

    public List<HttpPartyMember> getVisit_stats() {
        return visit_stats;
    }

    public void setVisit_stats(List<HttpPartyMember> visit_stats) {
        this.visit_stats = visit_stats;
    }
}
