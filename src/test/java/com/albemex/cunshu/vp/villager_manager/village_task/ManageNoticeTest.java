/*
 * Exercises the manager's notice and column lists, the publishing forms, recipient groups, the
 * notice detail page and the read-situation page through their screens, then checks backend.store.
 * The store is shared between tests, so each test that recalls, deletes or adds a row puts the
 * seed back at its end: a recalled notice gets status "1" again, a deleted column is re-added, and
 * new notices, groups, reads and calls are removed or cleared. List actions are reached through a
 * row's nested option list, which has to be laid out before its items can be clicked. The int
 * passed with the list class picks the kind of content, and publishing a column under 9 stores
 * type_id "9".
 */
package com.albemex.cunshu.vp.villager_manager.village_task;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.albemex.cunshu.NoticeJobs;
import com.albemex.cunshu.R;
import com.albemex.cunshu.http.RetrofitClientCompat;
import com.albemex.cunshu.http.WxMap;
import com.albemex.cunshu.ui.TitleLayout;
import com.albemex.cunshu.vp.villager.home.affairs.VillageAffairsListActivity;
import com.albemex.cunshu.vp.villager_manager.home.column.AddColumnActivity;
import com.albemex.cunshu.vp.villager_manager.home.email.event.detail.ManageEventDetailActivity;
import com.albemex.cunshu.vp.villager_manager.home.member.ChooseMemberListActivity;
import com.albemex.cunshu.vp.villager_manager.home.situation.AffairsSituationListActivity;
import com.albemex.cunshu.vp.villager_manager.managesettings.familyinformation.HttpFamilyMember;
import com.albemex.cunshu.vp.villager_manager.village_task.notice.AddGroupActivity;
import com.albemex.cunshu.vp.villager_manager.village_task.notice.AddNoticeActivity;
import com.google.gson.JsonObject;
import com.raltevia.core.event.Event;
import com.raltevia.core.event.EventWrapper;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import backend.Backend;

public class ManageNoticeTest extends NoticeJobs {

    /** Taps an action of a list row: its option list is laid out first. */
    private static void option(View row, int position) {
        // The option buttons sit in a RecyclerView nested inside the row's option container.
        RecyclerView options = row.findViewById(R.id.recycle_view_option).findViewById(R.id.recycle_view);
        // A RecyclerView creates child views only when it is laid out, so it is measured and laid
        // out at 320 by 100 before getChildAt can return the button at that position.
        options.measure(0, 0);
        options.layout(0, 0, 320, 100);
        options.getChildAt(position).performClick();
        idle();
    }

    private static void rightMenu(Activity activity) {
        ((View) ((TitleLayout) activity.findViewById(R.id.common_title)).getTvRightComplete().getParent()).performClick();
        idle();
    }

    /** The notice form opened from the list's add button, filled up to the recipients. */
    private static AddNoticeActivity noticeForm(ManageNoticeListActivity list) throws Exception {
        // Leaves the recipient group unchosen, so each caller decides whether to pick a group or
        // to test the refusal.
        click(list, R.id.wx_button);
        AddNoticeActivity add = (AddNoticeActivity) next(list);
        ((EditText) add.findViewById(R.id.et_topic)).setText("周三停水通知");
        pick(2037, false);
        ((EditText) add.findViewById(R.id.wx_et_content)).setText("周三上午八点至十二点停水。");
        return add;
    }

    @Test
    public void noticeListRecallsANotice() throws Exception {
        manager();
        ManageNoticeListActivity list = open(ManageNoticeListActivity.class, 5);
        // The seeded notice goes to all villagers, and two families of four people have not viewed
        // it.
        assertEquals("通知对象:全体村民,未查看家庭2户，4人", text(row(list, 0), R.id.tv_notice_object));
        // Option 1 of a notice row recalls it; after the confirm the list is empty and the notice
        // has status "2".
        option(row(list, 0), 1);
        confirm();
        assertTrue(list.getData().isEmpty());
        assertEquals("2", backend.store.find("notices", "notice_id", "1").get("status").getAsString());
        // Puts notice 1 back to status "1" for the tests that open it later.
        backend.store.find("notices", "notice_id", "1").addProperty("status", "1");
    }

    @Test
    public void columnListEditsThenDeletesAnArticle() throws Exception {
        manager();
        ManageNoticeListActivity list = open(ManageNoticeListActivity.class, 9);
        // In the column list option 0 opens the editor, filled with the stored title.
        option(row(list, 0), 0);
        AddColumnActivity edit = (AddColumnActivity) next(list);
        EditText title = edit.findViewById(R.id.et_content);
        assertEquals("乡村振兴战略解读", title.getText().toString());
        title.setText("乡村振兴战略全文解读");
        click(edit, R.id.bottom_action);
        await(edit::isFinishing);
        JsonObject column = backend.store.find("notices", "notice_id", "4");
        assertEquals("乡村振兴战略全文解读", column.get("title").getAsString());
        // The edit changes the title only; the stored image path is kept because no new image was
        // picked.
        assertEquals("/seed/column4.png", column.get("image").getAsString());

        // Option 1 deletes the column outright, so notice 4 leaves the table.
        option(row(list, 0), 1);
        confirm();
        assertTrue(list.getData().isEmpty());
        assertNull(backend.store.find("notices", "notice_id", "4"));
        // Re-adds the deleted row, now with the edited title, so notice 4 exists for later tests.
        backend.store.table("notices").add(column);
    }

