/*
 * Walks a logged-in villager through applying to join a family in village 1. The two required
 * choices, family master and relation, are each enforced by a toast before the save succeeds. The
 * master is found through the masters list and then its search screen; picking a result closes
 * both screens and writes the master's name back into the form. After saving, the request list
 * shows the application pending, the member row records status, family and relation, and a repeat
 * save is refused.
 */
package com.albemex.cunshu.vp.user.register.family;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.albemex.cunshu.R;
import com.albemex.cunshu.vp.user.UserTest;
import com.albemex.cunshu.vp.user.info.VillageRequestListActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import backend.Store;
import com.google.gson.JsonObject;

public class SetFamilyTest extends UserTest {

    @Test
    public void aVillagerFindsTheFamilyMasterAndApplies() throws Exception {
        login("13800000011", "cunshu123");
        Activity family = start(SetFamilyActivity.class, new Intent().putExtra("villageId", "1"));
        // With nothing chosen, the save fails on the master first.
        click(family, R.id.wx_btn_save);
        assertEquals("家庭户主不能为空", ShadowToast.getTextOfLatestToast());

        // The masters of the village's families, by pinyin: L 李秀兰, W 王建国, each under its letter.
        click(family, R.id.ll_choose_village);
        Activity masters = next(family);
        // Four rows for two masters: each letter heading counts as a row, so 2 headings plus 2
        // names make 4.
        assertEquals(4, rows(masters));
        right(masters);
        Activity search = next(masters);
        // Opening search finishes the masters list, so a pick only has the search screen left to
        // close.
        assertTrue(masters.isFinishing());
        type(search, R.id.edit_search, "王");
        click(search, R.id.tv_search);
        assertEquals(1, rows(search));
        // The click goes to the item's inner member view, and idle lets the pick reach the form
        // before the checks.
        row(search, 0).findViewById(R.id.member_view_item).performClick();
        idle();
        assertTrue(search.isFinishing());
        assertEquals("王建国", text(family.getWindow().getDecorView(), R.id.wx_tv_village_name));

        click(family, R.id.wx_btn_save);
        assertEquals("选择关系不能为空", ShadowToast.getTextOfLatestToast());
        click(family, R.id.ll_choose_relation);
        // Pick index 2 is 子女, which is stored below as relation_type "3".
        pick(2);
        assertEquals("子女", text(family.getWindow().getDecorView(), R.id.wtv_choose_relation));
        click(family, R.id.wx_btn_save);
        assertEquals("注册成功，请等待村管理员审核", ShadowToast.getTextOfLatestToast());
        Activity list = next(family);
        assertTrue(list instanceof VillageRequestListActivity);
        assertEquals("青山村", text(row(list, 0), R.id.tv_title));
        assertEquals("审核中", text(row(list, 0), R.id.tv_status));

        JsonObject member = backend.store.find("members", "customer_id", "11", "village_id", "1");
        // Status "2" goes with the 审核中 (pending) state the list shows. family_id "1" is the chosen
        // master's family.
        assertEquals("2", Store.str(member, "status"));
        assertEquals("1", Store.str(member, "family_id"));
        assertEquals("3", Store.str(member, "relation_type"));

        // A second application to the same village waits for the first.
        click(family, R.id.wx_btn_save);
        // The member row from the first save makes a second save to village 1 end in this toast
        // instead.
        assertEquals("已提交申请，请等待村管理员审核", ShadowToast.getTextOfLatestToast());
    }
}
