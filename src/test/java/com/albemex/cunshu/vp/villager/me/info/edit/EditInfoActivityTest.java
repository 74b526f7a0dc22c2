/*
 * Drives EditInfoActivity for the logged-in villager and checks that each edit reaches the
 * customer row in backend.store. The name goes through AlterInfoActivity and its activity result,
 * party membership through a list dialog, and the avatar through the album, a camera result, the
 * uCrop screen and an upload. Activities that the screen under test launches are created by hand
 * from the captured intents. Their results are fed back with receiveResult, so idle() has to run
 * before each following assertion.
 */
package com.albemex.cunshu.vp.villager.me.info.edit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v7.app.AlertDialog;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;

import com.albemex.cunshu.AppTest;
import com.albemex.cunshu.R;
import com.albemex.cunshu.constant.Config;
import com.albemex.cunshu.vp.album.AlbumActivity;
import com.albemex.cunshu.vp.villager.me.info.AlterInfoActivity;
import com.yalantis.ucrop.UCropActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.TimeUnit;

import backend.Store;

public class EditInfoActivityTest extends AppTest {

    /**
     * Reads one field of the logged-in user's customer row, looked up by mobile, so the value is
     * what the backend stored and not what the screen shows.
     */
    private static String customer(String field) {
        return Store.str(backend.store.find("customers", "mobile", "13800000002"), field);
    }

    /**
     * The title bar's third child (index 2) is the action the tests use to save. idle() lets the
     * queued save request finish before callers check its effects.
     */
    private static void clickRightTitle(Activity activity) {
        ((ViewGroup) activity.findViewById(R.id.common_title)).getChildAt(2).performClick();
        idle();
    }

    /** Waits for the uploads queued on the upyun stand-in's one thread, then delivers their answers. */
    @Test
    public void nameAndPartyMembershipAreSaved() throws Exception {
        // Membership not yet given can be chosen once.
        backend.store.find("customers", "mobile", "13800000002").addProperty("party_member", "");
        login("13800000002", "cunshu123");
        EditInfoActivity edit = start(EditInfoActivity.class);
        assertEquals("李秀兰", text(edit.getWindow().getDecorView(), R.id.tv_name));
        // Once party_member is emptied, the screen shows the unknown label.
        assertEquals("未知", text(edit.getWindow().getDecorView(), R.id.tv_is_party));

        click(edit, R.id.ll_name);
        Intent request = shadowOf(edit).getNextStartedActivity();
        // The alter screen is built from the exact intent the edit screen sent, so it receives the
        // same extras a real launch would carry.
        AlterInfoActivity alter = start(AlterInfoActivity.class, request);
        ((EditText) alter.findViewById(R.id.et_content)).setText("李秀芳");
        clickRightTitle(alter);
        // Saving finishes the alter screen. Its result code and intent are then handed back to the
        // edit screen to simulate the return trip.
        assertTrue(alter.isFinishing());
        assertEquals("李秀芳", customer("fullname"));
        shadowOf(edit).receiveResult(request, shadowOf(alter).getResultCode(), shadowOf(alter).getResultIntent());
        idle();
        assertEquals("李秀芳", text(edit.getWindow().getDecorView(), R.id.tv_name));

        click(edit, R.id.ll_party);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // List position 0 is the choice that is stored as party_member 1 and shown as 是.
        dialog.getListView().performItemClick(null, 0, 0);
        idle();
        assertEquals("1", customer("party_member"));
        assertEquals("是", text(edit.getWindow().getDecorView(), R.id.tv_is_party));
    }

    /**
     * NATIVE graphics makes Bitmap encoding and decoding produce real image data, which the PNG
     * written below and the cropper's decoding need.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void anAvatarFromTheCameraIsCroppedUploadedAndSaved() throws Exception {
        login("13800000002", "cunshu123");
        // Camera and storage permissions are granted before the screen starts, so the capture path
        // does not stop at a permission request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        EditInfoActivity edit = start(EditInfoActivity.class);
        click(edit, R.id.ll_head);
        AlbumActivity album = (AlbumActivity) next(edit);
        GridView grid = album.findViewById(R.id.gv_albums);
        // Grid position 0 is the entry that launches the camera, as the next intent's
        // ACTION_IMAGE_CAPTURE action confirms.
        grid.performItemClick(null, 0, 0);
        idle();
        // The camera is a device that can't be had: its part is the photo file and the result it gives back.
        Intent camera = shadowOf(album).getNextStartedActivity();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        // A 40 by 30 PNG in the cache directory plays the part of the captured photo. Its file Uri
        // is returned as the capture result.
        File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "photo.png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(album).receiveResult(camera, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        idle();
        // Advances the paused main looper by 300 ms so that work posted with a delay after the
        // capture has run and the crop intent has been started.
        ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS);
        Intent crop = shadowOf(edit).getNextStartedActivity();
        // AsyncTasks now run inline on the calling thread, so uCrop's loading and cropping finish
        // within start and clickMenuItem.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        Activity cropper = start(UCropActivity.class, crop);
        shadowOf(cropper).clickMenuItem(com.yalantis.ucrop.R.id.menu_crop);
        idle();
        assertEquals(Activity.RESULT_OK, shadowOf(cropper).getResultCode());
        shadowOf(edit).receiveResult(crop, Activity.RESULT_OK, shadowOf(cropper).getResultIntent());
        // Called after the crop result is delivered, so the upload it triggers completes before
        // the stored avatar is read.
        awaitUploads();
        String avatar = customer("avatar");
        // The stored avatar is a server path under /img/ ending in .jpg. The message argument
        // shows the actual value if the check fails.
        assertTrue(avatar, avatar.startsWith("/img/") && avatar.endsWith(".jpg"));
        assertEquals(1, backend.files.size());
        // The cached user in Config must carry the new avatar too, not only the backend row.
        assertEquals(avatar, Config.getUser().getAvatar());

        // A later name change, which resends the avatar the screen loaded with (none), keeps the new one.
        click(edit, R.id.ll_name);
        AlterInfoActivity alter = start(AlterInfoActivity.class, shadowOf(edit).getNextStartedActivity());
        ((EditText) alter.findViewById(R.id.et_content)).setText("李秀芳");
        clickRightTitle(alter);
        assertEquals("李秀芳", customer("fullname"));
        // The name save sends the avatar the screen loaded with, which was none, yet the stored
        // avatar must stay the uploaded one.
        assertEquals(avatar, customer("avatar"));
    }
}
