/*
 * Loads the blocks of the manager home screen and pushes each result into the attached
 * HomeManagerSubView. Each public method builds a WxMap, sends it through a Retrofit service and
 * handles the reply in an anonymous subscriber. Every callback checks getView() first, because the
 * view may be detached by the time a response arrives. Most loaders call closeSwipeRefresh on both
 * success and error, so the spinner stops whichever request ends; getVillageCount, getVillageEmail
 * and getRoleAuth never do. getRoleAuth chains into getHomePartVisit, while cancel and delete use
 * doHttp and then broadcast a refresh action.
 */
package com.albemex.cunshu.vp.villager_manager.home.main;

import com.albemex.cunshu.constant.Config;
import com.albemex.cunshu.constant.WxAction;
import com.albemex.cunshu.http.RetrofitClientCompat;
import com.albemex.cunshu.http.WxMap;
import com.albemex.cunshu.http.service.VillageService;
import com.albemex.cunshu.model.manager.RoleAuthModel;
import com.albemex.cunshu.model.page.HttpListModel;
import com.albemex.cunshu.model.page.HttpModel;
import com.albemex.cunshu.model.page.HttpPageModel;
import com.albemex.cunshu.model.villager.VillageImage;
import com.albemex.cunshu.model.villager.home.HomeActivityModel;
import com.albemex.cunshu.model.villager.home.HomeIndexHeaderModel;
import com.albemex.cunshu.model.villager.home.HomeNoticeModel;
import com.albemex.cunshu.model.villager.me.HttpMeIndex;
import com.albemex.cunshu.model.villager_manager.ManageEmailCountModel;
import com.albemex.cunshu.vp.base.presenter.AppPresenter;
import com.albemex.cunshu.vp.villager_manager.home.visit.HttpVisitModel;
import com.raltevia.common.base.Pub;
import com.raltevia.core.http.retrofit.RetrofitClient;

import java.util.List;

public class HomeManagerSubPresenter extends AppPresenter<HomeManagerSubView> {

    /**
     * Reads only the page total of the village style list and discards the items. A missing
     * response or data gives 0, and with no error handler here a failure leaves the count
     * unchanged.
     */
    public void getVillageCount() {
        doHttpNoLoading(RetrofitClient.createApi(VillageService.class).villageVillageStyle(new WxMap()), new WxNetWorkSubscriber<HttpPageModel<VillageImage>>() {
            @Override
            public void onSuccess(HttpPageModel<VillageImage> t) {
                if (getView() != null)
                    getView().setVillageCount(t != null && t.getData() != null ? t.getData().getTotal() : 0);
            }
        });
    }

    //获取首页数据
    public void getIndexHeader() {
        // 获取头部数据
        WxMap map = new WxMap();
        doHttpNoLoading(RetrofitClientCompat.getVillageService().getVillageInfo(map), new WxNetWorkSubscriber<HttpModel<HomeIndexHeaderModel>>() {
            @Override
            public void onSuccess(HttpModel<HomeIndexHeaderModel> httpModel) {
                // Refresh is closed before the null check so the spinner stops even when the body
                // is null; getData() itself may still be null and is passed on as is.
                if (getView() != null) getView().closeSwipeRefresh();
                if (getView() == null || httpModel == null) return;
                getView().setIndexHead(httpModel.getData());
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                if (getView() != null) getView().closeSwipeRefresh();
            }
        });
    }

    public void getVillageEmail() {
        WxMap map = new WxMap();
        doHttpNoLoading(RetrofitClientCompat.getManageService().getManageEmailCount(map), new WxNetWorkSubscriber<HttpListModel<ManageEmailCountModel>>() {
            @Override
            public void onSuccess(HttpListModel<ManageEmailCountModel> t) {
                // The list goes to the view unchanged and may be null; the refresh indicator is
                // left alone here.
                if (getView() == null || t == null) return;
                getView().setEmailCount(t.getData());
            }
        });
    }

    public void getHomePartVisit() {
        WxMap map = new WxMap();
        // Both ids are read from Config at call time, including when this runs as the follow-up
        // request from getRoleAuth.
        map.put("village_id", Config.getVillageId());
        map.put("customer_id", Config.getCustomer_id());
        doHttpNoLoading(RetrofitClientCompat.getManageService().getHomePartVisit(map), new WxNetWorkSubscriber<HttpModel<HttpVisitModel>>() {
            @Override
            public void onSuccess(HttpModel<HttpVisitModel> httpModel) {
                if (getView() != null) getView().closeSwipeRefresh();
                if (getView() == null || httpModel == null) return;
                getView().setPartVisit(httpModel.getData());
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                if (getView() != null) getView().closeSwipeRefresh();
            }
        });
    }

