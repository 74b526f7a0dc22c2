/*
 * Tests the form a manager uses to file a help request on a villager's behalf. Choosing the
 * villager from the member list and saving records that villager as the customer and the manager
 * as the source. Choosing the other radio with nobody picked is refused, and nothing is stored.
 * open reaches the form through the inbox's right-hand menu. touch taps a view by its on-screen
 * position rather than through performClick.
 */
package com.albemex.cunshu.vp.villager_manager.home.email.event.add;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import com.albemex.cunshu.EventAppTest;
import com.albemex.cunshu.R;
import com.albemex.cunshu.vp.villager_manager.home.email.ManageEventListActivity;
import com.albemex.cunshu.vp.villager_manager.home.member.ChooseMemberListActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import backend.Store;

public class ManageEventActivityTest extends EventAppTest {

    /** The form as the inbox's "+新增求助" opens it. */
    private ManageEventActivity open() throws Exception {
        login("13800000001", "cunshu123");
        ManageEventListActivity inbox = start(ManageEventListActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ManageEventListActivity.class).putExtra("type", "1"));
        rightMenu(inbox);
        return started(inbox, ManageEventActivity.class);
    }

    /** Taps the screen where the view shows, as a finger does: a view given no room can't be hit. */
    private static void touch(Activity activity, int id) {
        View screen = activity.getWindow().getDecorView();
        // The window is measured and laid out at a fixed 720 by 1280, so getLocationInWindow and
        // the view's size give real coordinates.
        screen.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        screen.layout(0, 0, 720, 1280);
        View view = activity.findViewById(id);
        int[] at = new int[2];
        view.getLocationInWindow(at);
        // Aims at the view's center: a view at (40, 300) sized 200 by 60 gives x = 140 and y =
        // 330.
        float x = at[0] + view.getWidth() / 2f, y = at[1] + view.getHeight() / 2f;
        // Down and up are both sent to the decor view with time 0 and meta state 0. The framework
        // routes them by position to the view under the point.
        screen.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        screen.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, x, y, 0));
        idle();
    }

    @Test
    public void managerEntersAnAppealForAChosenVillager() throws Exception {
        ManageEventActivity add = open();
        click(add, R.id.tv_choose);
        ChooseMemberListActivity choose = started(add, ChooseMemberListActivity.class);
        RecyclerView rows = choose.findViewById(R.id.wxrecyclerview);
        // UNSPECIFIED measure and a 1000 by 10000 layout let rows bind for the whole member list,
        // so each index used below has a holder rather than null.
        rows.measure(0, 0);
        rows.layout(0, 0, 1000, 10000);
        // Every row whose name matches gets its checkbox clicked. With no match, nothing is
        // checked and the name check below fails.
        for (int i = 0; i < choose.getData().size(); i++) {
            if ("李秀兰".equals(choose.getData().get(i).getFullname())) {
                rows.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.contact_item_wxcheckbox).performClick();
            }
        }
        click(choose, R.id.bottom_button);
        assertEquals("李秀兰", text(add.getWindow().getDecorView(), R.id.tv_people));

        touch(add, R.id.radio_no);
        ((EditText) add.findViewById(R.id.wx_et_content)).setText("李秀兰家门前水管破裂");
        click(add, R.id.wx_save);
        tick(1);
        assertEquals("发布求助成功", ShadowToast.getTextOfLatestToast());
        assertTrue(add.isFinishing());
        // The new event must get id "4", the next after the three seeded events counted in the
        // refusal test. customer_id holds the chosen villager "2", and source_customer_id holds
        // the entering manager "1".
        assertEquals("2", Store.str(backend.store.find("events", "event_id", "4"), "customer_id"));
        assertEquals("1", Store.str(backend.store.find("events", "event_id", "4"), "source_customer_id"));
        assertEquals("王建国代李秀兰发起了求助", Store.str(backend.store.find("event_flows", "event_id", "4"), "remark"));
    }

    @Test
    public void choosingOthersWithoutPickingAnyoneIsRefused() throws Exception {
        ManageEventActivity add = open();
        touch(add, R.id.radio_no);
        ((EditText) add.findViewById(R.id.wx_et_content)).setText("水管破裂");
        click(add, R.id.wx_save);
        // The refusal must leave the events table at its three seeded rows.
        assertEquals("至少选择一个人", ShadowToast.getTextOfLatestToast());
        assertEquals(3, backend.store.table("events").size());
    }
}
