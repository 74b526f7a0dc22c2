package com.albemex.cunshu.vp.villager_manager.managesettings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.view.View;
import android.widget.CompoundButton;

import com.albemex.cunshu.R;
import com.albemex.cunshu.vp.villager_manager.ManagerTest;
import com.albemex.cunshu.vp.villager_manager.home.HomeManagerActivity;
import com.albemex.cunshu.vp.villager_manager.managesettings.villagemanagement.villager.AuditVillagerFragment;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import backend.Store;

public class ManageSettingsJobsTest extends ManagerTest {

    private static int count(String table, String... pairs) {
        return backend.store.where(table, pairs).size();
    }

    @Test
    public void overviewCountsAndPartyChart() {
        HomeManagerActivity home = managerHome(4);
        View root = screen(home);
        assertEquals(count("members", "village_id", "1", "status", "2") + "人", text(root, R.id.wait_audit));
        int party = 0;
        for (JsonObject m : backend.store.where("members", "village_id", "1", "status", "1")) {
            party += Store.str(backend.store.find("customers", "customer_id", Store.str(m, "customer_id")), "party_member").equals("1") ? 1 : 0;
        }
        assertEquals(party + "人", text(root, R.id.all_part_num));
        assertEquals("管理家庭党员1人", text(root, R.id.part_member));
        assertEquals("启用中的积分项(" + count("point_rules", "village_id", "1", "status", "1") + ")", text(root, R.id.tv_point_count));
        assertEquals("启用中的常住地（" + count("stations", "village_id", "1", "status", "1") + "）", text(root, R.id.tv_circle_count));
        assertNotNull(find(row(find(root, "所有村民")), "(" + count("members", "village_id", "1", "status", "1") + "人)"));
        // the chart stand-in holds one series of the visit thresholds
        assertEquals(1, ((PartyMemberChartView) home.findViewById(R.id.member_chart_view)).getData().getDataSetCount());
    }

    @Test
    public void auditAdmitsTheSelectedApplicant() {
        HomeManagerActivity home = managerHome(4);
        tap(home.findViewById(R.id.audit_village_layout));
        View audit = shown(home, AuditVillagerFragment.class).getView();
        assertNotNull(find(audit, "户主:李秀兰"));
        assertNotNull(find(audit, "申请时间：2025-03-02 10:15:00"));
        tap(audit.findViewById(R.id.pass_reviewed));
        assertEquals("请选择待审核村民", ShadowToast.getTextOfLatestToast());

        tap(row(find(layout(audit), "刘芳")).findViewById(R.id.select_image));
        tap(audit.findViewById(R.id.pass_reviewed));
        confirm();
        assertEquals("审核通过成功", ShadowToast.getTextOfLatestToast());
        assertEquals("1", Store.str(backend.store.find("members", "customer_id", "21"), "status"));
        assertNotNull(backend.store.find("audits", "customer_id", "21", "type", "1", "auditor_id", "1"));
        assertNull(find(layout(audit), "刘芳"));
    }
}
