/*
 * Tests of the village info settings a manager reaches through the main home's settings icon:
 * renaming the village, setting the address with a map point, reordering the background images,
 * and a refused change for an account without the setting permission. Each test checks the toast
 * and the row in backend.store. Where the info screen stays open, the test also checks that it
 * shows the change. villageInfo and clickText are the shared steps, and both idle the looper so
 * results are visible right after.
 */
package com.albemex.cunshu.vp.villager.info;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.widget.EditText;

import com.albemex.cunshu.AppTest;
import com.albemex.cunshu.MainActivity;
import com.albemex.cunshu.R;
import com.albemex.cunshu.vp.base.SimpleFragmentActivity;
import com.albemex.cunshu.vp.villager_manager.managesettings.map.LocationMapFragment;
import com.google.gson.JsonObject;
import com.raltevia.core.event.Event;
import com.raltevia.core.event.EventWrapper;

import org.junit.Test;

import java.lang.reflect.Field;
import java.util.List;
import org.robolectric.shadows.ShadowToast;

import backend.Store;

public class VillageInfoTest extends AppTest {

    /** The manager home's settings icon opens the village info. */
    private static Activity villageInfo() throws Exception {
        // Logs in as the manager, starts MainActivity and takes the home it goes on to, then opens
        // the settings from there.
        login("13800000001", "cunshu123");
        Activity home = next(start(MainActivity.class));
        click(home, R.id.iv_setting);
        return next(home);
    }

    private static void clickText(Activity activity, String text) {
        ((View) find(activity.getWindow().getDecorView(), text).getParent()).performClick();
        idle();
    }

    @Test
    public void managerRenamesTheVillage() throws Exception {
        Activity info = villageInfo();
        assertEquals("青山村", text(info.getWindow().getDecorView(), R.id.tv_name));
        // The background row counts the two seeded images.
        assertEquals("2张", text(info.getWindow().getDecorView(), R.id.tv_bg));

        click(info, R.id.layout_name);
        Activity name = next(info);
        EditText field = name.findViewById(R.id.et_name);
        assertEquals("青山村", field.getText().toString());
        // A name of blanks alone is refused like an empty one.
        field.setText("  ");
        clickText(name, "完成");
        assertEquals("村名不能为空", ShadowToast.getTextOfLatestToast());

        field.setText("青山新村");
        clickText(name, "完成");
        assertEquals("更新成功", ShadowToast.getTextOfLatestToast());
        assertEquals("青山新村", Store.str(backend.store.find("villages", "village_id", "1"), "village_name"));
        // The info screen still open below shows the new name without being reopened.
        assertEquals("青山新村", text(info.getWindow().getDecorView(), R.id.tv_name));
    }

    @Test
    public void managerSetsTheAddressOnTheMap() throws Exception {
        Activity info = villageInfo();
        click(info, R.id.layout_address);
        FragmentActivity edit = (FragmentActivity) next(info);
        ((EditText) edit.findViewById(R.id.address)).setText("青山村村委会");
        click(edit, R.id.save);
        // An address typed without a map point is refused.
        assertEquals("请进行地图定位", ShadowToast.getTextOfLatestToast());

        click(edit, R.id.address_location);
        List<Fragment> shown = edit.getSupportFragmentManager().getFragments();
        // The map screen is the last fragment added to the edit activity.
        assertTrue(shown.get(shown.size() - 1) instanceof LocationMapFragment);
        // The map can't geocode here; the point the manager drags the marker to comes back as the map screen hands it on.
        Event<Integer> picked = Event.create(R.id.event_notify_has_json);
        picked.putParam(Integer.class, 2010);
        picked.putParam(String.class, "{latitude:'30.2745',longitude:'120.1560'}");
        EventWrapper.post(picked);
        // Idle lets the event's subscribers run before save is clicked.
        idle();

        click(edit, R.id.save);
        assertEquals("更新成功", ShadowToast.getTextOfLatestToast());
        JsonObject village = backend.store.find("villages", "village_id", "1");
        // The typed address and the posted coordinates are stored as given, the coordinates as the
        // same strings.
        assertEquals("青山村村委会 30.2745 120.1560", Store.str(village, "address") + " " + Store.str(village, "latitude") + " " + Store.str(village, "longitude"));
        // The info screen shows more than the typed address: extra text comes before it.
        assertEquals("青山镇青山村村委会", text(info.getWindow().getDecorView(), R.id.tv_address));
    }

    @Test
    public void managerReordersTheBackgrounds() throws Exception {
        Activity info = villageInfo();
        click(info, R.id.layout_bg);
        Activity backgrounds = next(info);
        RecyclerView list = backgrounds.findViewById(R.id.wxrecyclerview);
        // Layout binds the rows so their view holders can be passed to onMove.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 10000);
        assertEquals(2, list.getAdapter().getItemCount());
        // A long press and drag ends in the touch helper's move: the second background to the front.
        ItemTouchHelper touch = null;
        // An attached ItemTouchHelper adds itself as an item decoration, so the loop finds it
        // among them.
        for (int i = 0; i < list.getItemDecorationCount(); i++) {
            if (list.getItemDecorationAt(i) instanceof ItemTouchHelper) touch = (ItemTouchHelper) list.getItemDecorationAt(i);
        }
        // mCallback is private, so reflection reaches it to call onMove directly, as a finished
        // drag would, with no touch events.
        Field callback = ItemTouchHelper.class.getDeclaredField("mCallback");
        callback.setAccessible(true);
        ((ItemTouchHelper.Callback) callback.get(touch)).onMove(list, list.findViewHolderForAdapterPosition(1), list.findViewHolderForAdapterPosition(0));
        idle();
        // After the move, image 5 must store sort "1" and image 4 sort "0".
        assertEquals("1 0", Store.str(backend.store.find("village_images", "img_id", "5"), "sort") + " "
                + Store.str(backend.store.find("village_images", "img_id", "4"), "sort"));
    }

    /** Without the village setting permission (18) a committee member gets no settings icon, and the server refuses a change. */
    @Test
    public void villageInfoNeedsTheSettingPermission() throws Exception {
        login("13800000004", "cunshu123");
        Activity home = next(start(MainActivity.class));
        // The settings icon is hidden for this account.
        assertEquals(View.GONE, home.findViewById(R.id.iv_setting).getVisibility());

        // Opens the name screen directly, bypassing the hidden icon, so that the backend's
        // permission check is what refuses the change.
        SimpleFragmentActivity.gotoFragmentActivity(home, VillageInfoNameFragment.class, new Bundle());
        Activity name = next(home);
        ((EditText) name.findViewById(R.id.et_name)).setText("赵家村");
        clickText(name, "完成");
        assertEquals("你没有该操作的权限", ShadowToast.getTextOfLatestToast());
        // The refused change leaves the village name as seeded.
        assertEquals("青山村", Store.str(backend.store.find("villages", "village_id", "1"), "village_name"));
    }
}
