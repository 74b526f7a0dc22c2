/*
 * Tests the manager's help-request inbox against events seeded in the store. It covers opening the
 * inbox from a home tile, sending an event to another handler, replying and then resolving, and
 * filtering waiting events by age. open logs in and starts the inbox directly with type "1";
 * status reads an event's status column. The asserts show the status moving from "0" while
 * waiting, to "1" after a reply, to "2" once resolved. Sending an event on to a handler leaves it
 * at "0". The pager's three labels carry counts that move with these steps.
 */
package com.albemex.cunshu.vp.villager_manager.home.email;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.albemex.cunshu.EventAppTest;
import com.albemex.cunshu.R;
import com.albemex.cunshu.ui.viewpager.title.WxViewPager;
import com.albemex.cunshu.vp.villager_manager.home.HomeManagerActivity;
import com.albemex.cunshu.vp.villager_manager.home.alreay_solve.AddAlreadySolveActivity;
import com.albemex.cunshu.vp.villager_manager.home.distribute.AppealDistributeActivity;
import com.albemex.cunshu.vp.villager_manager.home.email.event.ManageEventSubFragment;
import com.albemex.cunshu.vp.villager_manager.home.main.HomeManagerFragment;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

import backend.Store;

public class ManageEventListActivityTest extends EventAppTest {

    /** The manager's help inbox, as a tile of the manager home opens it. */
    private ManageEventListActivity open() {
        login("13800000001", "cunshu123");
        return start(ManageEventListActivity.class, new Intent(RuntimeEnvironment.getApplication(), ManageEventListActivity.class).putExtra("type", "1"));
    }

    /**
     * Reads the status column of the events row with the given event_id as a string.
     */
    private static String status(String id) {
        return Store.str(backend.store.find("events", "event_id", id), "status");
    }

    @Test
    public void managerOpensTheInboxOfATypeFromHisHome() throws Exception {
        login("13800000001", "cunshu123");
        HomeManagerActivity home = start(HomeManagerActivity.class);
        RecyclerView tiles = fragment(home, HomeManagerFragment.class).getView().findViewById(R.id.recycle_view_find_villager);
        clickRow(tiles, 0);
        ManageEventListActivity inbox = started(home, ManageEventListActivity.class);
        // One event waits for a reply, and none are waiting to be solved or rated.
        assertEquals(Arrays.asList("待回复(1)", "待解决(0)", "已评价(0)"), ((WxViewPager) inbox.findViewById(R.id.wx_view_pager)).getLabels());
        View first = row(tab(inbox, ManageEventSubFragment.class, 0), 0);
        // In this row, tv_status shows the requester's name, while wx_tv_option shows the waiting
        // state.
        assertEquals("李秀兰", text(first, R.id.tv_status));
        assertEquals("待回复", text(first, R.id.wx_tv_option));
        assertEquals("村口的路灯坏了，晚上出行不便，请尽快修理。", text(first, R.id.tv_content));
        // Called with null, options gives back the row's option labels. The later tests pass a
        // label instead and then expect the screen that option starts.
        assertEquals(Arrays.asList("已解决", "回复", "派发"), options(first.findViewById(R.id.recycle_view_option), null));
    }

    @Test
    public void managerDistributesAnEventToAHandler() throws Exception {
        ManageEventListActivity inbox = open();
        options(row(tab(inbox, ManageEventSubFragment.class, 0), 0).findViewById(R.id.recycle_view_option), "派发");
        AppealDistributeActivity distribute = started(inbox, AppealDistributeActivity.class);
        assertEquals("李秀兰", text(distribute.getWindow().getDecorView(), R.id.tv_appeal_name));
        click(distribute, R.id.ll_distribute_user);
        // Choosing index 0 picks the first handler in the list, and the store then names customer
        // "4" in pt_to.
        choose(0);
        ((EditText) distribute.findViewById(R.id.wx_et_reason)).setText("请赵主任处理");
        click(distribute, R.id.wx_btn_save);
        assertTrue(distribute.isFinishing());
        assertEquals("4", Store.str(backend.store.find("events", "event_id", "1"), "pt_to"));
        // The flow row with flow_id 7 records the remark naming who sent the event and to whom.
        // The status stays "0" because sending it on is not an answer.
        assertEquals("王建国派发给赵立新", Store.str(backend.store.find("event_flows", "event_id", "1", "flow_id", "7"), "remark"));
        assertEquals("0", status("1"));
    }

