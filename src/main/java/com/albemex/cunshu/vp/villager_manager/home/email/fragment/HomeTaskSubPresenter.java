/*
 * Supplies the data for the activity list fragment. It requests pages of the party activity list,
 * filtered by the type that handleArguments read from the fragment's arguments. Each page and its
 * total are pushed to the view. It also cancels or deletes an activity by id; on success it
 * refreshes the view, shows a toast and notifies other screens.
 */
package com.albemex.cunshu.vp.villager_manager.home.email.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;

import com.albemex.cunshu.constant.Config;
import com.albemex.cunshu.constant.WxAction;
import com.albemex.cunshu.http.RetrofitClientCompat;
import com.albemex.cunshu.http.WxMap;
import com.albemex.cunshu.model.page.HttpModel;
import com.albemex.cunshu.model.page.HttpPageModel;
import com.albemex.cunshu.model.villager.task.HttpTaskModel;
import com.albemex.cunshu.vp.base.basequick.view.WxListQuickPresenter;

import io.reactivex.Observable;
import io.reactivex.Observer;

public class HomeTaskSubPresenter extends WxListQuickPresenter<HomeTaskSubView> {

    @Override
    protected void setMap(WxMap map) {
        map.put("status",type);
        map.put("village_id", Config.getVillageId());
        map.put("with_ismyself_like","1");
    }

    @Override
    protected Observable getObservable(WxMap map) {
        return RetrofitClientCompat.getVillageService().getPartyActivityList(map);
    }

    @Override
    protected Observer getSubscriber(final boolean isLoadMore, boolean isRefresh) {
        return new WxNetWorkSubscriber<HttpPageModel<HttpTaskModel>>() {
            @Override
            public void onSuccess(HttpPageModel<HttpTaskModel> commonResponDataJsonElementResponHttp) {
                if (getView() != null) {
                    getView().setList((commonResponDataJsonElementResponHttp != null &&
                            commonResponDataJsonElementResponHttp.getData() != null) ?
                            commonResponDataJsonElementResponHttp.getData().getData() : null, isLoadMore);
                    if (commonResponDataJsonElementResponHttp !=null && commonResponDataJsonElementResponHttp.getData() != null){
                        int total = commonResponDataJsonElementResponHttp.getData().getTotal();
                        getView().setTotal(total,type);
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }
        };
    }

    /**
     * Builds the fragment and stores type in its arguments under "type", the key that
     * handleArguments reads back.
     */
    public static Fragment newInstance(String type) {
        Bundle bundle = new Bundle();
        bundle.putString("type", type);
        HomeTaskSubFragment homeTaskSubFragment = new HomeTaskSubFragment();
        homeTaskSubFragment.setArguments(bundle);
        return homeTaskSubFragment;
    }

    /**
     * The value stays "" until handleArguments runs. If the bundle has no "type" key, getString
     * returns null and type becomes null.
     */
    String type = "";

    @Override
    public void handleArguments(@NonNull Bundle bundle) {
        super.handleArguments(bundle);
        type  = bundle.getString("type");
    }

    public void cancelActivity(String activity_id) {
        // The activity is identified only by the "activity_id" parameter.
        WxMap map = new WxMap();
        map.put("activity_id", activity_id);
        doHttp(RetrofitClientCompat.getManageService().cancelVillageActivity(map), new WxNetWorkSubscriber<HttpModel>() {
            @Override
            public void onSuccess(HttpModel httpModel) {
                if (getView() != null) {
                    getView().onRefresh();
                    getView().showToast("\u53d6\u6d88\u6d3b\u52a8\u6210\u529f");
                    notifyOtherOnRefresh(WxAction.CANCEL_ACTIVITY_SUCCESS);
                }
            }
        });
    }

    public void deleteActivity(String activity_id) {
        WxMap map = new WxMap();
        map.put("activity_id", activity_id);
        doHttp(RetrofitClientCompat.getManageService().deleteVillageActivity(map), new WxNetWorkSubscriber<HttpModel>() {
            @Override
            public void onSuccess(HttpModel httpModel) {
                if (getView() != null) {
                    getView().onRefresh();
                    getView().showToast("\u5220\u9664\u6d3b\u52a8\u6210\u529f");
                    // Deletion broadcasts the same CANCEL_ACTIVITY_SUCCESS event as cancellation,
                    // so listeners cannot tell the two apart.
                    notifyOtherOnRefresh(WxAction.CANCEL_ACTIVITY_SUCCESS);
                }
            }
        });
    }
}
