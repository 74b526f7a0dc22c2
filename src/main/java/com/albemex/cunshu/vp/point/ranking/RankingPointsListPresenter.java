/*
 * Supports each ranking list. A static factory builds the list fragment with its type argument.
 * getPointChart sends a single request for that type's chart and hands the result to the attached
 * view. getImageResource maps top ranks to medal drawables. The chart is loaded through
 * getPointChart rather than through the paging hooks of WxListQuickPresenter.
 */
package com.albemex.cunshu.vp.point.ranking;

import android.os.Bundle;

import com.albemex.cunshu.R;
import com.albemex.cunshu.http.WxMap;
import com.albemex.cunshu.http.service.ManageService;
import com.albemex.cunshu.model.page.HttpModel;
import com.albemex.cunshu.vp.base.basequick.view.WxListQuickPresenter;
import com.albemex.cunshu.vp.base.presenter.AppPresenter;
import com.raltevia.core.http.retrofit.RetrofitClient;

import io.reactivex.Observable;
import io.reactivex.Observer;

public class RankingPointsListPresenter extends WxListQuickPresenter<RankingPointsListView> {

    /**
     * Stores the type under "type", the key that RankingPointsListFragment.getParamsFromBundle
     * reads back.
     */
    public static RankingPointsListFragment newInstance(String type){
        Bundle bundle = new Bundle();
        bundle.putString("type", type);
        RankingPointsListFragment rankingPointsListFragment = new RankingPointsListFragment();
        rankingPointsListFragment.setArguments(bundle);
        return rankingPointsListFragment;
    }

    public void getPointChart(String type){
        WxMap wxMap = new WxMap();
        wxMap.put("type", type);
        // Sends the type as the request's "type" parameter. The response's data object carries
        // both the user's own entry and the chart list.
        doHttp(RetrofitClient.createApi(ManageService.class).getPointChart(wxMap), new AppPresenter<RankingPointsListView>.WxNetWorkSubscriber<HttpModel<HttpPoints>>(){
            @Override
            public void onSuccess(HttpModel<HttpPoints> model) {
                // The view can be detached before the response arrives, so the result is passed on
                // only while one is attached.
                if(getView() != null)
                    getView().setPointChart(model.getData());
            }
        });
    }

    /**
     * Returns the medal for ranks 1, 2 and 3. Any other value falls back to the first-place
     * drawable, and the fragment hides that image for ranks above 3.
     */
    public int getImageResource(int rankingNumber){
        int resId = R.drawable.ic_top_no1_xh;
        switch (rankingNumber){
            case 1:
                resId = R.drawable.ic_top_no1_xh;
                break;
            case 2:
                resId = R.drawable.ic_top_no2_xh;
                break;
            case  3:
                resId = R.drawable.ic_top_no3_xh;
                break;
            default:
                break;
        }
        return resId;
    }

    @Override
    protected void setMap(WxMap map) {

    }

    @Override
    protected Observable getObservable(WxMap map) {
        return null;
    }

    @Override
    protected Observer getSubscriber(boolean isPull, boolean isRefresh) {
        return null;
    }
}
