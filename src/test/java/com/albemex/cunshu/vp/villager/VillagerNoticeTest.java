/*
 * Covers a villager's view of village notices, on the fixtures NoticeJobs provides. The list
 * opened from the home's "more" link shows an unread title in black. Opening the detail marks it
 * read, and the list shows it grey after a resume. The detail test is refused a comment while the
 * member's comment right is off, then posts one, deletes it, and likes the notice, checking both
 * the screen and the backend rows.
 */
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
import com.albemex.cunshu.vp.villager.home.affairs.VillageAffairsListActivity;
import com.albemex.cunshu.vp.villager.home.detail.VillageEventDetailActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

public class VillagerNoticeTest extends NoticeJobs {

    @Test
    public void affairsListFromTheHomeShowsWhatIsRead() throws Exception {
        // Reads are cleared so the first notice starts unread and its title is black.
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

        // Opening the row leads to the detail, which next takes off the queue. The list is then
        // resumed by hand, as on returning, and idle lets it redraw.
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
        // Row 0 is the notice head. Its content is a nested list whose first item holds the text.
        View head = row(detail, 0);
        assertEquals("关于开展村庄环境整治的通知", text(head, R.id.tv_title));
        assertEquals("发布者:王建国", text(head, R.id.tv_name));
        assertTrue(text(((RecyclerView) head.findViewById(R.id.recycler_view)).getChildAt(0), R.id.tv).startsWith("本周六上午八点"));
        // Before any post, the row after the head shows no delete control.
        assertEquals(View.GONE, row(detail, 1).findViewById(R.id.ll_delete).getVisibility());

        ((EditText) detail.findViewById(R.id.edit_text)).setText("收到，准时参加");
        // A villager whose comments a manager switched off is refused.
        backend.store.find("members", "customer_id", "2").addProperty("can_type_comment", "0");
        click(detail, R.id.send);
        assertEquals("您没有评论权限", ShadowToast.getTextOfLatestToast());
        backend.store.find("members", "customer_id", "2").remove("can_type_comment");
        click(detail, R.id.send);
        // The new comment comes right after the head, under the villager's name, with a delete
        // control.
        View mine = row(detail, 1);
        assertEquals("收到，准时参加", text(mine, R.id.tv_content));
        assertEquals("李秀兰", text(mine, R.id.tv_name));
        mine.findViewById(R.id.ll_delete).performClick();
        idle();
        // Deleting asks for confirmation. Afterward the detail's data holds a single item and no
        // comment row is left for customer 2.
        confirm();
        assertEquals(1, detail.getData().size());
        assertNull(backend.store.find("comments", "customer_id", "2"));

        click(detail, R.id.ll_praise);
        assertEquals("1", text(detail.getWindow().getDecorView(), R.id.tv_praise_count));
        // The like is stored with type "2" and type_id "1", the notice id, for customer 2.
        assertNotNull(backend.store.find("likes", "type", "2", "type_id", "1", "customer_id", "2"));
    }
}
