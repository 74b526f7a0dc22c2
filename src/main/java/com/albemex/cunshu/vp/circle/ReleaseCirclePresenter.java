/*
 * Sends circle-post requests for its ReleaseCircleView: creating a share, and loading one share's
 * detail for editing. Results reach the view only while one is still attached. A successful create
 * also updates the saved "release_share_id" in shared preferences, depending on the post status.
 */
package com.albemex.cunshu.vp.circle;

import com.albemex.cunshu.http.RetrofitClientCompat;
import com.albemex.cunshu.http.WxMap;
import com.albemex.cunshu.http.service.ManageService;
import com.albemex.cunshu.model.chat.EditShareParams;
import com.albemex.cunshu.model.page.HttpModel;
import com.albemex.cunshu.vp.base.presenter.AppPresenter;
import com.raltevia.common.tool.SpUtils;
import com.raltevia.core.http.retrofit.RetrofitClient;

public class ReleaseCirclePresenter extends AppPresenter<ReleaseCircleView> {


    /**
     * Status 0 stores the returned share_id so a later screen can reload it, status 1 clears it to
     * an empty string, and any other status leaves it unchanged; the view then receives that same
     * status. A reply without data skips both the preference and the view.
     */
    public void addShare(EditShareParams params) {
        doHttp(RetrofitClientCompat.getGroupService().customerShareCreate(params), new AppPresenter<ReleaseCircleView>.WxNetWorkSubscriber<HttpModel<WxMap>>() {

            @Override
            public void onSuccess(HttpModel<WxMap> circleHttpModel) {
                if (getView() == null) {
                    return;
                }
                if (circleHttpModel.getData() == null) {
                    return;
                }
                if (params.getStatus() == 0) {
                    SpUtils.putString(getHoldingActivity(), "release_share_id", circleHttpModel.getData().get("share_id"));
                } else if (params.getStatus() == 1) {
                    SpUtils.putString(getHoldingActivity(), "release_share_id", "");
                }
                getView().onSuccess(params.getStatus());
            }
        });
    }
    /**
     * The request always sends status "0" alongside the given id.
     */
    public void getShareDetail(String share_id){
        WxMap params = new WxMap();
        params.put("share_id", share_id);
        params.put("status", "0");
        doHttp(RetrofitClient.createApi(ManageService.class).getShareDetail(params), new AppPresenter<ReleaseCircleView>.WxNetWorkSubscriber<HttpModel<HttpVillageCircle>>() {

            @Override
            public void onSuccess(HttpModel<HttpVillageCircle> circleHttpModel) {
                if (getView() == null) {
                    return;
                }
                if(circleHttpModel.getData()!=null){
                    getView().setCircleDetail(reChangeData(circleHttpModel.getData().getData()));
                }

            }
        });
    }
    /**
     * Fills content_area from the raw content through CircleUtil before the view sees it; a null
     * bean is returned as null.
     */
    public HttpVillageCircle reChangeData(HttpVillageCircle detailBean) {
        if (detailBean != null) {
            detailBean.setContent_area(CircleUtil.getContentList(detailBean.getContent()));
        }
        return detailBean;

    }
}
