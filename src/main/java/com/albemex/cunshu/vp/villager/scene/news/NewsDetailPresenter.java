/*
 * Supplies the villager news detail screen with its body, its comment list and the recall action.
 * getHeaderData fetches the notice from the village service and pushes both the model and its
 * content, split by VoiceTool, into the view. The comment list runs through the parent's steps:
 * setMap adds type_id and type, getObservable picks the manager or villager comment endpoint, and
 * getSubscriber passes the page through formData before calling setList. setNoticeId stores the id
 * that the header and comment queries read.
 */
package com.albemex.cunshu.vp.villager.scene.news;

import com.albemex.cunshu.constant.Config;
import com.albemex.cunshu.constant.WxAction;
import com.albemex.cunshu.global.tool.VoiceTool;
import com.albemex.cunshu.http.RetrofitClientCompat;
import com.albemex.cunshu.http.WxMap;
import com.albemex.cunshu.model.manager.CommentModel;
import com.albemex.cunshu.model.page.HttpModel;
import com.albemex.cunshu.model.page.HttpPageModel;
import com.albemex.cunshu.model.villager.home.HomeNoticeModel;
import com.albemex.cunshu.model.villager_manager.HttpRecallParams;
import com.albemex.cunshu.vp.villager.home.detail.VillageEventDetailPresenter;
import com.albemex.cunshu.vp.villager.home.detail.VillageEventDetailView;

import io.reactivex.Observable;
import io.reactivex.Observer;

import java.util.ArrayList;
import java.util.List;

public class NewsDetailPresenter extends VillageEventDetailPresenter {
    @Override
    public void getHeaderData() {
        WxMap map = new WxMap();
        map.put("notice_id", notice_id);
        doHttpNoLoading(RetrofitClientCompat.getVillageService().getNoticeDetail(map), new WxNetWorkSubscriber<HttpModel<HomeNoticeModel>>() {
            @Override
            public void onSuccess(HttpModel<HomeNoticeModel> model) {
                if (getView() != null && model != null) {
                    getView().setMainData(model.getData());

                    // The list stays empty when the data is null, so setHeaderList is still
                    // called, with zero rows.
                    List mList = new ArrayList<>();

                    if (model != null && model.getData() != null) {
                        mList = VoiceTool.getDivideFormatList(model.getData().getContent());
                    }

                    ((VillageEventDetailView) getView()).setHeaderList(mList);
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }
        });
    }

    @Override
    protected void setMap(WxMap map) {
        // The comment query is keyed by the notice id as type_id. type is the value set by the
        // activity, which is "2" on this screen.
        map.put("type_id", notice_id);
        map.put("type", type);
    }

    @Override
    protected Observable getObservable(WxMap map) {
        // Users holding permission 15 read comments from the manager comment endpoint; everyone
        // else reads the plain comment list.
        Observable observable = Config.checkPermission(15)
                ? RetrofitClientCompat.getCommentService().getManageCommentList(map)
                : RetrofitClientCompat.getCommentService().getCommentList(map);

        return observable;
    }

    @Override
    protected Observer getSubscriber(boolean isOnRefresh, boolean isOnLoad) {
        return new WxNetWorkSubscriber<HttpPageModel<CommentModel>>() {

            @Override
            public void onSuccess(HttpPageModel<CommentModel> baseNetModel) {
                if (getView() != null && baseNetModel != null && baseNetModel.getData() != null) {
                    // formData receives the total count and the page's rows. Because of the null
                    // checks, a response without data leaves the shown list untouched.
                    List items = formData(baseNetModel.getData().getTotal(), baseNetModel.getData().getData());
                    ((VillageEventDetailView) getView()).setList(items);
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }
        };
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
                    // the view is a NewsDetailActivity.
                    notifyOtherOnRefresh(WxAction.MANAGE_ADD_NEWS_SUCCESS);
                    ((NewsDetailActivity)getView()).finish();
                }
            }
        });
    }

    @Override
    public void setNoticeId(String notice_id) {
        // This only stores the id, which getHeaderData and setMap read later. It must therefore be
        // called before either of them runs, or they send the old value.
        this.notice_id = notice_id;
    }
}
