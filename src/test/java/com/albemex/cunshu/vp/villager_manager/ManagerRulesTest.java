package com.albemex.cunshu.vp.villager_manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.view.View;

import com.albemex.cunshu.R;
import com.albemex.cunshu.http.RetrofitClientCompat;
import com.albemex.cunshu.http.WxMap;
import com.albemex.cunshu.http.service.ManageService;
import com.albemex.cunshu.model.page.HttpPageModel;
import com.albemex.cunshu.model.request.EditVisitParams;
import com.albemex.cunshu.vp.circle.HttpContentArea;
import com.albemex.cunshu.vp.villager_manager.home.HomeManagerActivity;
import com.albemex.cunshu.vp.villager_manager.managesettings.familyinformation.HttpFamilyMember;
import com.albemex.cunshu.vp.villager_manager.managesettings.villagemanagement.VillageRoleManagementFragment;
import com.albemex.cunshu.vp.villager_manager.managesettings.villagemanagement.all.add_member.AddMemberRoleParams;
import com.albemex.cunshu.vp.villager_manager.managesettings.villagemanagement.villager.AuditVillagerModel;
import com.albemex.cunshu.vp.villager_manager.managesettings.villagemanagement.villager.addrole.AddRoleParams;
import com.albemex.cunshu.vp.villager_manager.visit.AddVisitContentActivity;
import com.albemex.cunshu.vp.villager_manager.visit.ResponsibleFamilyPresenter;
import com.albemex.cunshu.model.villager_manager.HttpFamilyList;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.raltevia.core.common.BaseEntity;
import com.raltevia.core.http.gson.ResultException;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import io.reactivex.Observable;

import backend.Store;

/** The rules the manager jobs rest on: who may do what, and what the server and screens refuse. */
public class ManagerRulesTest extends ManagerTest {

    private static ManageService manage() {
        return RetrofitClientCompat.getManageService();
    }

    /** "code message" of the server's answer; a refusal reaches the app as a ResultException. */
    private static String answer(Observable<? extends BaseEntity> call) {
        try {
            BaseEntity reply = call.blockingFirst();
            return reply.getCode() + " " + reply.getMessage();
        } catch (ResultException e) {
            JsonObject reply = JsonParser.parseString(e.getJson()).getAsJsonObject();
            return reply.get("code").getAsString() + " " + reply.get("message").getAsString();
        }
    }

    private static String visit(String family, String member, String text) {
        EditVisitParams params = new EditVisitParams();
        params.setVillage_id("1");
        params.setFamily_id(family);
        params.setFamily_member_id(member);
        params.setVisit_type("1");
        HttpContentArea area = new HttpContentArea();
        area.setType("p");
        area.setValue(text);
        params.setContent(text == null ? new ArrayList<HttpContentArea>() : Collections.singletonList(area));
        return answer(RetrofitClientCompat.getVillageService().addVillageVisit(params));
    }

    private static int visitPoints() {
        int points = 0;
        for (JsonObject log : backend.store.where("point_logs", "customer_id", "1", "action_id", "11")) points += Integer.parseInt(Store.str(log, "point"));
        return points;
    }

    @Test
    public void visitsGoOnlyToFamiliesInCareAndEarnPointsUpToTheDayLimit() {
        login("13800000001", "cunshu123");
        assertEquals("402 只能走访自己负责的家庭", visit("1", "1", "看望"));
        assertEquals("302", visit("2", "1", "看望").substring(0, 3));
        assertEquals("302", visit("2", "3", null).substring(0, 3));
        int before = visitPoints();
        for (int i = 0; i < 3; i++) assertEquals("200 success", visit("2", "3", "看望" + i));
        assertEquals(10, visitPoints() - before);
    }

