/*
 * Walks the visit screens of two managers: managerHome(0) for the care view of the families and
 * villagers a manager is responsible for, and managerHome(4) for the party-member visit overview.
 * Expected numbers are read from backend.store where possible, such as the visit count of family
 * 2. One test records a visit and finds it in the statistics fragment. Another adds eleven
 * families to the manager's care, loads a second page in the family chooser and checks how the
 * letter headers merge. That test puts the seeded family_ids back before its assertion.
 */
package com.albemex.cunshu.vp.villager_manager.visit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.PopupMenu;
import android.widget.Spinner;
import android.widget.TextView;

import com.albemex.cunshu.R;
import com.albemex.cunshu.model.villager_manager.HttpFamilyList;
import com.albemex.cunshu.vp.villager_manager.ManagerTest;
import com.albemex.cunshu.vp.villager_manager.home.HomeManagerActivity;
import com.albemex.cunshu.vp.villager_manager.home.member.family.ChooseFamilyActivity;
import com.albemex.cunshu.vp.villager_manager.managesettings.partymembermanagement.DailyVisitFragment;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowToast;

import backend.Backend;

public class VisitJobsTest extends ManagerTest {

    @Test
    public void responsibleFamiliesLeadToVisitHistoryAndDetail() throws Exception {
        HomeManagerActivity home = managerHome(0);
        tap(home.findViewById(R.id.ll_family_num));
        ResponsibleFamilyFragment families = shown(home, ResponsibleFamilyFragment.class);
        View root = families.getView();
        assertNotNull(find(root, "李秀兰"));
        // The visit total shown on the family card and on the history page is the number of family
        // 2's visits in the store.
        int visits = backend.store.where("visits", "family_id", "2").size();
        assertNotNull(find(root, "家庭成员2人"));
        assertNotNull(find(root, "累计" + visits + "次"));

        tap(root.findViewById(R.id.tv_visit_situation));
        View history = shown(home, VisitSituationFragment.class).getView();
        assertNotNull(find(history, "累计走访" + visits + "次"));
        assertNotNull(find(history, "走访对象：张明（与户主关系配偶）"));
        View visit = find(history, "2024-06-18 09:30:00");
        while (visit.findViewById(R.id.tv_visit_content) == null) visit = (View) visit.getParent();
        tap(visit.findViewById(R.id.tv_visit_content));
        Activity detail = next(home);
        assertEquals("2024-06-18 09:30:00", text(screen(detail), R.id.visit_time));
        // The visit type label is searched in the window's decor view rather than in
        // screen(detail).
        assertEquals("实地走访", text(detail.getWindow().getDecorView(), R.id.tv_visit_type));
        assertNotNull(find(screen(detail), "农技培训"));
    }

    @Test
    public void villagersInMyCareAreListed() {
        HomeManagerActivity home = managerHome(0);
        tap(home.findViewById(R.id.ll_villager_num));
        ResponsibleVillagersFragment villagers = shown(home, ResponsibleVillagersFragment.class);
        assertNotNull(find(villagers.getView(), "负责村民(2人)"));
        assertNotNull(find(villagers.getView(), "李秀兰"));
        assertNotNull(find(villagers.getView(), "张明"));
    }

    @Test
    public void recordingAVisitShowsItInMyStatistics() throws Exception {
        HomeManagerActivity home = managerHome(0);
        tap(home.findViewById(R.id.view_home_daily_chart).findViewById(R.id.tv_option));
        AddVisitContentActivity add = (AddVisitContentActivity) next(home);
        // Saving before a family is chosen is refused with a toast.
        click(add, R.id.bottom_action);
        assertEquals("走访家庭不能为空", ShadowToast.getTextOfLatestToast());

        click(add, R.id.tv_choose_family);
        Activity choose = next(add);
        // Only the families in the manager's care are offered.
        assertNull(find(screen(choose), "王建国"));
        tap(row(find(screen(choose), "李秀兰")));
        click(choose, R.id.bottom_button);
        assertEquals("李秀兰", text(add.getWindow().getDecorView(), R.id.tv_fullname));

        click(add, R.id.fl_visit_object);
        PopupMenu members = ShadowPopupMenu.getLatestPopupMenu();
        // The visited member is picked by menu item id 3, the same value stored as
        // family_member_id, and type "2" is saved with the visit.
        shadowOf(members).getOnMenuItemClickListener().onMenuItemClick(members.getMenu().findItem(3));
        ((TextView) add.findViewById(R.id.wx_et_content)).setText("帮助张明报名农技培训");
        tap(add.findViewById(R.id.bottom_action));

        JsonObject visit = backend.store.find("visits", "family_id", "2", "family_member_id", "3", "type", "2");
        assertNotNull(visit);
        assertTrue(visit.get("content").toString().contains("农技培训"));
        // After the save the activity shows the statistics fragment, which lists the member just
        // visited.
        View stats = shown(add, DailyVisitStatisticsFragment.class).getView();
        assertNotNull(find(stats, "张明（与户主关系配偶）"));
    }

