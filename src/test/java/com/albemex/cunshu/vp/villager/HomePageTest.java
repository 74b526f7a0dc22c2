/*
 * Checks the villager home screen against rows seeded into the test backend. The dashboard test
 * adds notices, an activity and an event, then checks which of them show and that a shortcut opens
 * its appeal list. The finance-tab test checks that a reload keeps the selected tab's entries. The
 * version test edits the seeded version row in steps and expects no prompt, then an optional
 * prompt, then a forced one.
 */
package com.albemex.cunshu.vp.villager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.support.design.widget.TabLayout;
import android.view.View;

import com.albemex.cunshu.AppTest;
import com.albemex.cunshu.R;
import com.albemex.cunshu.ui.TitleLayout;
import com.albemex.cunshu.vp.common.CheckVersionUpdateUtil;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

public class HomePageTest extends AppTest {

    /**
     * Parses a lenient JSON literal, with unquoted keys and single quotes, into a row and inserts
     * it into the table. id is the name of the table's key field, passed through to insert.
     */
    private static void add(String table, String id, String json) {
        JsonObject row = JsonParser.parseString(json).getAsJsonObject();
        backend.store.insert(table, id, row);
    }

    @Test
    public void dashboardSummarizesTheVillage() throws Exception {
        // Events are cleared so the only event on the page is the one added below.
        backend.store.table("events").clear();
        add("notices", "notice_id", "{village_id:'1',type_id:'5',status:'1',pushto:['-1'],title:'春耕道路维修通知',created_at:'2024-04-01 08:00:00'}");
        // Same village and type as the shown notice but status "2"; it must not show.
        add("notices", "notice_id", "{village_id:'1',type_id:'5',status:'2',title:'已撤回的通知',created_at:'2024-04-02 08:00:00'}");
        // Differs from the shown notice in type_id and pushto, and must stay hidden.
        add("notices", "notice_id", "{village_id:'1',type_id:'8',status:'1',pushto:['-2'],title:'党员大会通知',created_at:'2024-04-02 09:00:00'}");
        // Dated well ahead so the page labels it 待开始 (not yet started).
        add("activities", "activity_id", "{village_id:'1',type_id:'11',cancelled:'0',title:'党员义务植树',start_time:'2030-04-10 08:00:00',end_time:'2030-04-10 11:00:00',address:'后山'}");
        add("events", "event_id", "{village_id:'1',customer_id:'2',type:'1',status:'0',created_at:'2024-04-03 09:00:00',content:[{type:'p',value:'路灯坏了'}]}");
        login("13800000002", "cunshu123");

        HomeActivity home = start(HomeActivity.class);
        View page = home.findViewById(R.id.swipe_refresh_layout);
        assertEquals("青山村", text(page, R.id.tv_village_name));
        assertNotNull(find(page, "春耕道路维修通知"));
        assertNull(find(page, "已撤回的通知"));
        assertNull(find(page, "党员大会通知"));
        assertNotNull(find(page, "待开始"));
        assertNotNull(find(page, "党员义务植树"));
        assertNotNull(find(page, "+发起求助"));
        assertNotNull(find(page, "路灯坏了"));

        // The shortcuts above the village name open the appeal lists of their types.
        View complaint = row(home.homePageFragment.mTypeRecycleView, 1);
        // Row 1 of the type list is the complaint shortcut, and clicking it opens a list titled
        // 我的投诉.
        assertEquals("投诉", text(complaint, R.id.tv));
        complaint.performClick();
        TitleLayout list = next(home).findViewById(R.id.common_title);
        assertEquals("我的投诉", list.getTitleTv().getText().toString());
    }

    @Test
    public void theFinanceTabKeepsItsEntriesWhenTheHomeReloads() throws Exception {
        // Removes every notice of type "5", the type of the notice the dashboard shows, before
        // login.
        backend.store.table("notices").removeIf(n -> n.get("type_id").getAsString().equals("5"));
        login("13800000002", "cunshu123");
        HomeActivity home = start(HomeActivity.class);
        View affairs = home.findViewById(R.id.view_home_business);
        ((TabLayout) affairs.findViewById(R.id.tab_home)).getTabAt(1).select();
        // onRefresh is called directly, as a pull to refresh would call it, and idle lets the
        // reload finish.
        home.homePageFragment.onRefresh();
        idle();
        assertNotNull(find(affairs, "2024年第一季度财务公开"));
    }

    /** The homes' start check: no prompt at the seeded version, a newer one asks, a newer lowest one insists. */
    @Test
    public void versionCheckForcesTheUpdateBelowTheLowestVersion() {
        login("13800000002", "cunshu123");
        HomeActivity home = start(HomeActivity.class);
        new CheckVersionUpdateUtil().check(home);
        idle();
        // At the seeded version no dialog is shown at all.
        assertNull(ShadowDialog.getLatestDialog());

        // The first version row is edited in place between checks, so each check sees the newer
        // values.
        JsonObject version = backend.store.table("versions").get(0);
        // A newer version code brings a prompt that can still be cancelled.
        version.addProperty("version_code", "1.2");
        version.addProperty("version_url", "/apk/cunshu-1.2.apk");
        new CheckVersionUpdateUtil().check(home);
        idle();
        Dialog optional = ShadowDialog.getLatestDialog();
        assertTrue(optional.isShowing());
        assertTrue(shadowOf(optional).isCancelable());

        // Adding a lowest version of 1.1 forces the update: a new dialog titled 更新提示 that can't be
        // cancelled.
        version.addProperty("version_lowest", "1.1");
        new CheckVersionUpdateUtil().check(home);
        idle();
        AlertDialog forced = (AlertDialog) ShadowDialog.getLatestDialog();
        assertNotSame(optional, forced);
        assertEquals("更新提示", shadowOf(forced).getTitle().toString());
        assertFalse(shadowOf(forced).isCancelable());
    }
}
