/*
 * Sends a family registration request and routes the server's answer back to the view.
 * registerFamily builds a form map holding idcard and village_id and runs the call through doHttp.
 * A successful response is handed to the view's onSuccess, but only while a view is attached.
 * Error code 403 parses the raw message as HttpFamilys to get a phone number, then shows a dialog
 * whose confirm button dials it. Code 402 shows the server message as a short toast, and any other
 * code gets only the superclass handling.
 */
package com.albemex.cunshu.vp.user.register.head;

import android.content.DialogInterface;
import android.text.TextUtils;

import com.albemex.cunshu.http.RetrofitClientCompat;
import com.albemex.cunshu.http.WxMap;
import com.albemex.cunshu.http.service.UserService;
import com.albemex.cunshu.model.HttpFamilys;
import com.albemex.cunshu.model.page.HttpModel;
import com.albemex.cunshu.vp.base.presenter.AppPresenter;
import com.google.gson.Gson;
import com.raltevia.common.base.Pub;
import com.raltevia.common.tool.context.DialogModel;
import com.raltevia.core.common.BaseEntity;
import com.raltevia.core.tools.ToastTool;

public class SetFamilyHeadPresenter extends AppPresenter<SetFamilyHeadView> {

    public void registerFamily(String idsNumber, String village) {
        UserService service = RetrofitClientCompat.getUserService();
        WxMap post = new WxMap();
        post.put("idcard", idsNumber);
        post.put("village_id", village);
        doHttp(service.registerFamily(post), new WxNetWorkSubscriber<HttpModel<Object>>() {
            @Override
            protected void onErrorCode(BaseEntity baseEntity, String message) {
                // Base error handling runs first, and the code-specific handling follows it.
                super.onErrorCode(baseEntity, message);
                if (TextUtils.equals(baseEntity.getCode(), String.valueOf(403))) {
                    // Starting from an empty string keeps the dialog text non-null when the server
                    // sends no message.
                    String msg = "";
                    if (!TextUtils.isEmpty(baseEntity.getMessage())) {
                        msg = baseEntity.getMessage();
                    }
                    try {
                        // If parsing fails or the data is missing, the exception is only printed
                        // and no dialog appears.
                        final HttpFamilys httpFamilys = new Gson().fromJson(message, HttpFamilys.class);
                        String phone = httpFamilys.getData().getPhone();
                        getHoldingActivity().showDialog(new DialogModel(msg).setSureText("拨打电话").setSureClickListen((DialogInterface dialog, int which) -> {
                            // The dialog can outlive the view, so the call is skipped after the
                            // view detaches.
                            if (getView() != null) {
                                Pub.callPhone(phone, getHoldingActivity());
                            }
                        }).setCancelText("取消").setCancelable(true));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else if (TextUtils.equals(baseEntity.getCode(), String.valueOf(402))) {
                    if (!TextUtils.isEmpty(baseEntity.getMessage())) {
                        ToastTool.showShortToast(getHoldingActivity(), baseEntity.getMessage());
                    }
                }
            }

            @Override
            public void onSuccess(HttpModel<Object> httpModel) {
                // Results that arrive after the view detaches are dropped.
                if (getView() != null) {
                    getView().onSuccess(httpModel);
                }
            }
        });
    }
}
