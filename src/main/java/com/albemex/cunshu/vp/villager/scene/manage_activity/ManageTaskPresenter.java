/*
 * Loads one village activity's detail and sends its cancel, delete and enrolment requests.
 * getHeaderData passes the inherited notice_id as activity_id and, on success, gives the model to
 * the view before splitting its content into header items. Each action method posts a single-map
 * request, then broadcasts MANAGE_ACTI_SIGNUP_SUCCESS and shows a toast, which makes the detail
 * screen reload.
 */
package com.albemex.cunshu.vp.villager.scene.manage_activity;

import com.albemex.cunshu.model.record.HomeServerModel;
import com.albemex.cunshu.constant.Config;
import com.albemex.cunshu.constant.WxAction;
import com.albemex.cunshu.global.tool.VoiceTool;
import com.albemex.cunshu.http.RetrofitClientCompat;
import com.albemex.cunshu.http.WxMap;
import com.albemex.cunshu.http.service.ManageService;
import com.albemex.cunshu.http.service.VillageService;
import com.albemex.cunshu.model.page.HttpModel;
import com.albemex.cunshu.model.villager.task.HttpTaskModel;
import com.albemex.cunshu.vp.villager_manager.home.email.event.detail.ManageEventDetailPresenter;
import com.raltevia.core.http.retrofit.RetrofitClient;

import java.util.ArrayList;
import java.util.List;

public class ManageTaskPresenter extends ManageEventDetailPresenter{

    @Override
    public void getHeaderData() {
        WxMap map = new WxMap();
        // The notice id that show() placed in the model is sent as the activity id.
        map.put("activity_id",super.notice_id);
        // The detail request is only built in manager mode with permission 16; otherwise null is
        // passed, and what doHttpNoLoading does with null is decided by the base presenter.
        doHttpNoLoading(Config.isOnManager() && Config.checkPermission(16)
                ? RetrofitClientCompat.getVillageService().getActivityDetailShow(map) : null, new WxNetWorkSubscriber<HttpModel<HttpTaskModel>>() {
            @Override
            public void onSuccess(HttpModel<HttpTaskModel> httpTaskModel) {
                // The view can be detached by the time the response arrives, so the method returns
                // before touching it.
                if(getView()==null || httpTaskModel == null){
                    return;
                }
                if (httpTaskModel.getData() != null) {
                    getView().setMainTaskData(httpTaskModel.getData());
                }
                // Starts as an empty list so setHeaderList always receives a non-null list, even
                // when the response has no data.
                List<HomeServerModel> headerList = new ArrayList<>();
                if(httpTaskModel!=null && httpTaskModel.getData()!=null){
                    // VoiceTool splits the activity's content text into the header item list.
                    headerList = VoiceTool.getDivideFormatList(httpTaskModel.getData().getContent());
                }
                getView().setHeaderList(headerList);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }
        });
    }

    //取消活动
    public void cancelVillageActivity(final String activity_id) {
        WxMap map = new WxMap();
        map.put("activity_id", activity_id);
        doHttp(RetrofitClient.createApi(ManageService.class).cancelVillageActivity(map), new WxNetWorkSubscriber<HttpModel>() {
            @Override
            public void onSuccess(HttpModel o) {
                // Cancelling posts the same signup action as enrolment, so the detail screen's
                // event() refreshes for it too.
                notifyOtherOnRefresh(WxAction.MANAGE_ACTI_SIGNUP_SUCCESS);
                getView().showToast("取消活动成功");
            }
        });
    }

    //删除活动
    public void deleteVillageActivity(final String activity_id) {
        WxMap map = new WxMap();
        map.put("activity_id", activity_id);
        doHttp(RetrofitClient.createApi(ManageService.class).deleteVillageActivity(map), new WxNetWorkSubscriber<HttpModel>() {
            @Override
            public void onSuccess(HttpModel o) {
                // Deleting also posts the signup action; the open detail screen receives it and
                // reloads.
                notifyOtherOnRefresh(WxAction.MANAGE_ACTI_SIGNUP_SUCCESS);
                getView().showToast("删除活动成功");
            }
        });
    }

    //报名活动
    public void applyEnrollActivity(String activity_id, final String type) {
        WxMap map = new WxMap();
        map.put("activity_id", activity_id);
        // type "1" enrols and "2" cancels enrolment, and the same value chooses the toast text
        // below.
        map.put("type", type);
        doHttp(RetrofitClient.createApi(VillageService.class).applyInnnerActivity(map), new WxNetWorkSubscriber<HttpModel>() {
            @Override
            public void onSuccess(HttpModel o) {
                notifyOtherOnRefresh(WxAction.MANAGE_ACTI_SIGNUP_SUCCESS);
                getView().showToast("1".equals(type) ? "报名成功" : "取消报名成功");
            }
        });
    }
}
