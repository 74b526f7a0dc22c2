/*
 * Tests village and party activities end to end through inherited helpers such as tap, dialog,
 * texts, members and tapRow. A villager signs up and cancels from the village scene, and a full
 * activity refuses a late sign-up. A manager publishes, edits, cancels and deletes activities,
 * marks registrations and views party participation, and a committee member is limited by per-type
 * permissions. Villager tests enter through HomeActivity's village tab and manager tests through
 * the screen MainActivity forwards to. Each test seeds or edits backend.store rows, drives the
 * screens, then asserts toasts or visible text together with the stored rows.
 */
package com.albemex.cunshu.vp.villager.scene;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.location.Address;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.PopupMenu;

import com.albemex.cunshu.MainActivity;
import com.albemex.cunshu.R;
import com.albemex.cunshu.ui.CheckMoreView;
import com.albemex.cunshu.vp.album.Picture;
import com.albemex.cunshu.vp.villager.scene.activity.ReleaseActiActivity;
import com.albemex.cunshu.vp.villager_manager.home.task.manage_task.ManagePartyTaskDetailActivity;
import com.albemex.cunshu.vp.villager.HomeActivity;
import com.albemex.cunshu.vp.villager.home.task.ActivityTest;
import com.albemex.cunshu.vp.villager.home.task.PartyActiActivity;
import com.albemex.cunshu.vp.villager.home.task.detail.VillageTaskDetailActivity;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.raltevia.core.event.Event;
import com.raltevia.core.event.EventWrapper;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Collections;
import java.util.Locale;

import amap.AMapHost;
import backend.Backend;

/** Village and party activities in the village scene and from the manager's home. */
public class VillageActivityJobsTest extends ActivityTest {

    /**
     * Logs in as customer 2, a villager, and switches HomeActivity to the village tab, where
     * activity 1 is listed with 20 places left.
     */
    private static HomeActivity villagerScene() {
        login("13800000002", "cunshu123");
        HomeActivity home = start(HomeActivity.class);
        click(home, R.id.tab_village_in_out);
        return home;
    }

    @Test
    public void villagerSignsUpInTheListAndCancelsInTheDetail() throws Exception {
        HomeActivity home = villagerScene();
        // The remaining places must drop from 20 to 19 once the sign-up is stored, and the button
        // must turn into the cancel action.
        assertTrue(texts(home).contains("剩余可报人数：20"));
        tap(home, "我要报名");
        assertEquals("确认报名此活动，报名后请确保不会缺席哦", dialog(true));
        assertEquals("报名成功", ShadowToast.getTextOfLatestToast());
        // members(activity, kind) gives activity 1's rows of kind apply. The first row must belong
        // to customer 2.
        assertEquals("2", members("1", "apply").get(0).get("customer_id").getAsString());
        assertTrue(texts(home).containsAll(java.util.Arrays.asList("剩余可报人数：19", "取消报名")));

        // The list title carries a bracketed status before the activity name. Tapping it opens
        // VillageTaskDetailActivity.
        tap(home, "【待开始】植树节义务植树");
        Activity detail = next(home);
        assertTrue(detail instanceof VillageTaskDetailActivity);
        assertTrue(texts(detail).containsAll(java.util.Arrays.asList("植树节义务植树", "19，已报名人员1人", "村口荒坡植树，请自带铁锹。")));
        // The first action of the floating task bar cancels the sign-up, which must leave no apply
        // rows for activity 1.
        tapRow((RecyclerView) detail.findViewById(R.id.view_float_task), 0);
        assertEquals("确认取消报名", dialog(true));
        assertEquals("取消报名成功", ShadowToast.getTextOfLatestToast());
        assertTrue(members("1", "apply").isEmpty());
    }

    @Test
    public void theLastPlaceTakenMeanwhileIsRefused() throws Exception {
        // Activity 1 is capped at one place, and customer 3's registration is added only after the
        // screen has loaded. The list therefore still offers sign-up, but the backend finds the
        // activity full.
        backend.store.find("activities", "activity_id", "1").addProperty("apply_num", "1");
        HomeActivity home = villagerScene();
        backend.store.insert("activity_members", "id", Backend.obj("activity_id", "1", "customer_id", "3", "kind", "apply", "sign_in", "0", "called", "0"));
        tap(home, "我要报名");
        dialog(true);
        assertEquals("报名人数已满", ShadowToast.getTextOfLatestToast());
        // The refused sign-up adds no row, so only customer 3's registration remains.
        assertEquals(1, members("1", "apply").size());
    }

