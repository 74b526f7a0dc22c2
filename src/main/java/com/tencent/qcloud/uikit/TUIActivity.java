/*
 * Gives TIM sub-pages a base that overrides BaseActivity's lifecycle and callback hooks with empty
 * bodies, so a subclass overrides only those it needs.
 */
package com.tencent.qcloud.uikit;

import com.raltevia.common.base.BaseActivity;
import com.raltevia.common.base.WxListStringMap;

/**
 * TIM模块子页面基类
 */

public abstract class TUIActivity extends BaseActivity {
    /**
     * Nothing runs on init by default; page setup belongs in a subclass override.
     */
    @Override
    protected void init() {
    }

    @Override
    protected void initRefresh() {

    }

    @Override
    public void onRefresh() {

    }

    @Override
    public void onFailure(String msg) {

    }

    @Override
    public void showLoaded() { }

    @Override
    public void event(int eventId) {

    }

    @Override
    public void event(int eventId, String eventParam) {

    }

    @Override
    public void formValidate(WxListStringMap sb) {

    }

    @Override
    public void toLogin() {

    }

    @Override
    public void toSetNetWork() {

    }
}
