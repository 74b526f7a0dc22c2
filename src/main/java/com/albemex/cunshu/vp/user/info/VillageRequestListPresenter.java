/*
 * Supplies the village list shown by VillageRequestListActivity. The request map gets a village_id
 * entry, the call goes to the refreshToken endpoint, and the subscriber takes village_list out of
 * the returned User and passes it to the view.
 */
package com.albemex.cunshu.vp.user.info;

import com.albemex.cunshu.http.RetrofitClientCompat;
import com.albemex.cunshu.http.WxMap;
import com.albemex.cunshu.model.User;
import com.albemex.cunshu.model.page.HttpModel;
import com.albemex.cunshu.vp.base.basequick.view.WxListQuickPresenter;
import com.raltevia.common.base.Pub;

import io.reactivex.Observable;
import io.reactivex.Observer;

public class VillageRequestListPresenter extends WxListQuickPresenter<VillageRequestListView> {

    @Override
    protected void setMap(WxMap map) {
        map.put("village_id", "");
    }

    @Override
    protected Observable getObservable(WxMap map) {
        return RetrofitClientCompat.getUserService().refreshToken(map);
    }

    @Override
    protected Observer getSubscriber(final boolean resetPage,boolean refreshLoad) {
        return new WxNetWorkSubscriber<HttpModel<User>>(){
            @Override
            public void onSuccess(HttpModel<User> data) {
                if (getView()!=null){
                    // When the response, its data or its village list is null, or Pub.isListExists
                    // rejects the list, null is handed to setList instead. resetPage is passed
                    // through unchanged from getSubscriber.
                    getView().setList(data!=null&&data.getData()!=null&& Pub.isListExists(data.getData().getVillage_list())?data.getData().getVillage_list():null,resetPage);
                }
            }
        };
    }
}
