/*
 * Builds list requests for a notice's situation screen in the mode set by setType, and reports
 * phone calls made from it. The mode decides both the query fields in setMap and the service
 * method in getObservable. Any mode other than 0 to 2 sends no fields yet still calls
 * getPeopleCondition. Responses go to the view with their total, and a successful call report
 * broadcasts the refresh code that list screens listen for.
 */
package com.albemex.cunshu.vp.villager_manager.home.situation;

import com.albemex.cunshu.constant.Config;
import com.albemex.cunshu.constant.WxAction;
import com.albemex.cunshu.http.RetrofitClientCompat;
import com.albemex.cunshu.http.WxMap;
import com.albemex.cunshu.model.page.HttpModel;
import com.albemex.cunshu.model.page.HttpPageModel;
import com.albemex.cunshu.model.villager_manager.SituationModel;
import com.albemex.cunshu.model.villager_manager.request.CallPhoneParams;
import com.albemex.cunshu.vp.base.basequick.view.WxListQuickPresenter;
import com.albemex.cunshu.vp.base.presenter.AppPresenter;

import io.reactivex.Observable;
import io.reactivex.Observer;

/**
 * Query mode 0 lists families by notice id. Mode 1 lists the people the notice went to who have not
 * viewed it, and mode 2 those who have.
 */
public class AffairsSituationPresenter extends WxListQuickPresenter<AffairsSituationView>{

    int type;

    /**
     * Changes only the mode; noticeId and type_id keep what the three-argument form set, so that
     * form has to run first.
     */
    public void setType(int type) {
        this.type = type;
    }

    String noticeId;
    private String type_id;


    public void setType(int type, String noticeId,String type_id) {
        this.type = type;
        this.noticeId = noticeId;
        this.type_id = type_id;
    }

    @Override
    protected void setMap(WxMap map) {
        actionMap(type,map);
    }

    private void actionMap(int action,WxMap map){
        switch (action) {
            // Mode 0 filters by village, notice and viewed 0 but sends no type_id.
            case 0:
                map.put("village_id", Config.getVillageId());
                map.put("notice_id", noticeId);
                map.put("viewed", "0");
                break;
            case 1:
                map.put("village_id", Config.getVillageId());
                map.put("notice_id", noticeId);
                map.put("type_id", type_id);
                map.put("viewed", "0");
                break;
            case 2:
                map.put("village_id", Config.getVillageId());
                map.put("notice_id", noticeId);
                map.put("type_id", type_id);
                map.put("viewed", "1");
                break;
        }
    }

    @Override
    protected Observable getObservable(WxMap map) {
        switch (type) {
            case 0:
                return RetrofitClientCompat.getManageService().getFamilyCondition(map);
            case 1:
                return RetrofitClientCompat.getManageService().getPeopleCondition(map);
            default:
                return RetrofitClientCompat.getManageService().getPeopleCondition(map);
        }
    }

    @Override
    protected Observer getSubscriber(final boolean isLoadMore, boolean isShowEmpty) {
        return new WxNetWorkSubscriber<HttpPageModel<SituationModel>>() {
            @Override
            public void onSuccess(HttpPageModel<SituationModel> model) {
                // Results arriving after the view is detached, or without a data body, are
                // dropped, so neither setList nor setTotal is called.
                if (getView() == null) {
                    return;
                }
                if(model == null || model.getData() == null){
                    return;
                }
                getView().setList(model.getData().getData(), isLoadMore);
                // The first argument is the current mode, not a count.
                getView().setTotal(type, model.getData().getTotal());
            }
        };
    }
    public void callPhone(SituationModel situationModel){
        // Records a call for the row's family under the current notice and village; the last
        // argument is the fixed string 1.
        CallPhoneParams callPhoneParams = new CallPhoneParams(Config.getVillageId(),noticeId, String.valueOf(situationModel.getFamily_id()),"1");
        Observable observable  = RetrofitClientCompat.getManageService().updateCallPhone(callPhoneParams);
        doHttp(observable, new WxNetWorkSubscriber<HttpModel<Object>>(){
            @Override
            public void onSuccess(HttpModel<Object> httpModel) {
                // Broadcast so any screen handling this code, including the situation list
                // activity, reloads.
                notifyOtherOnRefresh(WxAction.MANAGE_ACTI_SIGNUP_SUCCESS);
            }
        });
    }
}
