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

    @Test
    public void villagerDetailTogglesTheirSharing() throws Exception {
        HomeManagerActivity home = managerHome(4);
        tap(row(find(screen(home), "所有村民")));
        Activity members = next(home);
        tap(row(find(screen(members), "李秀兰")).findViewById(R.id.member_view_item));
        View detail = screen(next(members));
        assertEquals("330100198507200024", text(detail, R.id.id_card));
        assertEquals("户主", text(detail, R.id.relation_type));
        assertEquals("是", text(detail, R.id.link_man));
        CompoundButton share = detail.findViewById(R.id.share_permission);
        assertEquals(true, share.isChecked());
        share.setChecked(false);
        idle();
        assertEquals("0", Store.str(backend.store.find("members", "customer_id", "2", "village_id", "1"), "can_share"));
    }

    @Test
    public void deletingARoleLeavesAVillager() throws Exception {
        HomeManagerActivity home = managerHome(4);
        tap(row(find(screen(home), "村委会成员")));
        Activity members = next(home);
        View list = screen(members);
        assertNotNull(find(list, "村委会成员(1人)"));
        tap(row(find(list, "赵立新")).findViewById(R.id.delete));
        confirm();
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        assertEquals("0", Store.str(backend.store.find("members", "customer_id", "4", "village_id", "1"), "role"));
        assertNull(backend.store.find("customer_roles", "customer_id", "4"));
        assertNull(find(screen(members), "赵立新"));
    }
}
