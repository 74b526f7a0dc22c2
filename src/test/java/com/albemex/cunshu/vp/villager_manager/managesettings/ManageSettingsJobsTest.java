/*
 * Drives the village manager's settings screens end to end and checks each outcome twice: on
 * screen, and in the rows of backend.store. Every test starts from managerHome(4) and moves
 * through the screens by tapping, filling fields and confirming dialogs, then reads the store.
 * Many expected counts are not fixed numbers but are worked out from the store with count, so they
 * follow the seeded data. Some tests keep a row object they fetched earlier and read it after the
 * edit, so they rely on the edit changing that same stored object.
 */
package com.albemex.cunshu.vp.villager_manager.managesettings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ListView;
import android.support.v7.app.AlertDialog;

import com.albemex.cunshu.R;
import com.albemex.cunshu.ui.view.manager.ManagerAddMemberView;
import com.albemex.cunshu.vp.chat_group.LocalGroupSettingFragment;
import com.albemex.cunshu.vp.villager_manager.ManagerTest;
import com.albemex.cunshu.vp.villager_manager.home.HomeManagerActivity;
import com.albemex.cunshu.vp.villager_manager.managesettings.familyinformation.FamilyDetailFragment;
import com.albemex.cunshu.vp.villager_manager.managesettings.familyinformation.editaddress.EditFamilyAddressFragment;
import com.albemex.cunshu.vp.villager_manager.managesettings.villagemanagement.VillageRoleManagementFragment;
import com.albemex.cunshu.vp.villager_manager.managesettings.villagemanagement.all.add_member.AddMemberActivity;
import com.albemex.cunshu.vp.villager_manager.managesettings.villagemanagement.all.addvillage.AddVillageActivity;
import com.albemex.cunshu.vp.villager_manager.managesettings.villagemanagement.all.addvillage.addmessage.AddVillageMessageFragment;
import com.albemex.cunshu.vp.villager_manager.managesettings.villagemanagement.villager.AuditVillagerFragment;
import com.albemex.cunshu.vp.villager_manager.managesettings.villagemanagement.villager.addrole.AddVillageRoleFragment;
import com.albemex.cunshu.vp.villager_manager.managesettings.villagemanagement.villager.addrole.permission.PermissionIndexFragment;
import com.albemex.cunshu.vp.villager_manager.pointsmanager.PointsManagerFragment;
import com.albemex.cunshu.vp.villager_manager.pointsmanager.dailypoints.DailyPointsManagerFragment;
import com.albemex.cunshu.vp.villager_manager.pointsmanager.designpoints.DesignPointsFragment;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import backend.Store;

public class ManageSettingsJobsTest extends ManagerTest {

    /**
     * Counts the rows of a table that match every field and value given; pairs alternate field
     * name and value, so ("members", "village_id", "1", "status", "2") counts village 1's members
     * with status "2", the number the audit tile shows.
     */
    private static int count(String table, String... pairs) {
        return backend.store.where(table, pairs).size();
    }

