/*
 * Makes the two network calls for the screen and reports their results back. villageEvaluateConfig
 * loads the config and passes non-null data to showDetail. villageEvaluateConfigEdit posts the
 * four fields and reports a boolean through the callback. Both drop the success result when the
 * view is detached.
 */
package com.albemex.cunshu.vp.villager_manager.managesettings;

import com.albemex.cunshu.http.RetrofitClientCompat;
import com.albemex.cunshu.http.WxMap;
import com.albemex.cunshu.model.CallBack;
import com.albemex.cunshu.model.page.HttpModel;
import com.albemex.cunshu.vp.base.presenter.AppPresenter;
import com.raltevia.common.tool.BoolEnum;

public class VillageEvalPartSetPresenter extends AppPresenter<VillageEvalPartSetView> {
    public VillageEvalPartSetPresenter() {
    }

    public void villageEvaluateConfig() {
        WxMap params = new WxMap();

        // The request carries an empty parameter map; when the data field is null the screen is
        // left in its initial state.
        doHttp(RetrofitClientCompat.getManageService().villageEvaluateConfig(params), new AppPresenter<VillageEvalPartSetView>.WxNetWorkSubscriber<HttpModel<WxMap>>() {
            @Override
            public void onSuccess(HttpModel<WxMap> model) {
                if (getView() == null) {
                    return;
                }
                if (model.getData() != null) {
                    getView().showDetail(model.getData());
                }
            }

            @Override
            public void onError(Throwable error) {
                super.onError(error);
            }
        });
    }

    /**
     * Every value is sent as a string; cycle may be null when the shown label has no key.
     */
    public void villageEvaluateConfigEdit(String cycle, String days, String full_mark, String status, CallBack<Boolean> callBack) {
        WxMap params = new WxMap();
        params.put("cycle", cycle);  //评价周期
        params.put("days", days);   //评价时间(日)
        params.put("full_mark", full_mark);  //满分
        params.put("status", status); //村民评价党员开关（0:关闭，1:开启）

        doHttp(RetrofitClientCompat.getManageService().villageEvaluateConfigEdit(params), new AppPresenter<VillageEvalPartSetView>.WxNetWorkSubscriber<HttpModel<String>>() {
            @Override
            public void onSuccess(HttpModel<String> model) {
                if (getView() == null) {
                    return;
                }
                // The callback fires only with non-null data, converted by BoolEnum.isTrue; with
                // null data or a detached view it never fires, so the caller gets no result.
                if (model.getData() != null) {
                    boolean status = BoolEnum.isTrue(model.getData());
                    callBack.call(status);
                }
            }

            @Override
            public void onError(Throwable error) {
                super.onError(error);
                // Errors report false after the base handling, which lets the switch-off path
                // restore the switch.
                callBack.call(false);
            }
        });
    }
}
