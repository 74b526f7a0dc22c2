/*
 * Exercises three manager rules. The first test uses the visit form opened from home tab 0: it
 * refuses to save without a visited member and warns when the chosen family has no members. The
 * second uses the role list reached from tab 4, which gives the top role all permissions and hides
 * its delete. The third calls the responsible-family presenter directly, with no screen, and
 * checks that families are sorted under one letter header per initial.
 */
package com.albemex.cunshu.vp.villager_manager;

import static org.junit.Assert.assertEquals;

import android.view.View;

import com.albemex.cunshu.R;
import com.albemex.cunshu.vp.villager_manager.home.HomeManagerActivity;
import com.albemex.cunshu.vp.villager_manager.managesettings.villagemanagement.VillageRoleManagementFragment;
import com.albemex.cunshu.vp.villager_manager.visit.AddVisitContentActivity;
import com.albemex.cunshu.vp.villager_manager.visit.ResponsibleFamilyPresenter;
import com.albemex.cunshu.model.villager_manager.HttpFamilyList;
import com.google.gson.Gson;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The rules the manager jobs rest on: who may do what, and what the screens refuse. */
public class ManagerRulesTest extends ManagerTest {

    @Test
    public void aVisitNeedsTheMemberVisited() throws Exception {
        HomeManagerActivity home = managerHome(0);
        tap(home.findViewById(R.id.view_home_daily_chart).findViewById(R.id.tv_option));
        AddVisitContentActivity add = (AddVisitContentActivity) next(home);
        // The family is built from JSON with only an id and a master name, so it carries no
        // members. It is handed to the activity through event with code 2047 in a one-item list.
        HttpFamilyList family = new Gson().fromJson("{\"family_id\":\"2\",\"master_fullname\":\"李秀兰\"}", HttpFamilyList.class);
        add.event(2047, Arrays.asList(family));
        // Saving before a member is chosen must be refused. Tapping the visited-object field then
        // warns that the current family has no members.
        tap(add.findViewById(R.id.bottom_action));
        assertEquals("走访对象不能为空", ShadowToast.getTextOfLatestToast());
        tap(add.findViewById(R.id.fl_visit_object));
        assertEquals("当前家庭无成员", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void rolesKeepTheirRules() {
        HomeManagerActivity home = managerHome(4);
        tap(home.findViewById(R.id.village_role_management));
        View roles = shown(home, VillageRoleManagementFragment.class).getView();
        // row walks up from the matched text to the RecyclerView row, so the checks read views of
        // that row only.
        View master = row(find(roles, "党支部书记"));
        // The top role shows full permissions and its delete is GONE, while the member role below
        // offers a change of permissions.
        assertEquals("全部权限", text(master, R.id.change_permission));
        assertEquals(View.GONE, master.findViewById(R.id.delete).getVisibility());
        assertEquals("更改权限", text(row(find(roles, "党员")), R.id.change_permission));
    }

    @Test
    public void familiesAreGroupedUnderTheInitialsOfTheirMasters() {
        List<HttpFamilyList> families = new ArrayList<>();
        // The names are given unsorted. reChangeData must sort them and insert one header row,
        // item type 1, holding the letter before each group.
        for (String name : new String[]{"赵立新", "李秀兰", "刘芳", "王建国"}) {
            families.add(new Gson().fromJson("{\"master_fullname\":\"" + name + "\"}", HttpFamilyList.class));
        }
        List<String> rows = new ArrayList<>();
        for (HttpFamilyList f : new ResponsibleFamilyPresenter().reChangeData(families)) {
            rows.add(f.getItemType() == 1 ? f.getCurrentLetter() : f.getMaster_fullname());
        }
        // The two names under L share a single header, so each letter appears once, ahead of all
        // its families.
        assertEquals("[L, 李秀兰, 刘芳, W, 王建国, Z, 赵立新]", rows.toString());
    }
}
