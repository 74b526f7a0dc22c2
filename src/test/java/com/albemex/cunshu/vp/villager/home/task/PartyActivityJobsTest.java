/*
 * Tests a villager who is a party member as they follow the party activities. The path runs from
 * the home's party section to the list, then to the detail with its leave and check-in actions,
 * the leave form, and the attendance screen, which takes simulated GPS fixes. Store rows are
 * changed before screens start, such as the villager's party_member flag and, through at(), the
 * activity's times, so every screen loads the changed state. fix() idles the looper and injects a
 * location through the shadow LocationManager. The attendance checks then weigh that fix against
 * the activity's place.
 */
package com.albemex.cunshu.vp.villager.home.task;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.albemex.cunshu.R;
import com.albemex.cunshu.ui.CheckMoreView;
import com.albemex.cunshu.vp.villager.HomeActivity;
import com.albemex.cunshu.vp.villager.home.task.attendance.TaskAttendanceActivity;
import com.albemex.cunshu.vp.villager.home.task.leave.TaskLeaveActivity;
import com.albemex.cunshu.vp.villager_manager.home.task.PartyTaskDetailActivity;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

/** A villager who is a party member follows the party activities from the home. */
public class PartyActivityJobsTest extends ActivityTest {

    /** Logs the villager in as a party member and opens the party activity list from the home. */
    private static Activity partyList() throws Exception {
        // The @Before step sets party_member to "0"; it is set to "1" here, before the login and
        // before the home starts, so both see a party member.
        backend.store.find("customers", "customer_id", "2").addProperty("party_member", "1");
        login("13800000002", "cunshu123");
        HomeActivity home = start(HomeActivity.class);
        ((CheckMoreView) home.findViewById(R.id.view_party_task).findViewById(R.id.view_more)).getLlMore().performClick();
        idle();
        return next(home);
    }

    /**
     * Taps the first shown view containing the title (or its clickable parent) and returns the
     * activity that tap started.
     */
    private static Activity open(Activity list, String title) throws Exception {
        tap(list, title);
        return next(list);
    }

    @Test
    public void partyActivitiesAreListedByStatus() throws Exception {
        List<String> shown = texts(partyList());
        // Each tab label carries its count: one pending and one ended activity, none cancelled,
        // matching the two row titles.
        assertTrue(shown.containsAll(Arrays.asList("待参与(1)", "已结束(1)", "已取消(0)", "【待开始】七一主题党日", "【已结束】党员冬训学习")));
        assertTrue(shown.contains("活动地点：青山村党群服务中心"));
    }

    @Test
    public void partyMemberSeesTheDetailWithLeaveAndCheckIn() throws Exception {
        Activity detail = open(partyList(), "【待开始】七一主题党日");
        assertTrue(detail instanceof PartyTaskDetailActivity);
        assertTrue(texts(detail).containsAll(Arrays.asList("七一主题党日", "发布者:王建国", "青山村党群服务中心",
                "2099.07.01 09:00—2099.07.01 11:30", "重温入党誓词，集中学习党章。")));
        // A pending activity offers two actions to a member: leave and check-in.
        assertEquals(2, ((RecyclerView) detail.findViewById(R.id.view_float_task)).getAdapter().getItemCount());
    }

    @Test
    public void villagerOutsideThePartyGetsNoActions() throws Exception {
        login("13800000002", "cunshu123");
        // Started directly with notice_id "2" and with party_member left at "0" by the @Before
        // step, so the action bar must be hidden.
        Activity detail = start(PartyTaskDetailActivity.class, new android.content.Intent().putExtra("notice_id", "2"));
        assertTrue(texts(detail).contains("七一主题党日"));
        assertEquals(View.GONE, detail.findViewById(R.id.view_float_task).getVisibility());
    }

