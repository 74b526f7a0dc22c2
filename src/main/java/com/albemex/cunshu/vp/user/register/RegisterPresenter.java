/*
 * Sends the registration form to the user service and reports the outcome to the attached
 * RegisterView. register() puts the six values into a WxMap and runs the call through doHttp with
 * a subscriber. On success the subscriber stores the returned User in Config and then calls
 * registerSuccess. On a 403 error code it shows a dialog that leads to the login screen.
 */
package com.albemex.cunshu.vp.user.register;

import android.content.DialogInterface;
import android.text.TextUtils;

import com.albemex.cunshu.constant.Config;
import com.albemex.cunshu.http.RetrofitClientCompat;
import com.albemex.cunshu.http.WxMap;
import com.albemex.cunshu.model.User;
import com.albemex.cunshu.model.page.HttpModel;
import com.albemex.cunshu.vp.base.presenter.AppPresenter;
import com.albemex.cunshu.vp.user.login.UserLoginActivity;
import com.raltevia.common.tool.context.DialogModel;
import com.raltevia.core.common.BaseEntity;

public class RegisterPresenter extends AppPresenter<RegisterView> {

    public void register(String mobile, String code, String password,
                         String fullname, String idcard, String villageID) {
        // Keys are the field names the service receives; every value is passed to put, including a
        // null village id.
        WxMap map = new WxMap();
        map.put("mobile", mobile);
        map.put("code", code);
        map.put("fullname", fullname);
        map.put("idcard", idcard);
        map.put("password", password);
        map.put("village_id", villageID);
        doHttp(RetrofitClientCompat.getUserService().register(map)
                , new WxNetWorkSubscriber<HttpModel<User>>() {
                    @Override
                    public void onSuccess(HttpModel<User> dataHttpModel) {
                        // A missing response or missing data ends here without touching Config or
                        // the view.
                        if (null == dataHttpModel || null == dataHttpModel.getData()) return;
                        Config.setUser(dataHttpModel.getData());
                        // The view may already be detached when the response arrives, and in that
                        // case the callback is skipped.
                        if (getView() != null) getView().registerSuccess(dataHttpModel.getData());
                    }

                    @Override
                    protected void onErrorCode(BaseEntity o, String s) {
                        // The default error handling runs first, and the dialog is added only for
                        // code "403"; TextUtils.equals also accepts a null code.
                        super.onErrorCode(o, s);
                        if (TextUtils.equals(o.getCode(), String.valueOf(403))) {
                            // The message says the ID number is already bound to another phone
                            // number. Confirming opens the login screen with clear-top, and
                            // cancelling only closes the dialog.
                            getHoldingActivity().showDialog(new DialogModel("\n" +
                                    "该身份证号已被其他手机号绑定，请检查身份证号码是否正确；或用其他手机号尝试登录")
                                    .setSureText("去登录")
                                    .setSureClickListen(new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            UserLoginActivity.showClearTop(getHoldingActivity());
                                        }
                                    }).setCancelText("取消")
                                    .setCancelable(true));
                        }
                    }
                });
    }
}
