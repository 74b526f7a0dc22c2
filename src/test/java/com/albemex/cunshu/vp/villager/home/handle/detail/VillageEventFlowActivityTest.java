/*
 * Tests of the event flow screen, which is started with a serialized model extra: HomeEventModel
 * when a villager opens it and ManageEventModel when a manager does. open lays out the timeline
 * list so that rows can be reached by position. The tests cover the villager's timeline, solution
 * record and image viewer, a manager grading and cancelling, and a villager refused on another
 * customer's event. Login must happen before open, because the screen loads the event for the
 * current account.
 */
package com.albemex.cunshu.vp.villager.home.handle.detail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.albemex.cunshu.EventAppTest;
import com.albemex.cunshu.R;
import com.albemex.cunshu.model.villager.home.HomeEventModel;
import com.albemex.cunshu.model.villager.home.HomeFlowsModel;
import com.albemex.cunshu.model.villager_manager.ManageEventModel;
import com.albemex.cunshu.vp.album.ShowBigImageActivity;
import com.albemex.cunshu.vp.villager.home.handle.replay.EventReplayActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import backend.Store;

public class VillageEventFlowActivityTest extends EventAppTest {

    /** The flow screen as a list row opens it: the villager's model, or the manager's. */
    private static VillageEventFlowActivity open(Serializable model) {
        // Starts the screen with the model as its only extra, then measures and lays out the
        // timeline so findViewHolderForAdapterPosition returns bound rows.
        VillageEventFlowActivity flow = start(VillageEventFlowActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), VillageEventFlowActivity.class).putExtra("model", model));
        RecyclerView rows = flow.findViewById(R.id.wxrecyclerview);
        rows.measure(0, 0);
        rows.layout(0, 0, 1000, 10000);
        return flow;
    }

    /**
     * Only the id and type are set; the status, content and timeline the tests assert are left
     * unset here, so they must come from the backend.
     */
    private static HomeEventModel villagers(String id, String type) {
        HomeEventModel model = new HomeEventModel();
        model.setEvent_id(id);
        model.setType(type);
        return model;
    }

    private static ManageEventModel managers(String id, String type) {
        ManageEventModel model = new ManageEventModel();
        model.setEvent_id(id);
        model.setType(type);
        return model;
    }

    /**
     * Collects the remarks in the order getData holds them.
     */
    private static List<String> remarks(VillageEventFlowActivity flow) {
        List<String> remarks = new ArrayList<>();
        for (HomeFlowsModel row : flow.getData()) remarks.add(row.getRemark());
        return remarks;
    }

    @Test
    public void villagerFollowsTheTimelineAndReadsTheSolution() throws Exception {
        login("13800000002", "cunshu123");
        VillageEventFlowActivity flow = open(villagers("2", "3"));
        assertEquals("已解决", text(flow.getWindow().getDecorView(), R.id.tv_status));
        assertEquals("建议在文化礼堂旁增设垃圾分类投放点。", text(flow.getWindow().getDecorView(), R.id.tv_content));
        // The timeline runs newest first: the closing row leads, and the row that started the
        // event comes last.
        assertEquals(Arrays.asList("建议结束", "赵立新解决了建议", "赵立新回复了建议", "王建国派发给赵立新", "李秀兰发起了建议"), remarks(flow));
        assertEquals(View.GONE, flow.findViewById(R.id.view_leave_option).getVisibility());

        RecyclerView rows = flow.findViewById(R.id.wxrecyclerview);
        // Clicks the check-more link on the third timeline row, which must open the solution
        // record.
        rows.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.wtv_check_more).performClick();
        EventReplayActivity replay = started(flow, EventReplayActivity.class);
        assertEquals("解决记录", title(replay));
        assertEquals("投放点已安装完毕。", replay.getData().get(0).getValue());

        clickRow(flow.findViewById(R.id.recycle_view_image), 0);
        // getNextStartedActivity takes the image viewer's intent off the queue; the picture paths
        // travel as the "list" string array extra.
        Intent big = shadowOf(flow).getNextStartedActivity();
        assertEquals(ShowBigImageActivity.class.getName(), big.getComponent().getClassName());
        assertEquals(Collections.singletonList("/img/20240420/hall.jpg"), big.getStringArrayListExtra("list"));
    }

    @Test
    public void managerScoresASolvedEvent() {
        login("13800000001", "cunshu123");
        VillageEventFlowActivity flow = open(managers("2", "3"));
        assertEquals("李秀兰", text(flow.getWindow().getDecorView(), R.id.tv_appeal_name));
        assertEquals("青山村二组15号", text(flow.getWindow().getDecorView(), R.id.tv_appeal_address));
        // A solved event offers a single option, to change the grade.
        assertEquals(Collections.singletonList("修改评分"), options(flow.findViewById(R.id.view_leave_option), "修改评分"));
        // Choosing entry 4 must store grade "5" while status stays "3" and the newest remark stays
        // the closing one.
        choose(4);
        assertEquals("5", Store.str(backend.store.find("events", "event_id", "2"), "grade"));
        assertEquals("3", Store.str(backend.store.find("events", "event_id", "2"), "status"));
        assertEquals("建议结束", remarks(flow).get(0));
    }

    @Test
    public void managerCancelsHisOwnReport() {
        login("13800000001", "cunshu123");
        VillageEventFlowActivity flow = open(managers("3", "4"));
        options(flow.findViewById(R.id.view_leave_option), "取消异常反映");
        confirm();
        assertEquals("4", Store.str(backend.store.find("events", "event_id", "3"), "status"));
        // After cancelling its own report the screen finishes itself.
        assertTrue(flow.isFinishing());
    }

    @Test
    public void aVillagerCannotOpenSomeoneElsesEvent() {
        login("13800000002", "cunshu123");
        // Event 3 is not the logged-in villager's, so opening it yields the "does not exist"
        // toast.
        open(villagers("3", "4"));
        assertEquals("该诉求不存在", ShadowToast.getTextOfLatestToast());
    }
}
