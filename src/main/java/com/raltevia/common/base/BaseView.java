/*
 * Extends MvpLceView with toasts, login and network-settings navigation, form validation, coded
 * events, the attached context and a refresh request.
 */
package com.raltevia.common.base;

import android.content.Context;

import com.raltevia.common.base.mvp.lce.MvpLceView;

public interface BaseView<M> extends MvpLceView<M> {

    void showToast(String msg);

    void toLogin();

    void toSetNetWork();

    void formValidate(WxListStringMap list);

    void event(int code, String msg);

    void event(int code);

    Context getAttachedContext();

    void onRefresh();

}
