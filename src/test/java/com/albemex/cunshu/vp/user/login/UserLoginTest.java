/*
 * Checks login by password and by SMS code. After login the app routes by the account's villages
 * and role: choosing a village, the list of villages, completing the profile, the manager's home
 * or the villager's home. The open-app points are logged per role. Refused input is checked too:
 * no protocol consent, a bad number, a wrong password, an unknown number or a wrong code. signIn
 * fills the form and ticks the protocol box before pressing login, so a test can read where the
 * login screen went.
 */
package com.albemex.cunshu.vp.user.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.design.widget.TabLayout;

import com.albemex.cunshu.R;
import com.albemex.cunshu.constant.Config;
import com.albemex.cunshu.vp.user.UserTest;
import com.albemex.cunshu.vp.user.info.VillageRequestListActivity;
import com.albemex.cunshu.vp.user.perfect.PerfectInfoActivity;
import com.albemex.cunshu.vp.user.register.choose.ChooseVillageActivity;
import com.albemex.cunshu.vp.user.register.password.SetPasswordActivity;
import com.albemex.cunshu.vp.villager.HomeActivity;
import com.albemex.cunshu.vp.villager_manager.home.HomeManagerActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

public class UserLoginTest extends UserTest {

    private static UserLoginActivity signIn(String mobile, String password) throws Exception {
        // A new login screen is started for each call, so several sign-ins in one test do not
        // share form state.
        UserLoginActivity login = start(UserLoginActivity.class);
        type(login, R.id.input_tel, mobile);
        type(login, R.id.input_password, password);
        // Clicking the checkbox ticks the protocol box that login requires; without it the form is
        // refused before the number is checked.
        click(login, R.id.ck_protocol);
        click(login, R.id.btn_login);
        return login;
    }

    private static String opened(Activity activity) {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        // null when the screen started nothing, as when a dialog is shown instead.
        return intent == null ? null : intent.getComponent().getClassName();
    }

    @Test
    public void passwordLoginOpensTheVillagersHomeAndAwardsTheOpenAppPoints() throws Exception {
        UserLoginActivity login = signIn("13800000002", "cunshu123");
        assertEquals(HomeActivity.class.getName(), opened(login));
        assertEquals("1", Config.getVillageId());
        // The login adds exactly one open-app log for customer 2, with action_id 1.
        assertEquals(1, backend.store.where("point_logs", "customer_id", "2", "action_id", "1").size());
    }

    @Test
    public void loginRoutesByTheAccountsVillages() throws Exception {
        // No village yet: choose one.
        assertEquals(ChooseVillageActivity.class.getName(), opened(signIn("13800000011", "cunshu123")));
        // Only an application waiting for audit, or several villages: the list of villages.
        assertEquals(VillageRequestListActivity.class.getName(), opened(signIn("13800000013", "cunshu123")));
        // An account with several villages is also routed to the list of villages.
        assertEquals(VillageRequestListActivity.class.getName(), opened(signIn("13800000014", "cunshu123")));
        // A manager without a family completes the profile first; one with a family goes home.
        assertEquals(PerfectInfoActivity.class.getName(), opened(signIn("13800000004", "cunshu123")));
        assertEquals(HomeManagerActivity.class.getName(), opened(signIn("13800000001", "cunshu123")));
        // A party member opens the app for the party members' points.
        assertEquals("2", backend.store.find("point_logs", "customer_id", "1", "action_id", "1").get("point").getAsString());
        // The only village stopped using the app: a dialog offers to apply to another one.
        UserLoginActivity login = signIn("13800000012", "cunshu123");
        // For an account whose only village has stopped using the app, the dialog's message is
        // checked; after dialog(true), login goes on to the choose-village screen.
        assertEquals("该村已停止使用村书", dialog(true));
        assertEquals(ChooseVillageActivity.class.getName(), opened(login));
    }

    @Test
    public void loginMistakesAreRefused() throws Exception {
        UserLoginActivity login = start(UserLoginActivity.class);
        type(login, R.id.input_tel, "13800000002");
        type(login, R.id.input_password, "wrong123");
        click(login, R.id.btn_login);
        // The protocol box is still unticked, so the privacy reminder comes first, even though the
        // password is wrong.
        assertEquals(login.getString(R.string.service_privacy_alert), ShadowToast.getTextOfLatestToast());

        click(login, R.id.ck_protocol);
        type(login, R.id.input_tel, "1380000");
        click(login, R.id.btn_login);
        // Seven digits fail the phone-number format check before anything is sent.
        assertEquals("手机号码格式错误", ShadowToast.getTextOfLatestToast());

        type(login, R.id.input_tel, "13800000002");
        click(login, R.id.btn_login);
        assertEquals("密码错误", ShadowToast.getTextOfLatestToast());
        // A wrong password leaves the app logged out.
        assertFalse(Config.isLogin());

        // An unknown number is offered the registration.
        type(login, R.id.input_tel, "13900000009");
        // A well-formed number that has no account gets a dialog offering to register.
        click(login, R.id.btn_login);
        assertEquals("该手机号还未注册村书，是否立即注册？", dialog(true));
        Intent intent = shadowOf(login).getNextStartedActivity();
        assertEquals(ChooseVillageActivity.class.getName(), intent.getComponent().getClassName());
        // The choose-village screen is told this is a new registration through the isNew extra.
        assertTrue(intent.getBooleanExtra("isNew", false));
    }

    @Test
    public void codeLoginStartsTheCountdownThenAsksForAPassword() throws Exception {
        UserLoginActivity login = start(UserLoginActivity.class);
        ((TabLayout) login.findViewById(R.id.login_tablayout)).getTabAt(1).select();
        // Tab 1 switches the form to code login, which asks for an SMS code.
        type(login, R.id.input_tel, "13800000003");
        click(login, R.id.get_validcode);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        // After one second the code button shows a 60-second countdown and stays disabled while it
        // runs.
        assertEquals("60S", text(login.getWindow().getDecorView(), R.id.get_validcode));
        assertFalse(login.findViewById(R.id.get_validcode).isEnabled());

        type(login, R.id.input_password, "ignored1");
        String code = backend.codeFor("13800000003");
        // Makes sure the typed code differs from the issued one: 111111 when the issued code is
        // 000000, otherwise 000000.
        type(login, R.id.input_validcode, "000000".equals(code) ? "111111" : "000000");
        click(login, R.id.ck_protocol);
        click(login, R.id.btn_login);
        assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());
        // A wrong code leaves the app logged out.
        assertFalse(Config.isLogin());

        type(login, R.id.input_validcode, code);
        click(login, R.id.btn_login);
        // The right code logs customer 3 in; this account is then sent on to set a password.
        assertEquals("3", Config.getCustomer_id());
        assertEquals(SetPasswordActivity.class.getName(), opened(login));
        // The code was used up.
        assertEquals(null, backend.codeFor("13800000003"));
    }
}
