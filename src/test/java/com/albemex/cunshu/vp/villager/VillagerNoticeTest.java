package com.albemex.cunshu.vp.villager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.test.platform.app.InstrumentationRegistry;

import com.albemex.cunshu.NoticeJobs;
import com.albemex.cunshu.R;
import com.albemex.cunshu.http.RetrofitClientCompat;
import com.albemex.cunshu.http.WxMap;
import com.albemex.cunshu.model.manager.AddCommentParams;
import com.albemex.cunshu.model.manager.AddLikeParams;
import com.albemex.cunshu.model.villager.home.HomeNoticeModel;
import com.albemex.cunshu.vp.villager.home.affairs.VillageAffairsListActivity;
import com.albemex.cunshu.vp.villager.home.detail.VillageEventDetailActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

public class VillagerNoticeTest extends NoticeJobs {

    @Test
    public void affairsListFromTheHomeShowsWhatIsRead() throws Exception {
        backend.store.table("reads").clear();
        login("13800000002", "cunshu123");
        HomeActivity home = start(HomeActivity.class);
        home.homePageFragment.homeTaskView.getCheckMoreView().performClick();
        VillageAffairsListActivity list = (VillageAffairsListActivity) next(home);
        assertEquals("村务公开", ((com.albemex.cunshu.ui.TitleLayout) list.findViewById(R.id.common_title)).getTitleTv().getText().toString());
        TextView title = row(list, 0).findViewById(R.id.tv_content);
        assertEquals("关于开展村庄环境整治的通知", title.getText().toString());
        assertEquals("王建国", text(row(list, 0), R.id.tv_publisher));
        assertEquals(ContextCompat.getColor(list, R.color.black1), title.getCurrentTextColor());

        row(list, 0).performClick();
        idle();
        next(list);
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(list);
        idle();
        title = row(list, 0).findViewById(R.id.tv_content);
        assertEquals(ContextCompat.getColor(list, R.color.gray3), title.getCurrentTextColor());
    }

    @Test
    public void villagerCommentsDeletesTheCommentAndLikes() throws Exception {
        login("13800000002", "cunshu123");
        VillageEventDetailActivity detail = start(VillageEventDetailActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), VillageEventDetailActivity.class).putExtra("notice_id", "1"));
        View head = row(detail, 0);
        assertEquals("关于开展村庄环境整治的通知", text(head, R.id.tv_title));
        assertEquals("发布者:王建国", text(head, R.id.tv_name));
        assertTrue(text(((RecyclerView) head.findViewById(R.id.recycler_view)).getChildAt(0), R.id.tv).startsWith("本周六上午八点"));
        assertEquals(View.GONE, row(detail, 1).findViewById(R.id.ll_delete).getVisibility());

        ((EditText) detail.findViewById(R.id.edit_text)).setText("收到，准时参加");
        click(detail, R.id.send);
        View mine = row(detail, 1);
        assertEquals("收到，准时参加", text(mine, R.id.tv_content));
        assertEquals("李秀兰", text(mine, R.id.tv_name));
        mine.findViewById(R.id.ll_delete).performClick();
        idle();
        confirm();
        assertEquals(1, detail.getData().size());
        assertNull(backend.store.find("comments", "customer_id", "2"));

        click(detail, R.id.ll_praise);
        assertEquals("1", text(detail.getWindow().getDecorView(), R.id.tv_praise_count));
        assertNotNull(backend.store.find("likes", "type", "2", "type_id", "1", "customer_id", "2"));
    }

    private static List<HomeNoticeModel> notices(String type) {
        WxMap map = new WxMap();
        map.put("type", type);
        return RetrofitClientCompat.getVillageService().getNoticeList(map).blockingFirst().getData().getData();
    }

    @Test
    public void noticesReachOnlyTheirRecipients() {
        login("13800000002", "cunshu123");
        assertTrue(notices("8").isEmpty());
        assertEquals("乡村振兴战略解读", notices("9").get(0).getTitle());
        login("13800000004", "cunshu123");
        assertEquals("五月党员学习会议通知", notices("8").get(0).getTitle());
    }

    @Test
    public void commentsAreDeletedOnlyByTheirWriterAndOnlyByPermittedVillagers() {
        login("13800000002", "cunshu123");
        assertEquals("只能删除自己的评论", refusal(RetrofitClientCompat.getCommentService().deleteComment(new AddCommentParams("1", "1", "2", "1"))));
        assertNotNull(backend.store.find("comments", "comment_id", "1"));

        backend.store.find("members", "customer_id", "2").addProperty("can_type_comment", "0");
        String silenced = refusal(RetrofitClientCompat.getCommentService().addComment(new AddLikeParams("1", "1", "2", "我有意见")));
        backend.store.find("members", "customer_id", "2").remove("can_type_comment");
        assertEquals("您没有评论权限", silenced);
        assertNull(backend.store.find("comments", "customer_id", "2"));
    }

    @Test
    public void aRecalledNoticeLeavesTheListAndCannotBeOpened() {
        backend.store.find("notices", "notice_id", "2").addProperty("status", "2");
        login("13800000002", "cunshu123");
        assertTrue(notices("7").isEmpty());
        WxMap map = new WxMap();
        map.put("notice_id", "2");
        assertEquals("该公告不存在或已撤回", refusal(RetrofitClientCompat.getVillageService().getNoticeDetail(map)));
        backend.store.find("notices", "notice_id", "2").addProperty("status", "1");
    }
}
