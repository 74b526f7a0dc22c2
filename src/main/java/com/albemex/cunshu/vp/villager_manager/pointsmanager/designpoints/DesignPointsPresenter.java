/*
 * Network side of the rule editor, plus the factory that creates the editor fragment.
 * getActionDetail and editAction report back to DesignPointsView only while the view is attached.
 * changeActionStatus instead posts a refresh event carrying DESIGN_POINTS_SUCCESS, and the rule
 * list handles that event by reloading.
 */
package com.albemex.cunshu.vp.villager_manager.pointsmanager.designpoints;

import android.os.Bundle;

import com.albemex.cunshu.R;
import com.albemex.cunshu.constant.WxAction;
import com.albemex.cunshu.http.WxMap;
import com.albemex.cunshu.http.service.ManageService;
import com.albemex.cunshu.model.page.HttpModel;
import com.albemex.cunshu.vp.base.presenter.AppPresenter;
import com.albemex.cunshu.vp.villager_manager.pointsmanager.dailypoints.HttpPointConfig;
import com.raltevia.core.event.Event;
import com.raltevia.core.event.EventWrapper;
import com.raltevia.core.http.retrofit.RetrofitClient;

public class DesignPointsPresenter extends AppPresenter<DesignPointsView> {
    public static DesignPointsFragment newInstance(String pc_id) {
        // The key must match the one DesignPointsFragment reads in getParamsFromBundle.
        Bundle bundle = new Bundle();
        bundle.putString("pc_id", pc_id);
        DesignPointsFragment fragment = new DesignPointsFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    public void getActionDetail(String pc_id){
        WxMap map = new WxMap();
        map.put("pc_id", pc_id);
        doHttp(RetrofitClient.createApi(ManageService.class).getActionDetail(map), new AppPresenter<DesignPointsView>.WxNetWorkSubscriber<HttpModel<HttpPointConfig>>() {
            @Override
            public void onSuccess(HttpModel<HttpPointConfig> model) {
                if (getView() != null){
                    // The data may be null; setDetailInfo returns early in that case.
                    getView().setDetailInfo(model.getData());
                }
            }
        });
    }

    public void editAction(ActionEditParams params){
        doHttp(RetrofitClient.createApi(ManageService.class).editAction(params), new AppPresenter<DesignPointsView>.WxNetWorkSubscriber<HttpModel>() {
            @Override
            public void onSuccess(HttpModel model) {
                if (getView() != null){
                    // The fragment answers with a toast and then closes itself.
                    getView().EditSuccess();
                }
            }
        });
    }

    public void changeActionStatus(final String pc_id,final String status){
        WxMap map = new WxMap();
        map.put("pc_id", pc_id);
        map.put("status", status);
        doHttp(RetrofitClient.createApi(ManageService.class).changeActionStatus(map), new AppPresenter<DesignPointsView>.WxNetWorkSubscriber<HttpModel>() {
            @Override
            public void onSuccess(HttpModel model) {
                // Posted without checking getView, because the event is meant for the list screen
                // rather than this one.
                Event event = Event.create(R.id.event_notify_onrefresh);
                event.putParam(Integer.class, WxAction.DESIGN_POINTS_SUCCESS);
                EventWrapper.post(event);
            }
        });
    }
}
