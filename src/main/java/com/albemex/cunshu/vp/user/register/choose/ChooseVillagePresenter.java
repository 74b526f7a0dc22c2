/*
 * Runs the network calls for the village screen and reports each result through the attached view.
 * Both callbacks check getView() first, so a view that has detached gets no result. getVillageList
 * passes the caller's isShowDialog flag through to success unchanged. getUserVillageList sends a
 * refreshToken request only for a logged-in user and tests whether the returned user's village
 * list contains the chosen village; otherwise it reports "not applied" at once.
 */
package com.albemex.cunshu.vp.user.register.choose;

import com.albemex.cunshu.constant.Config;
import com.albemex.cunshu.http.RetrofitClientCompat;
import com.albemex.cunshu.http.WxMap;
import com.albemex.cunshu.model.User;
import com.albemex.cunshu.model.page.HttpModel;
import com.albemex.cunshu.model.user.VillageListModel;
import com.albemex.cunshu.model.user.VillageModel;
import com.albemex.cunshu.vp.base.presenter.AppPresenter;
import com.raltevia.common.base.Pub;

import java.util.List;

public class ChooseVillagePresenter extends AppPresenter<ChooseVillageView> {

    // 获取可以添加的村列表
    public void getVillageList(final boolean isShowDialog){
        WxMap map = new WxMap();
        map.put("region_id","0");
        doHttp(RetrofitClientCompat.getUserService().getUsingVillageList(), new WxNetWorkSubscriber<HttpModel<VillageListModel>>() {
            @Override
            public void onSuccess(HttpModel<VillageListModel> model) {
                if (getView() != null) {
                    getView().success(model,isShowDialog);
                }
            }
        });
    }
    public void getUserVillageList(final VillageModel villagemodel){
        if(Config.isLogin()){
            WxMap map = new WxMap();
            // The User returned by this request supplies the village list for the membership
            // check.
            doHttp(RetrofitClientCompat.getUserService().refreshToken(map), new WxNetWorkSubscriber<HttpModel< User>>() {
                @Override
                public void onSuccess(HttpModel<User> model) {
                    if (getView() != null) {
                        // Missing data counts as not applied, so the flow goes on to the next
                        // screen.
                        if(null == model || null == model.getData()){
                            getView().setSuccess(false,villagemodel);
                            return;
                        }
                        List<VillageModel> villageList = model.getData().getVillage_list();
                        if(Pub.isListExists(villageList)){
                            // indexOf compares entries with VillageModel.equals, so whether a
                            // match is found depends on that method.
                            if(villageList.indexOf(villagemodel) != -1){
                                getView().setSuccess(true,villagemodel);
                            }else{
                                getView().setSuccess(false,villagemodel);
                            }
                        }else{
                            getView().setSuccess(false,villagemodel);
                        }

                    }
                }
            });
        }else{
            // Without a login no request is made, and the village is reported as not applied.
            if (getView() != null) {
                getView().setSuccess(false,villagemodel);
            }
        }

    }
}
