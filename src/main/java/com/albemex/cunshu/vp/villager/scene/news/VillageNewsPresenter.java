/*
 * Supplies the paged news list: setMap adds the query parameters, getObservable picks the service,
 * and getSubscriber pushes the total and items to the view. reccallNotice withdraws an item and
 * then reloads the list. Both query building and service choice depend on
 * Config.checkPermission(15).
 */
package com.albemex.cunshu.vp.villager.scene.news;

import com.albemex.cunshu.constant.Config;
import com.albemex.cunshu.http.RetrofitClientCompat;
import com.albemex.cunshu.http.WxMap;
import com.albemex.cunshu.model.page.HttpModel;
import com.albemex.cunshu.model.page.HttpPageModel;
import com.albemex.cunshu.model.villager.home.HomeNoticeModel;
import com.albemex.cunshu.model.villager_manager.HttpRecallParams;
import com.albemex.cunshu.vp.base.basequick.view.WxListQuickPresenter;
import com.albemex.cunshu.vp.base.presenter.AppPresenter;

import io.reactivex.Observable;
import io.reactivex.Observer;

public class VillageNewsPresenter extends WxListQuickPresenter<VillageNewsView> {

    @Override
    protected void setMap(WxMap map) {
        // With permission 15 the query sends type_id 6, status 1 and the like flag to the manage
        // service; without it, type 6 and the like flag go to the village service. These keys must
        // match the service that getObservable picks from the same check.
        if (Config.checkPermission(15)) {
            map.put("type_id", String.valueOf(6));
            map.put("status", "1");
            map.put("with_ismyself_like", "1");
        } else {
            map.put("type", String.valueOf(6));
            map.put("with_ismyself_like", "1");
        }
    }

    @Override
    protected Observable getObservable(WxMap map) {
        if (Config.checkPermission(15)) {
            return RetrofitClientCompat.getManageService().getNoticeList(map);
        } else {
            return RetrofitClientCompat.getVillageService().getNoticeList(map);
        }
    }

    @Override
    protected Observer getSubscriber(final boolean isAddMore, final boolean keepOn) {
        return new AppPresenter<VillageNewsView>.WxNetWorkSubscriber<HttpPageModel<HomeNoticeModel>>() {
            @Override
            public void onSuccess(HttpPageModel<HomeNoticeModel> data) {
                if (getView() != null) {
                    if (data != null && data.getData() != null) {
                        getView().setTotal(data.getData().getTotal());
                    }
                    // The total is updated only when the page body exists, but setList always
                    // runs, getting null when data or its body is missing, with isAddMore telling
                    // append from replace.
                    getView().setList(data != null ? data.getData() != null ? data.getData().getData() : null : null, isAddMore);
                }
            }
        };
    }

    /**
     * 撤销通知
     */
    public void reccallNotice(String noticeId,String reason) {
        // Sends the village id, the notice id and the fixed value "2"; on success the view reloads
        // through onRefresh.
        HttpRecallParams params = new HttpRecallParams(Config.getVillageId(), noticeId,"2");
        doHttp(RetrofitClientCompat.getManageService().recallNotice(params), new AppPresenter<VillageNewsView>.WxNetWorkSubscriber<HttpModel<Object>>() {
            @Override
            public void onSuccess(HttpModel<Object> data) {
                if (getView() != null) {
                    getView().onRefresh();
                }
            }
        });

    }

}
