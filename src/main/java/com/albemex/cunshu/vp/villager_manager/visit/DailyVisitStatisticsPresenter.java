/*
 * Builds the request for the daily visit statistics list and hands the result to the view. The
 * member id from the fragment arguments and a fixed list_type of group_of_year go into the query
 * map, which is sent through villageVisitPartIndex. Each successful response's year groups are
 * passed to the view.
 */
package com.albemex.cunshu.vp.villager_manager.visit;

import android.os.Bundle;
import android.support.annotation.NonNull;

import com.albemex.cunshu.http.RetrofitClientCompat;
import com.albemex.cunshu.http.WxMap;
import com.albemex.cunshu.model.page.HttpListModel;
import com.albemex.cunshu.model.villager.DailyVisitDetail;
import com.albemex.cunshu.vp.base.basequick.view.WxListQuickPresenter;

import io.reactivex.Observable;
import io.reactivex.Observer;

public class DailyVisitStatisticsPresenter extends WxListQuickPresenter<DailyVisitStatisticsView> {
    private String visit_member_id;

    @Override
    public void handleArguments(@NonNull Bundle arguments) {
        super.handleArguments(arguments);
        // setMap reads this field, so the arguments have to be handled before the request is
        // built; otherwise the query carries a null member id.
        visit_member_id = arguments.getString("visit_member_id");
    }

    @Override
    protected void setMap(WxMap map) {
        map.put("visit_member_id", visit_member_id);
        map.put("list_type", "group_of_year");
    }

    @Override
    protected Observable getObservable(WxMap map) {
        return RetrofitClientCompat.getManageService().villageVisitPartIndex(map);
    }

    @Override
    protected Observer getSubscriber(final boolean isLoadMore, final boolean isRefresh) {
        return new WxNetWorkSubscriber<HttpListModel<DailyVisitDetail>>() {

            @Override
            public void onSuccess(HttpListModel<DailyVisitDetail> httpListModel) {
                // The response can arrive after the view has detached, and in that case it is
                // dropped. isLoadMore is passed through to setList unchanged.
                if (getView() != null) {
                    getView().setList(httpListModel.getData(), isLoadMore);
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }
        };
    }
}