    @Test
    public void aVisitNeedsTheMemberVisited() throws Exception {
        HomeManagerActivity home = managerHome(0);
        tap(home.findViewById(R.id.view_home_daily_chart).findViewById(R.id.tv_option));
        AddVisitContentActivity add = (AddVisitContentActivity) next(home);
        HttpFamilyList family = new Gson().fromJson("{\"family_id\":\"2\",\"master_fullname\":\"李秀兰\"}", HttpFamilyList.class);
        add.event(2047, Arrays.asList(family));
        tap(add.findViewById(R.id.bottom_action));
        assertEquals("走访对象不能为空", ShadowToast.getTextOfLatestToast());
        tap(add.findViewById(R.id.fl_visit_object));
        assertEquals("当前家庭无成员", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void villagersMayNotUseTheManagerEndpoints() {
        login("13800000002", "cunshu123");
        assertEquals("402 没有权限", answer(manage().getAuditCustomers(new WxMap().p("village_id", "1"))));
        AddRoleParams role = new AddRoleParams();
        role.setRole_name("村民自封");
        role.setPermission_ids(Arrays.asList("19"));
        assertEquals("402 没有权限", answer(manage().addRole(role)));
        WxMap share = new WxMap().p("village_customer_id", "2").p("permission", "2").p("on", "0");
        assertEquals("402 没有权限", answer(manage().changePermission(share)));
        assertEquals("", Store.str(backend.store.find("members", "customer_id", "2"), "can_share"));
    }

    @Test
    public void aRefusedApplicantMayApplyAgain() {
        login("13800000001", "cunshu123");
        AuditVillagerModel refuse = new AuditVillagerModel();
        refuse.setVillage_id("1");
        refuse.setType("2");
        refuse.setCustomer_ids(Arrays.asList("21"));
        assertEquals("200 success", answer(manage().auditCustomer(refuse)));
        assertEquals("3", Store.str(backend.store.find("members", "customer_id", "21"), "status"));
        assertEquals("300 该村民不在待审核列表中", answer(manage().auditCustomer(refuse)));

        login("13800000021", "cunshu123");
        WxMap apply = new WxMap().p("village_id", "1").p("family_master_id", "2").p("relation_type", "3");
        assertEquals("200 success", answer(RetrofitClientCompat.getUserService().registerFamily(apply)));
        assertEquals("2", Store.str(backend.store.find("members", "customer_id", "21"), "status"));
    }

    @Test
    public void rolesKeepTheirRules() {
        HomeManagerActivity home = managerHome(4);
        tap(home.findViewById(R.id.village_role_management));
        View roles = shown(home, VillageRoleManagementFragment.class).getView();
        View master = row(find(roles, "党支部书记"));
        assertEquals("全部权限", text(master, R.id.change_permission));
        assertEquals(View.GONE, master.findViewById(R.id.delete).getVisibility());
        assertEquals("更改权限", text(row(find(roles, "党员")), R.id.change_permission));

        AddRoleParams edit = new AddRoleParams();
        edit.setVillage_id("1");
        edit.setRole_id("1");
        edit.setRole_name("党支部书记");
        edit.setPermission_ids(Arrays.asList("11"));
        assertEquals("402 该角色不可修改", answer(manage().upDataRole(edit)));
        assertEquals("402 该角色不可删除", answer(manage().deleteRole(new WxMap().p("village_id", "1").p("role_id", "3"))));
        edit.setRole_id(null);
        edit.setRole_name("党员");
        assertEquals("302", answer(manage().addRole(edit)).substring(0, 3));

        // a role of the village's own may go, but not while someone holds it
        edit.setRole_name("文书");
        manage().addRole(edit).blockingFirst();
        String id = Store.str(backend.store.find("roles", "display_name", "文书"), "id");
        AddMemberRoleParams give = new AddMemberRoleParams();
        give.setVillage_id("1");
        give.setCustomer_id("3");
        give.setRole_id(id);
        manage().updateRole(give).blockingFirst();
        WxMap delete = new WxMap().p("village_id", "1").p("role_id", id);
        assertEquals("402 该角色下还有成员，不能删除", answer(manage().deleteRole(delete)));
        manage().deleteCustomerRole(new WxMap().p("village_id", "1").p("customer_id", "3")).blockingFirst();
        assertEquals("200 success", answer(manage().deleteRole(delete)));
    }

    @Test
    public void aFamilyHasOneCarerAtATime() {
        login("13800000001", "cunshu123");
        AddMemberRoleParams give = new AddMemberRoleParams();
        give.setVillage_id("1");
        give.setCustomer_id("3");
        give.setRole_id("3");
        give.setFamily_ids(Arrays.asList("2"));
        assertEquals("200 success", answer(manage().updateRole(give)));
        assertEquals("1", Store.str(backend.store.find("members", "customer_id", "3"), "role"));
        assertEquals(0, manage().getPartFamilyList(new WxMap().p("customer_id", "1")).blockingFirst().getData().getTotal());
        List<HttpFamilyList> cared = manage().getPartFamilyList(new WxMap().p("customer_id", "3")).blockingFirst().getData().getData();
        assertEquals("李秀兰", cared.get(0).getMaster_fullname());
        // the role leaves with its families
        assertEquals("200 success", answer(manage().deleteCustomerRole(new WxMap().p("village_id", "1").p("customer_id", "3"))));
        assertNull(backend.store.find("customer_roles", "customer_id", "3"));
    }

    @Test
    public void memberListsFilterByRolePartyAndActivation() {
        login("13800000001", "cunshu123");
        assertEquals("[张明]", names(manage().getCustomerList(new WxMap().p("role", "-1").p("status", "0"))));
        assertEquals("[王建国, 赵立新]", names(manage().getCustomerList(new WxMap().p("is_pm", "1").p("status", "-1"))));
        assertEquals("[赵立新]", names(manage().getCustomerList(new WxMap().p("role", "2").p("status", "-1"))));
        assertEquals("[王建国, 李秀兰, 张明, 赵立新]", names(manage().getCustomerList(new WxMap().p("role", "-1").p("status", "[0,1]"))));
    }

    private static String names(Observable<HttpPageModel<HttpFamilyMember>> list) {
        List<String> out = new ArrayList<>();
        for (HttpFamilyMember m : list.blockingFirst().getData().getData()) out.add(m.getFullname());
        return out.toString();
    }

    @Test
    public void familiesAreGroupedUnderTheInitialsOfTheirMasters() {
        List<HttpFamilyList> families = new ArrayList<>();
        for (String name : new String[]{"赵立新", "李秀兰", "刘芳", "王建国"}) {
            families.add(new Gson().fromJson("{\"master_fullname\":\"" + name + "\"}", HttpFamilyList.class));
        }
        List<String> rows = new ArrayList<>();
        for (HttpFamilyList f : new ResponsibleFamilyPresenter().reChangeData(families)) {
            rows.add(f.getItemType() == 1 ? f.getCurrentLetter() : f.getMaster_fullname());
        }
        assertEquals("[L, 李秀兰, 刘芳, W, 王建国, Z, 赵立新]", rows.toString());
    }
}