    @Test
    public void managerPublishesAColumnArticle() throws Exception {
        manager();
        ManageNoticeListActivity list = open(ManageNoticeListActivity.class, 9);
        click(list, R.id.wx_button);
        AddColumnActivity add = (AddColumnActivity) next(list);
        ((EditText) add.findViewById(R.id.et_content)).setText("人居环境整治问答");
        pick(2037, false);
        ((EditText) add.findViewById(R.id.wx_et_content)).setText("垃圾分类从家庭做起。");
        click(add, R.id.bottom_action);
        await(add::isFinishing);
        JsonObject column = backend.store.find("notices", "title", "人居环境整治问答");
        assertEquals("9", column.get("type_id").getAsString());
        // The picked image is saved in backend.files under the path stored as the column's image.
        assertTrue(backend.files.containsKey(column.get("image").getAsString()));
        // The new article is first in the refreshed list.
        assertEquals("人居环境整治问答", list.getData().get(0).getTitle());
        backend.store.remove("notices", column);
    }

    @Test
    public void managerPublishesANoticeToAGroup() throws Exception {
        manager();
        ManageNoticeListActivity list = open(ManageNoticeListActivity.class, 5);
        AddNoticeActivity add = noticeForm(list);
        ViewGroup groups = add.findViewById(R.id.flow_layout_option);
        // The form offers three groups, and the third one is chosen.
        assertEquals(3, groups.getChildCount());
        groups.getChildAt(2).performClick();
        click(add, R.id.bottom_action);
        await(add::isFinishing);
        assertEquals("公告发布成功", ShadowToast.getTextOfLatestToast());
        JsonObject notice = backend.store.find("notices", "title", "周三停水通知");
        // The chosen group is stored in pushto as the one-element array ["1"], and the list row
        // now names that group with one unviewed family of two people.
        assertEquals("[\"1\"]", notice.get("pushto").toString());
        assertEquals("通知对象:二组农户,未查看家庭1户，2人", text(row(list, 0), R.id.tv_notice_object));

        // The villagers' affairs lists: 李秀兰 is in the group, 赵立新 is not.
        login("13800000002", "cunshu123");
        // The affairs list of type 5 shows two notices to a villager in the group and one to a
        // villager outside it.
        assertEquals(2, open(VillageAffairsListActivity.class, 5).getData().size());
        login("13800000004", "cunshu123");
        assertEquals(1, open(VillageAffairsListActivity.class, 5).getData().size());
        backend.store.remove("notices", notice);
    }

