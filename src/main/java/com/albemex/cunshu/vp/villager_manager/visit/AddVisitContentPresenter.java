/*
 * Builds the request for a new visit from the caller's values and sends it through doHttp. On
 * success it notifies refresh listeners twice and tells the view to show a toast and continue
 * through ok().
 */
package com.albemex.cunshu.vp.villager_manager.visit;

import com.albemex.cunshu.constant.Config;
import com.albemex.cunshu.constant.WxAction;
import com.albemex.cunshu.http.RetrofitClientCompat;
import com.albemex.cunshu.model.page.HttpModel;
import com.albemex.cunshu.model.request.EditVisitParams;
import com.albemex.cunshu.vp.base.presenter.AppPresenter;
import com.albemex.cunshu.vp.circle.HttpContentArea;

import java.util.List;

public class AddVisitContentPresenter extends AppPresenter<AddVisitContentView> {

    public void addEvent(String visit_type,String family_id,String person_infoId, List<HttpContentArea> contentArea) {
        EditVisitParams eventParams = new EditVisitParams();
        eventParams.setFamily_id(family_id);
        eventParams.setVisit_type(visit_type);
        eventParams.setFamily_member_id(person_infoId);
        // signin is always sent as "1", and village_id comes from Config rather than from the
        // caller.
        eventParams.setSignin("1");
        eventParams.setContent(contentArea);
        eventParams.setVillage_id(Config.getVillageId());

        doHttp(RetrofitClientCompat.getVillageService().addVillageVisit(eventParams), new WxNetWorkSubscriber<HttpModel<Object>>() {
            @Override
            public void onSuccess(HttpModel<Object> model) {
                // Skipped when no view is attached, so the refresh notices, the toast and ok() run
                // only while the screen is present.
                if (getView() != null) {
                    notifyOtherOnRefresh(WxAction.ADD_VISIT_CONTENT_SUCCESS);
                    notifyOtherOnRefresh(WxAction.ADD_VISIT_CONTENT_SUCCESS_ME);
                    getView().showToast("新增成功");
                    getView().ok();
                }
            }
        });


    }
}