    @Test
    public void overviewCountsAndPartyChart() {
        HomeManagerActivity home = managerHome(4);
        View root = screen(home);
        // The waiting-audit label is that count followed by the people suffix, so one pending
        // applicant reads "1人".
        assertEquals(count("members", "village_id", "1", "status", "2") + "人", text(root, R.id.wait_audit));
        int party = 0;
        // The party figure comes from the store: each active member of village 1 adds one when its
        // customer row has party_member equal to "1".
        for (JsonObject m : backend.store.where("members", "village_id", "1", "status", "1")) {
            party += Store.str(backend.store.find("customers", "customer_id", Store.str(m, "customer_id")), "party_member").equals("1") ? 1 : 0;
        }
        assertEquals(party + "人", text(root, R.id.all_part_num));
        // Unlike the labels around it, this one is checked against fixed text.
        assertEquals("管理家庭党员1人", text(root, R.id.part_member));
        // The point-rule and residence labels count only rows with status "1"; switching a station
        // off lowers the second figure, as closingAChatStationCountsTheOpenOnes checks.
        assertEquals("启用中的积分项(" + count("point_rules", "village_id", "1", "status", "1") + ")", text(root, R.id.tv_point_count));
        assertEquals("启用中的常住地（" + count("stations", "village_id", "1", "status", "1") + "）", text(root, R.id.tv_circle_count));
        // The all-villagers row counts active members whose role is "0", the value that removing a
        // member's role writes back.
        assertNotNull(find(row(find(root, "所有村民")), "(" + count("members", "village_id", "1", "status", "1", "role", "0") + "人)"));
        // the chart stand-in holds one series of the visit thresholds
        assertEquals(1, ((PartyMemberChartView) home.findViewById(R.id.member_chart_view)).getData().getDataSetCount());
        // Li Xiulan's family names the manager's as related; its row opens her family.
        tap(find(root, "关联家庭1"));
        // The related-family row opens the detail fragment with family_id "2" in its arguments.
        assertEquals("2", shown(home, FamilyDetailFragment.class).getArguments().getString("family_id"));
    }

    @Test
    public void auditAdmitsTheSelectedApplicant() {
        HomeManagerActivity home = managerHome(4);
        tap(home.findViewById(R.id.audit_village_layout));
        View audit = shown(home, AuditVillagerFragment.class).getView();
        assertNotNull(find(audit, "户主:李秀兰"));
        assertNotNull(find(audit, "申请时间：2025-03-02 10:15:00"));
        // Passing with nothing selected must be refused with a toast before any applicant is
        // ticked.
        tap(audit.findViewById(R.id.pass_reviewed));
        assertEquals("请选择待审核村民", ShadowToast.getTextOfLatestToast());

        // The applicant is chosen by the select image inside her row, not by tapping the row
        // itself.
        tap(row(find(layout(audit), "刘芳")).findViewById(R.id.select_image));
        tap(audit.findViewById(R.id.pass_reviewed));
        confirm();
        assertEquals("审核通过成功", ShadowToast.getTextOfLatestToast());
        // After the confirm dialog the member row of customer 21 turns from pending to status "1",
        // an audit record of type "1" naming auditor 1 is written, and the row leaves the list.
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
        assertEquals("否", text(detail, R.id.party_member));
        CompoundButton share = detail.findViewById(R.id.share_permission);
        // The sharing switch opens checked for this villager; unchecking it must store can_share
        // "0" on her member row in village 1.
        assertEquals(true, share.isChecked());
        share.setChecked(false);
        // The store is read only after idle(), so the write started by the switch has been handled
        // first.
        idle();
        assertEquals("0", Store.str(backend.store.find("members", "customer_id", "2", "village_id", "1"), "can_share"));
    }

    @Test
    public void deletingARoleLeavesAVillager() throws Exception {
        HomeManagerActivity home = managerHome(4);
        tap(row(find(screen(home), "村委会成员")));
        Activity members = next(home);
        View list = screen(members);
        // The committee list heading shows one member before the delete.
        assertNotNull(find(list, "村委会成员(1人)"));
        tap(row(find(list, "赵立新")).findViewById(R.id.delete));
        confirm();
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        // Deleting the role keeps the person in the village: the member row stays with role "0",
        // and only the customer_roles row is removed, so the person also leaves this list.
        assertEquals("0", Store.str(backend.store.find("members", "customer_id", "4", "village_id", "1"), "role"));
        assertNull(backend.store.find("customer_roles", "customer_id", "4"));
        assertNull(find(screen(members), "赵立新"));
    }

