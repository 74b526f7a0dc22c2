/*
 * Makes the screen's four network calls through the manage service and hands the results to the
 * view. Each success handler first checks that a view is still attached. getDown and getUp pass
 * the isShowDialog flag on to setDown and setUp, so the activity knows whether a response answers
 * a tap. distributeEvent and getAppealDetail add the village id from Config.
 */
package com.albemex.cunshu.vp.villager_manager.home.distribute;

import com.albemex.cunshu.constant.Config;
import com.albemex.cunshu.http.RetrofitClientCompat;
import com.albemex.cunshu.http.WxMap;
import com.albemex.cunshu.model.page.HttpListModel;
import com.albemex.cunshu.model.page.HttpModel;
import com.albemex.cunshu.model.villager.home.HomeFlowsModel;
import com.albemex.cunshu.model.villager_manager.EventAppealModel;
import com.albemex.cunshu.model.villager_manager.request.DistributeEventParams;
import com.albemex.cunshu.vp.base.presenter.AppPresenter;
import com.albemex.cunshu.vp.circle.HttpContentArea;

import java.util.List;

public class AppealDistributePresenter extends AppPresenter<AppealDistributeView> {

    public void getDown(boolean isShowDialog){
        WxMap wxMap = new WxMap();

        doHttp(RetrofitClientCompat.getManageService().getAppealDown(wxMap), new WxNetWorkSubscriber<HttpListModel<EventAppealModel>>() {
            @Override
            public void onSuccess(HttpListModel<EventAppealModel> appealDownModelHttpModel) {
                if (getView() == null) return;
                // A missing body or list leaves the activity's cached names as they were, so no
                // dialog opens for that tap.
                if (appealDownModelHttpModel == null || appealDownModelHttpModel.getData() == null) return;
                getView().setDown(appealDownModelHttpModel.getData(), isShowDialog);
            }
            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }
        });
    }

    public void getUp(boolean isShowDialog) {
        WxMap wxMap = new WxMap();

        doHttp(RetrofitClientCompat.getManageService().getAppealUp(wxMap), new WxNetWorkSubscriber<HttpListModel<EventAppealModel>>() {
            @Override
            public void onSuccess(HttpListModel<EventAppealModel> appealUpModelHttpModel) {
                if (getView() == null) return;
                if (appealUpModelHttpModel == null || appealUpModelHttpModel.getData() == null) return;
                getView().setUp(appealUpModelHttpModel.getData(),isShowDialog);
            }
        });
    }

    public  void  distributeEvent(String eventId, String type, String mItemUpId,String mItemDownId, List<HttpContentArea> httpContentAreas){
        DistributeEventParams params = new DistributeEventParams();
        params.setVillage_id(Config.getVillageId());
        params.setEvent_id(eventId);
        params.setType_id(type);

        // The distribute pick is sent as pt_to and the copy pick as cc_to; either one may be null.
        params.setPt_to(mItemDownId);
        params.setCc_to(mItemUpId);
        params.setContent(httpContentAreas);
        doHttp(RetrofitClientCompat.getManageService().addEventDistirbute(params), new WxNetWorkSubscriber<HttpModel<Object>>() {
            @Override
            public void onSuccess(HttpModel<Object> objectHttpModel) {
                if (getView() == null) return;
                getView().onSuccess();
            }
        });
    }

    public void getAppealDetail(String eventId) {
        WxMap params = new WxMap();
        params.put("event_id",eventId);
        params.put("village_id", Config.getVillageId());
        doHttp(RetrofitClientCompat.getManageService().getEmailDetail(params), new WxNetWorkSubscriber<HttpModel<HomeFlowsModel>>() {
            @Override
            public void onSuccess(HttpModel<HomeFlowsModel> homeEventProvinceHttpModel) {
                if (getView() == null) return;
                // The data is passed on even when null; setMainData handles that case.
                getView().setMainData(homeEventProvinceHttpModel.getData());
            }
        });
    }

}
