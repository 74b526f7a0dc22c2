/*
 * Tests the two account changes reached from AccountSettingActivity, each confirmed by an SMS code
 * that backend.codeFor reads back for a number. The password change runs through
 * AlterPasswordActivity. The phone change first verifies the old number in UnBindPhoneActivity and
 * then binds a new number in BindPhoneActivity. Each test checks the stored customer row as well
 * as the screen's toast or next activity.
 */
package com.albemex.cunshu.vp.villager.me.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.albemex.cunshu.AppTest;
import com.albemex.cunshu.R;
import com.albemex.cunshu.constant.Config;
import com.albemex.cunshu.vp.user.register.password.alter.AlterPasswordActivity;
import com.albemex.cunshu.vp.villager.me.setting.phone.UnBindPhoneActivity;
import com.albemex.cunshu.vp.villager.me.setting.phone.unbind.BindPhoneActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import backend.Store;

public class AccountSettingActivityTest extends AppTest {

    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    private static String password() {
        // Customer 2 is the account the password test logs in as.
        return Store.str(backend.store.find("customers", "customer_id", "2"), "password");
    }

    @Test
    public void thePasswordIsChangedWithAnSmsCode() throws Exception {
        login("13800000002", "cunshu123");
        AccountSettingActivity account = start(AccountSettingActivity.class);
        click(account, R.id.ll_alter_password);
        AlterPasswordActivity alter = (AlterPasswordActivity) next(account);
        // The code is requested first; codeFor then reads the code the backend issued for that
        // number.
        click(alter, R.id.get_validcode);
        type(alter, R.id.input_validcode, backend.codeFor("13800000002"));

        // A password the rules refuse stays on this screen.
        type(alter, R.id.input_password, "123");
        click(alter, R.id.wx_btn_save);
        // A password that is too short shows the app's password prompt string. The screen stays
        // open and the stored password keeps its old value.
        assertEquals(alter.getString(R.string.user_please_input_password), ShadowToast.getTextOfLatestToast());
        assertFalse(alter.isFinishing());
        assertEquals("cunshu123", password());

        type(alter, R.id.input_password, "newpass123");
        click(alter, R.id.wx_btn_save);
        assertEquals("密码修改成功", ShadowToast.getTextOfLatestToast());
        assertTrue(alter.isFinishing());
        assertEquals("newpass123", password());
    }

    @Test
    public void theBoundPhoneIsReplacedAfterBothNumbersAreConfirmed() throws Exception {
        // The phone test logs in as customer 1, the row whose mobile is checked afterwards.
        login("13800000001", "cunshu123");
        AccountSettingActivity account = start(AccountSettingActivity.class);
        click(account, R.id.ll_alter_phone);
        UnBindPhoneActivity unbind = (UnBindPhoneActivity) next(account);
        click(unbind, R.id.get_validcode);
        type(unbind, R.id.input_validcode, backend.codeFor("13800000001"));
        // A valid code for the old number moves the flow on to BindPhoneActivity.
        click(unbind, R.id.wx_btn_save);

        BindPhoneActivity bind = (BindPhoneActivity) next(unbind);
        type(bind, R.id.input_tel, "13900000009");
        // The new number is typed before requesting its code, so the code is sent to, and read
        // back for, that number.
        click(bind, R.id.get_validcode);
        type(bind, R.id.input_validcode, backend.codeFor("13900000009"));
        click(bind, R.id.wx_btn_save);
        assertEquals("13900000009", Store.str(backend.store.find("customers", "customer_id", "1"), "mobile"));
        // After binding, the screen restarts AccountSettingActivity. Starting it from that intent
        // must show the new number in the form getPhoneNum produces.
        Intent back = shadowOf(bind).getNextStartedActivity();
        assertEquals(AccountSettingActivity.class.getName(), back.getComponent().getClassName());
        AccountSettingActivity shown = start(AccountSettingActivity.class, back);
        assertEquals(com.raltevia.common.base.Pub.getPhoneNum("13900000009"), text(shown.getWindow().getDecorView(), R.id.tv_mobile));
    }
}
