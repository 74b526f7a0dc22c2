/*
 * Decides the first screen at launch. A logged-in member gets the app-open points request and is
 * sent on to the home screen for their role. Anyone else goes to the login screen. The activity
 * finishes itself in onStop, so it does not stay behind the screen it opened.
 */
package com.albemex.cunshu;

import android.content.Context;
import android.content.Intent;

import com.albemex.cunshu.constant.Config;
import com.albemex.cunshu.global.StwActivityChangeUtil;
import com.albemex.cunshu.http.RetrofitClientCompat;
import com.albemex.cunshu.vp.base.WxActivtiy;
import com.albemex.cunshu.vp.user.login.UserLoginActivity;

/**
 * 启动分发：未登录去登录页，已登录按角色去首页。
 */
public class MainActivity extends WxActivtiy {

    public static void show(Context context) {
        context.startActivity(new Intent(context, MainActivity.class));
    }

    @Override
    protected void init() {
        if (Config.isLogin()) {
            // 打开应用的积分（每天一次）
            RetrofitClientCompat.getLoginPoint(this);
            // The launch intent is handed to toHome together with this activity.
            StwActivityChangeUtil.toHome(getIntent(), this, this);
        } else {
            UserLoginActivity.show(this);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // 只做分发，下一个页面盖上来后即关闭
        finish();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_welcome;
    }

    @Override
    public String setAppTitle() {
        return null;
    }
}
