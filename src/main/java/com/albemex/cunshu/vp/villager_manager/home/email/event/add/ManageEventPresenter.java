/*
 * Builds the request map from the entry type and content areas with VoiceTool, then adds the
 * helper id and the current customer id as the source. It sends the map through the village
 * service with doHttp, and on success shows a toast and calls the view's ok().
 */
package com.albemex.cunshu.vp.villager_manager.home.email.event.add;

import com.albemex.cunshu.constant.Config;
import com.albemex.cunshu.global.tool.VoiceTool;
import com.albemex.cunshu.http.RetrofitClientCompat;
import com.albemex.cunshu.model.page.HttpModel;
import com.albemex.cunshu.vp.base.presenter.AppPresenter;
import com.albemex.cunshu.vp.circle.HttpContentArea;

import java.util.LinkedHashMap;
import java.util.List;

public class ManageEventPresenter extends AppPresenter<ManageEventView> {

    public void addEvent(String type, List<HttpContentArea> mList, boolean isChk1, String sourceHelpId) {
        LinkedHashMap<String, String> maps = VoiceTool.getAddEventMap(type, mList);
        if (isChk1) {
            maps.put("help_customer_id", sourceHelpId);
            maps.put("source_customer_id", Config.getCustomer_id());
        } else {
            maps.put("help_customer_id", sourceHelpId);
            maps.put("source_customer_id", Config.getCustomer_id());
        }
        doHttp(RetrofitClientCompat.getVillageService().addEvent(maps), new WxNetWorkSubscriber<HttpModel<Object>>() {
            @Override
            public void onSuccess(HttpModel<Object> model) {
                // The view may have detached before the response arrives; in that case no toast is
                // shown and the screen is not closed.
                if (getView() == null)
                    return;
                getView().showToast("\u53D1\u5E03\u6C42\u52A9\u6210\u529F");
                getView().ok();
            }
        });
    }

}
