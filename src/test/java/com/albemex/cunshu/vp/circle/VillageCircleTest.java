/*
 * Drives the village circle feed end to end under Robolectric. Each test logs a seeded villager
 * in, opens the circle tab of HomeActivity and works the rows, popups and dialogs. It then checks
 * both the views on screen and the records the backend store now holds. Uploads and the app's
 * timed polling do not advance by themselves: the computation scheduler is swapped for one shared
 * TestScheduler before each test. await then finishes uploads, ticks that clock and idles the main
 * looper in turn until a lookup yields a value. row and post find a post's feed row by share id,
 * and a stored post by its text, so assertions never hard-code adapter positions.
 */
package com.albemex.cunshu.vp.circle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.albemex.cunshu.AppTest;
import com.albemex.cunshu.R;
import com.albemex.cunshu.vp.circle.dialog.ChooseShootTypeDialog;
import com.albemex.cunshu.vp.villager.HomeActivity;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.raltevia.common.tool.SpUtils;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.TimeUnit;
import java.util.function.Supplier;

import java.util.ArrayList;
import java.util.List;

import backend.Backend;
import backend.Store;
import com.chad.library.adapter.base.BaseQuickAdapter;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;

public class VillageCircleTest extends AppTest {
    /**
     * Static so that the static await helper can advance it; work the app schedules on the
     * computation scheduler waits until this clock is moved by hand.
     */
    private static final TestScheduler ticks = new TestScheduler();
    private HomeActivity home;

    @Before
    public void pollOnTestClock() {
        // Every computation-scheduler lookup after this returns ticks, for whatever scheduler the
        // app asked for, so its timers are paused until await advances them.
        RxJavaPlugins.setComputationSchedulerHandler(scheduler -> ticks);
    }

    /** The villager opens the circle tab of her home. */
    private View circle(String mobile) {
        login(mobile, "cunshu123");
        // Kept in the field because later steps reach the home's comment input row and its
        // fragment container through it.
        home = start(HomeActivity.class);
        click(home, R.id.village_circle);
        // The tab click puts the circle page into home_frame; its root view is what the row
        // lookups search.
        return home.getSupportFragmentManager().findFragmentById(R.id.home_frame).getView();
    }

