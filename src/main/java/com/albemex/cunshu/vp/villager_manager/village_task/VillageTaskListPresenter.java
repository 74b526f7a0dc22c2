/*
 * Loads the notice list for one village and category, and carries out notice recall, column
 * deletion and a permission lookup for the list screen. The activity must call setType before a
 * list request, because setMap sends mType as type_id; getObservable and getSubscriber then fetch
 * a page and hand its items to the view's setList with the load-more flag. Every network callback
 * returns early when the view is gone.
 */
package com.albemex.cunshu.vp.villager_manager.village_task;

import com.albemex.cunshu.constant.Config;
import com.albemex.cunshu.constant.WxAction;
import com.albemex.cunshu.http.RetrofitClientCompat;
import com.albemex.cunshu.http.WxMap;
import com.albemex.cunshu.model.page.HttpModel;
import com.albemex.cunshu.model.page.child.HttpPageNoticeModel;
import com.albemex.cunshu.model.villager.home.HomeNoticeModel;
import com.albemex.cunshu.model.villager_manager.HttpPermission;
import com.albemex.cunshu.model.villager_manager.HttpRecallParams;
import com.albemex.cunshu.vp.base.basequick.view.WxListQuickPresenter;
import com.albemex.cunshu.vp.base.presenter.AppPresenter;
import com.raltevia.common.base.Pub;

import io.reactivex.Observable;
import io.reactivex.Observer;

import java.util.List;

/**
 * 公告列表
 */

public class VillageTaskListPresenter extends WxListQuickPresenter<VillagerTaskListView> {

    /**
     * Category code set by the activity; 0 until setType is called.
     */
    private int mType;

    @Override
    protected void setMap(WxMap map) {
        map.put("village_id", Config.getVillageId());
        map.put("type_id", String.valueOf(mType));
        map.put("with_push_group", "1");
        map.put("with_ismyself_like", "1");
        map.put("status", "1");
    }

    public void setType(int type) {
        mType = type;
    }

    @Override
    protected Observable getObservable(WxMap map) {
        return RetrofitClientCompat.getManageService().getNoticeList(map);
    }

    @Override
    protected Observer getSubscriber(final boolean isLoadMore, boolean isShowDialog) {
        return new AppPresenter<VillagerTaskListView>.WxNetWorkSubscriber<HttpPageNoticeModel<HomeNoticeModel>>() {
            @Override
            public void onSuccess(HttpPageNoticeModel<HomeNoticeModel> dataHttpModel) {
                if(getView() == null){
                    return;
                }

                // A null response or missing data reaches setList as null.
                List<HomeNoticeModel> data = null;
                if (dataHttpModel != null && dataHttpModel.getData() != null) {
                    data = dataHttpModel.getData().getData();
                }
                getView().setList(data, isLoadMore);
            }
        };
    }

    /**
     * 撤回通知
     */
    public void recallNotice(final HomeNoticeModel model) {
        // Recall sends the village, the notice id and a fixed third value of 2, and on success
        // reports back through recallSuccess with the same model.
        HttpRecallParams params = new HttpRecallParams(Config.getVillageId(), model.getNotice_id(), "2");
        doHttp(RetrofitClientCompat.getManageService().recallNotice(params), new AppPresenter<VillagerTaskListView>.WxNetWorkSubscriber<HttpModel<Object>>() {

            @Override
            public void onSuccess(HttpModel<Object> dataHttpModel) {
                if (getView() == null) {
                    return;
                }
                getView().recallSuccess(model);
            }
        });
    }


    /**
     * 删除
     */
    public void delete(String notice_id) {
        HttpRecallParams params = new HttpRecallParams(Config.getVillageId(), notice_id);
        doHttp(RetrofitClientCompat.getManageService().deleteNotice(params), new AppPresenter<VillagerTaskListView>.WxNetWorkSubscriber<HttpModel<Object>>() {

            @Override
            public void onSuccess(HttpModel<Object> dataHttpModel) {
                if (getView() == null) {
                    return;
                }
                // Success is broadcast as an event instead of a view call; the list screen reloads
                // when it receives it.
                notifyOtherOnRefresh(WxAction.DELETE_COLIMN_SUCCESS);
            }
        });
    }



    public void getPermission() {

        WxMap map = new WxMap();
        map.put("village_id", Config.getVillageId());


        doHttp(RetrofitClientCompat.getManageService().getPermission(map), new AppPresenter<VillagerTaskListView>.WxNetWorkSubscriber<HttpModel<List<HttpPermission>>>() {
            @Override
            public void onSuccess(HttpModel<List<HttpPermission>> dataHttpModel) {
                if(getView() == null) {
                    return;
                }

                // Builds a probe permission with id 15 and looks it up with List.contains, which
                // relies on HttpPermission's equals; a null response counts as no permission.
                HttpPermission permission = new HttpPermission();
                permission.setId(String.valueOf(15));
                boolean isPermission = dataHttpModel != null && dataHttpModel.getData() != null && dataHttpModel.getData().contains(permission);
                getView().setIsPermission(isPermission);
            }
        });
    }

    /**
     * 获取推送组名
     */
    public String getPushGroupNme(List<HomeNoticeModel> push_group) {
        // Joins group names with 、 and drops the trailing separator; groups A and B give A、B、,
        // trimmed to A、B. A null or empty list gives an empty string.
        String gp_name = "";
        if(Pub.isListExists(push_group)) {
            for (HomeNoticeModel group:push_group) {
                gp_name += group.getGroup_name() + "、";
            }
        }

        return Pub.isStringNotEmpty(gp_name) ? gp_name.substring(0, gp_name.length()-1) : "";
    }

}
