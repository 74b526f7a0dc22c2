/*
 * Loads a village activity's detail for the manager detail screen and sends cancel and delete
 * requests for it. getHeaderData uses getActivityDetailShow when Config.isOnManager() and
 * Config.checkPermission(16) both hold, and getActivityDetail otherwise. It hands the result to
 * setMainTaskData and setHeaderList. Cancel and delete reload the view, show a toast and broadcast
 * WxAction.CANCEL_ACTIVITY_SUCCESS, and every view call is skipped once getView() returns null.
 */
package com.albemex.cunshu.vp.villager_manager.home.task.manage_task;

import com.albemex.cunshu.constant.Config;
import com.albemex.cunshu.constant.WxAction;
import com.albemex.cunshu.global.tool.VoiceTool;
import com.albemex.cunshu.http.RetrofitClientCompat;
import com.albemex.cunshu.http.WxMap;
import com.albemex.cunshu.model.page.HttpModel;
import com.albemex.cunshu.model.villager.task.HttpTaskModel;
import com.albemex.cunshu.vp.villager_manager.home.email.event.detail.ManageEventDetailPresenter;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

public class ManagePartyTaskPresenter extends ManageEventDetailPresenter {



    @Override
    public void getHeaderData() {
        WxMap map = new WxMap();
        // notice_id is sent as activity_id, so it has to hold the activity's id.
        map.put("activity_id", notice_id);
        Observable observable;
        if (Config.isOnManager() && Config.checkPermission(16)) {
            observable = RetrofitClientCompat.getVillageService().getActivityDetailShow(map);
        } else {
            observable = RetrofitClientCompat.getVillageService().getActivityDetail(map);
        }
        doHttpNoLoading( observable , new WxNetWorkSubscriber<HttpModel<HttpTaskModel>>() {
            @Override
            public void onSuccess(HttpModel<HttpTaskModel> model) {
                //  获取到了详情页内容区数据
                if (getView() != null && model != null) {
                    //  通知view 更新UI
                    if (model.getData() != null) {
                        // Skipped when the response has no data, while setHeaderList below still
                        // receives an empty list.
                        getView().setMainTaskData(model.getData());
                    }
                    List headerList = new ArrayList<>();
                    if (model != null && model.getData() != null) {
                        // VoiceTool.getDivideFormatList splits the activity's content into the
                        // header list items.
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

    public void cancelActivity(final String activity_id) {
        WxMap map = new WxMap();
        map.put("activity_id", activity_id);
        // On success the view reloads before the toast, and other screens are notified afterwards.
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
        doHttp(RetrofitClientCompat.getManageService().deleteVillageActivity(map), new WxNetWorkSubscriber<HttpModel>() {
            @Override
            public void onSuccess(HttpModel model) {
                if (getView() != null) {
                    getView().onRefresh();
                    getView().showToast("\u5220\u9664\u6d3b\u52a8\u6210\u529f");
                    // Deletion broadcasts the same action as cancellation.
                    notifyOtherOnRefresh(WxAction.CANCEL_ACTIVITY_SUCCESS);
                }
            }
        });
    }
}