    @Test
    public void addingAVillagerByIdCardMakesTheirFamily() throws Exception {
        HomeManagerActivity home = managerHome(4);
        tap(row(find(screen(home), "所有村民")));
        Activity members = next(home);
        tap(members.findViewById(R.id.wx_button));
        AddVillageActivity add = (AddVillageActivity) next(members);
        EditText idcard = add.findViewById(R.id.idcard);
        // A 17-character number is refused with a toast; the next value has the full 18 characters
        // with a trailing X and is accepted.
        idcard.setText("33010019900101001");
        tap(add.findViewById(R.id.sure_button));
        assertEquals("请输入正确的身份证号码", ShadowToast.getTextOfLatestToast());
        idcard.setText("33010019900101001X");
        tap(add.findViewById(R.id.sure_button));

        // The accepted number is carried into the detail form, which shows it as read-only text.
        View form = shown(add, AddVillageMessageFragment.class).getView();
        assertEquals("33010019900101001X", text(form, R.id.id_card));
        ((EditText) form.findViewById(R.id.fullname)).setText("周建华");
        ((EditText) form.findViewById(R.id.mobile)).setText("13800000031");
        // Ticking family master makes the save create a family headed by the new villager, so the
        // member row gets relation_type "1" and the family row gets her customer_id as
        // family_master_id.
        tap(form.findViewById(R.id.is_family_master));
        ((EditText) form.findViewById(R.id.detail_address)).setText("青山村三组2号");
        tap(form.findViewById(R.id.save));
        assertEquals("村民新增成功", ShadowToast.getTextOfLatestToast());
        assertTrue(add.isFinishing());
        // The result is checked across three tables: the customer row by its new details, the
        // active member row in village 1, and the family holding the typed address.
        JsonObject villager = backend.store.find("customers", "idcard", "33010019900101001X", "fullname", "周建华", "mobile", "13800000031");
        JsonObject member = backend.store.find("members", "customer_id", Store.str(villager, "customer_id"), "village_id", "1", "status", "1", "relation_type", "1");
        assertEquals("青山村三组2号", Store.str(backend.store.find("families", "family_id", Store.str(member, "family_id"), "family_master_id", Store.str(villager, "customer_id")), "address"));

        // edited from the villagers' list, which the save refreshed
        tap(row(find(screen(members), "周建华")).findViewById(R.id.edit));
        // The edit opens the same form fragment, this time inside the villagers' list activity.
        form = shown((FragmentActivity) members, AddVillageMessageFragment.class).getView();
        assertEquals("13800000031", text(form, R.id.mobile));
        ((EditText) form.findViewById(R.id.mobile)).setText("13800000032");
        tap(form.findViewById(R.id.is_party_member));
        tap(form.findViewById(R.id.save));
        assertEquals("村民信息编辑成功", ShadowToast.getTextOfLatestToast());
        // villager was fetched before the edit, so both the new mobile and party_member "1" must
        // land on that same stored object.
        assertEquals("13800000032/1", Store.str(villager, "mobile") + "/" + Store.str(villager, "party_member"));
    }

    @Test
    public void givingAMemberARoleOfTheOtherOrganisation() throws Exception {
        HomeManagerActivity home = managerHome(4);
        // The bottom bar opens the member list, whose add button leads to AddMemberActivity.
        tap(home.findViewById(R.id.ll_bottom));
        Activity members = next(home);
        tap(members.findViewById(R.id.wx_button));
        AddMemberActivity add = (AddMemberActivity) next(members);
        // Saving with no member chosen is refused before any role is picked.
        tap(add.findViewById(R.id.wx_save));
        assertEquals("成员不能为空", ShadowToast.getTextOfLatestToast());

        tap(((ManagerAddMemberView) add.findViewById(R.id.view_manager_add_member)).getWxAddGroup());
        Activity choose = next(add);
        // One contact is ticked in the chooser and confirmed with its bottom button.
        tap(row(find(screen(choose), "张明")).findViewById(R.id.contact_item_wxcheckbox));
        tap(choose.findViewById(R.id.bottom_button));
        tap(add.findViewById(R.id.ll_choose_role));
        // The roles appear in an AlertDialog list, and the test clicks the item by its position.
        ListView roles = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        int mediator = 0;
        while (!"调解员".equals(roles.getAdapter().getItem(mediator))) mediator++;
        roles.performItemClick(null, mediator, mediator);
        idle();
        assertEquals("调解员", text(screen(add), R.id.tv_role));
        tap(add.findViewById(R.id.wx_save));
        // The chosen role is stored as role_id "7" for customer 3 in village 1, and that member's
        // role becomes "3".
        assertNotNull(backend.store.find("customer_roles", "customer_id", "3", "village_id", "1", "role_id", "7"));
        assertEquals("3", Store.str(backend.store.find("members", "customer_id", "3", "village_id", "1"), "role"));
        assertTrue(add.isFinishing());
    }

