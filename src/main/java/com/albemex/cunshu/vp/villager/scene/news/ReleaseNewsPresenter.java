/*
 * Sends the news request built by ReleaseNewsActivity to the manage service and, on a successful
 * response, calls onSuccess on the view.
 */
package com.albemex.cunshu.vp.villager.scene.news;

import com.albemex.cunshu.http.RetrofitClientCompat;
import com.albemex.cunshu.model.page.HttpModel;
import com.albemex.cunshu.model.villager_manager.request.EditNoticeParams;
import com.albemex.cunshu.vp.base.presenter.AppPresenter;

/**
 * 发布新闻
 */

public class ReleaseNewsPresenter extends AppPresenter<ReleaseNewsView> {
    public void addNotice(EditNoticeParams params) {
        doHttp(RetrofitClientCompat.getManageService().addNotice(params), new WxNetWorkSubscriber<HttpModel>() {
            @Override
            public void onSuccess(HttpModel data) {
                // The view may be detached when the response arrives.
                if (getView() != null)
                    getView().onSuccess();
            }
        });
    }
}
