/*
 * Builds a reply or resolve request for a managed event from the caller's status, event id, type
 * and content, and tells the view when the request succeeds.
 */
package com.albemex.cunshu.vp.villager_manager.home.alreay_solve;

import com.albemex.cunshu.constant.Config;
import com.albemex.cunshu.http.RetrofitClientCompat;
import com.albemex.cunshu.model.page.HttpListModel;
import com.albemex.cunshu.model.villager_manager.ManageEmailCountModel;
import com.albemex.cunshu.model.villager_manager.request.ResolveEventParams;
import com.albemex.cunshu.vp.base.presenter.AppPresenter;
import com.albemex.cunshu.vp.circle.HttpContentArea;

import java.util.List;

public class AlreadySolvePresenter extends AppPresenter<AlreadySolveView> {
    /**
     * 处理和回复事件
     */
    public void resolveEvent(String status, String eventId, String type, List<HttpContentArea> content) {
        ResolveEventParams params = new ResolveEventParams();
        params.setContent(content);
        // The village id is read from Config at call time rather than passed by the caller.
        params.setVillage_id(Config.getVillageId());
        params.setType_id(type);
        params.setEvent_id(eventId);
        params.setStatus(status);
        // Only the success callback is overridden, and the returned model is not read; a success
        // simply means the view can move on.
        doHttp(RetrofitClientCompat.getManageService().resolveManageEvent(params), new WxNetWorkSubscriber<HttpListModel<ManageEmailCountModel>>() {
            @Override
            public void onSuccess(HttpListModel<ManageEmailCountModel> manageEmailCountModelHttpListModel) {
                // The view may have detached while the request was in flight, so it is checked
                // before onSuccess is called.
                if (getView() != null) {
                    getView().onSuccess();
                }
            }
        });
    }
}
