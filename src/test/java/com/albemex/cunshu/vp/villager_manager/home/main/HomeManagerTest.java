/*
 * Tests the manager home dashboard and its affairs block. The first test empties the events table
 * and inserts two events, then checks the village name, count, role label, settings icon and
 * complaint figures derived from them. The second test changes the notice table around two
 * refreshes. It checks that the selected finance tab keeps its entries through a reload and shows
 * its empty view when it has none.
 */
package com.albemex.cunshu.vp.villager_manager.home.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.design.widget.TabLayout;
import android.view.View;

import com.albemex.cunshu.AppTest;
import com.albemex.cunshu.MainActivity;
import com.albemex.cunshu.R;
import com.albemex.cunshu.vp.villager.VillageViews;
import com.albemex.cunshu.vp.villager_manager.home.HomeManagerActivity;
import com.google.gson.JsonParser;

import org.junit.Test;

public class HomeManagerTest extends AppTest {

    @Test
    public void dashboardShowsTheVillageTheRoleAndTheAppealCounts() throws Exception {
        // Clearing events leaves only the two inserted here. The status "0" one counts as waiting,
        // and the status "3" one counts as handled, so 1 of 2 gives the 50% rate.
        backend.store.table("events").clear();
        // parseString is lenient, so these unquoted keys and single-quoted values parse.
        backend.store.insert("events", "event_id", JsonParser.parseString(
                "{village_id:'1',customer_id:'2',type:'2',status:'0',created_at:'2024-04-03 09:00:00'}").getAsJsonObject());
        backend.store.insert("events", "event_id", JsonParser.parseString(
                "{village_id:'1',customer_id:'3',type:'2',status:'3',grade:'5',created_at:'2024-04-01 09:00:00'}").getAsJsonObject());
        login("13800000001", "cunshu123");

        // A manager who logs in on MainActivity is sent on to HomeManagerActivity, which the next
        // line asserts.
        Activity home = next(start(MainActivity.class));
        assertTrue(home instanceof HomeManagerActivity);
        View page = home.findViewById(R.id.swipe_refresh_layout);
        assertEquals("青山村", text(page, R.id.tv_village_name));
        assertEquals("3", text(page, R.id.tv_village_view_num));
        assertEquals("当前登陆者: 党支部书记", text(page, R.id.tv_manage_label));
        assertEquals(View.VISIBLE, page.findViewById(R.id.iv_setting).getVisibility());
        // The complaints tile: one waiting, one of two handled.
        assertNotNull(find(page, "村民投诉"));
        assertNotNull(find(page, "待处理1条"));
        assertNotNull(find(page, "处理率50%"));
    }

    @Test
    public void theFinanceTabKeepsItsEntriesWhenTheHomeReloads() throws Exception {
        // Finance notices only: the village affairs tab has none.
        backend.store.table("notices").removeIf(n -> n.get("type_id").getAsString().equals("5"));
        login("13800000001", "cunshu123");
        HomeManagerActivity home = start(HomeManagerActivity.class);
        View affairs = home.findViewById(R.id.view_home_business);
        ((TabLayout) affairs.findViewById(R.id.tab_home)).getTabAt(1).select();
        VillageViews.fragment(home.getSupportFragmentManager(), HomeManagerFragment.class).onRefresh();
        idle();
        assertNotNull(find(affairs, "2024年第一季度财务公开"));

        // No finance notices while the village affairs tab has some: tab 1 shows its empty state.
        reseed("notice.json");
        backend.store.table("notices").removeIf(n -> n.get("type_id").getAsString().equals("7"));
        VillageViews.fragment(home.getSupportFragmentManager(), HomeManagerFragment.class).onRefresh();
        idle();
        // After the reseed and the second refresh, tab 1 shows its empty view even though the
        // other tab has entries.
        assertEquals(View.VISIBLE, affairs.findViewById(R.id.view_home_affairs_empty).getVisibility());
    }
}
