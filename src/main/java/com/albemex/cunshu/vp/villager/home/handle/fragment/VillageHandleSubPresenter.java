/*
 * Loads one page of village events for a tab and prepares them for the fragment. newInstance
 * builds the argument bundle; handleArguments reads back the type, the comma-separated statuses
 * and the tab position; setMap turns them into request parameters; and getObservable picks the
 * event-list call. The subscriber splits each event's content into images, voices and text, then
 * hands the list and the total to the view. cancelEvent posts an event id and, on success, tells
 * the view so it can reload.
 */
package com.albemex.cunshu.vp.villager.home.handle.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;

import com.albemex.cunshu.constant.Config;
import com.albemex.cunshu.global.tool.VoiceTool;
import com.albemex.cunshu.http.RetrofitClientCompat;
import com.albemex.cunshu.http.WxMap;
import com.albemex.cunshu.model.page.HttpModel;
import com.albemex.cunshu.model.page.HttpPageModel;
import com.albemex.cunshu.model.villager.home.HomeEventModel;
import com.albemex.cunshu.vp.base.basequick.view.WxListQuickPresenter;
import com.albemex.cunshu.vp.circle.HttpContentArea;
import com.albemex.cunshu.vp.villager.home.voice.VoiceModel;
import com.raltevia.common.base.Pub;

import io.reactivex.Observable;
import io.reactivex.Observer;

import java.util.List;

public class VillageHandleSubPresenter extends WxListQuickPresenter<VillageHandleSubView> {

    private String mType;

    private String village_id;

    private String[] status;
    private int position;

    /**
     * The fragment reads the same keys; handleArguments splits "status" without a null check, so a
     * status value must always be supplied.
     */
    public static VillageEventSubFragment newInstance(String type, String status, int position) {
        VillageEventSubFragment villageHandleFragment = new VillageEventSubFragment();
        Bundle bundle = new Bundle();
        bundle.putString("type", type);
        bundle.putInt("position", position);
        bundle.putString("status", status);
        villageHandleFragment.setArguments(bundle);
        return villageHandleFragment;
    }

    @Override
    public void handleArguments(@NonNull Bundle arguments) {
        super.handleArguments(arguments);
        mType = arguments.getString("type");
        String s = arguments.getString("status");
        position = arguments.getInt("position");
        // Example: "0,1" becomes ["0","1"], and "2" becomes ["2"].
        status = s.split(",");
    }


    @Override
    protected void setMap(WxMap map) {
        map.put("village_id", Config.getVillageId());
        map.put("type", mType);
        // Each status gets its own indexed key, so ["0","1"] sends status[0]=0 and status[1]=1.
        for (int i = 0; i < status.length; i++) {
            map.put("status[" + i+ "]", status[i]);
        }
    }

    @Override
    protected Observable getObservable(WxMap map) {
        return RetrofitClientCompat.getVillageService().getEventList(map);
    }

    @Override
    protected Observer getSubscriber(final boolean isLoadMore, boolean refresh) {
        return new WxNetWorkSubscriber<HttpPageModel<HomeEventModel>>() {
            @Override
            public void onSuccess(HttpPageModel<HomeEventModel> cuLifeCircleModelHttpModel) {
                // The total is passed with this tab's position so the host knows which tab the
                // count belongs to.
                int total= cuLifeCircleModelHttpModel.getData().getTotal();
                if (getView() == null) return;
                List<HomeEventModel> list = cuLifeCircleModelHttpModel.getData().getData();
                list = getFormatData(list);
                // isLoadMore is passed through from the caller unchanged.
                getView().setList(list,isLoadMore);
                getView().setTotal(total, position);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }
        };
    }

    /**
     * Changes each model in place and returns the same list; a list that fails Pub.isListExists is
     * returned untouched.
     */
    private List<HomeEventModel> getFormatData(List<HomeEventModel> list) {
        if (Pub.isListExists(list)) {
            for (int i = 0; i < list.size(); i++) {
                List<HttpContentArea> content = list.get(i).getContent();
                List<String> imageList = VoiceTool.getImageList(content);
                List<VoiceModel> voiceList = VoiceTool.getVoiceList(content);
                String contentString = VoiceTool.getContentString(content);
                list.get(i).setImageList(imageList);
                list.get(i).setVoiceModel(voiceList);
                list.get(i).setContentString(contentString);
            }
        }
        return list;
    }


    /**
     * 取消事件
     *
     * @param model
     */
    public void cancelEvent(HomeEventModel model, final int adapterPosition) {
        WxMap map = new WxMap();
        map.put("event_id", model.getEvent_id());
        // The refresh indicator is closed whether the call succeeds or fails, but success is
        // reported only when a result is present.
        doHttp(RetrofitClientCompat.getVillageService().cancelEvent(map), new WxNetWorkSubscriber<HttpModel<Object>>() {
            @Override public void onSuccess(HttpModel<Object> result) {
                if (getView() != null) {
                    getView().closeSwipeRefresh();
                }
                if (getView() != null && result != null) {
                    getView().setCancelSuccess(adapterPosition);
                }
            }

            @Override public void onError(Throwable e) {
                super.onError(e);
                if (getView() != null) {
                    getView().closeSwipeRefresh();
                }
            }
        });
    }
}