    @Test
    public void askingForLeaveIsStoredAndShown() throws Exception {
        Activity list = partyList();
        Activity detail = open(list, "【待开始】七一主题党日");
        // Row 0 of the action bar is the leave action.
        tapRow((RecyclerView) detail.findViewById(R.id.view_float_task), 0);
        Activity leave = next(detail);
        assertTrue(leave instanceof TaskLeaveActivity);
        assertTrue(texts(leave).contains("活动地点:青山村党群服务中心"));

        click(leave, R.id.bottom_action);
        assertEquals("请假内容不能为空", ShadowToast.getTextOfLatestToast());
        // The refused empty request stores no leave row for activity 2.
        assertTrue(members("2", "leave").isEmpty());

        ((EditText) leave.findViewById(R.id.wx_et_content)).setText("家中有事");
        click(leave, R.id.bottom_action);
        assertEquals("请假成功", ShadowToast.getTextOfLatestToast());
        assertTrue(leave.isFinishing());
        JsonObject row = members("2", "leave").get(0);
        assertEquals("2", row.get("customer_id").getAsString());
        assertEquals("家中有事", row.getAsJsonArray("content").get(0).getAsJsonObject().get("value").getAsString());
        // The list reloads and marks the leave; the detail then offers check-in alone.
        assertTrue(texts(list).contains("已请假"));
        // Reopened from the reloaded list, the detail shows the leave and drops the leave action,
        // leaving one.
        detail = open(list, "【待开始】七一主题党日");
        assertTrue(texts(detail).contains("已请假"));
        assertEquals(1, ((RecyclerView) detail.findViewById(R.id.view_float_task)).getAdapter().getItemCount());
    }

    @Test
    public void checkingInNearThePlaceIsRecorded() throws Exception {
        // Activity 2 started ten minutes ago and ends in two hours, so it is in progress and its
        // title prefix changes to match.
        at("2", -10, 120);
        // Location permissions are granted before the attendance screen starts.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        Activity detail = open(partyList(), "【进行中】七一主题党日");
        // Once it has started, leave is no longer offered.
        assertEquals(1, ((RecyclerView) detail.findViewById(R.id.view_float_task)).getAdapter().getItemCount());
        tapRow((RecyclerView) detail.findViewById(R.id.view_float_task), 0);
        Activity attendance = next(detail);
        assertTrue(attendance instanceof TaskAttendanceActivity);

        // 130 m from the place the activity was put on the map.
        fix(attendance, 30.2757, 120.1556);
        // Within the allowed distance the tip invites the check-in.
        assertEquals("点击进行打卡签到", text(attendance.getWindow().getDecorView(), R.id.location_tip));
        click(attendance, R.id.iv_can_sign_in);
        assertTrue(texts(attendance).containsAll(Arrays.asList("恭喜签到成功！", "李秀兰")));
        // The check row is stored with type "1", and the status label then switches to check-out.
        assertEquals("1", members("2", "check").get(0).get("type").getAsString());
        assertEquals("签退", text(attendance.getWindow().getDecorView(), R.id.tv_status_name));

        // 2 km away the check can't be made.
        fix(attendance, 30.2925, 120.1556);
        // Moving 0.0168 degrees of latitude is about 1.9 km at roughly 111 km per degree, far past
        // the 200 m the tip names, so the button is disabled.
        assertEquals("距离打卡地点超过200米，无法签退", text(attendance.getWindow().getDecorView(), R.id.location_tip));
        assertFalse(attendance.findViewById(R.id.iv_can_sign_in).isEnabled());

        // Back near the place, the check-out can be made again.
        fix(attendance, 30.2757, 120.1556);
        assertTrue(attendance.findViewById(R.id.tv_status_name).isEnabled());
        assertTrue(attendance.findViewById(R.id.iv_can_sign_in).isEnabled());
    }

    @Test
    public void theAttendanceListTakesLocationFixes() throws Exception {
        at("2", -10, 120);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        login("13800000001", "cunshu123");
        // Opened as the other account with isSign false; a fix arriving must not finish the
        // screen.
        Activity attendance = start(TaskAttendanceActivity.class, new android.content.Intent().putExtra("activity_id", "2").putExtra("isSign", false));
        fix(attendance, 30.2757, 120.1556);
        assertFalse(attendance.isFinishing());
    }

    /** The device's position, as the host's GPS gives it. */
    private static void fix(Activity activity, double latitude, double longitude) {
        // Runs the main looper two seconds first, so work the screen posted earlier has run before
        // the fix arrives.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(latitude);
        location.setLongitude(longitude);
        // Stamped with the current wall-clock and elapsed-realtime times so the fix reads as
        // fresh, then delivered through the shadow; idle lets listeners run.
        location.setTime(System.currentTimeMillis());
        location.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
        shadowOf((LocationManager) activity.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(location);
        idle();
    }
}
