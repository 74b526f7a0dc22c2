/*
 * Resets a forgotten password from the login screen with an SMS code. Mismatched passwords are
 * refused first. A wrong code leaves the stored password as it was, and the right code saves the
 * new one and closes the screen.
 */
package com.albemex.cunshu.vp.user.register.password.reset;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.albemex.cunshu.R;
import com.albemex.cunshu.vp.user.UserTest;
import com.albemex.cunshu.vp.user.login.UserLoginActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import backend.Store;

public class ResetPasswordTest extends UserTest {

    @Test
    public void aForgottenPasswordIsResetWithAnSmsCode() throws Exception {
        UserLoginActivity login = start(UserLoginActivity.class);
        click(login, R.id.find_password);
        Activity reset = next(login);
        type(reset, R.id.input_tel, "13800000002");
        click(reset, R.id.get_validcode);
        String code = backend.codeFor("13800000002");
        // Types a code sure to differ from the issued one: 000000, or 111111 when the issued code
        // happens to be 000000.
        type(reset, R.id.wx_valid_code, "000000".equals(code) ? "111111" : "000000");
        type(reset, R.id.input_password, "new12345");
        type(reset, R.id.et_password_again, "new12346");
        click(reset, R.id.btn_login);
        // The mismatch is caught with the wrong code still in place, so the passwords are checked
        // before the code.
        assertEquals(reset.getString(R.string.user_password_not_same), ShadowToast.getTextOfLatestToast());

        type(reset, R.id.et_password_again, "new12345");
        click(reset, R.id.btn_login);
        assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());
        // cunshu123 is still the stored password, showing the wrong code changed nothing.
        assertEquals("cunshu123", Store.str(backend.store.find("customers", "mobile", "13800000002"), "password"));

        type(reset, R.id.wx_valid_code, code);
        click(reset, R.id.btn_login);
        assertEquals("密码重设成功", ShadowToast.getTextOfLatestToast());
        assertTrue(reset.isFinishing());
        assertEquals("new12345", Store.str(backend.store.find("customers", "mobile", "13800000002"), "password"));
    }
}
