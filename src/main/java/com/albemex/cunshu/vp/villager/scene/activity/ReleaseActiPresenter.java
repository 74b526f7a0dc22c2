/*
 * Sends the release form to the server as a new activity or as an edit, and loads an existing
 * activity's details for display. Each method builds a request from the management or village
 * service and passes it with a subscriber to doHttp. Only the success path is handled here. Every
 * callback first checks getView() so that nothing is called on a detached view.
 */
package com.albemex.cunshu.vp.villager.scene.activity;

import com.albemex.cunshu.http.RetrofitClientCompat;
import com.albemex.cunshu.http.WxMap;
import com.albemex.cunshu.model.page.HttpModel;
import com.albemex.cunshu.model.villager.task.HttpTaskModel;
import com.albemex.cunshu.model.villager_manager.request.EditNoticeParams;
import com.albemex.cunshu.vp.base.presenter.AppPresenter;

public class ReleaseActiPresenter extends AppPresenter<ReleaseActiView> {
    public void addActivity(EditNoticeParams params) {
        doHttp(RetrofitClientCompat.getManageService().addActivity(params), new WxNetWorkSubscriber<HttpModel>() {
            @Override
            public void onSuccess(HttpModel result) {
                if (getView() != null) {
                    getView().onSuccess();
                }
            }
        });
    }

    /**
     * Same request shape and success callback as addActivity; only the management service endpoint
     * differs, so the view cannot tell an add from an update.
     */
    public void updateActivity(EditNoticeParams params) {
        doHttp(RetrofitClientCompat.getManageService().updateActivity(params), new WxNetWorkSubscriber<HttpModel>() {
            @Override
            public void onSuccess(HttpModel result) {
                if (getView() != null) {
                    getView().onSuccess();
                }
            }
        });
    }

    /**
     * The id is sent in a WxMap under activity_id, and showDetail receives the response's data
     * part.
     */
    public void getActivityDetailShow(String id) {
        WxMap params = new WxMap();
        params.put("activity_id", id);

        doHttp(RetrofitClientCompat.getVillageService().getActivityDetailShow(params), new WxNetWorkSubscriber<HttpModel<HttpTaskModel>>() {
            @Override
            public void onSuccess(HttpModel<HttpTaskModel> result) {
                if (getView() != null) {
                    getView().showDetail(result.getData());
                }
            }
        });
    }


}