    @Test
    public void villageRoleIsCreatedWithPermissionsThenDeleted() {
        HomeManagerActivity home = managerHome(4);
        tap(home.findViewById(R.id.village_role_management));
        View roles = shown(home, VillageRoleManagementFragment.class).getView();
        assertNotNull(find(roles, "党组织角色"));
        // The add button in a role row opens an empty AddVillageRoleFragment.
        tap(row(find(roles, "调解员")).findViewById(R.id.add_role));
        View role = shown(home, AddVillageRoleFragment.class).getView();
        // Saving with an empty name is refused with a toast before the permission step.
        tap(role.findViewById(R.id.save));
        assertEquals("角色名称不能为空", ShadowToast.getTextOfLatestToast());
        ((EditText) role.findViewById(R.id.role_name)).setText("文艺队长");

        tap(role.findViewById(R.id.add_permission));
        View permissions = shown(home, PermissionIndexFragment.class).getView();
        // Turning on one more permission adds it to the four the form already lists, giving the
        // five names joined by the Chinese list comma.
        tap(row(find(permissions, "财务公开")).findViewById(R.id.switch_button));
        tap(permissions.findViewById(R.id.sure_button));
        assertEquals("接收诉求、上门走访、查看村民、参与评论、财务公开", text(role, R.id.permission_area));
        tap(role.findViewById(R.id.save));
        assertEquals("角色添加成功", ShadowToast.getTextOfLatestToast());
        // The new role is stored in platform_group "other" with status "1", and its permission ids
        // follow the label order: "17" is the one switched on here.
        JsonObject added = backend.store.find("roles", "village_id", "1", "display_name", "文艺队长", "platform_group", "other", "status", "1");
        assertEquals("[\"11\",\"12\",\"13\",\"14\",\"17\"]", added.get("permissions").toString());

        roles = shown(home, VillageRoleManagementFragment.class).getView();
        tap(row(find(roles, "文艺队长")).findViewById(R.id.edit));
        role = shown(home, AddVillageRoleFragment.class).getView();
        assertEquals("文艺队长", text(role, R.id.role_name));
        // Stop-using turns the role off rather than deleting it: the same row object reads status
        // "0" after the edit.
        tap(role.findViewById(R.id.stop_using));
        tap(role.findViewById(R.id.save));
        assertEquals("编辑成功", ShadowToast.getTextOfLatestToast());
        assertEquals("0", Store.str(added, "status"));

        roles = shown(home, VillageRoleManagementFragment.class).getView();
        tap(row(find(roles, "文艺队长")).findViewById(R.id.delete));
        confirm();
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        // Only the delete removes the row; searching by display name alone finds nothing.
        assertNull(backend.store.find("roles", "display_name", "文艺队长"));
    }

    @Test
    public void familyContactAndAddressAreSet() throws Exception {
        HomeManagerActivity home = managerHome(4);
        tap(row(find(screen(home), "所有家庭")));
        Activity families = next(home);
        tap(row(find(screen(families), "李秀兰")).findViewById(R.id.member_view_item));
        FragmentActivity detail = (FragmentActivity) next(families);
        View family = screen(detail);
        // The contact button in a member's row makes that member the family's link man; family 2
        // then stores customer 3.
        tap(row(find(family, "张明")).findViewById(R.id.link_man));
        assertEquals("设置成功", ShadowToast.getTextOfLatestToast());
        assertEquals("3", Store.str(backend.store.find("families", "family_id", "2"), "link_man"));

        // The description area opens the address editor, filled with the stored address.
        tap(screen(detail).findViewById(R.id.click_description));
        View address = shown(detail, EditFamilyAddressFragment.class).getView();
        assertEquals("青山村二组15号", text(address, R.id.address));
        ((EditText) address.findViewById(R.id.address)).setText("青山村二组16号");
        tap(address.findViewById(R.id.save));
        assertEquals("编辑成功", ShadowToast.getTextOfLatestToast());
        assertEquals("青山村二组16号", Store.str(backend.store.find("families", "family_id", "2"), "address"));
    }

