/*
 * Runs the three network calls behind the address screen, one load and two alternative saves, and
 * reports results to its view. Each callback returns early when the view is gone, so a response
 * arriving after the screen detaches is dropped. It also holds the factory that builds the
 * fragment.
 */
package com.albemex.cunshu.vp.villager_manager.managesettings.familyinformation.editaddress;

import android.os.Bundle;

import com.albemex.cunshu.http.RetrofitClientCompat;
import com.albemex.cunshu.http.WxMap;
import com.albemex.cunshu.http.service.ManageService;
import com.albemex.cunshu.model.page.HttpModel;
import com.albemex.cunshu.vp.base.presenter.AppPresenter;
import com.albemex.cunshu.vp.villager_manager.managesettings.familyinformation.HttpFamilyMember;
import com.raltevia.core.http.retrofit.RetrofitClient;

public class EditFamilyAddressPresenter extends AppPresenter<EditFamilyAddressView> {
    /**
     * Only family_id goes into the arguments, so a fragment made here takes the is_manage fallback
     * and saves through ManageService.
     */
    public static EditFamilyAddressFragment newInstance(String family_id) {
        Bundle bundle = new Bundle();
        bundle.putString("family_id", family_id);
        EditFamilyAddressFragment model = new EditFamilyAddressFragment();
        model.setArguments(bundle);
        return model;
    }

    public void editFamilyAddress(String village_id, String family_id) {
        WxMap map = new WxMap();
        map.put("village_id", village_id);
        map.put("family_id", family_id);
        doHttp(RetrofitClient.createApi(ManageService.class).editFamilyAddress(map), new WxNetWorkSubscriber<HttpModel<HttpFamilyMember>>() {
            @Override
            public void onSuccess(HttpModel<HttpFamilyMember> model) {
                // A null response is dropped, but getData() is passed on exactly as returned.
                if (getView() == null || model == null)
                    return;
                getView().setFamilyAddress(model.getData());
            }

        });

    }

    public void upDateFamilyAddress(EditFamilyAddressParams params) {
        // Sends the params object itself, including village_id.
        doHttp(RetrofitClient.createApi(ManageService.class).upDateFamilyAddress(params), new WxNetWorkSubscriber<HttpModel>() {
            @Override
            public void onSuccess(HttpModel model) {
                if (getView() == null)
                    return;
                getView().upDateAddressSuccess();
            }

        });
    }

    /**
     * Sends only four fields, without village_id, through the village service, with the
     * coordinates as params holds them.
     */
    public void upDateVillageFamilyAddress(EditFamilyAddressParams params) {
        WxMap map = new WxMap();
        map.put("family_id", params.getFamily_id());
        map.put("address", params.getAddress());
        map.put("latitude", params.getLatitude());
        map.put("longitude", params.getLongitude());
        doHttp(RetrofitClientCompat.getVillageService().updateFamilyAddress(map), new WxNetWorkSubscriber<HttpModel<Object>>() {
            @Override
            public void onSuccess(HttpModel<Object> model) {
                if (getView() == null)
                    return;
                getView().upDateAddressSuccess();
            }

        });
    }
}