    @Test
    public void aFurtherPageOfFamiliesIsSortedAndLabelledWithTheFirst() throws Exception {
        // Eleven families in the manager's care; the second page brings one under A and one more under L.
        JsonObject role = backend.store.find("customer_roles", "customer_id", "1", "role_id", "1");
        // A deep copy of the seeded care list is kept so the care list can be restored after the
        // pages load.
        JsonArray care = role.getAsJsonArray("family_ids"), seeded = care.deepCopy();
        for (String name : new String[]{"王一", "王二", "王三", "王四", "王五", "王六", "王七", "王八", "王九", "安平", "刘伟"}) {
            // Each new family gets a new customer as its master and is added to the care list by
            // the family_id the insert returns.
            JsonObject master = backend.store.insert("customers", "customer_id", Backend.obj("fullname", name, "mobile", ""));
            care.add(backend.store.insert("families", "family_id", Backend.obj("village_id", "1", "family_master_id", master.get("customer_id").getAsString(), "latitude", "30.27", "longitude", "120.15")).get("family_id"));
        }
        HomeManagerActivity home = managerHome(0);
        tap(home.findViewById(R.id.view_home_daily_chart).findViewById(R.id.tv_option));
        AddVisitContentActivity add = (AddVisitContentActivity) next(home);
        click(add, R.id.tv_choose_family);
        ChooseFamilyActivity choose = (ChooseFamilyActivity) next(add);
        choose.onLoadMoreRequested();
        idle();
        // JsonObject.add replaces family_ids with the saved copy.
        role.add("family_ids", seeded); // the other visit tests count the seeded care
        StringBuilder rows = new StringBuilder();
        // Header rows add their letter and family rows the first character of the master's name,
        // so the string shows both the order and the grouping.
        for (Object row : choose.getList()) {
            HttpFamilyList family = (HttpFamilyList) row;
            rows.append(family.getCurrentLetter() != null ? family.getCurrentLetter() : family.getMaster_fullname().substring(0, 1));
        }
        // The L header appears once: the first page's family and the second page's family share
        // it, and the nine W names follow a single W header.
        assertEquals("A安L李刘W王王王王王王王王王", rows.toString());
    }

    @Test
    public void myVisitStatisticsGroupVisitsByYear() {
        HomeManagerActivity home = managerHome(0);
        tap(home.findViewById(R.id.ll_daily_visit_count));
        View stats = shown(home, DailyVisitStatisticsFragment.class).getView();
        // Visits are grouped under a year heading, and each entry shows the family's size and
        // address.
        assertNotNull(find(stats, "2024"));
        assertNotNull(find(stats, "家庭成员：2人"));
        assertNotNull(find(stats, "青山村二组15号"));
    }

    @Test
    public void partyMembersVisitsCountThisYear() {
        // The inserted visit is dated now, so it counts toward this year's total for customer 1.
        backend.store.insert("visits", "visit_id", Backend.obj("village_id", "1", "customer_id", "1", "family_id", "2", "family_member_id", "2",
                "type", "1", "created_at", Backend.now()));
        HomeManagerActivity home = managerHome(4);
        tap(home.findViewById(R.id.daily_visit_layout));
        DailyVisitFragment visits = shown(home, DailyVisitFragment.class);
        assertNotNull(find(visits.getView(), Backend.now().substring(0, 4) + "年累计走访次数达到"));
        assertNotNull(find(visits.getView(), "王建国"));
        // Before the threshold changes, customer 1 is listed with one family in care.
        assertNotNull(find(visits.getView(), "负责家庭：1户"));
        // thirty visits this year are more than anyone made
        ((Spinner) visits.getView().findViewById(R.id.spanner)).setSelection(29);
        idle();
        // The view is laid out again before the search so that it runs on the refiltered list.
        layout(visits.getView());
        assertNull(find(visits.getView(), "王建国"));
    }
}
