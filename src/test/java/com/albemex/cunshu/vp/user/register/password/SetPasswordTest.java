/*
 * Checks the set-password screen that follows an SMS-code login of an account with no password.
 * codeLogin logs in through the API service directly and stores the token and user in Config. It
 * then starts the login screen and has it launch the password screen for a result. A matching
 * password is stored and the returned result sends login home; skipping with the title's right
 * action, or pressing back, also leads home.
 */
package com.albemex.cunshu.vp.user.register.password;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.albemex.cunshu.R;
import com.albemex.cunshu.constant.Config;
import com.albemex.cunshu.http.RetrofitClientCompat;
import com.albemex.cunshu.model.User;
import com.albemex.cunshu.vp.user.UserTest;
import com.albemex.cunshu.vp.user.login.UserLoginActivity;
import com.albemex.cunshu.vp.villager.HomeActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;
import java.util.Map;

import backend.Store;

public class SetPasswordTest extends UserTest {

    /** 张明 (no password) logs in with an SMS code; the login screen then opens this screen for a result. */
    private static UserLoginActivity codeLogin() {
        // The code is requested first so the backend has one for codeFor to return. blockingFirst
        // waits on each call, so the steps run in order.
        RetrofitClientCompat.getApiService().getCode("13800000003").blockingFirst();
        Map<String, String> map = new HashMap<>();
        map.put("mobile", "13800000003");
        map.put("code", backend.codeFor("13800000003"));
        User user = RetrofitClientCompat.getApiService().userTelLogin(map).blockingFirst().getData();
        // Token and user go into Config before any screen starts, as a login through the screen
        // would leave them.
        Config.setToken(user.getToken());
        Config.setUser(user);
        UserLoginActivity login = start(UserLoginActivity.class);
        // Uses the login screen's own request code, so the result handed back later is one login
        // acts on.
        SetPasswordActivity.showResult(login, UserLoginActivity.REQUST_SET_PASSWORD);
        return login;
    }

    /**
     * Class name of the next activity the given one started; the intent is taken off its queue.
     */
    private static String opened(Activity activity) {
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void theNewPasswordIsStoredThenLoginGoesHome() throws Exception {
        UserLoginActivity login = codeLogin();
        // peek leaves the intent queued for next to open, and the same intent is needed later to
        // pass the result back to login.
        Intent asked = shadowOf(login).peekNextStartedActivity();
        Activity screen = next(login);
        type(screen, R.id.wx_et_password, "abc12345");
        type(screen, R.id.et_password_again, "abc12346");
        click(screen, R.id.wx_btn_save);
        // Passwords that differ by one character are refused with the mismatch string resource,
        // before anything is stored.
        assertEquals(screen.getString(R.string.user_password_not_same), ShadowToast.getTextOfLatestToast());

        type(screen, R.id.et_password_again, "abc12345");
        click(screen, R.id.wx_btn_save);
        assertEquals("abc12345", Store.str(backend.store.find("customers", "mobile", "13800000003"), "password"));
        assertTrue(screen.isFinishing());
        // The screen's result code is delivered to login by hand, and idle lets login act on it.
        shadowOf(login).receiveResult(asked, shadowOf(screen).getResultCode(), null);
        idle();
        assertEquals(HomeActivity.class.getName(), opened(login));
    }

    @Test
    public void skippingOrGoingBackAlsoGoesHome() throws Exception {
        UserLoginActivity login = codeLogin();
        Activity screen = next(login);
        right(screen);
        assertTrue(screen.isFinishing());
        // Skipping still reports RESULT_OK.
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());

        // A second launch tests back separately, because the first screen is already finishing.
        SetPasswordActivity.showResult(login, UserLoginActivity.REQUST_SET_PASSWORD);
        screen = next(login);
        screen.onBackPressed();
        idle();
        assertEquals(HomeActivity.class.getName(), opened(login));
    }
}
