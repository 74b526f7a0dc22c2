/*
 * Supplies the request parameters, the network call and the result handling for the paged village
 * notice list shown by VillageAffairsListActivity. setMap adds the filter parameters,
 * getObservable turns the map into the notice-list request, and getSubscriber passes each page of
 * rows to the view. The category comes from setType, which must run before the first request.
 */
package com.albemex.cunshu.vp.villager.home.affairs;

import com.albemex.cunshu.constant.Config;
import com.albemex.cunshu.http.RetrofitClientCompat;
import com.albemex.cunshu.http.WxMap;
import com.albemex.cunshu.model.page.HttpPageModel;
import com.albemex.cunshu.model.villager.home.HomeNoticeModel;
import com.albemex.cunshu.vp.base.basequick.view.WxListQuickPresenter;
import com.albemex.cunshu.vp.base.presenter.AppPresenter;

import io.reactivex.Observable;
import io.reactivex.Observer;

public class VillageBusinessPresenter extends WxListQuickPresenter<VillageBusinessView> {

    @Override
    protected void setMap(WxMap map) {
        // mType is 0 until setType is called, so an early request asks for type "0";
        // with_ismyself_like is always sent as "1".
        map.put("type",String.valueOf(mType));
        map.put("village_id", Config.getVillageId());
        map.put("with_ismyself_like", "1");
    }

    @Override
    protected Observable getObservable(WxMap map) {
        return RetrofitClientCompat.getVillageService().getNoticeList(map);
    }

    @Override
    protected Observer getSubscriber(final boolean isLoadMore, boolean isFirst) {
        return new WxNetWorkSubscriber<HttpPageModel<HomeNoticeModel>>() {
            @Override
            public void onSuccess(HttpPageModel<HomeNoticeModel> model) {
                // The rows sit two levels deep, in model.getData().getData(); a null response or
                // null outer data passes null to setList, and a detached view drops the result.
                if (getView() != null)
                    getView().setList(model != null && model.getData() != null ? model.getData().getData() : null, isLoadMore);
            }
        };
    }

    private int mType;
    public void setType(int type){
        mType = type;
    }
}
