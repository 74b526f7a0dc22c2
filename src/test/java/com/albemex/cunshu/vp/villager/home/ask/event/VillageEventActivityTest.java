/*
 * Robolectric tests of the appeal screen, run against the in-memory backend that EventAppTest
 * provides. The full test starts from the home's event-type list and opens VillageEventActivity.
 * It types text, picks a picture through AlbumActivity (served by the Gallery provider) and
 * records voice through RecordVoiceActivity. It attaches a video by answering the picker's result,
 * saves, and then reads the stored event back from backend.store and backend.files. The static
 * picture field is shared between the test and Gallery, so it must be set before anything queries
 * the provider. The second test checks that an empty appeal is refused and no row is added.
 */
package com.albemex.cunshu.vp.villager.home.ask.event;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.GridView;

import com.albemex.cunshu.EventAppTest;
import com.albemex.cunshu.R;
import com.albemex.cunshu.vp.album.AlbumActivity;
import com.albemex.cunshu.vp.villager.HomeActivity;
import com.albemex.cunshu.vp.villager.HomePageFragment;
import com.albemex.cunshu.vp.villager.home.voice.RecordVoiceActivity;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.concurrent.TimeUnit;

import backend.Store;

public class VillageEventActivityTest extends EventAppTest {
    /**
     * Written by the test before the provider is registered and read by Gallery.query; a query
     * made before it is set would throw NullPointerException.
     */
    static File picture;

