/*
 * Exercises the villager's Me tab in HomeActivity under Robolectric against the in-process backend
 * store. Each test logs in as the household head through openMe and then reads or taps views. It
 * checks both the rendered text and the rows left in backend.store. The tests cover the profile
 * and family panels with the call confirmation, choosing a family contact, the address lookup for
 * the user's own family, and editing that address through the map screen.
 */
package com.albemex.cunshu.vp.villager.me;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.support.v4.app.Fragment;
import android.view.ViewGroup;
import android.widget.EditText;

import com.albemex.cunshu.AppTest;
import com.albemex.cunshu.R;
import com.albemex.cunshu.vp.base.SimpleFragmentActivity;
import com.albemex.cunshu.vp.villager.HomeActivity;
import com.albemex.cunshu.vp.villager_manager.managesettings.map.LocationMapFragment;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import backend.Store;

public class MeMainFragmentTest extends AppTest {

    /**
     * Logs in before HomeActivity starts so the screen loads this user's data, then switches to
     * the Me tab. The tests rely on this user heading family 2, which has two members.
     */
    private HomeActivity openMe() {
        login("13800000002", "cunshu123");
        HomeActivity home = start(HomeActivity.class);
        click(home, R.id.tab_me);
        return home;
    }

    /** Row i of the family member table (row 0 is its header). */
    private static View memberRow(HomeActivity home, int i) {
        // With the header at index 0 and two members, member rows are children 1 and 2. The tests
        // use child 2, the spouse.
        return ((ViewGroup) home.findViewById(R.id.view_family_member_content)).getChildAt(i);
    }

    @Test
    public void profileFamilyAndPointsShowAndThePartyContactIsCalled() {
        HomeActivity home = openMe();
        assertEquals("李秀兰", text(home.getWindow().getDecorView(), R.id.me_user_name));
        assertEquals("户主", text(home.getWindow().getDecorView(), R.id.relation));
        // The count label inside the family member panel shows the number of members followed by
        // the unit 人, so two members read 2人.
        assertEquals("2人", text(home.findViewById(R.id.view_family_member), R.id.tv_sub));
        assertEquals("张明", text(memberRow(home, 2), R.id.tv_name));
        assertEquals("配偶", text(memberRow(home, 2), R.id.tv_relation));
        // The family related to the user's, whose 详情>> opens its detail.
        View related = ((ViewGroup) home.findViewById(R.id.recycle_view_related_family)).getChildAt(1);
        assertEquals("王建国", text(related, R.id.tv_name));
        assertEquals("1人", text(related, R.id.tv_relation));
        // The detail link must start an activity whose bundle extra "arguments" carries the
        // related family's id, 1 here.
        related.findViewById(R.id.tv).performClick();
        assertEquals("1", shadowOf(home).getNextStartedActivity().getBundleExtra("arguments").getString("family_id"));

        // The phone icon only opens a confirmation dialog. Its positive button leads to the dial
        // intent, and idle() runs the queued main-looper work before the started intent is read.
        click(home, R.id.iv_tel);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        Intent dial = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:13800000001", dial.getDataString());
    }

    @Test
    public void theFamilyAddressIsAskedForTheUsersOwnFamily() {
        // No family of the village has the village's own id, so asking by that id fails.
        backend.store.find("families", "family_id", "1").addProperty("family_id", "101");
        // The user's family is renumbered before the screen opens. If the lookup were made by the
        // village's id, it would find no family and show an error toast.
        openMe();
        // The id is put back once the screen has loaded, and the assertion below then requires
        // that no toast was shown.
        backend.store.find("families", "family_id", "101").addProperty("family_id", "1");
        assertNull(ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aMemberBecomesTheFamilyContact() {
        HomeActivity home = openMe();
        // The contact action is offered before the change. Afterwards the row shows the head icon
        // and hides the action with INVISIBLE, which keeps its space in the row layout.
        assertEquals(View.VISIBLE, memberRow(home, 2).findViewById(R.id.tv_contact).getVisibility());
        memberRow(home, 2).findViewById(R.id.tv_contact).performClick();
        idle();
        assertEquals("设置成功", ShadowToast.getTextOfLatestToast());
        // Family 2's link_man becomes 3, the customer id behind the spouse row that was tapped.
        assertEquals("3", Store.str(backend.store.find("families", "family_id", "2"), "link_man"));
        assertEquals(View.VISIBLE, memberRow(home, 2).findViewById(R.id.iv_head_family).getVisibility());
        assertEquals(View.INVISIBLE, memberRow(home, 2).findViewById(R.id.tv_contact).getVisibility());
    }

    @Test
    public void theFamilyAddressIsEditedAndLocatedOnTheMap() throws Exception {
        HomeActivity home = openMe();
        click(home, R.id.tv_re_loacte);
        // next(home) returns the activity the tap started, a SimpleFragmentActivity hosting the
        // address editor, and the region label is filled in from the stored family.
        SimpleFragmentActivity screen = (SimpleFragmentActivity) next(home);
        assertEquals("青山镇", text(screen.getWindow().getDecorView(), R.id.regions));
        ((EditText) screen.findViewById(R.id.address)).setText("青山村二组16号");
        click(screen, R.id.address_location);
        // The map fragment is the last one added to the support fragment manager, so the end of
        // the list is taken as the screen on top.
        List<Fragment> fragments = screen.getSupportFragmentManager().getFragments();
        Fragment map = fragments.get(fragments.size() - 1);
        assertTrue(map instanceof LocationMapFragment);
        // The stored point stays chosen: the map host can't be had to geocode or drag it.
        ((ViewGroup) map.getView().findViewById(R.id.common_title)).getChildAt(2).performClick();
        idle();
        // Saving writes the typed address and the map point into family 2's row.
        click(screen, R.id.save);
        assertEquals("编辑成功", ShadowToast.getTextOfLatestToast());
        JsonObject family = backend.store.find("families", "family_id", "2");
        assertEquals("青山村二组16号", Store.str(family, "address"));
        // The latitude is the point that was already stored, compared as its stored string.
        assertEquals("30.2752", Store.str(family, "latitude"));
        // The Me screen's address label shows the region text directly followed by the typed line,
        // with no separator.
        assertEquals("青山镇青山村二组16号", text(home.getWindow().getDecorView(), R.id.tv_address));
    }
}
