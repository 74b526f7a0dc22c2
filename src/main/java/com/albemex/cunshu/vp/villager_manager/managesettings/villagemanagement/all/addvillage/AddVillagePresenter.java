/*
 * Looks up a person by ID card number within a village and passes the returned record to
 * AddVillageView.setIdCardInfo on success.
 */
package com.albemex.cunshu.vp.villager_manager.managesettings.villagemanagement.all.addvillage;

import com.albemex.cunshu.http.WxMap;
import com.albemex.cunshu.http.service.ManageService;
import com.albemex.cunshu.model.page.HttpModel;
import com.albemex.cunshu.vp.base.presenter.AppPresenter;
import com.albemex.cunshu.vp.villager_manager.managesettings.familyinformation.HttpFamilyMember;
import com.raltevia.core.http.retrofit.RetrofitClient;

public class AddVillagePresenter extends AppPresenter<AddVillageView> {

    public void getIdCardInfo(String villageId, String idCard) {
        WxMap map = new WxMap();
        map.put("village_id", villageId);
        map.put("idcard", idCard);
        doHttp(RetrofitClient.createApi(ManageService.class).getIdCardInfo(map),
                new WxNetWorkSubscriber<HttpModel<HttpFamilyMember>>() {
                    @Override
                    public void onSuccess(HttpModel<HttpFamilyMember> t) {
                        // The data is passed on exactly as received, so the view builds the next
                        // screen from the server's record.
                        getView().setIdCardInfo(t.getData());
                    }
                });
    }
}