    /** The device's gallery: one picture. */
    public static class Gallery extends ContentProvider {
        @Override public boolean onCreate() { return true; }
        /**
         * Ignores the uri, projection, selection and order it is given and returns a fresh one-row
         * cursor with only the DATA column, holding the picture's path. So whatever the album asks
         * for, it sees exactly this one image.
         */
        @Override public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            MatrixCursor cursor = new MatrixCursor(new String[]{MediaStore.Images.Media.DATA});
            cursor.addRow(new Object[]{picture.getPath()});
            return cursor;
        }
        /**
         * The gallery only answers queries: type, insert, delete and update return null or zero
         * and change nothing.
         */
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String selection, String[] args) { return 0; }
        @Override public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
    }

    @Test
    public void villagerSubmitsAnAppealWithTextPictureVoiceAndVideo() throws Exception {
        login("13800000002", "cunshu123");
        // Granted on the application before any screen starts, so the album, recorder and file
        // reads run with these permissions already held.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO);
        // A fresh temporary directory per run holds the device-side files; their exact bytes are
        // compared later with what the backend stored.
        File dir = Files.createTempDirectory("device").toFile();
        picture = new File(dir, "lamp.png");
        Files.write(picture.toPath(), new byte[]{(byte) 0x89, 'P', 'N', 'G', 1, 2, 3});
        File video = new File(dir, "lamp.mp4");
        Files.write(video.toPath(), new byte[]{0, 0, 0, 24, 'f', 't', 'y', 'p'});
        // Registers Gallery under the "media" authority, the one MediaStore content URIs use, so
        // the album's image queries reach this provider.
        Robolectric.buildContentProvider(Gallery.class).create("media");

        HomeActivity home = start(HomeActivity.class);
        RecyclerView types = fragment(home, HomePageFragment.class).getView().findViewById(R.id.recycle_view_event);
        // Without a measure and layout the RecyclerView binds no rows and
        // findViewHolderForAdapterPosition returns null; the tall bound lets every row be bound.
        types.measure(0, 0);
        types.layout(0, 0, 1000, 10000);
        types.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_option).performClick();
        VillageEventActivity ask = started(home, VillageEventActivity.class);
        assertEquals("发起求助", title(ask));

        ((EditText) ask.findViewById(R.id.wx_et_content)).setText("村口的桥栏杆松了");
        clickRow(ask.findViewById(R.id.recycle_view_image), 0);
        AlbumActivity album = started(ask, AlbumActivity.class);
        GridView grid = album.findViewById(R.id.gv_albums);
        grid.performItemClick(null, 1, 1);
        rightMenu(album);

        recordVoice(ask);
        // A voice deleted while it still loads to play is no longer loaded; then another is recorded.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(2000, 1000));
        row((RecyclerView) ask.findViewById(R.id.recycle_view_voice), 0).findViewById(R.id.ll_voice_click).performClick();
        row((RecyclerView) ask.findViewById(R.id.recycle_view_voice), 0).findViewById(R.id.iv_delete).performClick();
        confirm();
        // Runs the main looper two seconds, past the 1000 ms preparation delay, so any late
        // prepare callback for the deleted voice has fired before the next recording.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        recordVoice(ask);

        click(ask, R.id.wx_tv_upload);
        // getNextStartedActivity removes the picker intent from the queue, so the second pick
        // below answers the second upload click and not this one.
        shadowOf(ask).receiveResult(shadowOf(ask).getNextStartedActivity(), Activity.RESULT_OK, new Intent().setData(Uri.fromFile(video)));
        awaitUploads();
        // Taking the video off the appeal leaves the phone's own file alone; then it is picked again.
        row((RecyclerView) ask.findViewById(R.id.recycle_view_video), 0).findViewById(R.id.iv_delete).performClick();
        confirm();
        assertTrue(video.exists());
        click(ask, R.id.wx_tv_upload);
        shadowOf(ask).receiveResult(shadowOf(ask).getNextStartedActivity(), Activity.RESULT_OK, new Intent().setData(Uri.fromFile(video)));
        awaitUploads();

        click(ask, R.id.wx_save);
        tick(1);
        assertEquals("发布求助成功", ShadowToast.getTextOfLatestToast());
        assertTrue(ask.isFinishing());

        // The seeded events table has three rows (anEmptyAppealIsNotSent checks the count), and
        // the new appeal is expected as event 4.
        JsonObject event = backend.store.find("events", "event_id", "4");
        // Customer "2" is the account logged in above.
        assertEquals("2", Store.str(event, "customer_id"));
        JsonArray content = event.getAsJsonArray("content");
        // Areas are stored in the order audio, text, images, video, not in the order they were
        // filled in; indexes 0 to 3 below depend on this order.
        assertEquals("[\"audio\",\"p\",\"img\",\"video\"]", types(content));
        assertEquals("村口的桥栏杆松了", content.get(1).getAsJsonObject().get("value").getAsString());
        String image = content.get(2).getAsJsonObject().getAsJsonArray("value").get(0).getAsString();
        // The image value is a key into backend.files, and the bytes stored under it must equal
        // the picture written at the start.
        assertArrayEquals(Files.readAllBytes(picture.toPath()), backend.files.get(image));
        assertTrue(backend.files.containsKey(src(content.get(0))));
        assertEquals(2, content.get(0).getAsJsonObject().getAsJsonArray("value").get(0).getAsJsonObject().get("duration").getAsDouble(), 0);
        assertArrayEquals(Files.readAllBytes(video.toPath()), backend.files.get(src(content.get(3))));
        // The new event gets an event_flows row whose remark names the villager as having started
        // the appeal.
        assertEquals("李秀兰发起了求助", Store.str(backend.store.find("event_flows", "event_id", "4"), "remark"));
    }

    @Test
    public void anEmptyAppealIsNotSent() {
        login("13800000002", "cunshu123");
        // Starts the appeal screen directly with type "2", without the home, and saves with every
        // field empty.
        VillageEventActivity ask = start(VillageEventActivity.class, new Intent(RuntimeEnvironment.getApplication(), VillageEventActivity.class).putExtra("type", "2"));
        click(ask, R.id.wx_save);
        assertEquals("投诉内容不能为空", ShadowToast.getTextOfLatestToast());
        // Still the three seeded events, so the refused save wrote nothing.
        assertEquals(3, backend.store.table("events").size());
    }

    /**
     * Opens the recorder from the appeal screen, records, finishes and hands the recorder's result
     * intent back to the appeal screen as the answer to its request.
     */
    private void recordVoice(VillageEventActivity ask) throws Exception {
        click(ask, R.id.wx_tv_record);
        // peek leaves the intent queued so started() can still launch the recorder; the peeked
        // intent is the request that receiveResult answers.
        Intent recordRequest = shadowOf(ask).peekNextStartedActivity();
        RecordVoiceActivity record = started(ask, RecordVoiceActivity.class);
        click(record, R.id.iv_record);
        // The looper idle and tick(2) let the recording run for two seconds before finish is
        // pressed.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        tick(2);
        click(record, R.id.iv_finish);
        shadowOf(ask).receiveResult(recordRequest, Activity.RESULT_OK, shadowOf(record).getResultIntent());
    }

    /**
     * Copies each area's "type" member into a new array and returns its compact JSON, for example
     * ["audio","p"].
     */
    private static String types(JsonArray content) {
        JsonArray types = new JsonArray();
        for (JsonElement area : content) types.add(area.getAsJsonObject().get("type"));
        return types.toString();
    }

    /**
     * Reads "src" from the first entry of the area's value array; throws if that array is empty or
     * the member is missing.
     */
    private static String src(JsonElement area) {
        return area.getAsJsonObject().getAsJsonArray("value").get(0).getAsJsonObject().get("src").getAsString();
    }
}