    /**
     * Logs in as customer 1. MainActivity forwards to the manager's home, which next returns.
     */
    private static Activity managerHome() throws Exception {
        login("13800000001", "cunshu123");
        return next(start(MainActivity.class));
    }

    /** The manager's party activities, from the home's party section. */
    private static Activity partyActivities() throws Exception {
        Activity home = managerHome();
        ((CheckMoreView) home.findViewById(R.id.view_party_task).findViewById(R.id.view_more)).getLlMore().performClick();
        // The party section's more link opens the party activity list. idle() lets the click's
        // work run before next reads the started activity.
        idle();
        return next(home);
    }

    @Test
    public void managerPublishesPartyActivityWithItsPlaceOnTheMap() throws Exception {
        Activity party = partyActivities();
        // The list's wx_btn opens ReleaseActiActivity for a new party activity.
        click(party, R.id.wx_btn);
        ReleaseActiActivity release = (ReleaseActiActivity) next(party);
        ((EditText) release.findViewById(R.id.et_topic)).setText("党史学习");
        ((EditText) release.findViewById(R.id.wx_et_content)).setText("学习党史第三章");
        // Supplies the cover image and waits for its upload, so the image path is in place before
        // publishing.
        cover();
        ((EditText) release.findViewById(R.id.et_address)).setText("青山村党群服务中心");
        // Without a map point the publish is refused with a request to locate on the map.
        click(release, R.id.bottom_action);
        assertEquals("请进行地图定位", ShadowToast.getTextOfLatestToast());

        // The map finds the address through the host's geocoder, and 确定 keeps the marker's point.
        Address place = new Address(Locale.CHINA);
        place.setLatitude(30.2745);
        place.setLongitude(120.1556);
        place.setAddressLine(0, "青山村党群服务中心");
        // The map host's shadow geocoder returns this single address, so the marker is placed at
        // 30.2745, 120.1556.
        shadowOf(AMapHost.geocoder(release)).setFromLocation(Collections.singletonList(place));
        click(release, R.id.address_location);
        assertTrue(texts(release).contains("地图定位"));
        // 确定 lies in the map fragment shown in fragment_container. Tapping it writes the marker's
        // point back to the form.
        tap(release.findViewById(R.id.fragment_container), "确定");
        // Start at 9:00 and end at 11:00 on the same picked day, which passes the end-after-start
        // check.
        time(release, R.id.layout_start_time, 9);
        time(release, R.id.layout_end_time, 11);
        click(release, R.id.bottom_action);

        assertEquals("活动发布成功", ShadowToast.getTextOfLatestToast());
        assertTrue(release.isFinishing());
        JsonObject row = backend.store.find("activities", "title", "党史学习");
        // Publishing from the party list stores type_id 11.
        assertEquals("11", row.get("type_id").getAsString());
        assertEquals("30.2745", row.get("latitude").getAsString());
        assertEquals("2098-05-04 09:00:00", row.get("start_time").getAsString());
        // content is stored as an array of typed blocks, and the first block's value holds the
        // body text.
        assertEquals("学习党史第三章", row.getAsJsonArray("content").get(0).getAsJsonObject().get("value").getAsString());
        // The image field must name a file held in the backend's file map, which is the uploaded
        // cover.
        assertTrue(backend.files.containsKey(row.get("image").getAsString()));
    }

    @Test
    public void managerCancelsThenDeletesAVillageActivity() throws Exception {
        Activity home = managerHome();
        click(home, R.id.tab_village_in_out);
        tap(home, "取消活动");
        assertEquals("确认取消活动", dialog(true));
        assertEquals("取消活动成功", ShadowToast.getTextOfLatestToast());
        // Cancelling keeps the row and sets cancelled to 1, and the list title switches to the
        // cancelled status prefix.
        assertEquals("1", backend.store.find("activities", "activity_id", "1").get("cancelled").getAsString());
        assertTrue(texts(home).contains("【已取消】植树节义务植树"));

        tap(home, "删除");
        assertEquals("确认删除活动", dialog(true));
        assertEquals("删除活动成功", ShadowToast.getTextOfLatestToast());
        // Deleting removes the row, and the tab's count drops to 0.
        assertNull(backend.store.find("activities", "activity_id", "1"));
        assertTrue(texts(home).contains("村庄活动(0)"));
    }

