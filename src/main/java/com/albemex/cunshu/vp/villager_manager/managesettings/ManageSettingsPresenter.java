/*
 * Loads the data for the village manager settings screen and hands it to a ManageSettingsView.
 * Each loader builds a WxMap of request parameters, creates a Retrofit service and passes the
 * call, with a callback subscriber, to doHttp. The callbacks check getView() for null because the
 * view can be gone by the time a response arrives. The two village-scoped requests stop the
 * swipe-refresh indicator on success and on error. The station list is reduced to a count of
 * active circles, and the permission list is stored in Config rather than shown.
 */
package com.albemex.cunshu.vp.villager_manager.managesettings;

import com.albemex.cunshu.constant.Config;
import com.albemex.cunshu.http.WxMap;
import com.albemex.cunshu.http.service.GroupService;
import com.albemex.cunshu.http.service.ManageService;
import com.albemex.cunshu.http.service.UserService;
import com.albemex.cunshu.model.chat.ChatGroupModel;
import com.albemex.cunshu.model.page.HttpModel;
import com.albemex.cunshu.model.page.HttpPageModel;
import com.albemex.cunshu.model.villager.me.HttpMeIndex;
import com.albemex.cunshu.model.villager_manager.HttpPermission;
import com.albemex.cunshu.vp.base.presenter.AppPresenter;
import com.raltevia.common.base.Pub;
import com.raltevia.core.http.retrofit.RetrofitClient;

import java.util.ArrayList;
import java.util.List;

public class ManageSettingsPresenter extends AppPresenter<ManageSettingsView> {

    /**
     * Requests the index summary for the village returned by Config.getVillageId() and passes its
     * data to setIndexInfo.
     */
    public void getSettingInfo() {
        WxMap wxMap = new WxMap();
        wxMap.put("village_id", Config.getVillageId());
        doHttp(RetrofitClient.createApi(UserService.class).getMeIndex(wxMap), new WxNetWorkSubscriber<HttpModel<HttpMeIndex>>() {

            @Override
            public void onSuccess(HttpModel<HttpMeIndex> obj) {
                if (getView() != null) {
                    getView().closeSwipeRefresh();
                    getView().setIndexInfo(obj.getData());
                }
            }

            @Override
            public void onError(Throwable e) {
                // The base error handling runs before the refresh indicator is stopped, so a
                // failed load does not leave the spinner running.
                super.onError(e);
                if (getView() != null) {
                    getView().closeSwipeRefresh();
                }
            }
        });

    }

    /**
     * Same request shape as getSettingInfo, but it fetches party member visit statistics for the
     * chart via setPartVisitData.
     */
    public void getPartVisitData() {
        WxMap wxMap = new WxMap();
        wxMap.put("village_id", Config.getVillageId());
        doHttp(RetrofitClient.createApi(ManageService.class).getPartVisitData(wxMap), new WxNetWorkSubscriber<HttpModel<HttpPartyMember>>() {
            @Override
            public void onSuccess(HttpModel<HttpPartyMember> obj) {
                if (getView() != null) {
                    getView().closeSwipeRefresh();
                    getView().setPartVisitData(obj.getData());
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
     * Returns role first, then the four member values with the first two swapped; e.g. role 5 with
     * member [10, 20, 30, 40] gives [5, 20, 10, 30, 40], and any other member size gives just [5].
     */
    public List<Integer> getRoleNumber(List<Integer> member, int role) {
        List<Integer> integers = new ArrayList<>();
        integers.add(role);
        // 共四项时调整顺序
        if (Pub.getListSize(member) == 4) {
            integers.add(member.get(1));
            integers.add(member.get(0));
            integers.add(member.get(2));
            integers.add(member.get(3));
        }
        return integers;
    }

    public void getVillageStationList() {
        WxMap wxMap = new WxMap();
        doHttp(RetrofitClient.createApi(GroupService.class).getVillageStationList(wxMap), new WxNetWorkSubscriber<HttpPageModel<ChatGroupModel>>() {
            @Override
            public void onSuccess(HttpPageModel<ChatGroupModel> obj) {
                if (getView() != null) {
                    // Counts the stations whose status is 1; e.g. statuses [1, 0, 1] report 2, and
                    // a list that fails the existence check reports 0.
                    int circleCount = 0;
                    List<ChatGroupModel> stationSet = obj.getData().getList();
                    if (Pub.isListExists(stationSet)) {
                        for (int i = 0; i < stationSet.size(); i++) {
                            if (stationSet.get(i).getStatus() == 1) {
                                circleCount++;
                            }
                        }
                    }
                    getView().openCircleCount(circleCount);
                }
            }

        });
    }

    /**
     * Wraps the returned permission list in a new HttpPermission and saves it through
     * Config.setPermission; because it never touches the view, it completes even after the screen
     * is detached.
     */
    public void getPermission() {
        WxMap wxMap = new WxMap();
        doHttp(RetrofitClient.createApi(ManageService.class).getPermission(wxMap), new WxNetWorkSubscriber<HttpModel<List<HttpPermission>>>() {
            @Override
            public void onSuccess(HttpModel<List<HttpPermission>> obj) {
                HttpPermission httpPermission = new HttpPermission();
                httpPermission.setPermissionList(obj.getData());
                Config.setPermission(httpPermission);

            }
        });
    }
}
