/*
 * Loads the paged list of chat groups for the group settings screen and sends a station change
 * request whose yes/no result goes to a callback. The list request comes from getObservable and
 * its response goes to the subscriber from getSubscriber. Both are hooks overridden from
 * WxListQuickPresenter. getVillageCircleInfo runs on its own through doHttp.
 */
package com.albemex.cunshu.vp.chat_group;

import com.albemex.cunshu.http.RetrofitClientCompat;
import com.albemex.cunshu.http.WxMap;
import com.albemex.cunshu.model.CallBack;
import com.albemex.cunshu.model.chat.ChatGroupModel;
import com.albemex.cunshu.model.page.HttpModel;
import com.albemex.cunshu.model.page.HttpPageModel;
import com.albemex.cunshu.vp.base.basequick.view.WxListQuickPresenter;
import com.albemex.cunshu.vp.base.presenter.AppPresenter;
import com.raltevia.common.tool.BoolEnum;

import io.reactivex.Observable;
import io.reactivex.Observer;

public class LocalGroupSettingPresenter extends WxListQuickPresenter<LocalGroupSettingView> {
    @Override
    protected void setMap(WxMap map) {

    }

    @Override
    protected Observable getObservable(WxMap hashMap) {
        return RetrofitClientCompat.getGroupService().getVillageStationList(hashMap);
    }

    @Override
    protected Observer getSubscriber(boolean isLoadMore, boolean isNewSearch) {
        return new AppPresenter<LocalGroupSettingView>.WxNetWorkSubscriber<HttpPageModel<ChatGroupModel>>() {
            @Override
            public void onSuccess(HttpPageModel<ChatGroupModel> mHttpListModel) {
                // Skips the update when the view has detached before the response arrives.
                if (getView() != null) {
                    getView().setList(mHttpListModel.getData().getList());
                }
            }
        };
    }

    /**
     * Sends station_id and status to villageStationChange. It reports through callBack whether the
     * response's "list" value counts as true under BoolEnum.isTrue.
     */
    public void getVillageCircleInfo(String station_id, String status, CallBack<Boolean> callBack) {
        WxMap hashMap = new WxMap();
        hashMap.put("station_id", station_id);
        hashMap.put("status", status);
        doHttp(RetrofitClientCompat.getGroupService().villageStationChange(hashMap), new AppPresenter<LocalGroupSettingView>.WxNetWorkSubscriber<HttpModel<WxMap>>() {
                    @Override
                    public void onSuccess(HttpModel<WxMap> mHttpModel) {
                        // If the view is gone, callBack is never called on success; null data
                        // is passed to callBack as false.
                        if (getView() != null) {
                            // With missing data the && short-circuits, so get("list") is never
                            // called and the result is false.
                            boolean city_id = mHttpModel.getData() != null && BoolEnum.isTrue(mHttpModel.getData().get("list"));
                            callBack.call(city_id);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The base error handling runs first; then callBack gets false even when
                        // the view has detached.
                        super.onError(e);
                        callBack.call(false);
                    }
                }
        );
    }


}
