/*
 * Sends the two network requests for the family join screen and hands results to the attached
 * SetFamilyView. getVillageList fetches relation entries for a village and passes them on with the
 * caller's dialog flag. registerFamily posts the village id, master id and relation type. Both
 * success callbacks check getView() for null so that a detached screen is skipped. Error codes 403
 * and 402 from registration get extra handling after the base handler runs.
 */
package com.albemex.cunshu.vp.user.register.family;

import android.text.TextUtils;

import com.albemex.cunshu.http.RetrofitClientCompat;
import com.albemex.cunshu.http.WxMap;
import com.albemex.cunshu.http.service.UserService;
import com.albemex.cunshu.http.service.VillageService;
import com.albemex.cunshu.model.HttpFamilys;
import com.albemex.cunshu.model.page.HttpModel;
import com.albemex.cunshu.model.page.HttpPageModel;
import com.albemex.cunshu.vp.base.presenter.AppPresenter;
import com.albemex.cunshu.vp.villager_manager.managesettings.familyinformation.HttpFamilyMember;
import com.google.gson.Gson;
import com.raltevia.common.base.Pub;
import com.raltevia.common.tool.context.DialogModel;
import com.raltevia.core.common.BaseEntity;
import com.raltevia.core.http.retrofit.RetrofitClient;
import com.raltevia.core.tools.ToastTool;

public class SetFamilyPresenter extends AppPresenter<SetFamilyView> {
    public void registerFamily(String villageId,String family_master_id,String relation_type) {
        UserService service = RetrofitClientCompat.getUserService();
        WxMap params = new WxMap();
        params.put("village_id", villageId);
        params.put("family_master_id", family_master_id);
        params.put("relation_type", relation_type);

        // Only onSuccess and onErrorCode are overridden; any other failure is left to
        // WxNetWorkSubscriber.
        doHttp(service.registerFamily(params), new WxNetWorkSubscriber<HttpModel<Object>>() {
            @Override
            public void onSuccess(HttpModel<Object> value) {
                if (getView() != null) {
                    getView().onSuccess(value);
                }

            }
            @Override
            protected void onErrorCode(BaseEntity baseEntity,String responseString) {
                super.onErrorCode(baseEntity,responseString);
                // A 403 reply carries a phone number in its data. The dialog offers to call it and
                // uses the server message as its text, or an empty string if there is none.
                if (TextUtils.equals(baseEntity.getCode(), String.valueOf(403))) { //未权限
                    String message = "";
                    if (!TextUtils.isEmpty(baseEntity.getMessage()))
                        message = baseEntity.getMessage();
                    try {
                        // The raw body is parsed again into HttpFamilys to reach the phone. Any
                        // parse failure or missing data is caught and only logged, so no dialog
                        // appears.
                        HttpFamilys family = new Gson().fromJson(responseString, HttpFamilys.class);
                        final String phone = family.getData().getPhone();
                        getHoldingActivity().showDialog(new DialogModel(message)
                                .setSureText("拨打电话")
                                .setSureClickListen((dialog, which) -> {
                                    // The call starts only if the view is still attached when the
                                    // button is pressed.
                                    if (getView() != null) {
                                        Pub.callPhone(phone, getHoldingActivity());
                                    }
                                })
                                .setCancelText("取消")
                                .setCancelable(true)
                        );

                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                } else if (TextUtils.equals(baseEntity.getCode(), String.valueOf(402))) {
                    // 402 only shows the server message as a toast, and only when one is present.
                    if (!TextUtils.isEmpty(baseEntity.getMessage())) {
                        ToastTool.showShortToast(getHoldingActivity(), baseEntity.getMessage());
                    }
                }
            }
        });
    }

    public void getVillageList(boolean isShowDialog,String villageId) {
        VillageService villageService = RetrofitClient.createApi(VillageService.class);
        WxMap params = new WxMap();
        params.put("village_id", villageId);
        doHttp(villageService.getRelationList(params), new WxNetWorkSubscriber<HttpPageModel<HttpFamilyMember>>() {
            @Override
            public void onSuccess(HttpPageModel<HttpFamilyMember> value) {
                // Missing data or a detached view drops the result. isShowDialog passes through
                // unchanged, so the activity knows whether the user is waiting for the dialog.
                if (value.getData()!=null && getView() != null)
                   getView().success(value.getData().getList(),isShowDialog);
            }
        });
    }
}
