/*
 * Drives the profile-completion screen for a manager account that has no family, from login
 * through the address checks to saving, then reads back the stored rows. The intent carries the
 * logged-in user's first village and customer info, so the name and region fields show what the
 * login returned. The map step only covers the failure path, because no map service answers under
 * the test runner. The save then runs against the test backend's store, where the test finds the
 * member and family rows it produced.
 */
package com.albemex.cunshu.vp.user.perfect;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.albemex.cunshu.R;
import com.albemex.cunshu.model.User;
import com.albemex.cunshu.vp.base.SimpleFragmentActivity;
import com.albemex.cunshu.vp.user.UserTest;
import com.albemex.cunshu.vp.villager_manager.home.HomeManagerActivity;
import com.albemex.cunshu.vp.villager_manager.managesettings.map.LocationMapFragment;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import backend.Store;

public class PerfectInfoTest extends UserTest {

    @Test
    public void aManagerWithoutFamilyCompletesTheProfileThenGoesHome() throws Exception {
        // 赵立新, committee member without a family, as the login routes him.
        User user = login("13800000004", "cunshu123");
        // The first village in the login's list is the one whose profile this screen completes.
        Activity perfect = start(PerfectInfoActivity.class, new Intent()
                .putExtra("villageModel", user.getVillage_list().get(0)).putExtra("customerInfoBean", user.getCustomer_info()));
        assertEquals("赵立新", text(perfect.getWindow().getDecorView(), R.id.wx_et_name));
        assertEquals("青山镇", text(perfect.getWindow().getDecorView(), R.id.tv_regions));

        // Locating before an address is typed is refused with a toast, so the map opens only once
        // the address field has text.
        click(perfect, R.id.tv_address_location);
        assertEquals("请先输入详细地址", ShadowToast.getTextOfLatestToast());
        type(perfect, R.id.et_address, "青山村三组1号");
        click(perfect, R.id.tv_address_location);
        // getNextStartedActivity takes the intent off the queue, so the later home-screen check
        // sees the start that follows the map, not this one.
        Intent map = shadowOf(perfect).getNextStartedActivity();
        assertEquals(LocationMapFragment.class.getName(), map.getStringExtra("FRAGMENT_CLASS"));
        // The map screen runs up to the map service, which can't be reached here: it finds no point.
        Activity mapScreen = start(SimpleFragmentActivity.class, map);
        right(mapScreen);
        assertEquals("地图无法定位，请重新输入。或拖动地图上的点进行定位", ShadowToast.getTextOfLatestToast());

        // Saving now goes to the manager home, even though the map found no point.
        click(perfect, R.id.wx_btn_save);
        assertEquals(HomeManagerActivity.class.getName(), shadowOf(perfect).getNextStartedActivity().getComponent().getClassName());
        // The member row is matched on both customer and village. Its family_id leads to the
        // family the save made, whose master is this same customer 4.
        JsonObject member = backend.store.find("members", "customer_id", "4", "village_id", "1");
        JsonObject family = backend.store.find("families", "family_id", Store.str(member, "family_id"));
        assertEquals("青山村三组1号", Store.str(family, "address"));
        assertEquals("4", Store.str(family, "family_master_id"));
    }
}
