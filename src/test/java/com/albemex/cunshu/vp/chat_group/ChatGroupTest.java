/*
 * Tests the village circle's chat group features against the test backend's store. They cover
 * joining and changing a group, the chat screen's title and input, the member list with search and
 * quitting, and the unread count's path to a badge, a notification and the circle. Each test logs
 * in a seeded user and opens the home: HomeActivity for customer "2", HomeManagerActivity for
 * customer "1". It then clicks the circle tab and checks both the screens and the rows in the
 * chat_groups and members tables. chat() makes sure customer "1" has a chat_groups row before
 * opening the chat, so it can be called more than once. The group id "village1_station1" appears
 * in the chat title, the cached group key and the notification's extra.
 */
package com.albemex.cunshu.vp.chat_group;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import com.albemex.cunshu.AppTest;
import com.albemex.cunshu.R;
import com.albemex.cunshu.vp.villager.HomeActivity;
import com.albemex.cunshu.vp.villager_manager.home.HomeManagerActivity;
import com.tencent.qcloud.uikit.business.chat.group.view.GroupChatPanel;

import com.albemex.cunshu.model.chat.ChatGroupMember;
import com.albemex.cunshu.ui.TitleLayout;
import com.chad.library.adapter.base.BaseQuickAdapter;

import com.albemex.cunshu.vp.service.BadgeIntentService;
import com.google.gson.JsonObject;
import com.raltevia.common.tool.CacheBridge;
import com.tencent.qcloud.uikit.TUIKit;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import backend.Backend;

public class ChatGroupTest extends AppTest {

    /** The station list that the circle shows over the home; picks the row and confirms. */
    private static void pick(HomeActivity home, int row) {
        // The station list lives in the picker view, which is the last child added to the content
        // frame.
        ViewGroup content = home.findViewById(android.R.id.content);
        RecyclerView stations = content.getChildAt(content.getChildCount() - 1).findViewById(R.id.recycle_view);
        // Measuring and laying out 720 by 2000 by hand makes the RecyclerView bind its rows;
        // without it, findViewHolderForAdapterPosition finds no holder.
        stations.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        stations.layout(0, 0, 720, 2000);
        // row is an adapter position, so 0 picks the first station shown.
        stations.findViewHolderForAdapterPosition(row).itemView.performClick();
        // Only the confirm button sends the choice; a row click alone only selects it.
        click(home, R.id.tv_sure);
    }

    @Test
    public void joinAGroupOnFirstVisitThenChangeIt() {
        login("13800000002", "cunshu123");
        HomeActivity home = start(HomeActivity.class);
        click(home, R.id.village_circle);
        View circle = home.getSupportFragmentManager().findFragmentById(R.id.home_frame).getView();
        pick(home, 0);
        // Joining adds a chat_groups row for customer "2" in station "1".
        assertNotNull(backend.store.find("chat_groups", "customer_id", "2", "station_id", "1"));
        // The title's count is the number of rows for that station, so with three rows it reads
        // the group name followed by "（3人）".
        assertEquals("青山村一组（" + backend.store.where("chat_groups", "station_id", "1").size() + "人）", text(circle, R.id.tv_group_name));

        circle.findViewById(R.id.layout_change_chat_group).performClick();
        // Idling lets the picker appear again before a row is picked.
        idle();
        pick(home, 1);
        // Changing groups deletes the old row, so customer "2" is no longer in station "1".
        assertNull(backend.store.find("chat_groups", "customer_id", "2", "station_id", "1"));
        // The title now counts the rows of station "2".
        assertEquals("青山村二组（" + backend.store.where("chat_groups", "station_id", "2").size() + "人）", text(circle, R.id.tv_group_name));
    }

