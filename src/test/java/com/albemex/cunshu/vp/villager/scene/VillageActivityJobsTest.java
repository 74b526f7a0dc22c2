package com.albemex.cunshu.vp.villager.scene;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.location.Address;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.NumberPicker;

import com.albemex.cunshu.MainActivity;
import com.albemex.cunshu.R;
import com.albemex.cunshu.ui.CheckMoreView;
import com.albemex.cunshu.vp.album.Picture;
import com.albemex.cunshu.vp.villager.scene.activity.ReleaseActiActivity;
import com.albemex.cunshu.vp.villager.HomeActivity;
import com.albemex.cunshu.vp.villager.home.task.ActivityTest;
import com.albemex.cunshu.vp.villager.home.task.detail.VillageTaskDetailActivity;

import com.google.gson.JsonObject;
import com.raltevia.core.event.Event;
import com.raltevia.core.event.EventWrapper;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.util.Collections;
import java.util.Locale;

import amap.AMapHost;
import backend.Backend;

/** S6-S10, MH14: village and party activities in the village scene and from the manager's home. */
public class VillageActivityJobsTest extends ActivityTest {

    private static HomeActivity villagerScene() {
        login("13800000002", "cunshu123");
        HomeActivity home = start(HomeActivity.class);
        click(home, R.id.tab_village_in_out);
        return home;
    }

    @Test
    public void villagerSignsUpInTheListAndCancelsInTheDetail() throws Exception {
        HomeActivity home = villagerScene();
        assertTrue(texts(home).contains("剩余可报人数：20"));
        tap(home, "我要报名");
        assertEquals("确认报名此活动，报名后请确保不会缺席哦", dialog(true));
        assertEquals("报名成功", ShadowToast.getTextOfLatestToast());
        assertEquals("2", members("1", "apply").get(0).get("customer_id").getAsString());
        assertTrue(texts(home).containsAll(java.util.Arrays.asList("剩余可报人数：19", "取消报名")));

        tap(home, "【待开始】植树节义务植树");
        Activity detail = next(home);
        assertTrue(detail instanceof VillageTaskDetailActivity);
        assertTrue(texts(detail).containsAll(java.util.Arrays.asList("植树节义务植树", "19，已报名人员1人", "村口荒坡植树，请自带铁锹。")));
        tapRow((RecyclerView) detail.findViewById(R.id.view_float_task), 0);
        assertEquals("确认取消报名", dialog(true));
        assertEquals("取消报名成功", ShadowToast.getTextOfLatestToast());
        assertTrue(members("1", "apply").isEmpty());
    }

    @Test
    public void theLastPlaceTakenMeanwhileIsRefused() throws Exception {
        backend.store.find("activities", "activity_id", "1").addProperty("apply_num", "1");
        HomeActivity home = villagerScene();
        backend.store.insert("activity_members", "id", Backend.obj("activity_id", "1", "customer_id", "3", "kind", "apply", "sign_in", "0", "called", "0"));
        tap(home, "我要报名");
        dialog(true);
        assertEquals("报名人数已满", ShadowToast.getTextOfLatestToast());
        assertEquals(1, members("1", "apply").size());
    }

    private static Activity managerHome() throws Exception {
        login("13800000001", "cunshu123");
        return next(start(MainActivity.class));
    }

    /** The manager's party activities, from the home's party section. */
    private static Activity partyActivities() throws Exception {
        Activity home = managerHome();
        ((CheckMoreView) home.findViewById(R.id.view_party_task).findViewById(R.id.view_more)).getLlMore().performClick();
        idle();
        return next(home);
    }

    @Test
    public void managerPublishesPartyActivityWithItsPlaceOnTheMap() throws Exception {
        Activity party = partyActivities();
        click(party, R.id.wx_btn);
        ReleaseActiActivity release = (ReleaseActiActivity) next(party);
        ((EditText) release.findViewById(R.id.et_topic)).setText("党史学习");
        ((EditText) release.findViewById(R.id.wx_et_content)).setText("学习党史第三章");
        cover(release);
        ((EditText) release.findViewById(R.id.et_address)).setText("青山村党群服务中心");
        press(release, R.id.bottom_action);
        assertEquals("请进行地图定位", ShadowToast.getTextOfLatestToast());

        // The map finds the address through the host's geocoder, and 确定 keeps the marker's point.
        Address place = new Address(Locale.CHINA);
        place.setLatitude(30.2745);
        place.setLongitude(120.1556);
        place.setAddressLine(0, "青山村党群服务中心");
        shadowOf(AMapHost.geocoder(release)).setFromLocation(Collections.singletonList(place));
        click(release, R.id.address_location);
        assertTrue(texts(release).contains("地图定位"));
        tap(release.findViewById(R.id.fragment_container), "确定");
        time(release, R.id.layout_start_time, 9);
        time(release, R.id.layout_end_time, 11);
        press(release, R.id.bottom_action);

        assertEquals("活动发布成功", ShadowToast.getTextOfLatestToast());
        assertTrue(release.isFinishing());
        JsonObject row = backend.store.find("activities", "title", "党史学习");
        assertEquals("11", row.get("type_id").getAsString());
        assertEquals("30.2745", row.get("latitude").getAsString());
        assertEquals("2031-05-04 09:00:00", row.get("start_time").getAsString());
        assertEquals("学习党史第三章", row.getAsJsonArray("content").get(0).getAsJsonObject().get("value").getAsString());
        assertTrue(backend.files.containsKey(row.get("image").getAsString()));
    }

    /** Picks a cover as the album hands it over, and waits for its upload to the storage stand-in. */
    private static void cover(ReleaseActiActivity release) throws Exception {
        File file = File.createTempFile("cover", ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(16, 9, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        Picture picture = new Picture();
        picture.setFile(file);
        Event event = Event.create(R.id.event_album_select_ok);
        event.putParam(Picture.class, picture);
        event.putParam(Integer.class, 100001);
        EventWrapper.post(event);
        Field cover = ReleaseActiActivity.class.getDeclaredField("coverUrl");
        cover.setAccessible(true);
        for (int i = 0; i < 500 && cover.get(release) == null; i++) {
            idle();
            Thread.sleep(10);
        }
    }

    /** Picks 2031-05-04 at hour:00 in the time picker that the row opens. */
    private static void time(Activity activity, int row, int hour) {
        click(activity, row);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ViewGroup layout = (ViewGroup) dialog.findViewById(android.R.id.custom);
        while (!(layout.getChildAt(0) instanceof DatePicker)) layout = (ViewGroup) layout.getChildAt(0);
        ((DatePicker) layout.getChildAt(0)).updateDate(2031, 4, 4);
        ((NumberPicker) ((ViewGroup) layout.getChildAt(1)).getChildAt(0)).setValue(hour);
        ((NumberPicker) ((ViewGroup) layout.getChildAt(1)).getChildAt(1)).setValue(0);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
    }
}
