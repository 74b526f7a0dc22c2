/*
 * Drives the village photo screens end to end against the test backend's store. A villager opens
 * the village tab, sees the three seeded photos and likes one. A manager opens the upload screen
 * from the same tab, adds a photo through the album and the camera result, and then deletes a
 * photo. Each test logs in first and walks the screens a user would. It then checks both what the
 * screens show and what the store holds afterwards.
 */
package com.albemex.cunshu.vp.villager.scene;

import static com.albemex.cunshu.vp.villager.VillageViews.fragment;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.albemex.cunshu.AppTest;
import com.albemex.cunshu.MainActivity;
import com.albemex.cunshu.R;
import com.albemex.cunshu.vp.villager.HomeActivity;
import com.albemex.cunshu.vp.villager.scene.image.VillageImageManagerActivity;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

import backend.Store;

public class VillageImageTest extends AppTest {

    /**
     * Returns the village_images rows of village 1 with the given type. The upload test counts
     * type "1" rows, expecting the three seeded ones, then one more after the upload, then three
     * again after the delete.
     */
    private static List<JsonObject> photos(String type) {
        return backend.store.where("village_images", "village_id", "1", "type", type);
    }

    @Test
    public void villagerBrowsesAndLikesThePhotos() {
        login("13800000002", "cunshu123");
        HomeActivity home = start(HomeActivity.class);
        click(home, R.id.tab_village_in_out);
        VillageImageFragment photos = fragment(home.getSupportFragmentManager(), VillageImageFragment.class);
        // The heading carries the photo count, so it must agree with the three adapter rows
        // checked next.
        assertNotNull(find(home.getWindow().getDecorView(), "村风村貌(3)"));
        RecyclerView list = photos.getView().findViewById(R.id.wxrecyclerview);
        assertEquals(3, list.getAdapter().getItemCount());

        // Row index 1 holds the image with img_id 2, whose likes array the last check reads; idle
        // lets the like request and the row update finish first.
        row(list, 1).findViewById(R.id.lv_xml).performClick();
        idle();
        assertEquals("1", ((TextView) row(list, 1).findViewById(R.id.tv_count)).getText().toString());
        // The likes array must hold exactly one entry, "2", so a duplicate write or a second like
        // would fail this check.
        assertEquals("[\"2\"]", backend.store.find("village_images", "img_id", "2").getAsJsonArray("likes").toString());
    }

    @Test
    public void managerUploadsAndDeletesPhotos() throws Exception {
        login("13800000001", "cunshu123");
        // Camera and storage permissions are granted up front so the album and camera steps are
        // not held at a permission request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // The manager logs in on MainActivity, which goes on to the home screen that next hands
        // back; the village tab is clicked there.
        Activity home = next(start(MainActivity.class));
        click(home, R.id.tab_village_in_out);
        ((View) find(home.getWindow().getDecorView(), "+上传图片").getParent()).performClick();
        // The upload entry opens the manager activity, whose list starts with the same three
        // photos.
        VillageImageManagerActivity manager = (VillageImageManagerActivity) next(home);
        RecyclerView list = manager.findViewById(R.id.wxrecyclerview);
        assertEquals(3, list.getAdapter().getItemCount());

        click(manager, R.id.wx_button);
        FragmentActivity album = (FragmentActivity) next(manager);
        ((GridView) album.findViewById(R.id.gv_albums)).performItemClick(null, 0, 0);
        idle();
        // The camera is a device that can't be had: its part is the photo file it gives back.
        Intent camera = shadowOf(album).getNextStartedActivity();
        // A 40 by 30 PNG is written into the cache dir, and those sizes are what the stored width
        // and height must come back as ("40x30").
        File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "pond.png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // Returning RESULT_OK with the file's Uri under the captured intent completes the capture
        // for the album.
        shadowOf(album).receiveResult(camera, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        idle();
        ((View) find(album.getWindow().getDecorView(), "确定").getParent()).performClick();
        idle();
        // The checks below read the store, so the upload must have finished, not just the UI
        // thread gone idle.
        awaitUploads();

        assertEquals("图片上传成功", ShadowToast.getTextOfLatestToast());
        assertEquals(4, photos("1").size());
        // The new row is expected last, at index 3, after the three seeded ones.
        JsonObject added = photos("1").get(3);
        assertEquals("40x30", Store.str(added, "width") + "x" + Store.str(added, "height"));
        // The stored img_url must be a key of the backend's file map, which ties the record to the
        // uploaded bytes.
        assertTrue(backend.files.containsKey(Store.str(added, "img_url")));

        // Deleting row index 1 must bring both the store count and the adapter back to 3.
        row(list, 1).findViewById(R.id.iv_delete).performClick();
        idle();
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        assertEquals(3, photos("1").size());
        assertEquals(3, list.getAdapter().getItemCount());
    }
}
