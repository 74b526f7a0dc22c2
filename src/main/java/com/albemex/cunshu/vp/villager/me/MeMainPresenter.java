/*
 * Three requests fill the me screen, and a fourth updates the family link person. getUserInfo and
 * getMeIndex pass their non-null data to the view. All three screen requests close the refresh
 * spinner on both success and error. alterFamilyAddress sends the village and family ids from
 * Config. setLinkMan reports success through setLinkManSuccess, which makes the fragment reload
 * all three screen requests.
 */
package com.albemex.cunshu.vp.villager.me;

import com.albemex.cunshu.constant.Config;
import com.albemex.cunshu.http.RetrofitClientCompat;
import com.albemex.cunshu.http.WxMap;
import com.albemex.cunshu.http.service.ManageService;
import com.albemex.cunshu.model.User;
import com.albemex.cunshu.model.page.HttpModel;
import com.albemex.cunshu.model.villager.me.HttpMeIndex;
import com.albemex.cunshu.vp.base.presenter.AppPresenter;
import com.raltevia.core.http.retrofit.RetrofitClient;

/**
 * Loads the "me" screen data. Every network callback checks getView(), because the view can detach
 * before the response arrives.
 */
public class MeMainPresenter extends AppPresenter<MeMainView> {

    /**
     * Does nothing when no one is logged in, so in that case only the other two requests close the
     * spinner.
     */
    public void getUserInfo() {
        if (Config.isLogin()) {
            doHttpNoLoading(RetrofitClientCompat.getUserService().getUserInfo(new WxMap()), new WxNetWorkSubscriber<HttpModel<User>>() {
                @Override
                public void onSuccess(HttpModel<User> httpModel) {
                    if (getView() != null && httpModel != null) {
                        if (httpModel.getData() != null) {
                            getView().setUserInfo(httpModel.getData());
                        }
                    }

                    if (getView() != null) {
                        getView().closeSwipeRefresh();
                    }
                }

                @Override
                public void onError(Throwable e) {
                    super.onError(e);
                    if (getView() != null) {
                        getView().closeSwipeRefresh();
                    }
                }
            });
        }


    }


    /**
     * Reads the family id from Config, not from the loaded index, and nothing from the response
     * reaches the view.
     */
    public void alterFamilyAddress() {

        WxMap maps = new WxMap();
        maps.put("village_id", Config.getVillageId());
        maps.put("family_id", Config.getFamilyId());
        doHttpNoLoading(RetrofitClientCompat.getManageService().alterFamilyAddress(maps), new WxNetWorkSubscriber<HttpModel<Object>>() {
            @Override
            public void onSuccess(HttpModel<Object> model) {
                if (getView() != null && model != null) {
                    model.getData();
                }

                if (getView() != null) {
                    getView().closeSwipeRefresh();
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                if (getView() != null) {
                    getView().closeSwipeRefresh();
                }
            }
        });
    }

    /**
     * setMeIndex is skipped when the body or its data is null, but the spinner is closed in every
     * case.
     */
    public void getMeIndex() {
        WxMap maps = new WxMap();
        maps.put("village_id", Config.getVillageId());
        doHttpNoLoading(RetrofitClientCompat.getUserService().getMeIndex(maps), new WxNetWorkSubscriber<HttpModel<HttpMeIndex>>() {
            @Override
            public void onSuccess(HttpModel<HttpMeIndex> model) {
                if (getView() != null && model != null) {
                    HttpMeIndex data = model.getData();
                    if (data != null)
                        getView().setMeIndex(data);
                }

                if (getView() != null) {
                    getView().closeSwipeRefresh();
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                if (getView() != null) {
                    getView().closeSwipeRefresh();
                }
            }
        });

    }


    /**
     * Takes the family id from the caller, which the fragment supplies from the loaded index, and
     * takes village_customer_id from the chosen member. Only success is handled here; errors go to
     * the base subscriber. It uses doHttp rather than the NoLoading variant used by the other
     * requests.
     */
    public void setLinkMan(HttpMeIndex.MyMasterFamilyBean data, String mFamilyId) {
        WxMap wxMap = new WxMap();
        wxMap.put("village_id", Config.getVillageId());
        wxMap.put("family_id", mFamilyId);
        wxMap.put("village_customer_id", data.getCustomer_id());
        doHttp(RetrofitClient.createApi(ManageService.class).setLinkMan(wxMap), new WxNetWorkSubscriber<HttpModel>() {
            @Override
            public void onSuccess(HttpModel model) {
                if (getView() != null) {
                    getView().setLinkManSuccess();
                }
            }
        });

    }
}
