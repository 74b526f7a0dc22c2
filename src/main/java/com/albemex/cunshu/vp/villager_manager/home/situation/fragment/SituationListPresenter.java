/*
 * Builds the list request for one situation page and records phone calls. The int type chooses
 * both the query parameters and the endpoint. setMap and getObservable read it whenever the base
 * list presenter loads, so setType must run before the first load. Results go back to the view as
 * rows plus a total.
 */
package com.albemex.cunshu.vp.villager_manager.home.situation.fragment;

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

public class SituationListPresenter extends WxListQuickPresenter<SituationView> {

    /**
     * Page index, 0 until setType is called.
     */
    int type;
    String noticeId;
    private String type_id;

    public void setType(int type) {
        this.type = type;
    }


    /**
     * Called once from the fragment's init. The one-argument overload later changes only the index
     * and keeps noticeId and type_id.
     */
    public void setType(int type, String noticeId, String type_id) {
        this.type = type;
        this.noticeId = noticeId;
        this.type_id = type_id;
    }


    /**
     * Page 0 filters by notice id. Pages 1 and 2 filter by type_id and differ only in the viewed
     * flag, "0" versus "1". Any other index adds no keys here.
     */
    private void actionMap(int pos, WxMap wxMap) {
        switch (pos) {
            case 0:
                wxMap.put("village_id", Config.getVillageId());
                wxMap.put("notice_id", noticeId);
                wxMap.put("viewed", "0");
                break;
            case 1:
                wxMap.put("village_id", Config.getVillageId());
                wxMap.put("type_id", type_id);
                wxMap.put("viewed", "0");
                break;
            case 2:
                wxMap.put("village_id", Config.getVillageId());
                wxMap.put("type_id", type_id);
                wxMap.put("viewed", "1");
                break;
        }
    }


    @Override
    protected void setMap(WxMap wxMap) {
        actionMap(type, wxMap);
    }

    @Override
    protected Observable getObservable(WxMap wxMap) {
        // Page 0 uses the family endpoint; 1, 2 and any other value use the people endpoint.
        switch (type) {
            case 0: {
                return RetrofitClientCompat.getManageService().getFamilyCondition(wxMap);
            }
            case 1: {
                return RetrofitClientCompat.getManageService().getPeopleCondition(wxMap);

            }
            default: {
                return RetrofitClientCompat.getManageService().getPeopleCondition(wxMap);
            }

        }
    }

    @Override
    protected Observer getSubscriber(final boolean isLoadMore, boolean isRefresh) {
        return new AppPresenter<SituationView>.WxNetWorkSubscriber<HttpPageModel<SituationModel>>() {
            @Override
            public void onSuccess(HttpPageModel<SituationModel> situationModelHttpPageModel) {
                // A response can arrive after the view has gone; it is dropped then instead of
                // touching a detached screen.
                if (getView() == null) {
                    return;
                }
                // The inner data object holds both the rows and the total. The rows are passed on
                // with isLoadMore, and the total is reported under the current page index.
                if (situationModelHttpPageModel != null && situationModelHttpPageModel.getData() != null) {
                    getView().setList(situationModelHttpPageModel.getData().getData(), isLoadMore);
                    getView().setTotal(type, situationModelHttpPageModel.getData().getTotal());
                }
            }
        };
    }

    public void callPhone(final SituationModel position) {
        // The record sends the village id, the noticeId stored by setType, the household's family
        // id as text, and a fixed "1".
        CallPhoneParams callPhoneParams = new CallPhoneParams(Config.getVillageId(), noticeId, String.valueOf(position.getFamily_id()), "1");

        doHttp(RetrofitClientCompat.getManageService().updateCallPhone(callPhoneParams), new AppPresenter<SituationView>.WxNetWorkSubscriber<HttpModel<Object>>() {
            @Override
            public void onSuccess(HttpModel<Object> objectHttpModel) {
                // Broadcasts the action so screens that handle it reload and show the called
                // status.
                notifyOtherOnRefresh(WxAction.MANAGE_ACTI_SIGNUP_SUCCESS);
            }
        });
    }
}
