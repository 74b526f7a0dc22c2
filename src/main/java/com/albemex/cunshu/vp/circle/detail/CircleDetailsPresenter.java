/*
 * Loads one circle share's details and deletes its comments through ManageService, reporting to
 * CircleDetailsView. A detail result passes through reChangeData before it reaches the view. A
 * successful delete makes the view reload.
 */
package com.albemex.cunshu.vp.circle.detail;

import com.albemex.cunshu.http.WxMap;
import com.albemex.cunshu.http.service.ManageService;
import com.albemex.cunshu.model.page.HttpModel;
import com.albemex.cunshu.vp.base.presenter.AppPresenter;
import com.albemex.cunshu.vp.circle.CircleUtil;
import com.albemex.cunshu.vp.circle.HttpVillageCircle;
import com.raltevia.core.http.retrofit.RetrofitClient;

public class CircleDetailsPresenter extends AppPresenter<CircleDetailsView> {

    /**
     * 获取分享详情
     */
    public void getShareDetail(String shareId) {
        WxMap map = new WxMap();
        map.put("share_id", shareId);
        // Every detail request sends status "1" alongside the share id.
        map.put("status", "1");
        doHttp(RetrofitClient.createApi(ManageService.class).getShareDetail(map), new WxNetWorkSubscriber<HttpModel<HttpVillageCircle>>() {
            @Override
            public void onSuccess(HttpModel<HttpVillageCircle> model) {
                // The circle is unwrapped from the nested response data and restructured before
                // the view sees it.
                getView().setCircleDetail(reChangeData(model.getData().getData()));
            }
        });
    }

    /**
     * 删除评论
     */
    public void deleteComment(String commentId, int position) {
        WxMap map = new WxMap();
        map.put("comment_id", commentId);
        doHttp(RetrofitClient.createApi(ManageService.class).deleteComment(map), new WxNetWorkSubscriber<HttpModel>() {
            @Override
            public void onSuccess(HttpModel model) {
                // The view is told to refresh the whole detail; position is not used here to drop
                // a single row.
                getView().onRefresh();
            }
        });
    }

    /**
     * 数据重组
     */
    public HttpVillageCircle reChangeData(HttpVillageCircle circleItem) {
        // Null is returned unchanged; otherwise the same object is mutated, with content_area
        // rebuilt from the raw content by CircleUtil.getContentList, and returned.
        if (circleItem != null) {
            circleItem.setContent_area(CircleUtil.getContentList(circleItem.getContent()));
        }
        return circleItem;
    }
}
