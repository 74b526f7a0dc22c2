/*
 * Checks the list of villages an account belongs to or has applied to. Entering a joined village
 * switches the app and the server session to it; a stopped village offers to apply elsewhere, and
 * a pending application is refused with a toast. Applying to another village goes through the
 * choose-village screen to the family screen. Rows are bound straight from the adapter through
 * UserTest's row helper, so their content does not depend on layout.
 */
package com.albemex.cunshu.vp.user.info;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.albemex.cunshu.R;
import com.albemex.cunshu.constant.Config;
import com.albemex.cunshu.vp.user.UserTest;
import com.albemex.cunshu.vp.user.register.choose.ChooseVillageActivity;
import com.albemex.cunshu.vp.user.register.family.SetFamilyActivity;
import com.albemex.cunshu.vp.villager.HomeActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import backend.Store;

public class VillageRequestListTest extends UserTest {

    private static String opened(Activity activity) {
        // Reads the next activity this screen started; the caller expects that there is one.
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    /** 郑国强 lives in 柳河村 and 桃园村 and once joined 石桥村, which has stopped. */
    private static Activity villages() {
        login("13800000014", "cunshu123");
        // This account is used for a list of three villages: two joined and one that has stopped.
        return start(VillageRequestListActivity.class);
    }

    @Test
    public void switchingToAnotherVillageOpensItsHome() {
        Activity list = villages();
        assertEquals(3, rows(list));
        // Row 1 is a joined village with one household; its title, status and count are joined
        // with spaces for one comparison.
        assertEquals("桃园村 已加入 共1户", text(row(list, 1), R.id.tv_title) + " " + text(row(list, 1), R.id.tv_status) + " " + text(row(list, 1), R.id.tv_num));

        row(list, 1).performClick();
        idle();
        assertEquals(HomeActivity.class.getName(), opened(list));
        // The village id saved on the device is now 12, the id of the village in row 1.
        assertEquals("12", Config.getVillageId());
        // The server follows the switch: the session's current village is the new one.
        assertEquals("12", Store.str(backend.store.find("tokens", "token", Config.getToken()), "village_id"));
    }

    @Test
    public void waitingAndStoppedVillagesAreNotEntered() {
        Activity list = villages();
        assertEquals("石桥村 已停用", text(row(list, 2), R.id.tv_title) + " " + text(row(list, 2), R.id.tv_status));
        row(list, 2).performClick();
        idle();
        // Clicking the stopped village shows a dialog; after dialog(true) returns the message
        // shown, the list has started the choose-village screen.
        assertEquals("该村已经停止使用村书，是否申请成为其他村村民", dialog(true));
        assertEquals(ChooseVillageActivity.class.getName(), opened(list));

        login("13800000013", "cunshu123");
        // Another account whose only village is an application still waiting for approval.
        list = start(VillageRequestListActivity.class);
        row(list, 0).performClick();
        idle();
        assertEquals("请等待该村管理员审核，审核通过后方可进入村", ShadowToast.getTextOfLatestToast());
        // Nothing is started for a waiting application; only the toast appears.
        assertEquals(null, shadowOf(list).getNextStartedActivity());
    }

    @Test
    public void applyingToAnotherVillageLeadsToTheFamily() throws Exception {
        Activity list = villages();
        list.findViewById(R.id.wx_button).performClick();
        idle();
        Activity choose = next(list);
        click(choose, R.id.ll_village);
        // The village at index 1 of the picker already has this account's application, so saving
        // is refused with a toast.
        pick(1);
        click(choose, R.id.wx_btn_save);
        assertEquals("您已申请过成为该村村民", ShadowToast.getTextOfLatestToast());

        click(choose, R.id.ll_village);
        pick(0);
        click(choose, R.id.wx_btn_save);
        Intent intent = shadowOf(choose).getNextStartedActivity();
        assertEquals(SetFamilyActivity.class.getName(), intent.getComponent().getClassName());
        // Choosing index 0 instead opens the family screen for village 1, with its id passed as a
        // string extra.
        assertEquals("1", intent.getStringExtra("villageId"));
    }
}
