/*
 * Loads the paged village activity list and performs cancel, delete and sign-up actions on single
 * activities. setMap, getObservable and getSubscriber are overrides that supply the fixed filters,
 * the endpoint choice and the page handler. The page handler pushes the total count to the view
 * before the items. Each action method posts one activity_id and, on success, shows a toast.
 * Cancel and delete then refresh this view, while sign-up notifies other listeners.
 */
package com.albemex.cunshu.vp.villager.scene.activity;

import com.albemex.cunshu.constant.Config;
import com.albemex.cunshu.constant.WxAction;
import com.albemex.cunshu.http.RetrofitClientCompat;
import com.albemex.cunshu.http.WxMap;
import com.albemex.cunshu.http.service.ManageService;
import com.albemex.cunshu.http.service.VillageService;
import com.albemex.cunshu.model.page.HttpModel;
import com.albemex.cunshu.model.page.HttpPageModel;
import com.albemex.cunshu.model.villager.task.HttpTaskModel;
import com.albemex.cunshu.vp.base.basequick.view.WxListQuickPresenter;
import com.raltevia.core.http.retrofit.RetrofitClient;

import io.reactivex.Observable;
import io.reactivex.Observer;

/**
 * 描述：村庄活动列表presenter
 */

public class VillageActivityPresenter extends WxListQuickPresenter<VIllageActivityView> {

    @Override
    protected void setMap(WxMap mWxMap) {
        // Both filter values are fixed strings, so every list request from this presenter carries
        // the same type_id and with_ismyself_like entries.
        mWxMap.put("type_id", "10");
        mWxMap.put("with_ismyself_like", "1");
    }

    @Override
    protected Observable getObservable(WxMap mWxMap) {
        // With permission 15 the list comes from the management service's index call, otherwise
        // from the village service; both receive the same map, so the filters above apply either
        // way.
        if (Config.checkPermission(15)) {
            return RetrofitClientCompat.getManageService().villageActivityIndex(mWxMap);
        }
        return RetrofitClientCompat.getVillageService().getActivityList(mWxMap);
    }

    @Override
    protected Observer getSubscriber(boolean isLoadMore, boolean isRefresh) {
        return new WxNetWorkSubscriber<HttpPageModel<HttpTaskModel>>() {
            @Override
            public void onSuccess(HttpPageModel<HttpTaskModel> pageModel) {
                // The total is updated only when the page and its data are both non-null, while
                // setList still runs in that case with a null list; isLoadMore is passed through
                // unchanged, and isRefresh is not consulted here.
                if (pageModel!=null&&pageModel.getData()!=null&&getView()!=null) {
                    getView().setTotal(pageModel.getData().getTotal());
                }
                if (getView() != null) {
                    getView().setList(pageModel==null||pageModel.getData()==null?null:pageModel.getData().getData(), isLoadMore);
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }
        };
    }

    /**
     *
     * @param activityId 取消活动
     */
    public void cancelVillageActivity(String activityId) {
        // Builds its service with RetrofitClient.createApi, unlike the list calls, which use
        // RetrofitClientCompat; on success it toasts that the cancellation succeeded and calls
        // onRefresh so the list reloads.
        WxMap wxMap=new WxMap();
        wxMap.put("activity_id",activityId);
        doHttp(RetrofitClient.createApi(ManageService.class).cancelVillageActivity(wxMap),new WxNetWorkSubscriber<HttpModel>() {

            @Override
            public void onSuccess(HttpModel httpModel) {
                getView().showToast("取消活动成功");
                getView().onRefresh();
            }
        });
    }
    /**
     *
     * @param activityId 删除活动
     */
    public void deleteVillageActivity(String activityId) {
        // Same flow as cancelVillageActivity against the delete endpoint: one activity_id, then a
        // deletion success toast and a list refresh.
        WxMap wxMap=new WxMap();
        wxMap.put("activity_id",activityId);
        doHttp(RetrofitClient.createApi(ManageService.class).deleteVillageActivity(wxMap),new WxNetWorkSubscriber<HttpModel>() {

            @Override
            public void onSuccess(HttpModel httpModel) {
                getView().showToast("删除活动成功");
                getView().onRefresh();
            }
        });
    }
    /**
     *
     * @param activityId 报名活动
     */
    public void applyEnrollActivity(String activityId,String type) {
        // The type value is sent alongside the activity id; in the success callback, "1" selects
        // the sign-up success toast and any other value, for example "0", selects the toast for a
        // cancelled sign-up.
        WxMap wxMap=new WxMap();
        wxMap.put("activity_id",activityId);
        wxMap.put("type",type);
        doHttp(RetrofitClient.createApi(VillageService.class).applyInnnerActivity(wxMap),new WxNetWorkSubscriber<HttpModel>() {

            @Override
            public void onSuccess(HttpModel httpModel) {
                // Broadcasts MANAGE_ACTI_SIGNUP_SUCCESS to other screens before the toast; unlike
                // cancel and delete, this view's own onRefresh is not called.
                notifyOtherOnRefresh(WxAction.MANAGE_ACTI_SIGNUP_SUCCESS);
                getView().showToast("1".equals(type)?"报名成功":"取消报名成功");

            }
        });
    }

}
