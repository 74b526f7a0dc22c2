/*
 * Sends the forgot-password request for ResetPasswordActivity and tells the view when it succeeds.
 */
package com.albemex.cunshu.vp.user.register.password.reset;

import com.albemex.cunshu.http.RetrofitClientCompat;
import com.albemex.cunshu.http.WxMap;
import com.albemex.cunshu.model.page.HttpModel;
import com.albemex.cunshu.vp.base.presenter.AppPresenter;

public class ResetPasswordPresenter extends AppPresenter<ResetPasswordView> {
    /**
     * Packs the four values under fixed keys, including the repeat as passwordAgain, and passes
     * them through doHttp to the user service's resetPassword.
     */
    public void resetPassword(String mobile, String code, String password, String passwordAgain) {
        WxMap map = new WxMap();
        map.put("mobile", mobile);
        map.put("code", code);
        map.put("password", password);
        map.put("passwordAgain", passwordAgain);

        doHttp(RetrofitClientCompat.getUserService().resetPassword(map), new WxNetWorkSubscriber<HttpModel<Object>>() {
            @Override
            public void onSuccess(HttpModel<Object> httpModel) {
                // The view may be detached by the time the response arrives; in that case the
                // success callback is skipped.
                if (getView() != null) {
                    getView().onSuccess();
                }
            }
        });
    }
}
