/*
 * Runs the circle's share and comment actions over the network and, on success, has the attached
 * view reload. Each call builds a request map or params object, sends it through doHttp, and
 * reacts only in onSuccess. deleteShare also notifies an optional CircleView listener, which has
 * to be set through setCircleView beforehand to receive the callback.
 */
package com.albemex.cunshu.vp.circle.presenter;

import com.albemex.cunshu.http.WxMap;
import com.albemex.cunshu.http.service.ManageService;
import com.albemex.cunshu.model.page.HttpModel;
import com.albemex.cunshu.vp.base.presenter.AppPresenter;
import com.albemex.cunshu.vp.circle.CommentParams;
import com.albemex.cunshu.vp.circle.VillageCircleView;
import com.raltevia.common.base.BaseView;
import com.raltevia.core.http.retrofit.RetrofitClient;

public class CirclePresenter extends AppPresenter<BaseView> {
    /**
     * Optional listener; when it is null, deleteShare still refreshes the view but notifies
     * nobody.
     */
    private CircleView mCircleView;
    public void shareLike(String share_id) {
        WxMap map = new WxMap();
        map.put("share_id",share_id);
        // The like request carries only share_id; the refresh afterwards shows the new state.
        doHttp(RetrofitClient.createApi(ManageService.class).shareLike(map), new WxNetWorkSubscriber<HttpModel>() {
            @Override
            public void onSuccess(HttpModel model) {
                getView().onRefresh();
            }
        });
    }

    public void deleteShare(String share_id) {
        WxMap map = new WxMap();
        map.put("share_id",share_id);
        doHttp(RetrofitClient.createApi(ManageService.class).deleteShare(map), new WxNetWorkSubscriber<HttpModel>() {
            @Override
            public void onSuccess(HttpModel model) {
                // The listener is told first, and then the view refreshes.
                if(mCircleView!=null){
                    mCircleView.deleteShareSuccess();
                }
                getView().onRefresh();
            }
        });
    }

    public void deleteComment(String comment_id,int type) {
        WxMap map = new WxMap();
        map.put("comment_id",comment_id);
        doHttp(RetrofitClient.createApi(ManageService.class).deleteComment(map), new WxNetWorkSubscriber<HttpModel>() {
            @Override
            public void onSuccess(HttpModel model) {
                getView().onRefresh();
            }
        });
    }


    public void createComment(CommentParams commentParams) {
        doHttp(RetrofitClient.createApi(ManageService.class).createComment(commentParams), new WxNetWorkSubscriber<HttpModel>() {
            @Override
            public void onSuccess(HttpModel model) {
                // A VillageCircleView reloads through refreshCircle instead of onRefresh; any
                // other view uses the generic refresh.
                if(getView() instanceof VillageCircleView){
                    ((VillageCircleView) getView()).refreshCircle();
                }else {
                    getView().onRefresh();
                }
            }
        });
    }

    public CircleView getCircleView() {
        return mCircleView;
    }

    public void setCircleView(CircleView circleView) {
        this.mCircleView = circleView;
    }
}
