/*
 * Handles FamilyDetailFragment's requests and builds its instances. The newInstance methods pack
 * the family id, and optionally is_manage, into the fragment's arguments. The two network methods
 * send a WxMap of ids through ManageService by way of doHttp and report success back to the view.
 * reChangeData prepares a member's customer list for display.
 */
package com.albemex.cunshu.vp.villager_manager.managesettings.familyinformation;

import android.os.Bundle;

import com.albemex.cunshu.http.WxMap;
import com.albemex.cunshu.http.service.ManageService;
import com.albemex.cunshu.model.page.HttpModel;
import com.albemex.cunshu.vp.base.presenter.AppPresenter;
import com.raltevia.common.base.Pub;
import com.raltevia.core.http.retrofit.RetrofitClient;

import java.util.ArrayList;
import java.util.List;

public class FamilyDetailPresenter extends AppPresenter<FamilyDetailView> {

    /**
     * Without an is_manage entry, the fragment falls back to true.
     */
    public static FamilyDetailFragment newInstance(String family_id) {
        Bundle bundle = new Bundle();
        bundle.putString("family_id", family_id);
        FamilyDetailFragment fragment = new FamilyDetailFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    public static FamilyDetailFragment newInstance(String family_id,boolean isManage) {
        Bundle bundle = new Bundle();
        bundle.putString("family_id", family_id);
        bundle.putBoolean("is_manage", isManage);
        FamilyDetailFragment fragment = new FamilyDetailFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    public void setLinkMan(String village_id, String family_id, String customer_id) {
        WxMap map = new WxMap();
        map.put("village_id", village_id);
        map.put("family_id", family_id);
        // The member id travels under the key "village_customer_id" and not under "customer_id".
        map.put("village_customer_id", customer_id);
        doHttp(RetrofitClient.createApi(ManageService.class).setLinkMan(map), new WxNetWorkSubscriber<HttpModel>() {
            @Override
            public void onSuccess(HttpModel httpModel) {
                if (getView() != null) {
                    // The view may already be gone when the response lands, hence the null check
                    // before the callback.
                    getView().setLinkManSuccess();
                }
            }
        });
    }

    public void getFamilyDetail(String village_id, String family_id) {
        WxMap params = new WxMap();
        params.put("village_id", village_id);
        params.put("family_id", family_id);
        doHttp(RetrofitClient.createApi(ManageService.class).getFamilyDetail(params), new WxNetWorkSubscriber<HttpModel<HttpFamilyMember>>() {
            @Override
            public void onSuccess(HttpModel<HttpFamilyMember> httpModel) {
                getView().setFamilyDetail(httpModel.getData());
            }
        });
    }

    /**
     * If the member is non-null and Pub.isListExists accepts its customers list, the method
     * inserts a heading row at index 0 of that same list and returns it. The heading's texts are
     * "姓名" and "与户主关系", and its isHeading flag is true. In every other case it returns a new empty
     * list, and the member is left unchanged.
     */
    public List<HttpFamilyMember> reChangeData(HttpFamilyMember httpVillager) {
        List<HttpFamilyMember> httpVillagerList = new ArrayList<HttpFamilyMember>();
        if (httpVillager != null && Pub.isListExists(httpVillager.getCustomers())) {
            HttpFamilyMember httpVillager2 = new HttpFamilyMember();
            httpVillager2.setFullname("姓名");
            httpVillager2.setRelation_type("与户主关系");
            httpVillager2.setHeading(true);
            httpVillager.getCustomers().add(0, httpVillager2);
            return httpVillager.getCustomers();
        }
        return httpVillagerList;
    }
}