    /** The manager, a member of 青山村一组, opens the group chat from his circle. */
    private static Activity chat() throws Exception {
        login("13800000001", "cunshu123");
        // The guard keeps repeated calls from inserting a second row for customer "1".
        if (backend.store.find("chat_groups", "customer_id", "1") == null) {
            backend.store.insert("chat_groups", "chat_group_id", Backend.obj("customer_id", "1", "village_id", "1", "station_id", "1"));
        }
        HomeManagerActivity home = start(HomeManagerActivity.class);
        click(home, R.id.village_circle);
        home.getSupportFragmentManager().findFragmentById(R.id.home_frame).getView().findViewById(R.id.layout_go_chat_group).performClick();
        // next gives the chat screen that the circle's go-to-chat row started.
        return next(home);
    }

    /** The input under the messages, which the app shows only to a member allowed to talk in the group. */
    private static int input(Activity chat) {
        // The panel's third child is the input bar; the unread test also uses it, with the text
        // field at index 0 and the send button at index 1.
        return ((ViewGroup) chat.findViewById(R.id.chat_panel)).getChildAt(2).getVisibility();
    }

    @Test
    public void theGroupChatShowsItsMemberCountAndTheInputToThoseAllowedToTalk() throws Exception {
        Activity chat = chat();
        // The chat title is the group id followed by the member count in brackets, found anywhere
        // in the window's views.
        assertNotNull(find(chat.getWindow().getDecorView(), "village1_station1(" + backend.store.where("chat_groups", "station_id", "1").size() + ")"));
        assertEquals(View.VISIBLE, input(chat));
        // A member whose group chat a manager switched off reads but can't write.
        backend.store.find("members", "customer_id", "1").addProperty("can_room", "0");
        chat = chat();
        // The flag is removed at once, after the new screen has read it, so its input stays hidden
        // while later calls see the default again.
        backend.store.find("members", "customer_id", "1").remove("can_room");
        assertEquals(View.GONE, input(chat));
    }

    @Test
    public void membersSearchAndQuit() throws Exception {
        Activity chat = chat();
        ((GroupChatPanel) chat.findViewById(R.id.chat_panel)).getTitleBar().mRightIcon.performClick();
        // The title's right icon opens the members screen.
        Activity members = next(chat);
        TitleLayout title = members.findViewById(R.id.common_title);
        assertEquals("village1_station1(" + backend.store.where("chat_groups", "station_id", "1").size() + "人)", title.getTitleTv().getText().toString());
        List<String> names = new ArrayList<>();
        for (Object m : ((BaseQuickAdapter<?, ?>) ((RecyclerView) members.findViewById(R.id.wxrecyclerview)).getAdapter()).getData()) {
            // The adapter mixes letter label rows with member rows; a label contributes its letter
            // and a member contributes a full name.
            names.add(((ChatGroupMember) m).isLabel() ? ((ChatGroupMember) m).getCurrentLetter() : ((ChatGroupMember) m).getFullname());
        }
        assertTrue(names.containsAll(Arrays.asList("W", "王建国", "Z", "张明")));
        // The order check shows the rows are sorted by letter, each label coming right before the
        // names filed under it.
        assertTrue(names.indexOf("W") < names.indexOf("王建国") && names.indexOf("王建国") < names.indexOf("Z") && names.indexOf("Z") < names.indexOf("张明"));

        ((View) title.getTvRightComplete().getParent()).performClick();
        // The title's right action opens the search screen, reached through its parent view, which
        // holds the click listener.
        Activity search = next(members);
        ((EditText) search.findViewById(R.id.edit_search)).setText("张");
        click(search, R.id.tv_search);
        List<?> found = ((BaseQuickAdapter<?, ?>) ((RecyclerView) search.findViewById(R.id.wxrecyclerview)).getAdapter()).getData();
        // Searching for "张" matches exactly one member of the group.
        assertEquals(1, found.size());
        assertEquals("张明", ((ChatGroupMember) found.get(0)).getFullname());

        // Quitting deletes customer "1"'s chat_groups row and finishes both the members screen and
        // the chat under it.
        click(members, R.id.wx_button);
        assertNull(backend.store.find("chat_groups", "customer_id", "1"));
        assertEquals("退出成功", ShadowToast.getTextOfLatestToast());
        assertTrue(members.isFinishing() && chat.isFinishing());
    }

