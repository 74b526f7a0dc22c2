/*
 * Covers pages reached from the village circle: the new-message reminder and its clear action, a
 * person's own posts, full-screen photos and video, changing the cover, and the shoot row that
 * leads to posting. Tests log in seeded users, open the circle tab from the home, and read each
 * list through the adapter data behind R.id.wxrecyclerview, using items. Lists whose rows must be
 * clicked are measured and laid out by hand, so their view holders exist. The media steps feed
 * results back with receiveResult, and uploads are awaited before the customer row and the
 * backend's file map are checked.
 */
package com.albemex.cunshu.vp.circle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import com.albemex.cunshu.AppTest;
import com.albemex.cunshu.R;
import com.albemex.cunshu.ui.TitleLayout;
import com.albemex.cunshu.ui.photo.ImageListLayout;
import com.albemex.cunshu.vp.album.ShowBigImageActivity;
import com.albemex.cunshu.vp.circle.detail.CircleDetailsActivity;
import com.albemex.cunshu.vp.circle.message.MessageReminderActivity;
import com.albemex.cunshu.vp.circle.self_circle.SelfCircleActivity;
import com.albemex.cunshu.vp.circle.video.FullVideoActivity;
import com.albemex.cunshu.vp.villager.HomeActivity;
import com.albemex.cunshu.vp.villager_manager.home.HomeManagerActivity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.raltevia.common.tool.SpUtils;
import com.yalantis.ucrop.UCrop;

