/*
 * Tests of the villager's list of help appeals over the seeded events, opened with type "1" and a
 * title as the home's "more" opens it. One test checks the status tab labels and the first row.
 * Another cancels the pending appeal and checks the stored status, the flow remark and the
 * relabelled tab. The last changes the stored status behind the list and expects the cancel to be
 * refused. cancelFirst is shared by the last two tests.
 */
package com.albemex.cunshu.vp.villager.home.handle;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;

import com.albemex.cunshu.EventAppTest;
import com.albemex.cunshu.R;
import com.albemex.cunshu.ui.viewpager.title.WxViewPager;
import com.albemex.cunshu.vp.villager.home.handle.fragment.VillageEventSubFragment;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

import backend.Store;

public class VillageEventListActivityTest extends EventAppTest {

    /** The villager's help appeals, as the home's "more" opens them. */
    private VillageEventListActivity open() {
        login("13800000002", "cunshu123");
        return start(VillageEventListActivity.class, new Intent(RuntimeEnvironment.getApplication(), VillageEventListActivity.class)
                .putExtra("type", "1").putExtra("title", "求助"));
    }

    /**
     * Asserts that the first row's option is the cancel action before clicking it and confirming
     * the dialog, so a row in another state fails here rather than at a later assertion.
     */
    private static void cancelFirst(VillageEventListActivity list) {
        View option = row(tab(list, VillageEventSubFragment.class, 0), 0).findViewById(R.id.wx_tv_option);
        assertEquals("取消求助", text(option.getRootView(), R.id.wx_tv_option));
        option.performClick();
        confirm();
    }

    @Test
    public void villagerListsAppealsByStatus() {
        VillageEventListActivity list = open();
        assertEquals(Arrays.asList("待处理(1)", "待解决(0)", "已解决(0)"), ((WxViewPager) list.findViewById(R.id.wx_view_pager)).getLabels());
        assertEquals("村口的路灯坏了，晚上出行不便，请尽快修理。", text(row(tab(list, VillageEventSubFragment.class, 0), 0), R.id.tv_content));
        assertEquals("待回复", text(row(tab(list, VillageEventSubFragment.class, 0), 0), R.id.tv_status));
        assertEquals(0, tab(list, VillageEventSubFragment.class, 1).getData().size());
    }

    @Test
    public void villagerCancelsAnAppeal() {
        VillageEventListActivity list = open();
        cancelFirst(list);
        // A cancel stores status "4", and the flow row for it is looked up by that same status.
        assertEquals("4", Store.str(backend.store.find("events", "event_id", "1"), "status"));
        assertEquals("李秀兰取消了求助", Store.str(backend.store.find("event_flows", "event_id", "1", "status", "4"), "remark"));
        // The first tab's count drops from 1 to 0, so the labels are reloaded after the cancel.
        assertEquals("待处理(0)", ((WxViewPager) list.findViewById(R.id.wx_view_pager)).getLabels().get(0));
    }

    @Test
    public void anAppealSolvedMeanwhileCanNoLongerBeCancelled() {
        VillageEventListActivity list = open();
        // Edits the store row in place after the list has loaded, so the list still shows the
        // appeal as pending while the backend sees status "2".
        backend.store.find("events", "event_id", "1").addProperty("status", "2");
        cancelFirst(list);
        assertEquals("该求助已处理，不能取消", ShadowToast.getTextOfLatestToast());
        // The refused cancel leaves the status as it was set.
        assertEquals("2", Store.str(backend.store.find("events", "event_id", "1"), "status"));
    }
}
