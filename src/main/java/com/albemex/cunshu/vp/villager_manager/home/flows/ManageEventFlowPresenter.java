/*
 * Loads one event's detail for the flow screen and sends its cancel request. setFlowId stores the
 * event id, and setMap sends it along with the village id. getObservable and getSubscriber supply
 * the request and its handler. The handler formats the event into header fields, passes it to
 * setModel, and then passes its flow steps to setList. cancelEvent posts the event id and reports
 * success so the view can reload.
 */
package com.albemex.cunshu.vp.villager_manager.home.flows;

import com.albemex.cunshu.constant.Config;
import com.albemex.cunshu.global.tool.VoiceTool;
import com.albemex.cunshu.http.RetrofitClientCompat;
import com.albemex.cunshu.http.WxMap;
import com.albemex.cunshu.model.page.HttpModel;
import com.albemex.cunshu.model.villager.home.HomeEventModel;
import com.albemex.cunshu.model.villager_manager.ManageEventModel;
import com.albemex.cunshu.vp.base.basequick.view.WxListQuickPresenter;
import com.albemex.cunshu.vp.circle.HttpContentArea;
import com.albemex.cunshu.vp.villager.home.voice.VoiceModel;
import com.raltevia.common.base.Pub;

import io.reactivex.Observable;
import io.reactivex.Observer;

import java.util.ArrayList;
import java.util.List;

public class ManageEventFlowPresenter extends WxListQuickPresenter<ManageEventFlowView> {
    @Override
    protected void setMap(WxMap wxMap) {
        // event_id stays null unless setFlowId ran before the load.
        wxMap.put("village_id", Config.getVillageId());
        wxMap.put("event_id", event_id);
    }

    @Override
    protected Observable getObservable(WxMap map) {
        return RetrofitClientCompat.getVillageService().getEventDetail(map);
    }

    private String event_id;

    @Override
    protected Observer getSubscriber(final boolean refresh, final boolean isRefresh) {
        return new WxNetWorkSubscriber<HttpModel<HomeEventModel>>() {
            @Override
            public void onSuccess(HttpModel<HomeEventModel> model) {
                // Skips the response when no view is attached.
                if (getView() == null) {
                    return;
                }
                // The single event is wrapped in a one-item list so getFormatData can fill it;
                // item 0 is the same object after formatting.
                if (model.getData() != null) {
                    List<HomeEventModel> list = new ArrayList<>();
                    list.add(model.getData());
                    List<HomeEventModel> formatData = getFormatData(list);
                    getView().setModel(formatData.get(0));
                }
                // With no data, setList receives null for the flow steps.
                getView().setList(model.getData() != null ? model.getData().getFlows() : null, refresh);
            }
        };
    }

    /**
     * Splits each event's content areas into an image list, voice clips and a text string through
     * VoiceTool, and stores them on the same objects. A null or empty list is returned unchanged.
     */
    private List<HomeEventModel> getFormatData(List<HomeEventModel> list) {
        if (Pub.isListExists(list)) {
            for (int i = 0; i < list.size(); i++) {
                List<HttpContentArea> content = list.get(i).getContent();
                List<String> imageList = VoiceTool.getImageList(content);
                List<VoiceModel> voiceList = VoiceTool.getVoiceList(content);
                String contentString = VoiceTool.getContentString(content);
                list.get(i).setImageList(imageList);
                list.get(i).setVoiceModel(voiceList);
                list.get(i).setContentString(contentString);
            }
        }
        return list;
    }

    public void setFlowId(String flow_id) {
        this.event_id = flow_id;
    }

    public void cancelEvent(ManageEventModel model) {

        WxMap map = new WxMap();
        map.put("event_id", model.getEvent_id());
        // The refresh indicator is closed on both success and error; setCancelSuccess is only
        // called for a non-null response.
        doHttp(RetrofitClientCompat.getVillageService().cancelEvent(map), new WxNetWorkSubscriber<HttpModel<Object>>() {
            @Override
            public void onSuccess(HttpModel<Object> objectHttpModel) {
                if (getView() != null) {
                    getView().closeSwipeRefresh();
                }
                if (getView() != null && objectHttpModel != null) {
                    getView().setCancelSuccess();
                }
            }

            @Override
            public void onError(Throwable t) {
                super.onError(t);
                if (getView() != null) {
                    getView().closeSwipeRefresh();
                }
            }
        });
    }
}