    @Test
    public void unreadGroupMessagesShowAsBadgeAndNotification() throws Exception {
        // Build.MANUFACTURER is replaced with a fixed maker name, so that code which branches on
        // the phone's maker takes that maker's branch.
        ReflectionHelpers.setStaticField(Build.class, "MANUFACTURER", "Xiaomi");
        // 李秀兰 writes twice in the manager's group, 青山村一组.
        login("13800000002", "cunshu123");
        // The villager joins station "1" only long enough to send; the row is removed afterwards
        // so the later member counts stay as seeded.
        JsonObject member = backend.store.insert("chat_groups", "chat_group_id", Backend.obj("customer_id", "2", "village_id", "1", "station_id", "1"));
        HomeActivity villager = start(HomeActivity.class);
        click(villager, R.id.village_circle);
        villager.getSupportFragmentManager().findFragmentById(R.id.home_frame).getView().findViewById(R.id.layout_go_chat_group).performClick();
        ViewGroup bottom = (ViewGroup) ((GroupChatPanel) next(villager).findViewById(R.id.chat_panel)).getChildAt(2);
        for (String text : new String[]{"明天上午开会", "请带上身份证"}) {
            ((EditText) bottom.getChildAt(0)).setText(text);
            // Each pass types a message into the input bar and presses send, so two messages reach
            // the group.
            bottom.getChildAt(1).performClick();
        }
        backend.store.remove("chat_groups", member);

        // Clearing the started services makes the next service seen the one started by the
        // manager's home.
        shadowOf(RuntimeEnvironment.getApplication()).clearStartedServices();
        login("13800000001", "cunshu123");
        if (backend.store.find("chat_groups", "customer_id", "1") == null) {
            backend.store.insert("chat_groups", "chat_group_id", Backend.obj("customer_id", "1", "village_id", "1", "station_id", "1"));
        }
        // Starting the manager's home runs its IM login chain.
        HomeManagerActivity home = start(HomeManagerActivity.class);
        // The home's IM login chain signs in to the IM kit and keeps the user's group.
        assertEquals("1", TUIKit.getLocalUser());
        assertEquals("village1_station1", CacheBridge.get("key_group_id"));
        // The home starts the badge service with the unread count as an extra.
        Intent badge = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(BadgeIntentService.class.getName(), badge.getComponent().getClassName());

        // The two messages came in while the app was away: the IM kit's count reaches the service and the circle.
        assertEquals(2, badge.getIntExtra("badgeCount", 0));
        // The intent service is built and its handler is run at once, so the notification exists
        // before the next line.
        Robolectric.buildIntentService(BadgeIntentService.class, badge).create().handleIntent();
        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        // The service posts its notification under id 1.
        Notification notification = shadowOf(manager).getNotification(1);
        assertEquals("2条群消息通知", shadowOf(notification).getContentTitle().toString());
        // The notification's tap intent carries the group id and the station, which the chat
        // screen needs to open that group.
        Intent open = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals("village1_station1", open.getStringExtra("INTENT_DATA"));
        assertEquals("1", open.getStringExtra("station_id"));

        click(home, R.id.village_circle);
        View circle = home.getSupportFragmentManager().findFragmentById(R.id.home_frame).getView();
        // The circle shows the same unread count as the badge.
        assertEquals("2", text(circle, R.id.tv_group_unread));
        assertEquals(View.VISIBLE, circle.findViewById(R.id.tv_group_unread).getVisibility());

        // Opening the chat from the notification reads them all.
        start(ChatActivity.class, open);
        // The circle view is still attached to the home, so it shows that opening the chat cleared
        // the unread count.
        assertEquals(View.GONE, circle.findViewById(R.id.tv_group_unread).getVisibility());
    }
}
