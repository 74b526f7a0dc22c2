/*
 * Fetches the village record for the summary screen and passes it to setIndexHead while a view is
 * attached.
 */
package com.albemex.cunshu.vp.villager.info;

import com.albemex.cunshu.http.RetrofitClientCompat;
import com.albemex.cunshu.http.WxMap;
import com.albemex.cunshu.model.page.HttpModel;
import com.albemex.cunshu.model.villager.VillageInfoData;
import com.albemex.cunshu.vp.base.presenter.AppPresenter;

public class VillageInfoSetPresenter extends AppPresenter<VillageInfoSetView> {


    public void getInfo() {
        WxMap map = new WxMap();
        // Sent only from this screen, whose summary shows the background image count; the name
        // screen sends an empty map.
        map.put("with_bgimgs", "1");
        doHttp(RetrofitClientCompat.getVillageService().villageInfoShow(map), new WxNetWorkSubscriber<HttpModel<VillageInfoData>>() {
            @Override
            public void onSuccess(HttpModel<VillageInfoData> dataHttpModel) {
                if (getView() != null && dataHttpModel != null) {
                    getView().setIndexHead(dataHttpModel.getData());
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }
        });
    }

}
