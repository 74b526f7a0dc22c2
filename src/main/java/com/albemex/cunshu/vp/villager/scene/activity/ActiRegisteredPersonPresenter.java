/*
 * Loads the registered members of one activity for the list fragment and sends sign-in and called
 * updates for single members. setMap adds the activity id from the arguments and a fixed type_id
 * of "10" to the list request map, getObservable sends that map to villageActivityMemberIndex, and
 * getSubscriber hands the rows to the view. The two update methods build their own maps with the
 * same activity and type values and, on success, ask the view to refresh.
 */
package com.albemex.cunshu.vp.villager.scene.activity;

import android.os.Bundle;
import android.support.annotation.NonNull;

import com.albemex.cunshu.http.RetrofitClientCompat;
import com.albemex.cunshu.http.WxMap;
import com.albemex.cunshu.model.page.HttpModel;
import com.albemex.cunshu.model.page.HttpPageModel;
import com.albemex.cunshu.model.villager_manager.ActiRegisteredData;
import com.albemex.cunshu.vp.base.basequick.view.WxListQuickPresenter;
import com.albemex.cunshu.vp.base.presenter.AppPresenter;

import io.reactivex.Observable;
import io.reactivex.Observer;

public class ActiRegisteredPersonPresenter extends WxListQuickPresenter<ActiRegisteredPersonView> {

    /**
     * Set only in handleArguments; until then it is null.
     */
    String activity_id;

    @Override
    public void handleArguments(@NonNull Bundle bundle) {
        super.handleArguments(bundle);
        activity_id = bundle.getString("activity_id");
    }

    @Override
    protected void setMap(WxMap map) {
        map.put("activity_id", activity_id);
        map.put("type_id", "10");
    }

    @Override
    protected Observable getObservable(WxMap map) {
        return RetrofitClientCompat.getManageService().villageActivityMemberIndex(map);
    }

    @Override
    protected Observer getSubscriber(final boolean isLoadMore, boolean showLoading) {
        return new AppPresenter<ActiRegisteredPersonView>.WxNetWorkSubscriber<HttpPageModel<ActiRegisteredData>>() {
            @Override
            public void onSuccess(HttpPageModel<ActiRegisteredData> model) {
                // A null model or null page data passes null to setList, along with the isLoadMore
                // flag the request was made with.
                if (getView() != null)
                    getView().setList((model != null && model.getData() != null) ? model.getData().getData() : null, isLoadMore);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }
        };
    }


    /**
     * Sends the activity, type and customer ids; the refresh on success reloads the list so the
     * called marker appears.
     */
    public void activityMemberCalled(String customer_id) {
        WxMap map = new WxMap();
        map.put("activity_id", activity_id);
        map.put("type_id", "10");
        map.put("customer_id", customer_id);

        doHttp(RetrofitClientCompat.getManageService().activityMemberCalled(map), new AppPresenter<ActiRegisteredPersonView>.WxNetWorkSubscriber<HttpModel>() {
            @Override
            public void onSuccess(HttpModel model) {
                if (getView() != null) {
                    getView().onRefresh();
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }
        });
    }


    /**
     * is_signin is "1" or "0" as chosen in the fragment's popup, and is sent under the key
     * "signin".
     */
    public void activityMemberSignin(String customer_id, String is_signin) {
        WxMap map = new WxMap();
        map.put("activity_id", activity_id);
        map.put("type_id", "10");
        map.put("customer_id", customer_id);
        map.put("signin", is_signin);

        doHttp(RetrofitClientCompat.getManageService().activityMemberSignin(map), new AppPresenter<ActiRegisteredPersonView>.WxNetWorkSubscriber<HttpModel>() {
            @Override
            public void onSuccess(HttpModel model) {
                if (getView() != null) {
                    getView().onRefresh();
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }
        });
    }
}
