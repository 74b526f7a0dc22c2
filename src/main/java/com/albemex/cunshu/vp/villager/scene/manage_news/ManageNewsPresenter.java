/*
 * Loads a news notice's detail for the manager screen and recalls it. getHeaderData posts the
 * notice id and hands the returned model to the view's setMainData. It also splits the model's
 * content through VoiceTool.getDivideFormatList into the header list. reccallNotice sends the
 * village id and notice id. On success it broadcasts MANAGE_ADD_NEWS_SUCCESS so other screens
 * refresh, then closes the activity.
 */
package com.albemex.cunshu.vp.villager.scene.manage_news;

import com.albemex.cunshu.constant.Config;
import com.albemex.cunshu.constant.WxAction;
import com.albemex.cunshu.global.tool.VoiceTool;
import com.albemex.cunshu.http.RetrofitClientCompat;
import com.albemex.cunshu.http.WxMap;
import com.albemex.cunshu.model.page.HttpModel;
import com.albemex.cunshu.model.villager.home.HomeNoticeModel;
import com.albemex.cunshu.model.villager_manager.HttpRecallParams;
import com.albemex.cunshu.vp.villager_manager.home.email.event.detail.ManageEventDetailPresenter;
import com.albemex.cunshu.vp.villager_manager.home.email.event.detail.ManageEventDetailView;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

public class ManageNewsPresenter extends ManageEventDetailPresenter {
    @Override
    public void getHeaderData() {
        WxMap map = new WxMap();
        map.put("notice_id", notice_id);
        // The detail request is only built when the app is in manager mode and permission 16 is
        // held. In every other case the observable handed to doHttpNoLoading is null.
        Observable observable =
                Config.isOnManager() && Config.checkPermission(16)
                ? RetrofitClientCompat.getManageService().getNoticeDetail(map)
                : null;
        doHttpNoLoading(observable, new WxNetWorkSubscriber<HttpModel<HomeNoticeModel>>() {
            @Override
            public void onSuccess(HttpModel<HomeNoticeModel> model) {
                if (getView() != null && model != null) {
                    getView().setMainData(model.getData());

                    // The list starts empty so that setHeaderList is still called, with zero rows,
                    // when the response carries no data. For example, a null getData() leads to
                    // setHeaderList on an empty list.
                    List mList = new ArrayList<>();

                    if (model != null && model.getData() != null) {
                        mList = VoiceTool.getDivideFormatList(model.getData().getContent());
                    }

                    ((ManageEventDetailView) getView()).setHeaderList(mList);
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }
        });
    }

    //撤回
    public void reccallNotice(String notice_id, String type) {
        // Builds the recall request from the current village id and the given notice id.
        HttpRecallParams httpRecallParams = new HttpRecallParams(Config.getVillageId(), notice_id, "2");
        doHttp(RetrofitClientCompat.getManageService().recallNotice(httpRecallParams), new WxNetWorkSubscriber<HttpModel<Object>>() {
            @Override
            public void onSuccess(HttpModel<Object> model) {
                if (getView() != null){
                    // Other screens are told to refresh before this one closes. The cast assumes
                    // the view is a ManageNewsDetailActivity.
                    notifyOtherOnRefresh(WxAction.MANAGE_ADD_NEWS_SUCCESS);
                    ((ManageNewsDetailActivity)getView()).finish();
                }
            }
        });
    }
}