    @Test
    public void managerRepliesToAnEventThenResolvesIt() throws Exception {
        ManageEventListActivity inbox = open();
        options(row(tab(inbox, ManageEventSubFragment.class, 0), 0).findViewById(R.id.recycle_view_option), "回复");
        AddAlreadySolveActivity reply = started(inbox, AddAlreadySolveActivity.class);
        ((EditText) reply.findViewById(R.id.wx_et_content)).setText("已安排电工明天维修");
        click(reply, R.id.bottom_action);
        // The checks come after tick(1), so the save gets its delayed work done before isFinishing
        // is read.
        tick(1);
        assertTrue(reply.isFinishing());
        assertEquals("1", status("1"));
        // The reply is stored as a content array holding one paragraph object with the typed text
        // as value.
        assertEquals("[{\"type\":\"p\",\"value\":\"已安排电工明天维修\"}]",
                backend.store.find("event_flows", "event_id", "1", "status", "1").get("content").toString());
        // After the reply, the counts move from the first tab to the second, which is why the next
        // step reads tab index 1.
        assertEquals(Arrays.asList("待回复(0)", "待解决(1)", "已评价(0)"), ((WxViewPager) inbox.findViewById(R.id.wx_view_pager)).getLabels());

        options(row(tab(inbox, ManageEventSubFragment.class, 1), 0).findViewById(R.id.recycle_view_option), "已解决");
        AddAlreadySolveActivity solve = started(inbox, AddAlreadySolveActivity.class);
        ((EditText) solve.findViewById(R.id.wx_et_content)).setText("路灯已修好");
        click(solve, R.id.bottom_action);
        tick(1);
        assertEquals("2", status("1"));
        // Resolving sets status "2" and adds a flow row at status "2" with its own remark.
        assertEquals("王建国解决了求助", Store.str(backend.store.find("event_flows", "event_id", "1", "status", "2"), "remark"));
    }

    @Test
    public void theInboxFiltersByAgeAndCountsEachFilter() {
        ManageEventListActivity inbox = open();
        ManageEventSubFragment waiting = tab(inbox, ManageEventSubFragment.class, 0);
        row(waiting, 0);
        RecyclerView chips = waiting.getView().findViewById(R.id.view_manage_event).findViewById(R.id.recycle_view);
        // measure(0, 0) passes UNSPECIFIED specs. The 2000 by 200 layout then gives the chip list
        // room, so the holders at positions 1 and 2 exist; findViewHolderForAdapterPosition
        // returns null for positions not laid out.
        chips.measure(0, 0);
        chips.layout(0, 0, 2000, 200);
        // The seeded waiting event falls outside the 24h chip, so that chip counts 0 and the next
        // one counts 1. Tapping each chip then leaves an empty list or just event 1.
        assertEquals("24h内未处理(0)", text(chips.findViewHolderForAdapterPosition(1).itemView, R.id.wx_tv));
        assertEquals("超过24h未处理(1)", text(chips.findViewHolderForAdapterPosition(2).itemView, R.id.wx_tv));
        chips.findViewHolderForAdapterPosition(1).itemView.performClick();
        idle();
        assertEquals(0, waiting.getData().size());
        chips.findViewHolderForAdapterPosition(2).itemView.performClick();
        idle();
        assertEquals("1", waiting.getData().get(0).getEvent_id());
    }
}