    /** The feed's row of the post, laid out on a tall screen. */
    static View row(View circle, String shareId) {
        RecyclerView list = circle.findViewById(R.id.wxrecyclerview);
        // The cast assumes the feed's adapter is a BaseQuickAdapter whose data items are
        // HttpVillageCircle records.
        BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) list.getAdapter();
        for (int i = 0; i < adapter.getData().size(); i++) {
            if (((HttpVillageCircle) adapter.getData().get(i)).getShare_id().equals(shareId)) {
                // Adapter positions count the header views ahead of the data, so with one header
                // the data item at index 0 sits at position 1.
                return row(list, i + adapter.getHeaderLayoutCount());
            }
        }
        // Failing here names the missing share id, instead of leaving a null to fail somewhere
        // less clear.
        throw new AssertionError("no post " + shareId);
    }

    /** The newest post of the customer whose content holds the text. */
    private static JsonObject post(String customerId, String text) {
        JsonObject found = null;
        // The match runs on the serialized JSON of content, so field names count as well as text;
        // a search for "video" finds a post by the video_image key of its block. The last match in
        // the store's listing wins, and null means none yet, which await reads as "keep waiting".
        for (JsonObject p : backend.store.where("posts", "customer_id", customerId)) if (p.get("content").toString().contains(text)) found = p;
        return found;
    }

    @Test
    public void feedShowsHeaderAndPostsNewestFirst() {
        View circle = circle("13800000002");
        // The circle header shows the signed-in villager's own name.
        assertEquals("李秀兰", text(circle, R.id.user_name));
        List<String> ids = new ArrayList<>();
        for (Object p : ((BaseQuickAdapter<?, ?>) ((RecyclerView) circle.findViewById(R.id.wxrecyclerview)).getAdapter()).getData()) {
            ids.add(((HttpVillageCircle) p).getShare_id());
        }
        // Share ids 3, 2 and 1 must appear in that order, the newest post first.
        assertTrue(ids.indexOf("3") < ids.indexOf("2") && ids.indexOf("2") < ids.indexOf("1"));
        assertEquals("【卖】自家种的小番茄，有需要的联系我。", text(row(circle, "2"), R.id.contentText));
        assertEquals("村口的桥修好了，大家出行注意安全。", text(row(circle, "1"), R.id.contentText));
        // Post 3 is rendered as a video post, so its video area is shown.
        assertEquals(View.VISIBLE, row(circle, "3").findViewById(R.id.video_layout).getVisibility());
        // For this account the message bar stays hidden when the feed first opens.
        assertEquals(View.GONE, circle.findViewById(R.id.message_layout).getVisibility());
    }

    @Test
    public void likeCommentReplyAndDeleteTheComment() {
        View circle = circle("13800000002");
        // The row's action button opens a popup window that holds the like and comment buttons.
        row(circle, "1").findViewById(R.id.comment_or_zan).performClick();
        popup().findViewById(R.id.digBtn_layout).performClick();
        // Lets the like request's main-thread callbacks run before the store and the row are
        // checked.
        idle();
        assertNotNull(backend.store.find("post_likes", "share_id", "1", "customer_id", "2"));
        assertEquals(View.VISIBLE, row(circle, "1").findViewById(R.id.praiseListView).getVisibility());
        // Liking also reminds the post's author, customer 1, with a reminder from customer 2 whose
        // model is "2".
        assertNotNull(backend.store.find("reminders", "customer_id", "1", "from_customer_id", "2", "model", "2"));

        // A reply to 张明's comment, sent from the home's input row.
        ((ViewGroup) row(circle, "1").findViewById(R.id.commentList)).getChildAt(0).findViewById(R.id.commentTv).performClick();
        ((EditText) home.findViewById(R.id.edit_text)).setText("谢谢提醒");
        // Clicking the first comment's text starts a reply to its writer, so the text typed into
        // the home's input row goes out as a reply.
        click(home, R.id.send);
        JsonObject reply = backend.store.find("post_comments", "content", "谢谢提醒");
        // The stored reply has type "1" and is addressed to customer 3, the writer of the first
        // comment.
        assertEquals("1", Store.str(reply, "type"));
        assertEquals("3", Store.str(reply, "to_customer_id"));
        // The reply is appended as the second comment line, and it carries the reply prefix with
        // the other commenter's name.
        assertTrue(((TextView) ((ViewGroup) row(circle, "1").findViewById(R.id.commentList)).getChildAt(1).findViewById(R.id.commentTv)).getText().toString().contains("回复 张明"));
        // Both the post's author and the one replied to are reminded.
        assertNotNull(backend.store.find("reminders", "customer_id", "1", "text", "谢谢提醒"));
        assertNotNull(backend.store.find("reminders", "customer_id", "3", "text", "谢谢提醒"));

        // Her own comment offers to delete it.
        ((ViewGroup) row(circle, "1").findViewById(R.id.commentList)).getChildAt(1).findViewById(R.id.commentTv).performClick();
        // Clicking her own comment opens a dialog whose delete option removes it.
        ShadowDialog.getLatestDialog().findViewById(R.id.deleteTv).performClick();
        idle();
        assertNull(backend.store.find("post_comments", "content", "谢谢提醒"));
        // Only the first commenter's line remains under the post.
        assertEquals(1, ((ViewGroup) row(circle, "1").findViewById(R.id.commentList)).getChildCount());
        // The reminder sent to the replied-to customer is kept, but its status is now "2".
        assertEquals("2", Store.str(backend.store.find("reminders", "customer_id", "3", "text", "谢谢提醒"), "status"));

        // A second like takes the first back.
        row(circle, "1").findViewById(R.id.comment_or_zan).performClick();
        // Because this customer has already liked the post, the popup's like button now shows the
        // cancel label.
        assertEquals("取消", ((TextView) popup().findViewById(R.id.digBtn)).getText().toString());
        popup().findViewById(R.id.digBtn_layout).performClick();
        idle();
        assertNull(backend.store.find("post_likes", "share_id", "1", "customer_id", "2"));
        // Unliking also removes the reminder that the like created.
        assertNull(backend.store.find("reminders", "customer_id", "1", "from_customer_id", "2", "model", "2"));
    }

    @Test
    public void onlyOwnPostsCanBeDeleted() {
        // The post is written straight into the store under customer 2. Its content is a JSON
        // array of blocks, and the store hands the new record back with its share_id.
        JsonObject mine = backend.store.insert("posts", "share_id", Backend.obj("village_id", "1", "customer_id", "2", "status", "1", "type", "0",
                "created_at", Backend.now(), "content", JsonParser.parseString("[{\"type\":\"p\",\"value\":\"旧衣服捐赠\"}]")));
        View circle = circle("13800000002");
        // Post 1 belongs to another customer, so its row hides the delete button.
        assertEquals(View.GONE, row(circle, "1").findViewById(R.id.delete).getVisibility());
        View row = row(circle, Store.str(mine, "share_id"));
        row.findViewById(R.id.delete).performClick();
        // Deleting asks for confirmation first; only after it is accepted does the post leave the
        // store.
        confirm();
        assertNull(backend.store.find("posts", "share_id", Store.str(mine, "share_id")));
    }

    @Test
    public void emptyCommentIsNotSent() {
        View circle = circle("13800000002");
        row(circle, "2").findViewById(R.id.comment_or_zan).performClick();
        // The comment button opens the input row without sending anything; send is then pressed
        // with the field still empty.
        popup().findViewById(R.id.commentBtn).performClick();
        click(home, R.id.send);
        assertEquals("评论内容不能为空", ShadowToast.getTextOfLatestToast());
        // The blank comment is refused on the client, so post 2 gets no stored comment at all.
        assertTrue(backend.store.where("post_comments", "share_id", "2").isEmpty());
    }

    @Test
    public void withoutTheShareRightNeitherPostNorComment() {
        JsonObject member = backend.store.find("members", "customer_id", "2", "village_id", "1");
        // The member record is changed in place, so the app's next request sees the right taken
        // away.
        member.addProperty("can_share", "0");
        try {
            View circle = circle("13800000002");
            circle.findViewById(R.id.iv_shoot).performClick();
            assertEquals("您无村圈内容发言权限，如有疑问请联系村管理员", ShadowToast.getTextOfLatestToast());
            // This also holds when no dialog has been shown, since instanceof is false for null.
            assertFalse(ShadowDialog.getLatestDialog() instanceof ChooseShootTypeDialog);
            // Clears the recorded toasts, so the next assertion passes only if the comment path
            // shows the message again.
            ShadowToast.reset();
            row(circle, "2").findViewById(R.id.comment_or_zan).performClick();
            popup().findViewById(R.id.commentBtn).performClick();
            assertEquals("您无村圈内容发言权限，如有疑问请联系村管理员", ShadowToast.getTextOfLatestToast());
            // The comment input row stays hidden when the right is missing.
            assertEquals(View.GONE, home.findViewById(R.id.ll_input).getVisibility());
        } finally {
            // Runs even when an assertion fails, so the member record ends the test without
            // can_share again.
            member.remove("can_share");
        }
    }

    @Test
    public void aKeptDraftOpensAgainAndIsPublished() throws Exception {
        View circle = circle("13800000002");
        // The camera path is only followed once these permissions are granted.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.CAMERA",
                "android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE");
        circle.findViewById(R.id.iv_shoot).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.take_photo).performClick();
        Activity camera = next(home);
        ((ViewGroup) camera.findViewById(android.R.id.content)).getChildAt(0).performClick();
        // Once the camera screen's first content view is clicked and the looper idles, the release
        // fragment sits in fragment_container.
        idle();
        View release = home.getSupportFragmentManager().findFragmentById(R.id.fragment_container).getView();
        ((EditText) release.findViewById(R.id.et_text)).setText("草稿：修路通知");
        // Closing the release screen with text in it brings up an alert; its positive button keeps
        // the text as a draft.
        click(home, R.id.tv_close);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The kept draft is stored with status "0".
        JsonObject draft = await(() -> post("2", "草稿"));
        assertEquals("0", Store.str(draft, "status"));

        circle.findViewById(R.id.iv_shoot).performClick();
        // With a draft kept, the shoot button opens the release screen again with no choice
        // dialog, and the draft's text is filled back in.
        idle();
        release = home.getSupportFragmentManager().findFragmentById(R.id.fragment_container).getView();
        assertEquals("草稿：修路通知", text(release, R.id.et_text));
        click(home, R.id.tv_release);
        // Polls the draft record found earlier until its status reads "1".
        await(() -> Store.str(draft, "status").equals("1") ? draft : null);
        // Publishing turns the draft into the post; exactly one of this customer's posts holds the
        // draft text.
        assertEquals(1, backend.store.where("posts", "customer_id", "2").stream().filter(p -> p.toString().contains("草稿")).count());
        // The saved release_share_id preference is empty once the draft is published.
        assertEquals("", SpUtils.getString(home, "release_share_id"));
    }

    @Test
    public void postWithPicturesFromTheGallery() throws Exception {
        View circle = circle("13800000002");
        circle.findViewById(R.id.iv_shoot).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.save_image).performClick();
        Activity picker = next(home);
        // The picker screen starts a pick for a result; the test answers that pending request with
        // a file URI, as a gallery would.
        Intent pick = shadowOf(picker).getNextStartedActivityForResult().intent;
        shadowOf(picker).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture("field.png"))));
        idle();

        ReleaseCircleFragment release = (ReleaseCircleFragment) home.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        ((EditText) release.getView().findViewById(R.id.et_text)).setText("今天的稻田");
        // Publishing uploads the picture first, so the post only shows in the store after await
        // has run the uploads and the polling.
        release.getView().findViewById(R.id.tv_release).performClick();
        JsonObject post = await(() -> post("2", "今天的稻田"));
        assertEquals("1", Store.str(post, "status"));
        // In the stored content, block 1 holds the pictures; the first entry of its value array is
        // the uploaded file's path.
        String picture = post.getAsJsonArray("content").get(1).getAsJsonObject().getAsJsonArray("value").get(0).getAsString();
        // The path must end in .png and be a key of backend.files, which shows the upload reached
        // the backend.
        assertTrue(picture.endsWith(".png") && backend.files.containsKey(picture));
        assertEquals("发布成功", ShadowToast.getTextOfLatestToast());
        View row = row(circle, Store.str(post, "share_id"));
        assertEquals("今天的稻田", text(row, R.id.contentText));
        // The feed asks the media host for a thumbnail, the picture's path with "!/fw/N" after it.
        ImageView thumbnail = (ImageView) ((ViewGroup) row.findViewById(R.id.multiImagView)).getChildAt(0);
        // The thumbnail loads on another thread, so the loop sleeps 50 ms and idles up to 100
        // times, about five seconds, before a drawable is required.
        for (int i = 0; i < 100 && thumbnail.getDrawable() == null; i++) {
            Thread.sleep(50);
            idle();
        }
        assertNotNull(thumbnail.getDrawable());
    }

    @Test
    public void postAVideoFromTheCamera() throws Exception {
        View circle = circle("13800000002");
        releaseWithAVideo(circle).findViewById(R.id.tv_release).performClick();
        JsonObject post = await(() -> post("2", "video"));
        // Block 0 of the content holds the video: value[0] is an object with the file's src and
        // its cover image, video_image.
        JsonObject video = post.getAsJsonArray("content").get(0).getAsJsonObject().getAsJsonArray("value").get(0).getAsJsonObject();
        assertTrue(backend.files.containsKey(Store.str(video, "src")));
        assertTrue(backend.files.containsKey(Store.str(video, "video_image")));
        // The post's own video_image field copies the cover from the video block.
        assertEquals(Store.str(post, "video_image"), Store.str(video, "video_image"));
        assertEquals(View.VISIBLE, row(circle, Store.str(post, "share_id")).findViewById(R.id.video_layout).getVisibility());
    }

    @Test
    public void picturesTakenInPlaceOfTheVideoCanBePosted() throws Exception {
        View release = releaseWithAVideo(circle("13800000002"));
        // Removing the video leaves nothing attached.
        release.findViewById(R.id.iv_close).performClick();
        idle();
        // With nothing attached, release stays disabled.
        assertFalse(release.findViewById(R.id.tv_release).isEnabled());

        release.findViewById(R.id.layout_image_add).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.take_photo).performClick();
        ((ViewGroup) next(home).findViewById(android.R.id.content)).getChildAt(0).performClick();
        // A photo taken from the add tile attaches media again, so release is enabled once more.
        idle();
        assertTrue(release.findViewById(R.id.tv_release).isEnabled());
    }

    /** Shoots a video with the camera from the circle's head, and returns the release screen that opens with it. */
    private View releaseWithAVideo(View circle) throws Exception {
        // Recording also needs RECORD_AUDIO besides the camera and storage permissions.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.CAMERA", "android.permission.RECORD_AUDIO",
                "android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE");
        circle.findViewById(R.id.iv_shoot).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.select_album).performClick();
        ((ViewGroup) next(home).findViewById(android.R.id.content)).getChildAt(0).performClick();
        // Clicking the first content view of the screen that opens, then idling, lands on the
        // release fragment with the video attached.
        idle();
        return home.getSupportFragmentManager().findFragmentById(R.id.fragment_container).getView();
    }

    /** A PNG in the app's cache, as a gallery would hand it. */
    private static File picture(String name) throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        // A small 40 by 30 bitmap is enough for the upload and thumbnail paths; PNG compression is
        // lossless, so the quality of 100 has no effect.
        Bitmap bitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        try (FileOutputStream out = new FileOutputStream(file)) {
            // try-with-resources closes the stream before the file is returned, so the whole PNG
            // is on disk when the picker result hands it over.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    /**
     * Uploads run on the upload stand-in's own thread and the app polls for them once a second on
     * the computation scheduler: this runs both until the value shows, for 500 polls at most.
     */
    private static <T> T await(Supplier<T> value) {
        for (int i = 0; i < 500; i++) {
            awaitUploads();
            // One round moves the app's polling clock by one second, so 500 rounds cover 500
            // simulated seconds.
            ticks.advanceTimeBy(1, TimeUnit.SECONDS);
            idle();
            // On success value is called a second time and that second result is returned, so the
            // supplier must give the same answer when repeated.
            if (value.get() != null) return value.get();
        }
        throw new AssertionError("timed out");
    }

    private static View popup() {
        // The latest popup window is the action popup that the last click on a row's action button
        // opened.
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
    }
}
