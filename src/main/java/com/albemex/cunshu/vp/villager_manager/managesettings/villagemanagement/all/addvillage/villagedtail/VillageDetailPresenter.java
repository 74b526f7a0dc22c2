/*
 * Drives the detail screen for one village customer. The static factories put the ids, and
 * optionally a manage flag, into a VillageDetailFragment's argument bundle. The presenter then
 * sends ManageService requests. A detail fetch hands the returned member to the view's
 * setCustomerInfo. A successful audit broadcasts a refresh event and refreshes this view. A
 * permission change sends its request and does nothing on success.
 */
package com.albemex.cunshu.vp.villager_manager.managesettings.villagemanagement.all.addvillage.villagedtail;

import android.os.Bundle;

import com.albemex.cunshu.R;
import com.albemex.cunshu.constant.WxAction;
import com.albemex.cunshu.http.WxMap;
import com.albemex.cunshu.http.service.ManageService;
import com.albemex.cunshu.model.page.HttpModel;
import com.albemex.cunshu.vp.base.presenter.AppPresenter;
import com.albemex.cunshu.vp.villager_manager.managesettings.familyinformation.HttpFamilyMember;
import com.albemex.cunshu.vp.villager_manager.managesettings.villagemanagement.villager.AuditVillagerModel;
import com.raltevia.core.event.Event;
import com.raltevia.core.event.EventWrapper;
import com.raltevia.core.http.retrofit.RetrofitClient;

public class VillageDetailPresenter extends AppPresenter<VillageDetailView> {

    /**
     * Stores only the customer id, unlike the three-argument form, so village_id and is_manage are
     * absent from the arguments.
     */
    public static VillageDetailFragment newInstance(String village_customer_id) {
        Bundle args = new Bundle();
        args.putString("village_customer_id", village_customer_id);
        VillageDetailFragment fragment = new VillageDetailFragment();
        fragment.setArguments(args);
        return fragment;
    }

    public static VillageDetailFragment newInstance(String village_id, String village_customer_id, boolean is_manage) {
        Bundle args = new Bundle();
        args.putString("village_id", village_id);
        args.putString("village_customer_id", village_customer_id);
        args.putBoolean("is_manage", is_manage);
        VillageDetailFragment fragment = new VillageDetailFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Both ids go into the request map, and onSuccess passes the response's data to
     * setCustomerInfo unchecked.
     */
    public void getCustomerDetail(String village_id, String village_customer_id) {
        WxMap map = new WxMap();
        map.put("village_id", village_id);
        map.put("village_customer_id", village_customer_id);
        doHttp(RetrofitClient.createApi(ManageService.class).getCustomerDetail(map),
                new WxNetWorkSubscriber<HttpModel<HttpFamilyMember>>() {
                    @Override
                    public void onSuccess(HttpModel<HttpFamilyMember> model) {
                        getView().setCustomerInfo(model.getData());
                    }
                });
    }


    /**
     * On success, posts event_notify_onrefresh tagged EDIT_CUSTOMER_SUCCESS so any subscriber of
     * that id can react, then asks this view to refresh as well.
     */
    public void auditCustomer(AuditVillagerModel AuditVillagerModel) {
        doHttp(RetrofitClient.createApi(ManageService.class).auditCustomer(AuditVillagerModel),
                new WxNetWorkSubscriber<HttpModel>() {
                    @Override
                    public void onSuccess(HttpModel model) {
                        Event event_refresh = Event.create(R.id.event_notify_onrefresh);
                        event_refresh.putParam(Integer.class, WxAction.EDIT_CUSTOMER_SUCCESS);
                        EventWrapper.post(event_refresh);
                        getView().onRefresh();
                    }
                });
    }

    /**
     * The permission name and the on value are sent as given strings, and the success handler is
     * empty, so no view update follows a successful change.
     */
    public void changePermission(String village_customer_id, String permission, String on) {
        WxMap map = new WxMap();
        map.put("village_customer_id", village_customer_id);
        map.put("permission", permission);
        map.put("on", on);
        doHttp(RetrofitClient.createApi(ManageService.class).changePermission(map),
                new WxNetWorkSubscriber<HttpModel>() {
                    @Override
                    public void onSuccess(HttpModel model) {
                    }
                });
    }
}