    public void getMeIndex() {
        WxMap wxMap = new WxMap();
        wxMap.put("village_id", Config.getVillageId());
        doHttpNoLoading(RetrofitClientCompat.getUserService().getMeIndex(wxMap), new WxNetWorkSubscriber<HttpModel<HttpMeIndex>>() {
            @Override
            public void onSuccess(HttpModel<HttpMeIndex> httpMeIndexHttpModel) {
                // Unlike the other loaders, a null payload is filtered out here, so setMeIndex
                // never receives null; refresh is still closed afterwards.
                if (getView() != null && httpMeIndexHttpModel != null && httpMeIndexHttpModel.getData() != null) {
                    getView().setMeIndex(httpMeIndexHttpModel.getData());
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

    //获取通知事务
    public void getNoticeEvent() {
        WxMap map = new WxMap();
        map.put("village_id", Config.getVillageId());
        doHttpNoLoading(RetrofitClientCompat.getVillageService().getNoticeActivity(map), new WxNetWorkSubscriber<HttpListModel<HomeActivityModel>>() {
            @Override
            public void onSuccess(HttpListModel<HomeActivityModel> httpModel) {
                if (getView() != null) getView().closeSwipeRefresh();
                if (getView() == null || httpModel == null) return;
                List<HomeActivityModel> data = httpModel.getData();
                getView().setNoticeEvent(data);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                if (getView() != null) getView().closeSwipeRefresh();
            }
        });
    }

    //取消活动
    public void cancelActivity(HomeNoticeModel model) {
        WxMap map = new WxMap();
        // model must be non-null, since its activity id is read directly and is the only request
        // parameter.
        map.put("activity_id", model.getActivity_id());
        doHttp(RetrofitClientCompat.getManageService().cancelVillageActivity(map), new WxNetWorkSubscriber<HttpModel>() {
            @Override
            public void onSuccess(HttpModel httpModel) {
                // With no view attached, both the toast and the refresh broadcast are skipped even
                // though the server call succeeded.
                if (getView() == null) return;
                getView().showToast("取消活动成功");
                notifyOtherOnRefresh(WxAction.CANCEL_ACTIVITY_SUCCESS);
            }
        });
    }

    //删除活动
    public void deleteActivity(HomeNoticeModel model) {
        WxMap map = new WxMap();
        map.put("activity_id", model.getActivity_id());
        doHttp(RetrofitClientCompat.getManageService().deleteVillageActivity(map), new WxNetWorkSubscriber<HttpModel>() {
            @Override
            public void onSuccess(HttpModel httpModel) {
                if (getView() == null) return;
                getView().showToast("删除活动成功");
                // Delete broadcasts the same CANCEL_ACTIVITY_SUCCESS action as cancel, so
                // listeners refresh the same way after either.
                notifyOtherOnRefresh(WxAction.CANCEL_ACTIVITY_SUCCESS);
            }
        });
    }

    public void getRoleAuth() {
        WxMap map = new WxMap();
        map.put("village_id", Config.getVillageId());
        doHttpNoLoading(RetrofitClientCompat.getManageService().getRoleAuth(map), new WxNetWorkSubscriber<HttpModel<RoleAuthModel>>() {
            @Override
            public void onSuccess(HttpModel<RoleAuthModel> roleAuthModelHttpModel) {
                if (roleAuthModelHttpModel != null && roleAuthModelHttpModel.getData() != null) {
                    // An empty or missing role list returns early, leaving the role name unset and
                    // skipping the visit load.
                    if (!Pub.isListExists(roleAuthModelHttpModel.getData().getRoles())) {
                        return;
                    }
                    List<RoleAuthModel.RolesBean> rolesBeans = roleAuthModelHttpModel.getData().getRoles();
                    // Only the first role's display name is shown; with roles [A, B] the view gets
                    // A's name.
                    String roleName = rolesBeans.get(0).getDisplay_name();
                    if (getView() != null) {
                        getView().setRoleName(roleName);
                    }
                    // The probe bean has only lock_name set, so contains depends on
                    // RolesBean.equals matching on that field; on a match the part-visit data is
                    // fetched as a second request.
                    RoleAuthModel.RolesBean rolesBean = new RoleAuthModel.RolesBean();
                    rolesBean.setLock_name("server");
                    if (rolesBeans.contains(rolesBean)) {
                        getHomePartVisit();
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }
        });
    }

}