    @Test
    public void closingAChatStationCountsTheOpenOnes() {
        HomeManagerActivity home = managerHome(4);
        tap(home.findViewById(R.id.layout_circle));
        View stations = shown(home, LocalGroupSettingFragment.class).getView();
        // Switching station 1 off needs a confirm and stores status "0".
        tap(row(find(stations, "青山村一组")).findViewById(R.id.switch_open));
        confirm();
        assertEquals("0", Store.str(backend.store.find("stations", "station_id", "1"), "status"));
        // The home screen's residence count is checked against the store after the change, so it
        // must have been refreshed while the settings fragment was open.
        assertEquals("启用中的常住地（" + count("stations", "village_id", "1", "status", "1") + "）", text(home.findViewById(R.id.home_frame), R.id.tv_circle_count));
    }

    @Test
    public void pointsRuleAndEvaluationSettingsAreSaved() {
        HomeManagerActivity home = managerHome(4);
        tap(home.findViewById(R.id.layout_point));
        // The daily points entry leads to the rule list, and a rule row leads to
        // DesignPointsFragment.
        tap(shown(home, PointsManagerFragment.class).getView().findViewById(R.id.daily_points));
        View rules = shown(home, DailyPointsManagerFragment.class).getView();
        tap(row(find(rules, "上门走访")).findViewById(R.id.item_layout));
        View rule = shown(home, DesignPointsFragment.class).getView();
        assertEquals("5", text(rule, R.id.once_action));
        ((EditText) rule.findViewById(R.id.once_action)).setText("0");
        tap(rule.findViewById(R.id.ensure));
        assertEquals("日限制积分必须>=单次积分且为单次积分的整数倍", ShadowToast.getTextOfLatestToast());
        ((EditText) rule.findViewById(R.id.once_action)).setText("3");
        tap(rule.findViewById(R.id.ensure));
        assertEquals("日限制积分必须>=单次积分且为单次积分的整数倍", ShadowToast.getTextOfLatestToast());
        ((EditText) rule.findViewById(R.id.day_limit_point)).setText("9");
        tap(rule.findViewById(R.id.ensure));
        assertEquals("设置成功", ShadowToast.getTextOfLatestToast());
        // The rule for action 11 stores the single value, the daily limit and status "1", compared
        // here as one slash-joined string.
        JsonObject saved = backend.store.find("point_rules", "action_id", "11");
        assertEquals("3/9/1", Store.str(saved, "single_point") + "/" + Store.str(saved, "day_limit_point") + "/" + Store.str(saved, "status"));

        tap(shown(home, PointsManagerFragment.class).getView().findViewById(R.id.comment_party_member));
        // The evaluation settings open showing a cycle label, which is stored as cycle "1".
        View evaluation = shown(home, VillageEvalPartSetFragment.class).getView();
        assertEquals("一个月", text(evaluation, R.id.tv_cycle));
        ((EditText) evaluation.findViewById(R.id.et_time)).setText("15");
        ((EditText) evaluation.findViewById(R.id.et_score)).setText("90");
        tap(evaluation.findViewById(R.id.tv_sure));
        assertEquals("设置成功", ShadowToast.getTextOfLatestToast());
        JsonObject setting = backend.store.find("evaluation_settings", "village_id", "1");
        // The cycle, the 15 days, the full mark of 90 and status "1" are checked together on
        // village 1's evaluation_settings row.
        assertEquals("1/15/90/1", Store.str(setting, "cycle") + "/" + Store.str(setting, "days") + "/" + Store.str(setting, "full_mark") + "/" + Store.str(setting, "status"));
    }
}
