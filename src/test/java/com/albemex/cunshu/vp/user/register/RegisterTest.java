/*
 * Covers sign-up: choosing a village from the login screen, filling the registration form with an
 * SMS code read from the test backend, and where each outcome leads. A new account goes on to
 * family selection. A villager the village had already entered without a mobile lands on the home
 * screen in that village and keeps his existing customer row. The refusals are a short password,
 * an ID card bound to another mobile, and an already registered mobile, and no customer row is
 * made for the refused mobile.
 */
package com.albemex.cunshu.vp.user.register;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.albemex.cunshu.R;
import com.albemex.cunshu.constant.Config;
import com.albemex.cunshu.model.user.VillageModel;
import com.albemex.cunshu.vp.user.UserTest;
import com.albemex.cunshu.vp.user.login.UserLoginActivity;
import com.albemex.cunshu.vp.user.register.family.SetFamilyActivity;
import com.albemex.cunshu.vp.villager.HomeActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import backend.Store;

public class RegisterTest extends UserTest {

    /**
     * Fills the form in the order the screen needs. The code is requested first and only then read
     * back from the backend for that mobile and typed in. The name is the same in every case,
     * while mobile, ID card and password vary.
     */
    private static void fill(Activity register, String mobile, String idcard, String password) throws Exception {
        type(register, R.id.input_tel, mobile);
        click(register, R.id.get_validcode);
        type(register, R.id.wx_valid_code, backend.codeFor(mobile));
        type(register, R.id.et_name, "钱多多");
        type(register, R.id.et_id_number, idcard);
        type(register, R.id.et_password, password);
    }

    /**
     * Opens the registration screen directly, skipping the village chooser. Only the village id is
     * set on the model passed under "model".
     */
    private static RegisterActivity open(String villageId) {
        VillageModel village = new VillageModel();
        village.setVillage_id(villageId);
        return start(RegisterActivity.class, new Intent().putExtra("model", village));
    }

    @Test
    public void aNewAccountChoosesItsVillageRegistersAndGoesOnToTheFamily() throws Exception {
        UserLoginActivity login = start(UserLoginActivity.class);
        click(login, R.id.register_user);
        Activity choose = next(login);
        click(choose, R.id.ll_village);
        // Picks the first village in the chooser, which the next assertion expects to be 青山村.
        pick(0);
        assertEquals("青山村", text(choose.getWindow().getDecorView(), R.id.wx_tv_village_name));
        click(choose, R.id.wx_btn_save);
        Activity register = next(choose);

        fill(register, "13900000001", "330100199501010011", "abc12345");
        // The send-code toast is the latest one here because fill types the remaining fields
        // without raising another toast before this check.
        assertEquals("验证码发送成功，请注意查收", ShadowToast.getTextOfLatestToast());
        click(register, R.id.ck_protocol);
        // Submits with the agreement box ticked, as every case in this class does before
        // submitting.
        click(register, R.id.btn_login);

        // Success shows in three places: the new customer row, the user now held by Config, and
        // the intent to family selection carrying the chosen village id "1".
        assertEquals("钱多多", Store.str(backend.store.find("customers", "mobile", "13900000001"), "fullname"));
        assertEquals("13900000001", Config.getUser().getMobile());
        Intent intent = shadowOf(register).getNextStartedActivity();
        assertEquals(SetFamilyActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("1", intent.getStringExtra("villageId"));
    }

    @Test
    public void registrationMistakesAreRefused() throws Exception {
        RegisterActivity register = open("1");
        click(register, R.id.ck_protocol);
        // The three-character password "abc" is refused with the password-prompt string resource
        // as the toast.
        fill(register, "13900000002", "330100199501010027", "abc");
        click(register, R.id.btn_login);
        assertEquals(register.getString(R.string.user_please_input_password), ShadowToast.getTextOfLatestToast());

        // An ID card that another mobile already holds.
        type(register, R.id.et_id_number, "330100198507200024");
        type(register, R.id.et_password, "abc12345");
        click(register, R.id.btn_login);
        // The refusal comes as a dialog whose message starts with a line break. No customer row
        // exists afterward for the new mobile.
        assertEquals("\n该身份证号已被其他手机号绑定，请检查身份证号码是否正确；或用其他手机号尝试登录", dialog(false));
        assertNull(backend.store.find("customers", "mobile", "13900000002"));

        // A mobile that is registered already gets no code but the offer to log in.
        type(register, R.id.input_tel, "13800000002");
        click(register, R.id.get_validcode);
        // No code is issued for a registered mobile. Instead a dialog offers login, and accepting
        // it starts the login screen.
        assertNull(backend.codeFor("13800000002"));
        assertEquals("该手机号已注册村书，是否立即登录？", dialog(true));
        assertEquals(UserLoginActivity.class.getName(), shadowOf(register).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aVillagerThatTheManagerEnteredRegistersStraightIntoTheVillage() throws Exception {
        // 冯小春 was entered in 柳河村 by the village, with his ID card and no mobile.
        RegisterActivity register = open("11");
        click(register, R.id.ck_protocol);
        fill(register, "13900000003", "330100200001010012", "abc12345");
        click(register, R.id.btn_login);
        // The ID card matches the villager already entered in village 11, so home opens and Config
        // holds village 11. The existing customer 15 takes the new mobile in place of a new row.
        assertEquals(HomeActivity.class.getName(), shadowOf(register).getNextStartedActivity().getComponent().getClassName());
        assertEquals("11", Config.getVillageId());
        assertEquals("13900000003", Store.str(backend.store.find("customers", "customer_id", "15"), "mobile"));
    }
}