    @Test
    public void managerMarksARegistrationSignedInAndCalled() throws Exception {
        // A sign-up by customer 2 is seeded before the manager's home loads, so the registration
        // list shows one row whose sign-in reads 否.
        backend.store.insert("activity_members", "id", Backend.obj("activity_id", "1", "customer_id", "2", "kind", "apply", "sign_in", "0", "called", "0"));
        Activity home = managerHome();
        click(home, R.id.tab_village_in_out);
        tap(home, "已报名人员");
        View registered = home.findViewById(R.id.fragment_container);
        assertTrue(texts(registered).containsAll(java.util.Arrays.asList("已报名人员", "李秀兰", "13800000002", "否")));

        // layout_show_select opens a PopupMenu. The item with id 1 is fired straight through its
        // listener and marks the registration signed in.
        registered.findViewById(R.id.layout_show_select).performClick();
        PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
        shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().findItem(1));
        idle();
        assertEquals("1", members("1", "apply").get(0).get("sign_in").getAsString());
        assertTrue(texts(registered).contains("是"));

        // Tapping the phone number asks for confirmation. Accepting sets called to 1 and starts an
        // ACTION_DIAL intent from the application context.
        tap(registered, "13800000002");
        assertEquals("拨打电话？", dialog(true));
        assertEquals("1", members("1", "apply").get(0).get("called").getAsString());
        assertEquals(Intent.ACTION_DIAL, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getAction());
    }

    /**
     * The 1600dp-tall screen lets the participation page lay out every group at once, so texts
     * sees every name.
     */
    @Test
    @Config(qualifiers = "h1600dp")
    public void participationGroupsEachPartyMemberOnce() throws Exception {
        // 王建国 was in before the start and out after the end; 赵立新 came late; 李秀兰 asked for
        // leave; 张明 never signed out; 4 party members in all.
        for (String id : new String[]{"2", "3"}) backend.store.find("customers", "customer_id", id).addProperty("party_member", "1");
        // Rows for party activity 3: type 1 is a check-in and type 2 a check-out. Of four party
        // members only one counts as fully present, giving 1 / 4 = 25.0%.
        record("4", "check", "1", "2024-12-20 14:20:00");
        record("4", "check", "2", "2024-12-20 16:05:00");
        record("2", "leave", "", "2024-12-19 09:00:00");
        record("3", "check", "1", "2024-12-20 13:58:00");
        Activity party = partyActivities();
        tap(party, "参与情况");
        Activity participation = next(party);
        assertTrue(texts(participation).containsAll(java.util.Arrays.asList("参与情况", "党员冬训学习", "全村党员4人", "全勤率25.0%",
                "请假1人", "李秀兰", "请假时间：2024-12-19 09:00:00", "迟到1人", "赵立新", "签到时间：2024-12-20 14:20:00",
                "早退0人", "缺卡1人", "张明", "旷工0人")));
    }

    /**
     * Inserts an activity_members row for activity 3. Leave rows pass an empty type.
     */
    private static void record(String customer, String kind, String type, String at) {
        backend.store.insert("activity_members", "id", Backend.obj("activity_id", "3", "customer_id", customer, "kind", kind, "type", type, "created_at", at));
    }

    @Test
    public void managerEditsAVillageActivity() throws Exception {
        // Besides its text, the activity holds a voice, a picture, a link and a video, which the edit keeps.
        backend.store.find("activities", "activity_id", "1").add("content", JsonParser.parseString("[{type:'p',value:'村口荒坡植树，请自带铁锹。'},"
                + "{type:'audio',value:[{src:'/voice/a1.amr',duration:'5'}]},{type:'img',value:['/img/a1.jpg']},{type:'link',value:['https://example.org/trees']},"
                + "{type:'video',value:[{src:'/video/v1.mp4',name:'v1.mp4'}]}]"));
        // The stored content now holds a text block followed by voice, image, link and video
        // blocks.
        Activity home = managerHome();
        click(home, R.id.tab_village_in_out);
        tap(home, "编辑");
        ReleaseActiActivity edit = (ReleaseActiActivity) next(home);
        assertEquals("植树节义务植树", ((EditText) edit.findViewById(R.id.et_topic)).getText().toString());
        // The edit form is prefilled with the stored title, start time and body text.
        assertTrue(texts(edit).containsAll(java.util.Arrays.asList("编辑活动", "2099-03-12 09:00:00", "村口荒坡植树，请自带铁锹。")));
        ((EditText) edit.findViewById(R.id.et_topic)).setText("");
        click(edit, R.id.bottom_action);
        // An empty topic is refused before anything is sent.
        assertEquals("活动主题不能为空", ShadowToast.getTextOfLatestToast());

        ((EditText) edit.findViewById(R.id.et_topic)).setText("植树节义务植树（改期）");
        ((EditText) edit.findViewById(R.id.apply_num)).setText("30");
        time(edit, R.id.layout_start_time, 9);
        // An end hour of 8 before a start hour of 9 on the same day is refused; 11 then passes.
        time(edit, R.id.layout_end_time, 8);
        click(edit, R.id.bottom_action);
        assertEquals("结束时间需晚于开始时间", ShadowToast.getTextOfLatestToast());
        time(edit, R.id.layout_end_time, 11);
        click(edit, R.id.bottom_action);
        // Editing reports the same success toast as publishing.
        assertEquals("活动发布成功", ShadowToast.getTextOfLatestToast());
        JsonObject row = backend.store.find("activities", "activity_id", "1");
        assertEquals("植树节义务植树（改期）", row.get("title").getAsString());
        assertEquals("30", row.get("apply_num").getAsString());
        assertEquals("2098-05-04 09:00:00", row.get("start_time").getAsString());
        // The whole content array is serialized to check that each non-text block survived the
        // edit.
        String content = row.get("content").toString();
        for (String kept : new String[]{"/voice/a1.amr", "/img/a1.jpg", "https://example.org/trees", "/video/v1.mp4"}) assertTrue(content, content.contains(kept));
        // The manager's list must show the new title right away, with its pending status prefix.
        assertTrue(texts(home).contains("【待开始】植树节义务植树（改期）"));
    }

    @Test
    public void managerCancelsAPartyActivityFromItsDetail() throws Exception {
        Activity party = partyActivities();
        tap(party, "【待开始】七一主题党日");
        Activity detail = next(party);
        // A party activity opens ManagePartyTaskDetailActivity, whose cancel action has its own
        // confirmation text.
        assertTrue(detail instanceof ManagePartyTaskDetailActivity);
        assertTrue(texts(detail).containsAll(java.util.Arrays.asList("七一主题党日", "发布者:王建国", "青山村党群服务中心")));
        tap(detail, "取消活动");
        assertEquals("确认取消该活动?", dialog(true));
        assertEquals("取消活动成功", ShadowToast.getTextOfLatestToast());
        // Activity 2, the party activity, is the row marked cancelled.
        assertEquals("1", backend.store.find("activities", "activity_id", "2").get("cancelled").getAsString());
    }

    @Test
    public void onlyHoldersOfTheTypesPermissionManageIt() throws Exception {
        // The committee member may manage village activities (15) but not party ones (16).
        login("13800000004", "cunshu123");
        // This login is the committee member. The village tab shows the cancel action, meaning
        // village activities can be managed.
        Activity home = next(start(MainActivity.class));
        click(home, R.id.tab_village_in_out);
        assertTrue(texts(home).contains("取消活动"));
        // PartyActiActivity is started directly, since only the publish button's visibility
        // matters, and the button is GONE without the party permission.
        assertEquals(View.GONE, start(PartyActiActivity.class).findViewById(R.id.wx_btn).getVisibility());
    }

    /** Picks a cover as the album hands it over, and waits for its upload to the storage stand-in. */
    private static void cover() throws Exception {
        // A 16 by 9 PNG in a temp file is the picked picture.
        File file = File.createTempFile("cover", ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(16, 9, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        Picture picture = new Picture();
        picture.setFile(file);
        // The selection is posted as the album's select-ok event carrying the Picture and the
        // integer 100001, and the open release screen receives it.
        Event event = Event.create(R.id.event_album_select_ok);
        event.putParam(Picture.class, picture);
        event.putParam(Integer.class, 100001);
        EventWrapper.post(event);
        idle();
        // idle() lets the release screen handle the event and start the upload; awaitUploads then
        // waits for it to finish.
        awaitUploads();
    }

    /** Picks 2098-05-04 at hour:00 in the time picker that the row opens. */
    private static void time(Activity activity, int row, int hour) {
        // Opening the row shows an AlertDialog whose custom view holds the date and time pickers.
        click(activity, row);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // The custom view is descended through first children until a DatePicker is found. Its
        // sibling at index 1 holds the hour and minute NumberPickers.
        ViewGroup layout = (ViewGroup) dialog.findViewById(android.R.id.custom);
        while (!(layout.getChildAt(0) instanceof DatePicker)) layout = (ViewGroup) layout.getChildAt(0);
        ((DatePicker) layout.getChildAt(0)).updateDate(2098, 4, 4);
        ((NumberPicker) ((ViewGroup) layout.getChildAt(1)).getChildAt(0)).setValue(hour);
        ((NumberPicker) ((ViewGroup) layout.getChildAt(1)).getChildAt(1)).setValue(0);
        // updateDate's month is zero-based, so 4 selects the fifth month. With the minutes set to
        // 0, confirming picks hour:00.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
    }
}
