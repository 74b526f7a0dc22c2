/*
 * Runs the screen's two network calls: getInfo loads the village record and passes its data to
 * setVillageAddress, and villageInfoUpdate posts the edited record and reports
 * upDateAddressSuccess. Each success callback first checks that the view is still attached and the
 * response is non-null. Errors fall through to the base subscriber.
 */
package com.albemex.cunshu.vp.villager.info;

import com.albemex.cunshu.http.RetrofitClientCompat;
import com.albemex.cunshu.http.WxMap;
import com.albemex.cunshu.model.page.HttpModel;
import com.albemex.cunshu.model.villager.VillageInfoData;
import com.albemex.cunshu.vp.base.presenter.AppPresenter;

public class EditVillageAddressPresenter extends AppPresenter<EditVillageAddressView> {
    public void getInfo() {
        WxMap wxMap = new WxMap();
        // An empty parameter map is sent.
        doHttp(RetrofitClientCompat.getVillageService().villageInfoShow(wxMap),
                new WxNetWorkSubscriber<HttpModel<VillageInfoData>>() {
                    @Override
                    public void onSuccess(HttpModel<VillageInfoData> data) {
                        // Only the inner data object reaches the view; the wrapper is dropped.
                        if (getView() != null && data != null)
                            getView().setVillageAddress(data.getData());
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                });
    }

    //修改村子地址
    public void villageInfoUpdate(VillageInfoData villageInfoData) {
        WxMap wxMap = new WxMap();
        // Name and image are resent from the loaded record alongside the edited address and
        // coordinates, so the update needs a record that getInfo filled.
        wxMap.put("village_name", villageInfoData.getVillage_name());
        wxMap.put("village_address", villageInfoData.getAddress());
        wxMap.put("latitude", villageInfoData.getLatitude());
        wxMap.put("longitude", villageInfoData.getLongitude());
        wxMap.put("image", villageInfoData.getImage());
        doHttp(RetrofitClientCompat.getVillageService().villageInfoUpdate(wxMap),
                new WxNetWorkSubscriber<HttpModel>() {
                    @Override
                    public void onSuccess(HttpModel data) {
                        // Success needs only a non-null response; no field of it is read.
                        if (getView() != null && data != null)
                            getView().upDateAddressSuccess();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                });
    }
}
