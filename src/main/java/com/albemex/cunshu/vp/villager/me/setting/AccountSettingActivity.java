/*
 * Shows the account and security settings screen. It fills in the stored mobile number during init
 * and sends taps on its two rows to the password-change and phone-unbinding screens. Other code
 * opens it through one of two static launchers.
 */
package com.albemex.cunshu.vp.villager.me.setting;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.albemex.cunshu.R;
import com.albemex.cunshu.constant.Config;
import com.albemex.cunshu.vp.base.WxActivtiy;
import com.albemex.cunshu.vp.user.register.password.alter.AlterPasswordActivity;
import com.albemex.cunshu.vp.villager.me.setting.phone.UnBindPhoneActivity;
import com.raltevia.common.base.Pub;

public class AccountSettingActivity extends WxActivtiy {

    @BindView(R.id.ll_alter_password)
    LinearLayout llAlterPassword;
    @BindView(R.id.ll_alter_phone)
    LinearLayout llAlterPhone;

    public static void show(Context context) {
        context.startActivity(new Intent(context, AccountSettingActivity.class));
    }

    /**
     * Uses NEW_TASK and CLEAR_TOP, so a caller that is not an activity can start it; if an
     * instance is already in the task, the activities above it are closed rather than a second
     * copy being stacked.
     */
    public static void showClearTop(Context context) {
        Intent intent = new Intent(context, AccountSettingActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_account_setting;
    }

    @Override
    protected void init() {
        super.init();
        ((TextView) findViewById(R.id.tv_mobile)).setText(Pub.getPhoneNum(Config.getMobile()));
    }

    @Override
    public String setAppTitle() {
        return getString(R.string.me_account_safety);
    }


    @OnClick({R.id.ll_alter_password, R.id.ll_alter_phone})
    public void onViewClicked(View view) {

        // Dispatches on the clicked view's id; any other id falls through with no action.
        switch (view.getId()) {
        case R.id.ll_alter_password:
            AlterPasswordActivity.show(getContext());
            break;
        case R.id.ll_alter_phone:
            UnBindPhoneActivity.show(getContext());
            break;
        }
    }
}
