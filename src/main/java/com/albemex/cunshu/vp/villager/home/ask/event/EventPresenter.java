/*
 * Sends a new village event built from a type and content areas, and reports success to one
 * optional listener instead of a typed view. addEvent builds the request map with
 * VoiceTool.getAddEventMap and runs the village service call through doHttp; only the success path
 * reaches the listener.
 */
package com.albemex.cunshu.vp.villager.home.ask.event;

import com.albemex.cunshu.global.tool.VoiceTool;
import com.albemex.cunshu.http.RetrofitClientCompat;
import com.albemex.cunshu.vp.base.presenter.AppPresenter;
import com.albemex.cunshu.vp.circle.HttpContentArea;

import java.util.LinkedHashMap;
import java.util.List;

@Deprecated
public class EventPresenter<T> extends AppPresenter {

    /**
     * Results come only through the listener, so it should be set before addEvent is called.
     */
    public static EventPresenter newInstance(){
        return new EventPresenter();
    }

    public void addEvent(final String type, List<HttpContentArea> areaList) {
        LinkedHashMap<String, String> map = VoiceTool.getAddEventMap(type, areaList);
        doHttp(RetrofitClientCompat.getVillageService().addEvent(map), new WxNetWorkSubscriber() {
            @Override
            public void onSuccess(Object model) {
                // With no listener set the response is discarded; a set listener receives the raw
                // response object.
                if (onSuccessListener != null) {
                    onSuccessListener.onSuccess(model);
                }
            }
        });
    }

    public OnSuccessListener onSuccessListener;

    public void setOnSuccessListener(OnSuccessListener onSuccessListener) {
        this.onSuccessListener = onSuccessListener;
    }

    public interface OnSuccessListener{
        public void onSuccess(Object model);
    }
}