import backend.Store;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.concurrent.TimeUnit;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class CirclePagesTest extends AppTest {

    private static List<?> items(Activity activity) {
        // getData gives every item the list holds, including rows that are not laid out on screen.
        return ((BaseQuickAdapter<?, ?>) ((RecyclerView) activity.findViewById(R.id.wxrecyclerview)).getAdapter()).getData();
    }

    @Test
    public void reminderBarLeadsToTheMessagesAndThePost() throws Exception {
        login("13800000001", "cunshu123");
        // The key joins customer "1" with last_time; set before the home starts, it limits the
        // reminder to messages after that time, two here.
        SpUtils.putString(RuntimeEnvironment.getApplication(), "1last_time", "2024-05-01 00:00:00");
        HomeManagerActivity home = start(HomeManagerActivity.class);
        click(home, R.id.village_circle);
        View circle = home.getSupportFragmentManager().findFragmentById(R.id.home_frame).getView();
        assertEquals(View.VISIBLE, circle.findViewById(R.id.message_layout).getVisibility());
        assertEquals("2条新消息", text(circle, R.id.message_number));

        circle.findViewById(R.id.message_layout).performClick();
        Activity messages = next(home);
        assertTrue(messages instanceof MessageReminderActivity);
        assertEquals(2, items(messages).size());
        RecyclerView list = messages.findViewById(R.id.wxrecyclerview);
        // The list is laid out by hand at 720 by 5000 so its first row has a view holder to click.
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 720, 5000);
        View comment = list.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("张明", text(comment, R.id.fullname));
        assertEquals("辛苦了！", text(comment, R.id.contentTv));

        comment.performClick();
        // A reminder opens the post it refers to.
        Activity detail = next(messages);
        assertTrue(detail instanceof CircleDetailsActivity);
        assertEquals("王建国", text(detail.getWindow().getDecorView(), R.id.user_name));
        // The post shows one comment and one like, each in its own list.
        assertEquals(1, ((RecyclerView) detail.findViewById(R.id.comment_recycle)).getAdapter().getItemCount());
        assertEquals(1, ((RecyclerView) detail.findViewById(R.id.zan_recycle)).getAdapter().getItemCount());

        // 清空 keeps only what comes after it.
        ((View) ((TitleLayout) messages.findViewById(R.id.common_title)).getTvRightComplete().getParent()).performClick();
        // Idling lets the list reload after the clear before it is counted.
        idle();
        assertEquals(0, items(messages).size());
    }

    @Test
    public void aPersonsOwnPostsFromTheirHead() throws Exception {
        login("13800000002", "cunshu123");
        HomeActivity home = start(HomeActivity.class);
        click(home, R.id.village_circle);
        View circle = home.getSupportFragmentManager().findFragmentById(R.id.home_frame).getView();
        // Tapping the head in the row that VillageCircleTest.row finds for "2" opens that person's
        // own page.
        VillageCircleTest.row(circle, "2").findViewById(R.id.user_head).performClick();
        Activity own = next(home);
        assertTrue(own instanceof SelfCircleActivity);
        assertEquals("张明", text(own.getWindow().getDecorView(), R.id.title_text));
        List<String> ids = new ArrayList<>();
        for (Object item : items(own)) ids.add(((HttpVillageCircle) item).getShare_id());
        // The person's page holds shares "2" and "3" and leaves out share "1".
        assertTrue(ids.containsAll(Arrays.asList("2", "3")) && !ids.contains("1"));
    }

    @Test
    public void ownCircleHeadsLastYearsPostsWithTheirYear() {
        login("13800000001", "cunshu123");
        SelfCircleActivity own = start(SelfCircleActivity.class, new Intent(RuntimeEnvironment.getApplication(), SelfCircleActivity.class).putExtra("share_customer_id", "1").putExtra("name", "王建国"));
        List<?> items = items(own);
        // The first item, of type 0, comes before the first post, and a year heading is placed
        // above the older posts.
        assertEquals(0, ((HttpVillageCircle) items.get(0)).getItemType());
        assertEquals("2024年", ((HttpVillageCircle) items.get(1)).getLeftTitle());
        assertEquals("1", ((HttpVillageCircle) items.get(2)).getShare_id());
    }

    @Test
    public void photosAndVideoOpenFullScreen() throws Exception {
        login("13800000002", "cunshu123");
        HomeActivity home = start(HomeActivity.class);
        click(home, R.id.village_circle);
        View circle = home.getSupportFragmentManager().findFragmentById(R.id.home_frame).getView();
        ((ViewGroup) ((ViewGroup) VillageCircleTest.row(circle, "2").findViewById(R.id.multiImagView)).getChildAt(0)).getChildAt(1).performClick();
        // Tapping the second image opens the viewer at index 1 with the whole list of image
        // addresses.
        Intent photos = shadowOf(home).getNextStartedActivity();
        assertEquals(1, photos.getIntExtra("position", -1));
        assertTrue(photos.getStringArrayListExtra("list").get(1).endsWith("/img/seed/tomato2.png"));
        ImageListLayout pager = start(ShowBigImageActivity.class, photos).findViewById(R.id.fragment_show_bigimage_images);
        assertEquals(1, pager.getViewPager().getCurrentItem());
        // The pager holds both images and opens on the one that was tapped.
        assertEquals(2, pager.getViewPager().getAdapter().getCount());

        VillageCircleTest.row(circle, "3").findViewById(R.id.video_layout).performClick();
        Intent play = shadowOf(home).getNextStartedActivity();
        assertEquals(FullVideoActivity.class.getName(), play.getComponent().getClassName());
        assertTrue(play.getStringExtra("video").endsWith("/video/seed/harvest.mp4"));
        FullVideoActivity player = start(FullVideoActivity.class, play);
        // A tap on the video surface closes the player.
        click(player, R.id.surfaceView);
        assertTrue(player.isFinishing());
    }

    @Test
    public void changeTheCircleCover() throws Exception {
        login("13800000002", "cunshu123");
        // The permissions are granted up front so the album and camera open without asking.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.CAMERA",
                "android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE");
        HomeActivity home = start(HomeActivity.class);
        click(home, R.id.village_circle);
        View circle = home.getSupportFragmentManager().findFragmentById(R.id.home_frame).getView();
        // Tapping the cover image opens the album picker.
        circle.findViewById(R.id.back_image).performClick();

        // The album's camera tile: the photo comes back as a file, then the crop screen's result.
        Activity album = next(home);
        GridView grid = album.findViewById(R.id.gv_albums);
        // Item 0 of the album grid is the camera tile.
        grid.performItemClick(null, 0, 0);
        File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "cover.png");
        // A real 60 by 60 PNG is written so the app has a readable file to use as the shot photo.
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(60, 60, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // The album receives the camera result pointing at the PNG.
        shadowOf(album).receiveResult(shadowOf(album).getNextStartedActivityForResult().intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        // Moving the looper 300 ms ahead lets the album pass the photo on to the home, which then
        // starts the crop screen.
        ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS);
        Intent crop = shadowOf(home).getNextStartedActivityForResult().intent;
        Uri cropped = crop.getParcelableExtra(UCrop.EXTRA_OUTPUT_URI);
        // The crop is simulated by copying the photo to the output address the crop screen was
        // given.
        Files.copy(photo.toPath(), new File(cropped.getPath()).toPath(), StandardCopyOption.REPLACE_EXISTING);
        shadowOf(home).receiveResult(crop, Activity.RESULT_OK, new Intent().putExtra(UCrop.EXTRA_OUTPUT_URI, cropped));

        // The cover upload runs in the background, so it must finish before the store is read.
        awaitUploads();
        String cover = Store.str(backend.store.find("customers", "customer_id", "2"), "share_bg_img");
        // The customer's new share_bg_img must name a key in the backend's uploaded files.
        assertTrue(cover, backend.files.containsKey(cover));
    }

    @Test
    public void ownCircleLeadsWithTheShootRowThatPosts() throws Exception {
        login("13800000002", "cunshu123");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.CAMERA",
                "android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE");
        SelfCircleActivity own = start(SelfCircleActivity.class, new Intent(RuntimeEnvironment.getApplication(), SelfCircleActivity.class).putExtra("share_customer_id", "2").putExtra("name", "李秀兰"));
        RecyclerView list = own.findViewById(R.id.wxrecyclerview);
        // The list is laid out by hand so the row at position 1 has a view holder.
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 720, 5000);
        assertEquals(0, ((HttpVillageCircle) items(own).get(0)).getItemType());
        list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.iv_shoot).performClick();
        // The shoot button shows a dialog, and its take-photo choice opens the camera screen.
        ShadowDialog.getLatestDialog().findViewById(R.id.take_photo).performClick();
        Activity camera = next(own);
        ((ViewGroup) camera.findViewById(android.R.id.content)).getChildAt(0).performClick();
        // The camera screen's first content child is clicked to shoot, and idling lets its result
        // reach the own page.
        idle();
        // The result swaps the posting fragment into the page's fragment container.
        assertTrue(own.getSupportFragmentManager().findFragmentById(R.id.fragment_container) instanceof ReleaseCircleFragment);
    }
}
