/*
 * Loads a village activity's detail and sends enrollment, cancellation and deletion requests for
 * the detail screen. getHeaderData passes the result to the view in two steps: setMainData with
 * the model, then the content split into header rows. Each write request on success calls
 * notifyOtherOnRefresh with MANAGE_ACTI_SIGNUP_SUCCESS and shows a toast, while failures go to the
 * subscriber's default handling.
 */
package com.albemex.cunshu.vp.villager.home.task.detail;

import com.albemex.cunshu.model.record.HomeServerModel;
import android.os.Bundle;
import android.support.annotation.NonNull;

import com.albemex.cunshu.constant.Config;
import com.albemex.cunshu.constant.WxAction;
import com.albemex.cunshu.global.tool.VoiceTool;
import com.albemex.cunshu.http.RetrofitClientCompat;
import com.albemex.cunshu.http.WxMap;
import com.albemex.cunshu.http.service.ManageService;
import com.albemex.cunshu.http.service.VillageService;
import com.albemex.cunshu.model.page.HttpModel;
import com.albemex.cunshu.model.villager.task.HttpTaskModel;
import com.albemex.cunshu.vp.villager.home.detail.VillageEventDetailPresenter;
import com.raltevia.core.http.retrofit.RetrofitClient;

import java.util.ArrayList;
import java.util.List;

public class VillageTaskDetailPresenter extends VillageEventDetailPresenter {

    @Override
    public void handleArguments(@NonNull Bundle savedInstanceState) {
        super.handleArguments(savedInstanceState);
    }

    @Override
    public void getHeaderData() {
        WxMap mWxMap = new WxMap();
        mWxMap.put("activity_id", notice_id);
        // On the manager side with permission 16 it calls getActivityDetailShow, otherwise
        // getActivityDetail; both get notice_id under "activity_id". No loading indicator is
        // shown, unlike the write requests that use doHttp.
        doHttpNoLoading((Config.isOnManager() && Config.checkPermission(16))? RetrofitClientCompat.getVillageService().getActivityDetailShow(mWxMap) :  RetrofitClientCompat.getVillageService().getActivityDetail(mWxMap), new WxNetWorkSubscriber<HttpModel<HttpTaskModel>>() {
            @Override
            public void onSuccess(HttpModel<HttpTaskModel> model) {

                // The view may be gone when the response arrives, in which case nothing is
                // updated.
                if(getView() != null && model != null){
                    if (model.getData() != null) {
                        getView().setMainData(model.getData());
                    }

                    // Defaults to an empty list, so setHeaderList still gets called when the
                    // response has no data.
                    List<HomeServerModel> headerList = new ArrayList<>();
                    if (model != null && model.getData() != null) {
                        headerList = VoiceTool.getDivideFormatList(model.getData().getContent());
                    }
                    getView().setHeaderList(headerList);
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }
        });
    }

    /**
     * Cancels the activity itself through ManageService, not a single user's enrollment.
     */
    public void cancelVillageActivity(String activityId) {

        WxMap mWxMap = new WxMap();
        mWxMap.put("activity_id", activityId);
        doHttp(RetrofitClient.createApi(ManageService.class).cancelVillageActivity(mWxMap), new WxNetWorkSubscriber<HttpModel>(){

            @Override
            public void onSuccess(HttpModel httpModel) {
                // Reuses the sign-up success action, so screens handling it reload.
                notifyOtherOnRefresh(WxAction.MANAGE_ACTI_SIGNUP_SUCCESS);
                getView().showToast("取消活动成功");

            }
        });
    }

    public void deleteVillageActivity(String activityId) {

        WxMap mWxMap = new WxMap();
        mWxMap.put("activity_id", activityId);
        doHttp(RetrofitClient.createApi(ManageService.class).deleteVillageActivity(mWxMap), new WxNetWorkSubscriber<HttpModel>(){

            @Override
            public void onSuccess(HttpModel httpModel) {
                notifyOtherOnRefresh(WxAction.MANAGE_ACTI_SIGNUP_SUCCESS);
                getView().showToast("删除活动成功");

            }
        });
    }

    /**
     * Type "1" enrolls and any other value is reported as cancelling; the detail screen sends "1"
     * or "2".
     */
    public void applyEnrollActivity(String activityId, final String type) {

        WxMap mWxMap = new WxMap();
        mWxMap.put("activity_id", activityId);
        mWxMap.put("type", type);


        doHttp(RetrofitClient.createApi(VillageService.class).applyInnnerActivity(mWxMap), new WxNetWorkSubscriber<HttpModel>(){

            @Override
            public void onSuccess(HttpModel httpModel) {
                notifyOtherOnRefresh(WxAction.MANAGE_ACTI_SIGNUP_SUCCESS);
                getView().showToast("1".equals(type) ?"报名成功" :"取消报名成功");

            }
        });
    }
}
