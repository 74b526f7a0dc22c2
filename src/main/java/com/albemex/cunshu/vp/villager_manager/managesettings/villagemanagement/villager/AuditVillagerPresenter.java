/*
 * Loads the pending villagers and sends audit decisions. setMap, getObservable and getSubscriber
 * give the base list presenter its query, its Retrofit call and a subscriber that pushes the total
 * and rows to the view. auditCustomer posts a model, shows a toast by type and posts a refresh
 * event. getCustomerIdList turns the adapter rows into the ids of the selected ones.
 */
package com.albemex.cunshu.vp.villager_manager.managesettings.villagemanagement.villager;

import android.os.Bundle;

import com.albemex.cunshu.R;
import com.albemex.cunshu.constant.Config;
import com.albemex.cunshu.constant.WxAction;
import com.albemex.cunshu.http.WxMap;
import com.albemex.cunshu.http.service.ManageService;
import com.albemex.cunshu.model.page.HttpModel;
import com.albemex.cunshu.model.page.HttpPageModel;
import com.albemex.cunshu.vp.base.basequick.view.WxListQuickPresenter;
import com.albemex.cunshu.vp.base.presenter.AppPresenter;
import com.albemex.cunshu.vp.villager_manager.managesettings.familyinformation.HttpFamilyMember;
import com.raltevia.common.base.Pub;
import com.raltevia.core.event.Event;
import com.raltevia.core.event.EventWrapper;
import com.raltevia.core.http.retrofit.RetrofitClient;

import io.reactivex.Observable;
import io.reactivex.Observer;

import java.util.ArrayList;
import java.util.List;

public class AuditVillagerPresenter extends WxListQuickPresenter<AuditVillagerView> {

    /**
     * Builds the fragment with an empty arguments bundle; nothing is passed in.
     */
    public static AuditVillagerFragment newInstance() {
        Bundle args = new Bundle();
        AuditVillagerFragment auditVillagerFragment = new AuditVillagerFragment();
        auditVillagerFragment.setArguments(args);
        return auditVillagerFragment;
    }

    @Override
    protected void setMap(WxMap map) {
        map.put("village_id", Config.getVillageId());
        // A page size of 10000 lets up to that many pending rows arrive in one page.
        map.put("per_page", "10000");
    }

    @Override
    protected Observable getObservable(WxMap map) {
        return RetrofitClient.createApi(ManageService.class).getAuditCustomers(map);
    }

    @Override
    protected Observer getSubscriber(boolean pullRefresh, boolean loadingAty) {
        return new AppPresenter<AuditVillagerView>.WxNetWorkSubscriber<HttpPageModel<HttpFamilyMember>>() {
            @Override
            public void onSuccess(HttpPageModel<HttpFamilyMember> data) {
                // A response with null data gives a total of 0, and a null list is passed to
                // setList along with the pullRefresh flag.
                getView().setTotalNum(data.getData()!=null?data.getData().getTotal():0);
                getView().setList(data.getData()!=null?data.getData().getData():null, pullRefresh);
            }
        };
    }

    /**
     * 审核村民
     */
    public void auditCustomer(AuditVillagerModel villagerModel) {
        doHttp(RetrofitClient.createApi(ManageService.class).auditCustomer(villagerModel),
                new AppPresenter<AuditVillagerView>.WxNetWorkSubscriber<HttpModel>() {
            @Override
            public void onSuccess(HttpModel data) {
                // Type "1" shows the pass toast, and any other value, here "2", shows the refusal
                // toast.
                if(Pub.GetInt(villagerModel.getType()) == 1){
                    getView().showToast("审核通过成功");
                }else {
                    getView().showToast("拒绝成功");
                }
                // The event carries DESIGN_APPLY_SUCCESS, which AuditVillagerFragment.event
                // handles by refreshing.
                Event event = Event.create(R.id.event_notify_onrefresh);
                event.putParam(Integer.class, WxAction.DESIGN_APPLY_SUCCESS);
                EventWrapper.post(event);
            }
        });

    }

    /**
     * 获取已选中村民的 customer_id 列表
     */
    public List<String> getCustomerIdList(List<HttpFamilyMember> list) {
        // Returns a new list, empty rather than null when the input is null or empty or nothing is
        // selected, with ids in input order. For example, three rows with only the second selected
        // give one id.
        List<String> list1 = new ArrayList<>();
        if(Pub.isListExists(list)){
            for (HttpFamilyMember familyMember : list){
                if(familyMember.isSelected()){
                    list1.add(familyMember.getCustomer_id());
                }
            }
        }
        return list1;
    }

}
