/*
 * Loads one visit record's detail for a VisitContentView list screen. The id comes from
 * setNoticeId or from the "notice_id" screen argument in handleArguments. setMap sends it as the
 * "visit_id" request parameter, and getObservable issues the village-service visit-detail request
 * with that map. On success the subscriber hands the whole detail to the view, then splits its
 * content text through VoiceTool.getDivideFormatList into HomeServerModel rows for the list.
 */
package com.albemex.cunshu.vp.villager_manager.visit;

import android.os.Bundle;
import android.support.annotation.NonNull;

import com.albemex.cunshu.global.tool.VoiceTool;
import com.albemex.cunshu.http.RetrofitClientCompat;
import com.albemex.cunshu.http.WxMap;
import com.albemex.cunshu.model.page.HttpModel;
import com.albemex.cunshu.model.record.HomeServerModel;
import com.albemex.cunshu.model.villager.VisitDetial;
import com.albemex.cunshu.vp.base.basequick.view.WxListQuickPresenter;
import com.albemex.cunshu.vp.villager_manager.visit.view.VisitContentView;

import io.reactivex.Observable;
import io.reactivex.Observer;

import java.util.ArrayList;
import java.util.List;

public class VisitContentPresenter extends WxListQuickPresenter<VisitContentView> {
    /**
     * Visit id sent to the server; whichever of setNoticeId or handleArguments runs last sets it.
     */
    private String notice_id;

    public void setNoticeId(String notice_id){
        this.notice_id = notice_id;
    }

    @Override
    public void handleArguments(@NonNull Bundle bundle) {
        super.handleArguments(bundle);
        // Runs after the base class has processed the bundle, and replaces any value given earlier
        // to setNoticeId.
        this.notice_id = getParamsString("notice_id");
    }

    @Override
    protected void setMap(WxMap map) {
        // The server key is visit_id, although the field holds what the screen argument calls
        // notice_id.
        map.put("visit_id",this.notice_id);
    }

    @Override
    protected Observable getObservable(WxMap map) {
        return RetrofitClientCompat.getVillageService().getVisitDetail(map);
    }

    @Override
    protected Observer getSubscriber(final boolean isLoadMore, boolean isRefresh) {
        return new WxNetWorkSubscriber<HttpModel<VisitDetial>>() {
            public void onSuccess(HttpModel<VisitDetial> result) {
                // A detached view or a null response ends handling before any view update.
                if(getView()==null||result==null)return;
                getView().setMainData(result.getData());
                List<HomeServerModel> strings = new ArrayList<>();
               // With no data the list stays empty; otherwise the content string is split into
               // display rows.
               strings = result == null || result.getData() == null ? strings : VoiceTool.getDivideFormatList(result.getData().getContent());
                getView().setList(strings, isLoadMore);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }
        };
    }
    @Override
    public boolean eventEnable(){
        return true;
    }
}
