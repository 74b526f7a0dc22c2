/*
 * Builds the search request from the MemberParams passed in arguments under "model_params". Its
 * is_family flag picks the family-list endpoint or the customer-list endpoint. setMap fills the
 * query, getObservable chooses the call, and the subscriber passes the page's inner data list to
 * the view. The activity edits this same params object before each refresh, so the keyword it sets
 * reaches setMap.
 */
package com.albemex.cunshu.vp.villager.search;

import android.os.Bundle;
import android.support.annotation.NonNull;

import com.albemex.cunshu.constant.BundleKey;
import com.albemex.cunshu.http.WxMap;
import com.albemex.cunshu.http.service.ManageService;
import com.albemex.cunshu.model.page.HttpPageModel;
import com.albemex.cunshu.vp.base.basequick.view.WxListQuickPresenter;
import com.albemex.cunshu.vp.villager_manager.managesettings.familyinformation.HttpFamilyMember;
import com.albemex.cunshu.vp.villager_manager.managesettings.villagemanagement.all.MemberParams;
import com.raltevia.core.http.retrofit.RetrofitClient;

import io.reactivex.Observable;
import io.reactivex.Observer;

import java.util.List;

public class VillagerSearchPresenter extends WxListQuickPresenter<VillagerSearchView> {

    MemberParams mMemberParams = null;

    @Override
    public void handleArguments(@NonNull Bundle arguments) {
        super.handleArguments(arguments);
        mMemberParams = (MemberParams) getParams("model_params");
    }

    @Override
    protected void setMap(WxMap map) {
        if (mMemberParams != null) {
            // The role filter is sent only for the customer list, not for families.
            if (!mMemberParams.isIs_family()) map.put(BundleKey.ROLE, mMemberParams.getRole());

            map.put("village_id", mMemberParams.getVillage_id());

            // The full name is whatever the activity last set from the search box.
            map.put("fullname", mMemberParams.getFullname());

            // Asks for up to 10000 rows in one page.
            map.put(BundleKey.PER_PAGE, "10000");
        }
    }

    @Override
    protected Observable getObservable(WxMap map) {
        ManageService service = RetrofitClient.createApi(ManageService.class);
        if (mMemberParams != null) {
            if (mMemberParams.isIs_family())
                return service.getFamilyList(map);
            else
                return service.getCustomerList(map);
        }
        return null;
    }

    @Override
    protected Observer getSubscriber(final boolean isLoadMore, boolean isRefresh) {
        return new WxNetWorkSubscriber<HttpPageModel<HttpFamilyMember>>() {
            @Override
            public void onSuccess(HttpPageModel<HttpFamilyMember> model) {
                List<HttpFamilyMember> list = null;
                // If the response has no data wrapper, the list stays null and null is passed to
                // setList.
                if (model.getData() != null) list = model.getData().getData();
                getView().setList(list, isLoadMore);
            }
        };

    }

    public MemberParams getMemberParams() {
        return mMemberParams;
    }

    public void setMemberParams(MemberParams memberParams) {
        this.mMemberParams = memberParams;
    }
}
