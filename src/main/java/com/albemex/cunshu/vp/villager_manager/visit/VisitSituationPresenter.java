/*
 * Fetches a family's visit list grouped by year for VisitSituationView. handleArguments stores
 * family_id from the fragment arguments, and setMap sends it with list_type "group_of_year".
 * getObservable calls the manage service's family visit list. On success the year items go to the
 * list first, then the whole detail object goes to the header.
 */
package com.albemex.cunshu.vp.villager_manager.visit;

import android.os.Bundle;
import android.support.annotation.NonNull;

import com.albemex.cunshu.http.RetrofitClientCompat;
import com.albemex.cunshu.http.WxMap;
import com.albemex.cunshu.model.page.HttpModel;
import com.albemex.cunshu.model.villager_manager.VisitSituationDetail;
import com.albemex.cunshu.vp.base.basequick.view.WxListQuickPresenter;

import io.reactivex.Observable;
import io.reactivex.Observer;

public class VisitSituationPresenter extends WxListQuickPresenter<VisitSituationView> {
    private String family_id;

    @Override
    public void handleArguments(@NonNull Bundle bundle) {
        super.handleArguments(bundle);
        this.family_id = bundle.getString("family_id");

    }

    @Override
    protected void setMap(WxMap map) {
        map.put("family_id", family_id);
        map.put("list_type","group_of_year");
    }

    @Override
    protected Observable getObservable(WxMap map) {
        return RetrofitClientCompat.getManageService().getFamilyVisitList(map);
    }

    @Override
    protected Observer getSubscriber(final boolean isLoadMore, boolean isRefresh) {
        return new WxNetWorkSubscriber<HttpModel<VisitSituationDetail>>() {
            public void onSuccess(HttpModel<VisitSituationDetail> result) {
                // Both view updates are skipped when the view is detached.
                if (getView() != null) {
                    getView().setList(result.getData().getData(), isLoadMore);
                    getView().setDetail(result.getData());
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }
        };
    }
}
