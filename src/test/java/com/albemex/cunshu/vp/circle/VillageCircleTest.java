package com.albemex.cunshu.vp.circle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.albemex.cunshu.AppTest;
import com.albemex.cunshu.R;
import com.albemex.cunshu.vp.villager.HomeActivity;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import backend.Store;

public class VillageCircleTest extends AppTest {
    private HomeActivity home;

    /** The villager opens the circle tab of her home. */
    private View circle(String mobile) {
        login(mobile, "cunshu123");
        home = start(HomeActivity.class);
        click(home, R.id.village_circle);
        return home.getSupportFragmentManager().findFragmentById(R.id.home_frame).getView();
    }

    private View row(View circle, int position) {
        RecyclerView list = circle.findViewById(R.id.wxrecyclerview);
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 720, 20000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void feedShowsHeaderAndPostsNewestFirst() {
        View circle = circle("13800000002");
        assertEquals("李秀兰", text(circle, R.id.user_name));
        assertEquals("自家种的小番茄，有需要的联系我。", text(row(circle, 1), R.id.contentText).replace("【卖】", ""));
        assertEquals("村口的桥修好了，大家出行注意安全。", text(row(circle, 2), R.id.contentText));
        assertEquals(View.GONE, circle.findViewById(R.id.message_layout).getVisibility());
    }

    @Test
    public void likeCommentReplyAndDeleteTheComment() {
        View circle = circle("13800000002");
        row(circle, 2).findViewById(R.id.comment_or_zan).performClick();
        popup().findViewById(R.id.digBtn_layout).performClick();
        idle();
        assertNotNull(backend.store.find("post_likes", "share_id", "1", "customer_id", "2"));
        assertEquals(View.VISIBLE, row(circle, 2).findViewById(R.id.praiseListView).getVisibility());

        // A reply to 张明's comment, sent from the home's input row.
        ((ViewGroup) row(circle, 2).findViewById(R.id.commentList)).getChildAt(0).findViewById(R.id.commentTv).performClick();
        ((EditText) home.findViewById(R.id.edit_text)).setText("谢谢提醒");
        click(home, R.id.send);
        JsonObject reply = backend.store.find("post_comments", "content", "谢谢提醒");
        assertEquals("1", Store.str(reply, "type"));
        assertEquals("3", Store.str(reply, "to_customer_id"));
        assertTrue(((TextView) ((ViewGroup) row(circle, 2).findViewById(R.id.commentList)).getChildAt(1).findViewById(R.id.commentTv)).getText().toString().contains("回复 张明"));

        // Her own comment offers to delete it.
        ((ViewGroup) row(circle, 2).findViewById(R.id.commentList)).getChildAt(1).findViewById(R.id.commentTv).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.deleteTv).performClick();
        idle();
        assertNull(backend.store.find("post_comments", "content", "谢谢提醒"));
        assertEquals(1, ((ViewGroup) row(circle, 2).findViewById(R.id.commentList)).getChildCount());
    }

    private static View popup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
    }
}
