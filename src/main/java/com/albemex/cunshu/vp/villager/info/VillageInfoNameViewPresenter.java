/*
 * Loads and saves the village record for the name screen. Each request goes through doHttp with a
 * subscriber that passes results to the view only while a view is attached and the response is not
 * null.
 */
package com.albemex.cunshu.vp.villager.info;

import com.albemex.cunshu.http.RetrofitClientCompat;
import com.albemex.cunshu.http.WxMap;
import com.albemex.cunshu.model.page.HttpModel;
import com.albemex.cunshu.model.villager.VillageInfoData;
import com.albemex.cunshu.vp.base.presenter.AppPresenter;

public class VillageInfoNameViewPresenter extends AppPresenter<VillageInfoNameView> {

    public void villageInfoShow(){

        // No parameters are sent, unlike VillageInfoSetPresenter.getInfo, which adds with_bgimgs.
        WxMap map  = new WxMap();

        doHttp(RetrofitClientCompat.getVillageService().villageInfoShow(map), new WxNetWorkSubscriber<HttpModel<VillageInfoData>>(){
            @Override public void onSuccess(HttpModel<VillageInfoData> infoDataHttpModel) {
                if(getView()!=null && infoDataHttpModel!=null){
                    // getData() may be null; setData ignores a null.
                    getView().setData(infoDataHttpModel.getData());
                }
            }
            @Override public void onError(Throwable e) {
                super.onError(e);
            }
        });
    }




    public void villageInfoUpdate(VillageInfoData mInfoData){
        WxMap map = new WxMap();
        // The request carries the name, address, coordinates and image from the record, so the
        // values loaded earlier are sent back along with the new name.
        map.put("village_name", mInfoData.getVillage_name());
        map.put("village_address", mInfoData.getAddress());
        map.put("latitude", mInfoData.getLatitude());
        map.put("longitude", mInfoData.getLongitude());
        map.put("image", mInfoData.getImage());

        doHttp(RetrofitClientCompat.getVillageService().villageInfoUpdate(map), new WxNetWorkSubscriber<HttpModel>() {
            @Override
            public void onSuccess(HttpModel data) {
                // A null response skips updateSuccess, so the name screen stays open.
                if (getView() != null && data  !=null ) {
                    getView().updateSuccess();
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }
        });
    }


}
