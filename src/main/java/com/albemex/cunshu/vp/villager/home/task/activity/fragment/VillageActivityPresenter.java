/*
 * Loads pages of party activities for a single status and hands the results to the list view. The
 * status type comes in through the fragment arguments set by newInstance and is read in
 * handleArguments. It is then sent as the status parameter of each request in setMap, and passed
 * back with the page total so the host can label the right tab.
 */
package com.albemex.cunshu.vp.villager.home.task.activity.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;

import com.albemex.cunshu.constant.Config;
import com.albemex.cunshu.http.RetrofitClientCompat;
import com.albemex.cunshu.http.WxMap;
import com.albemex.cunshu.model.page.HttpPageModel;
import com.albemex.cunshu.model.villager.task.HttpTaskModel;
import com.albemex.cunshu.vp.base.basequick.view.WxListQuickPresenter;

import io.reactivex.Observable;
import io.reactivex.Observer;

public class VillageActivityPresenter extends WxListQuickPresenter<VillageActivityView> {

    /**
     * Builds the list fragment, not a presenter; that fragment's presenter later reads this "type"
     * argument in handleArguments.
     */
    public static Fragment newInstance(String type) {
        Bundle bundle = new Bundle();
        bundle.putString("type", type);
        VillageActivitySubFragment fragment = new VillageActivitySubFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Stays empty until handleArguments runs; Bundle.getString gives null if the arguments lack
     * the key.
     */
    String type = "";

    @Override
    public void handleArguments(@NonNull Bundle savedInstanceState) {
        super.handleArguments(savedInstanceState);
        type = savedInstanceState.getString("type");
    }

    @Override
    protected void setMap(WxMap map) {
        map.put("status", type);
        map.put("village_id", Config.getVillageId());
        map.put("with_ismyself_like", "1");
    }

    @Override
    protected Observable getObservable(WxMap params) {
        return RetrofitClientCompat.getVillageService().getPartyActivityList(params);
    }

    @Override
    protected Observer getSubscriber(final boolean isLoadMore, boolean isRefresh) {
        return new WxNetWorkSubscriber<HttpPageModel<HttpTaskModel>>() {
            @Override
            public void onSuccess(HttpPageModel<HttpTaskModel> t) {
                if (getView() != null) {
                    // A null response or a null page passes null to setList and skips reporting
                    // the total, so the tab label keeps its previous text.
                    getView().setList((t != null && t.getData() != null) ? t.getData().getData() : null, isLoadMore);
                    if (t != null && t.getData() != null) {
                        int total = t.getData().getTotal();
                        getView().setTotal(total, type);
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }
        };
    }
}
