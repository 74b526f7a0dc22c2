/*
 * Sends a leave request for one activity to the village service and reports success back to the
 * attached view.
 */
package com.albemex.cunshu.vp.villager.home.task.leave;

import com.albemex.cunshu.global.tool.VoiceTool;
import com.albemex.cunshu.http.RetrofitClientCompat;
import com.albemex.cunshu.model.page.HttpModel;
import com.albemex.cunshu.vp.base.presenter.AppPresenter;
import com.albemex.cunshu.vp.circle.HttpContentArea;

import java.util.LinkedHashMap;
import java.util.List;

public class TaskLeavePresenter extends AppPresenter<TaskLeaveView> {
    public void addEvent(String id, List<HttpContentArea> httpContentAreas){
        // A LinkedHashMap keeps activity_id as the first parameter; VoiceTool.getContentMap then
        // adds the content areas, and the map it returns is the one that is sent.
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        params.put("activity_id", id);
        params = VoiceTool.getContentMap(params, httpContentAreas);

        doHttp(RetrofitClientCompat.getVillageService().addActivityLeaving(params),
                new AppPresenter<TaskLeaveView>.WxNetWorkSubscriber<HttpModel<Object>>() {
                    @Override
                    public void onSuccess(HttpModel<Object> t) {
                        // The view may already be detached when the response arrives, so the toast
                        // and ok() run only while a view is attached.
                        if(getView()!=null){
                            getView().showToast("请假成功");
                            getView().ok();
                        }
                    }
                });
    }
}
