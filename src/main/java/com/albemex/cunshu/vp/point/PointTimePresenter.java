/*
 * Reports viewing time to the point service without any view attached.
 */
package com.albemex.cunshu.vp.point;

import com.albemex.cunshu.http.BaseNetWorkSubscriber;
import com.albemex.cunshu.http.HttpPackage;
import com.albemex.cunshu.http.RetrofitClientCompat;
import com.albemex.cunshu.http.WxMap;
import com.albemex.cunshu.model.page.HttpModel;
import com.raltevia.common.base.BasePresenter;
import com.raltevia.common.base.BaseView;

public class PointTimePresenter extends BasePresenter<PointTimeView> {
    /**
     * Sends minutes under the key "minutes" to updatePointTime. The response is ignored, and
     * getAttachedView returns null, so the call can be made from PointCollectActivity.onDestroy
     * after the screen is gone.
     */
    public void updateTime(String minutes){
        WxMap wxMap = new WxMap();
        wxMap.put("minutes", minutes);
        HttpPackage.newInstance(RetrofitClientCompat.getPointService().updatePointTime(wxMap)).subscribe(new BaseNetWorkSubscriber<HttpModel<Object>>() {
            @Override
            protected BaseView getAttachedView() {
                return null;
            }

            @Override
            public void onSuccess(HttpModel<Object> body) {

            }
        }).subscribe();
    }
}