    @Test
    public void noticeNeedsAChosenGroupAndThePermissionOfItsType() throws Exception {
        manager();
        AddNoticeActivity add = noticeForm(open(ManageNoticeListActivity.class, 5));
        click(add, R.id.bottom_action);
        // A notice with no group chosen is refused with a toast.
        assertEquals("请选择至少一个新增群组", ShadowToast.getTextOfLatestToast());
        // The committee member may not publish party notices.
        login("13800000004", "cunshu123");
        add = noticeForm(open(ManageNoticeListActivity.class, 8));
        ((ViewGroup) add.findViewById(R.id.flow_layout_option)).getChildAt(0).performClick();
        click(add, R.id.bottom_action);
        // The refusal comes from the publish request, so the test waits for that toast before it
        // checks that nothing was stored.
        await(() -> "你没有发布该类内容的权限".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("你没有发布该类内容的权限", ShadowToast.getTextOfLatestToast());
        assertNull(backend.store.find("notices", "title", "周三停水通知"));
    }

    @Test
    public void managerCreatesARecipientGroup() throws Exception {
        manager();
        AddNoticeActivity add = open(AddNoticeActivity.class, 8);
        click(add, R.id.tv_add_group_option);
        // Peeking leaves the started intent in place for next() and keeps it, so the group's
        // result can be handed back for it later.
        Intent toGroup = shadowOf(add).peekNextStartedActivity();
        AddGroupActivity group = (AddGroupActivity) next(add);
        ((EditText) group.findViewById(R.id.et_content)).setText("党员代表");
        click(group, R.id.wtv_add_group);
        // The add-member button starts ChooseMemberListActivity; taking the intent consumes it, so
        // no chooser screen runs.
        assertEquals(ChooseMemberListActivity.class.getName(), shadowOf(group).getNextStartedActivity().getComponent().getClassName());
        List<HttpFamilyMember> chosen = new ArrayList<>();
        for (String[] who : new String[][]{{"4", "赵立新"}, {"1", "王建国"}}) {
            HttpFamilyMember member = new HttpFamilyMember();
            member.setCustomer_id(who[0]);
            member.setFullname(who[1]);
            chosen.add(member);
        }
        // The chooser's answer is posted directly as an event carrying 2039 and the chosen
        // members, and the group screen shows one chip for each.
        Event answer = Event.create(R.id.event_notify_notify_listback);
        answer.putParam(Integer.class, 2039);
        answer.putParam(List.class, chosen);
        EventWrapper.post(answer);
        idle();
        assertEquals(2, ((ViewGroup) group.findViewById(R.id.flow_layout)).getChildCount());
        click(group, R.id.wx_btn_save);

        ShadowActivity result = shadowOf(group);
        // Saving ends the group screen with RESULT_OK; that result is delivered to the notice
        // form, which shows the new group as its last option.
        assertEquals(Activity.RESULT_OK, result.getResultCode());
        shadowOf(add).receiveResult(toGroup, result.getResultCode(), result.getResultIntent());
        ViewGroup groups = add.findViewById(R.id.flow_layout_option);
        assertEquals("党员代表", text(groups.getChildAt(groups.getChildCount() - 1), R.id.wx_tv));
        JsonObject stored = backend.store.find("groups", "group_name", "党员代表");
        // The stored customer_ids keep the order the members were chosen in.
        assertEquals("[\"4\",\"1\"]", stored.get("customer_ids").toString());
        backend.store.remove("groups", stored);
    }

    @Test
    public void noticeDetailDeletesACommentLikesAndRecalls() throws Exception {
        // The comment is inserted before the manager logs in, so the detail page lists it under
        // the notice.
        JsonObject comment = backend.store.insert("comments", "comment_id", Backend.obj("type", "2", "type_id", "1", "village_id", "1", "customer_id", "2", "comment", "周六有事，能否改期？", "created_at", "2024-05-07 08:00:00"));
        manager();
        ManageNoticeListActivity list = open(ManageNoticeListActivity.class, 5);
        row(list, 0).performClick();
        idle();
        ManageEventDetailActivity<?, ?, ?> detail = (ManageEventDetailActivity<?, ?, ?>) next(list);
        // Row 0 of the detail summarises the readers: four people in total, with two families of
        // four not yet viewed.
        assertEquals("查看明细:共4人 未查看家庭2户，4人", text(row(detail, 0), R.id.tv_notice_detail));
        View villagers = row(detail, 1);
        assertEquals("周六有事，能否改期？", text(villagers, R.id.tv_content));
        // Deleting needs both the delete tap and a confirm; afterwards only the summary row is
        // left.
        villagers.findViewById(R.id.ll_delete).performClick();
        idle();
        confirm();
        assertNull(backend.store.find("comments", "comment_id", comment.get("comment_id").getAsString()));
        assertEquals(1, detail.getData().size());

        // The like is stored for notice 1 under customer 1, the account manager() logs in with.
        detail.findViewById(R.id.view_comment_option).findViewById(R.id.ll_like).performClick();
        idle();
        assertNotNull(backend.store.find("likes", "type_id", "1", "customer_id", "1"));

        // The title's right action recalls the notice from its detail page and closes the page
        // after the confirm.
        rightMenu(detail);
        confirm();
        assertTrue(detail.isFinishing());
        assertEquals("2", backend.store.find("notices", "notice_id", "1").get("status").getAsString());
        backend.store.find("notices", "notice_id", "1").addProperty("status", "1");
    }

    @Test
    public void managerSeesWhoReadANoticeAndCallsAFamily() throws Exception {
        login("13800000002", "cunshu123");
        WxMap read = new WxMap();
        read.put("notice_id", "1");
        // A villager fetches the notice's detail first, which is what records her read.
        RetrofitClientCompat.getVillageService().getNoticeDetail(read).blockingFirst();
        manager();
        ManageNoticeListActivity list = open(ManageNoticeListActivity.class, 5);
        option(row(list, 0), 0);
        AffairsSituationListActivity situation = (AffairsSituationListActivity) next(list);
        // The situation page opens with one family entry under the header row; the tel button
        // starts a dial intent for the head of household and marks the family as called.
        assertEquals(1, situation.getData().size());
        View family = row(situation, 1);
        assertEquals("户主:王建国", text(family, R.id.tv_name));
        family.findViewById(R.id.iv_tel).performClick();
        idle();
        assertEquals("tel:13800000001", shadowOf(situation).getNextStartedActivity().getDataString());
        assertEquals("已拨打过电话", text(row(situation, 1), R.id.tv_status));

        // The header row holds filter chips: chip 2 narrows the list to the reader, and chip 1
        // widens it to three entries.
        RecyclerView chips = row(situation, 0).findViewById(R.id.recycle_view);
        chips.getChildAt(2).performClick();
        idle();
        assertEquals("李秀兰", situation.getData().get(0).getFullname());
        chips.getChildAt(1).performClick();
        idle();
        assertEquals(3, situation.getData().size());
        // Clears the reads and calls this test created, so the unread counts of the other tests
        // stay as seeded.
        backend.store.table("reads").clear();
        backend.store.table("notice_calls").clear();
    }
}
