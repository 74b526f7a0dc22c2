/*
 * Submits a new village event and, on success, tells the view with a toast and ok(). addEvent
 * builds the request map from the type and content areas with VoiceTool.getAddEventMap and runs
 * the village service call through doHttp.
 */
package com.albemex.cunshu.vp.villager.home.ask.event;

import com.albemex.cunshu.global.tool.VoiceTool;
import com.albemex.cunshu.http.RetrofitClientCompat;
import com.albemex.cunshu.model.page.HttpModel;
import com.albemex.cunshu.vp.base.presenter.AppPresenter;
import com.albemex.cunshu.vp.circle.HttpContentArea;
import com.raltevia.common.base.Pub;

import java.util.LinkedHashMap;
import java.util.List;

public class VillageEventPresenter extends AppPresenter<VillageEventView> {
    public void addEvent(final String type, List<HttpContentArea> areaList) {
        LinkedHashMap<String, String> map = VoiceTool.getAddEventMap(type, areaList);
        doHttp(RetrofitClientCompat.getVillageService().addEvent(map), new WxNetWorkSubscriber<HttpModel<Object>>() {
            @Override
            public void onSuccess(HttpModel<Object> model) {
                // A detached view gets nothing, so the screen neither toasts nor closes; the toast
                // names the event type through Pub.getTypeString(type).
                if (getView() != null){
                    getView().showToast("发布" + Pub.getTypeString(type) + "成功");
                    getView().ok();
                }
            }
        });
    }
}
