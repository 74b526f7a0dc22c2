/*
 * Backs the screen for adding or editing a villager. A static factory packs the screen's arguments
 * into a fragment. Three request methods (add, update and detail) go through doHttp and report
 * back to AddVillageMessageView when they succeed. getRelationList fetches the village's member
 * list for the relation picker, and getNames flattens such a list into display names. Each
 * callback only overrides onSuccess, so this class touches the view only when a request succeeds.
 */
package com.albemex.cunshu.vp.villager_manager.managesettings.villagemanagement.all.addvillage.addmessage;

import android.os.Bundle;

import com.albemex.cunshu.constant.Config;
import com.albemex.cunshu.http.WxMap;
import com.albemex.cunshu.http.service.ManageService;
import com.albemex.cunshu.http.service.VillageService;
import com.albemex.cunshu.model.page.HttpModel;
import com.albemex.cunshu.model.page.HttpPageModel;
import com.albemex.cunshu.vp.base.presenter.AppPresenter;
import com.albemex.cunshu.vp.villager_manager.managesettings.familyinformation.HttpFamilyMember;
import com.raltevia.common.base.Pub;
import com.raltevia.core.http.retrofit.RetrofitClient;

import java.util.ArrayList;
import java.util.List;

public class AddVillageMessagePresenter extends AppPresenter<AddVillageMessageView> {

    /**
     * Stores the member, the edit flag and the village id under the keys "HttpFamilyMember",
     * "isEdit" and "village_id". The fragment has to read these same keys back. putSerializable
     * means HttpFamilyMember must be Serializable.
     */
    public static AddVillageMessageFragment newInstance(HttpFamilyMember mCustomerList, boolean isEdit,String
            village_id) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("HttpFamilyMember", mCustomerList);
        bundle.putBoolean("isEdit", isEdit);
        bundle.putString("village_id",village_id);
        AddVillageMessageFragment addFamilyFragment = new AddVillageMessageFragment();
        addFamilyFragment.setArguments(bundle);
        return addFamilyFragment;
    }

    public void addVillageCustomer(AddVillageParams params) {
        // On success it shows a toast first and then calls upDataSuccess, so the view can close or
        // refresh only after the user has been told.
        doHttp(RetrofitClient.createApi(ManageService.class).addVillageCustomer(params), new WxNetWorkSubscriber<HttpModel>() {
            @Override
            public void onSuccess(HttpModel model) {
                getView().showToast("村民新增成功");
                getView().upDataSuccess();
            }
        });
    }
    public void getCustomerDetail(String village_id,String village_customer_id) {
        // Both ids go into the request map as given. model.getData() is passed straight to
        // setCustomerInfo, which must therefore cope with a null member.
        WxMap params = new WxMap();
        params.put("village_id",village_id);
        params.put("village_customer_id",village_customer_id);
        doHttp(RetrofitClient.createApi(ManageService.class).getCustomerDetail(params), new WxNetWorkSubscriber<HttpModel<HttpFamilyMember>>() {
            @Override
            public void onSuccess(HttpModel<HttpFamilyMember> model) {
                getView().setCustomerInfo(model.getData());
            }
        });
    }
    public void updateVillageCustomer(AddVillageParams params) {
        doHttp(RetrofitClient.createApi(ManageService.class).updaeVillageCustomer(params), new WxNetWorkSubscriber<HttpModel>() {
            @Override
            public void onSuccess(HttpModel model) {
                getView().showToast("村民信息编辑成功");
                getView().upDataSuccess();
            }
        });
    }
    public void getRelationList() {
        WxMap params = new WxMap();
        // The village id comes from Config here, not from a parameter, so the list always belongs
        // to the current village.
        params.put("village_id",Config.getVillageId());
        doHttp(RetrofitClient.createApi(VillageService.class).getRelationList(params), new WxNetWorkSubscriber<HttpPageModel<HttpFamilyMember>>() {
            @Override
            public void onSuccess(HttpPageModel<HttpFamilyMember> model) {
                // The list is forwarded only when the page data exists and the view is still
                // attached; otherwise the result is dropped quietly.
                if (model.getData()!=null && getView() != null){
                    getView().setRelationList(model.getData().getList());
                }
            }
        });

    }
    /**
     * Returns the names in list order, one per member, and null names are kept. When
     * Pub.isListExists rejects the list, the result is an empty list, never null.
     */
    public List<String> getNames(List<HttpFamilyMember> list){
        List<String> names = new ArrayList<>();
        if (Pub.isListExists(list)){
            for (HttpFamilyMember item:list){
                names.add(item.getName());
            }
        }
        return names;
    }
}
