/*
 * Loads a village activity's detail and its comment list for the detail screen, and sends cancel,
 * delete and sign-up requests for that activity. getHeaderData fetches the detail by notice_id and
 * hands the view both the model and its content split into header items. setMap, getObservable and
 * getSubscriber supply the parameters, endpoint and result handler for the comment list. Users for
 * whom Config.isOnManager() and Config.checkPermission(16) both hold get the manager endpoints for
 * both the detail and the comments. Each action's success refreshes the view and shows a toast,
 * and every view call is skipped when getView() returns null.
 */
package com.albemex.cunshu.vp.villager_manager.home.task;

import com.albemex.cunshu.constant.Config;
import com.albemex.cunshu.constant.WxAction;
import com.albemex.cunshu.global.tool.VoiceTool;
import com.albemex.cunshu.http.RetrofitClientCompat;
import com.albemex.cunshu.http.WxMap;
import com.albemex.cunshu.http.service.VillageService;
import com.albemex.cunshu.model.manager.CommentModel;
import com.albemex.cunshu.model.page.HttpModel;
import com.albemex.cunshu.model.page.HttpPageModel;
import com.albemex.cunshu.model.villager.task.HttpTaskModel;
import com.albemex.cunshu.vp.villager.home.detail.VillageEventDetailPresenter;
import com.raltevia.core.http.retrofit.RetrofitClient;

import io.reactivex.Observable;
import io.reactivex.Observer;

import java.util.ArrayList;
import java.util.List;

public class PartyTaskDetailPresenter extends VillageEventDetailPresenter {

    @Override
    public void getHeaderData() {
        WxMap map = new WxMap();
        // The inherited notice_id is sent under the key activity_id, so on this screen it has to
        // hold the activity's id.
        map.put("activity_id", notice_id);
        Observable observable;
        // Both conditions must hold to use getActivityDetailShow; every other user gets
        // getActivityDetail with the same activity_id parameter.
        if (Config.isOnManager() && Config.checkPermission(16)) {
            observable = RetrofitClientCompat.getVillageService().getActivityDetailShow(map);
        } else {
            observable = RetrofitClientCompat.getVillageService().getActivityDetail(map);
        }
        // This request goes through doHttpNoLoading; onError only defers to the base subscriber.
        doHttpNoLoading( observable , new WxNetWorkSubscriber<HttpModel<HttpTaskModel>>() {
            @Override
            public void onSuccess(HttpModel<HttpTaskModel> model) {
                //  获取到了详情页内容区数据
                if (getView() != null && model != null) {
                    //  通知view 更新UI
                    if (model.getData() != null) {
                        getView().setMainData(model.getData());
                    }
                    // Starts as an empty list so the view always receives a non-null list, empty
                    // when the response carries no data.
                    List headerList = new ArrayList<>();
                    if (model != null && model.getData() != null) {
                        headerList = VoiceTool.getDivideFormatList( model.getData().getContent() );
                    }
                    getView().setHeaderList( headerList );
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
        // The comment list is keyed by the same id as type_id, plus whatever the inherited type
        // holds when the request is built.
        map.put("type_id", notice_id);
        map.put("type", type);
    }

    @Override
    protected Observable getObservable(WxMap map) {
        Observable observable;
        // Same rule as the detail request: a manager with permission 16 reads
        // getManageCommentList, everyone else getCommentList.
        if (Config.isOnManager() && Config.checkPermission(16)) {
            observable = RetrofitClientCompat.getCommentService().getManageCommentList(map);
        } else {
            observable = RetrofitClientCompat.getCommentService().getCommentList(map);
        }
        return observable;
    }

    @Override
    protected Observer getSubscriber(final boolean refresh, final boolean loadmore) {
        return new WxNetWorkSubscriber<HttpPageModel<CommentModel>>() {
            @Override
            public void onSuccess(HttpPageModel<CommentModel> model) {
                if (getView() != null && model != null && model.getData() != null) {
                    // formData combines the page total and the page's rows into the item list
                    // passed to setList; a response missing the model or its data causes no view
                    // update.
                    List multipleItemsList = formData(model.getData().getTotal(), model.getData().getData());
                    getView().setList(multipleItemsList);
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }
        };
    }


    /**
     * 取消活动
     * @param activity_id
     */
    public void cancelActivity(String activity_id) {
        WxMap map = new WxMap();
        map.put("activity_id", activity_id);
        // On success the view reloads, shows a toast, and notifyOtherOnRefresh broadcasts
        // WxAction.CANCEL_ACTIVITY_SUCCESS so other listening screens can refresh.
        doHttp(RetrofitClientCompat.getManageService().cancelVillageActivity(map), new WxNetWorkSubscriber<HttpModel>() {
            @Override
            public void onSuccess(HttpModel model) {
                if (getView() != null) {
                    getView().onRefresh();
                    getView().showToast("\u53d6\u6d88\u6d3b\u52a8\u6210\u529f");
                    notifyOtherOnRefresh(WxAction.CANCEL_ACTIVITY_SUCCESS);
                }
            }
        });
    }

    /**
     * 删除活动
     * @param activity_id
     */
    public void deleteActivity(String activity_id) {
        WxMap map = new WxMap();
        map.put("activity_id", activity_id);
        // Deletion completes the same way as cancellation, including broadcasting the same
        // CANCEL_ACTIVITY_SUCCESS action.
        doHttp(RetrofitClientCompat.getManageService().deleteVillageActivity(map), new WxNetWorkSubscriber<HttpModel>() {
            @Override
            public void onSuccess(HttpModel model) {
                if (getView() != null) {
                    getView().onRefresh();
                    getView().showToast("\u5220\u9664\u6d3b\u52a8\u6210\u529f");
                    notifyOtherOnRefresh(WxAction.CANCEL_ACTIVITY_SUCCESS);
                }
            }
        });
    }

    /**
     * 报名
     * @param activity_id
     * @param type "1" 报名，其他为取消报名
     */
    public void applyEnrollActivity(String activity_id,String type){
        WxMap map = new WxMap();
        map.put("activity_id", activity_id);
        map.put("type", type);
        // Unlike the other calls, this one builds VillageService directly through
        // RetrofitClient.createApi instead of going through RetrofitClientCompat.
        doHttp(RetrofitClient.createApi(VillageService.class).applyInnnerActivity(map), new WxNetWorkSubscriber<HttpModel>() {
            @Override
            public void onSuccess(HttpModel model) {
                if (getView() != null) {
                    // The toast text depends only on the type argument: exactly "1" picks the
                    // sign-up message and any other value picks the cancel message. The view
                    // reloads after the toast.
                    getView().showToast("1".equals(type)?"\u62a5\u540d\u6210\u529f":"\u53d6\u6d88\u62a5\u540d\u6210\u529f");
                    getView().onRefresh();
                }
            }
        });
    }
}
