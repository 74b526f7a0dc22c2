/*
 * Supplies the points rule list to PointsManagerView. getObservable issues the getConfigList
 * request with the map it is given, and the subscriber from getSubscriber pushes the returned list
 * into the view.
 */
package com.albemex.cunshu.vp.villager_manager.pointsmanager.dailypoints;

import com.albemex.cunshu.http.WxMap;
import com.albemex.cunshu.http.service.ManageService;
import com.albemex.cunshu.model.page.HttpModel;
import com.albemex.cunshu.vp.base.basequick.view.WxListQuickPresenter;
import com.albemex.cunshu.vp.base.presenter.AppPresenter;
import com.raltevia.core.http.retrofit.RetrofitClient;

import io.reactivex.Observable;
import io.reactivex.Observer;

import java.util.List;

public class PointsManagerPresenter extends WxListQuickPresenter<PointsManagerView> {
    @Override
    protected void setMap(WxMap map) {

    }

    @Override
    protected Observable getObservable(WxMap map) {
        return RetrofitClient.createApi(ManageService.class).getConfigList(map);
    }

    @Override
    protected Observer getSubscriber(final boolean isLoadMore, boolean isRefresh) {
        return new AppPresenter<PointsManagerView>.WxNetWorkSubscriber<HttpModel<List<HttpPointConfig>>>(){
            @Override
            public void onSuccess(HttpModel<List<HttpPointConfig>> model) {
                // The view may be gone when the response arrives; in that case the result is
                // dropped.
                if (getView() != null) {
                    getView().setList(model.getData(), isLoadMore);
                }
            }
        };
    }
}
