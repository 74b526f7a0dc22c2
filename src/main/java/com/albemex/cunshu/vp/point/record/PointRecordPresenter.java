/*
 * Supplies the requests and results for the point-history list. The list base class passes in its
 * request map, getObservable sends it to the point service, and the subscriber from getSubscriber
 * unwraps the page and hands its rows to the view.
 */
package com.albemex.cunshu.vp.point.record;

import com.albemex.cunshu.http.RetrofitClientCompat;
import com.albemex.cunshu.http.WxMap;
import com.albemex.cunshu.model.page.HttpPageModel;
import com.albemex.cunshu.vp.base.basequick.view.WxListQuickPresenter;
import com.albemex.cunshu.vp.base.presenter.AppPresenter;

import io.reactivex.Observable;
import io.reactivex.Observer;

public class PointRecordPresenter extends WxListQuickPresenter<PointRecordView> {
    @Override
    protected Observable getObservable(WxMap dataMapBefore) {
        return RetrofitClientCompat.getPointService().getPointRecord(dataMapBefore);
    }

    /**
     * Adds no parameters, so the request carries only what the base class put in the map.
     */
    @Override
    protected void setMap(WxMap map) {

    }

    @Override
    protected Observer getSubscriber(final boolean isLoadMore, boolean islocal) {
        return new AppPresenter<PointRecordView>.WxNetWorkSubscriber<HttpPageModel<RuleRecord>>() {
            @Override
            public void onSuccess(HttpPageModel<RuleRecord> ruleRecordHttpPageModel) {
                // The view may be gone by the time the response arrives. A missing body or page
                // gives setList a null list, and isLoadMore tells the view whether the rows are a
                // following page.
                if (getView() != null) {
                    getView().setList(ruleRecordHttpPageModel != null && ruleRecordHttpPageModel.getData() != null
                            ? ruleRecordHttpPageModel.getData().getData() : null, isLoadMore);
                }
            }
        };
    }

}
