/*
 * Drives the village circle screen. Each public method builds a WxMap of request parameters, sends
 * one request through doHttp and passes the decoded data to the VillageCircleView. The paged share
 * list runs through three hooks called by the base list presenter: setMap adds a fixed filter,
 * getObservable picks the endpoint and getSubscriber delivers each page. Before a page reaches the
 * view, reChangeList gives every row a display type. Callbacks that check getView() do nothing
 * when no view is attached.
 */
package com.albemex.cunshu.vp.circle;

import com.albemex.cunshu.constant.BundleKey;
import com.albemex.cunshu.constant.Config;
import com.albemex.cunshu.http.RetrofitClientCompat;
import com.albemex.cunshu.http.WxMap;
import com.albemex.cunshu.http.service.ManageService;
import com.albemex.cunshu.http.service.UserService;
import com.albemex.cunshu.http.service.VillageService;
import com.albemex.cunshu.model.chat.VillageCircleModel;
import com.albemex.cunshu.model.page.HttpModel;
import com.albemex.cunshu.model.page.HttpPageModel;
import com.albemex.cunshu.model.villager.me.HttpMeIndex;
import com.albemex.cunshu.model.villager.task.HttpTaskModel;
import com.albemex.cunshu.vp.base.basequick.view.WxListQuickPresenter;
import com.albemex.cunshu.vp.base.presenter.AppPresenter;
import com.raltevia.common.base.Pub;
import com.raltevia.core.http.retrofit.RetrofitClient;
import com.tencent.qcloud.uikit.TUIKit;

import io.reactivex.Observable;
import io.reactivex.Observer;

import java.util.ArrayList;
import java.util.List;

public class VillageCirclePresenter extends WxListQuickPresenter<VillageCircleView> {

    public void getSettingInfo(){
        WxMap map = new WxMap();
        map.put("village_id", Config.getVillageId());
        // On success the swipe refresh is closed, the profile is shown and the name, avatar and
        // customer id are copied into TUIKit's custom info. On error only the refresh is closed,
        // so the spinner does not keep running.
        doHttp(RetrofitClient.createApi(UserService.class).getMeIndex(map), new WxNetWorkSubscriber<HttpModel<HttpMeIndex>>() {
            @Override
            public void onSuccess(HttpModel<HttpMeIndex> model) {
                if (getView() != null){
                    getView().closeSwipeRefresh();
                    getView().setIndexInfo(model.getData());
                    modifySelfProfile(model.getData().getFullname(), model.getData().getAvatar(), String.valueOf(model.getData().getCustomer_id()));
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                if (getView() != null){
                    getView().closeSwipeRefresh();
                }
            }
        });
    }

    /**
     * 更新个人资料
     */
    private void modifySelfProfile(String nickName, String faceUrl, String user_id) {
        // This writes straight into the object returned by TUIKit.getCustomInfo(), so any code
        // reading that custom info sees the latest profile.
        TUIKit.getCustomInfo().nickName = nickName;
        TUIKit.getCustomInfo().faceUrl = faceUrl;
        TUIKit.getCustomInfo().user_id=user_id;
    }

    public void upDateShareBg(String shareBgImg) {
        WxMap map = new WxMap();
        map.put("share_bg_img", shareBgImg);
        doHttp(RetrofitClient.createApi(ManageService.class).upDateShareBg(map), new WxNetWorkSubscriber<HttpModel>() {
            @Override
            public void onSuccess(HttpModel model) {
                getView().upDateBgImageSuccess();
            }
        });
    }

    /**
     * lastTime is sent as last_time, and the returned reminding data goes to the view unchanged.
     */
    public void getShareReminding(String lastTime) {
        WxMap map = new WxMap();
        map.put("last_time", lastTime);
        doHttp(RetrofitClient.createApi(ManageService.class).getShareReminding(map), new WxNetWorkSubscriber<HttpModel<HttpReminding>>() {
            @Override
            public void onSuccess(HttpModel<HttpReminding> model) {
                getView().setRemindingData(model.getData());
            }
        });
    }

    public void getActivityList() {
        // Requests activities whose status is 0 or 1, sent as a list parameter, and limits the
        // page to two items.
        List<String> list = new ArrayList<>();
        list.add("0");
        list.add("1");

        WxMap map = new WxMap();
        map.putList("status", list);
        map.put(BundleKey.PER_PAGE, "2");
        doHttp(RetrofitClient.createApi(VillageService.class).getActivityList(map),
                new WxNetWorkSubscriber<HttpPageModel<HttpTaskModel>>() {
                    @Override
                    public void onSuccess(HttpPageModel<HttpTaskModel> model) {
                        if (model.getData() != null) {
                            getView().setActivityList(model.getData().getData());
                        }
                    }
                });
    }

    public void getVillageCircleInfo() {
        WxMap map = new WxMap();
        // share_customer_id is fixed at "0" for this request.
        map.put("share_customer_id", "0");
        doHttp(RetrofitClientCompat.getGroupService().getVillageCircleInfo(map), new WxNetWorkSubscriber<HttpModel<VillageCircleModel>>() {
            @Override
            public void onSuccess(HttpModel<VillageCircleModel> model) {
                if (getView() != null) {
                    getView().showVillageCirleView(model.getData());
                }
            }
        });
    }

    @Override
    protected void setMap(WxMap map) {
        // Adds is_solo=0 to the parameters of the share list page request.
        map.put("is_solo", "0");
    }

    @Override
    protected Observable getObservable(WxMap map) {
        return RetrofitClient.createApi(ManageService.class).getCustomerShareList(map);
    }

    @Override
    protected Observer getSubscriber(final boolean isLoadMore, boolean isRefresh) {
        return new WxNetWorkSubscriber<HttpPageModel<HttpVillageCircle>>() {
            @Override
            public void onSuccess(HttpPageModel<HttpVillageCircle> model) {
                // A page whose data is null never reaches the view.
                if (model.getData() != null) {
                    getView().setList(reChangeList(model.getData().getData()), isLoadMore);
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }
        };
    }

    /**
     * Changes the rows in place and returns the same list. Each row's raw content is parsed by
     * CircleUtil.getContentList. The row's type becomes 1 when the parsed content has media detail
     * and 0 otherwise, and the parsed content is stored as content_area. For example, a post whose
     * parsed media detail is null gets type 0.
     */
    public List<HttpVillageCircle> reChangeList(List<HttpVillageCircle> list) {
        // Only a list accepted by Pub.isListExists is walked; any other list is returned as given.
        if (Pub.isListExists(list)) {
            for (HttpVillageCircle dateRow : list) {
                HttpContent httpContent = CircleUtil.getContentList(dateRow.getContent());
                dateRow.setType(httpContent.getMediaDetail() != null ? 1 : 0);
                dateRow.setContent_area(httpContent);
            }
        }
        return list;
    }
}
