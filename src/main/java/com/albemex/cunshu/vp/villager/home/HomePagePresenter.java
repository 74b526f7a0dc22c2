/*
 * Loads the villager home page from the village service. It fetches header info, notice activities
 * and event sections, each keyed by the current village id from Config, and it cancels events by
 * event id. Every request reports back through HomePageView. It closes the swipe refresh on both
 * success and error whenever a view is attached, so the indicator stops even when a call fails.
 * Event sections pass through getFormatData before they reach the view, which splits each event's
 * content into images, voices and text.
 */
package com.albemex.cunshu.vp.villager.home;

import com.albemex.cunshu.R;
import com.albemex.cunshu.constant.Config;
import com.albemex.cunshu.global.tool.VoiceTool;
import com.albemex.cunshu.http.RetrofitClientCompat;
import com.albemex.cunshu.http.WxMap;
import com.albemex.cunshu.model.page.HttpListModel;
import com.albemex.cunshu.model.page.HttpModel;
import com.albemex.cunshu.model.villager.HomeItemModel;
import com.albemex.cunshu.model.villager.home.HomeActivityModel;
import com.albemex.cunshu.model.villager.home.HomeBottomModel;
import com.albemex.cunshu.model.villager.home.HomeEventModel;
import com.albemex.cunshu.model.villager.home.HomeIndexHeaderModel;
import com.albemex.cunshu.vp.base.presenter.AppPresenter;
import com.albemex.cunshu.vp.circle.HttpContentArea;
import com.albemex.cunshu.vp.villager.home.voice.VoiceModel;
import com.raltevia.common.base.Pub;

import java.util.ArrayList;
import java.util.List;

public class HomePagePresenter extends AppPresenter<HomePageView> {
    /**
     * Reassigned from Config at the start of each request, so each call uses the village id
     * current at that moment.
     */
    private String villageId;

    //获取头部信息
    public void getIndexHeader() {
        WxMap map = new WxMap();
        villageId = Config.getVillageId();
        map.put("village_id", villageId);
        doHttpNoLoading(RetrofitClientCompat.getVillageService().getVillageInfo(map)
                , new WxNetWorkSubscriber<HttpModel<HomeIndexHeaderModel>>() {
                    @Override
                    public void onSuccess(HttpModel<HomeIndexHeaderModel> data) {
                        // The refresh is closed before the null-data check, so an empty response
                        // still stops the indicator.
                        if (getView() != null) {
                            getView().closeSwipeRefresh();
                        }
                        // A detached view or a null response ends here; a null data.getData() is
                        // still passed on to the view unchanged.
                        if (getView() == null || data == null) return;
                        getView().setIndexHead(data.getData());
                    }

                    @Override
                    public void onError(Throwable e) {
                        // super.onError runs first, and then the indicator is closed so it is not
                        // left spinning after a failure.
                        super.onError(e);
                        if (getView() != null) {
                            getView().closeSwipeRefresh();
                        }
                    }
                });
    }

    //获取活动通知列表
    public void getNoticeEvent() {
        WxMap map = new WxMap();
        villageId = Config.getVillageId();
        map.put("village_id", villageId);
        doHttpNoLoading(RetrofitClientCompat.getVillageService().getNoticeActivity(map)
                , new WxNetWorkSubscriber<HttpListModel<HomeActivityModel>>() {
                    @Override
                    public void onSuccess(HttpListModel<HomeActivityModel> data) {
                        if (getView() != null) {
                            getView().closeSwipeRefresh();
                        }
                        if (getView() == null || data == null) return;
                        List<HomeActivityModel> data1 = data.getData();
                        getView().setNoticeEvent(data1);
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

    //获取首页上访请援助列表
    public void getIndexEvent() {
        WxMap map = new WxMap();
        villageId = Config.getVillageId();
        map.put("village_id", villageId);
        doHttpNoLoading(RetrofitClientCompat.getVillageService().getIndexEvent(map)
                , new WxNetWorkSubscriber<HttpListModel<HomeBottomModel>>() {
                    @Override
                    public void onSuccess(HttpListModel<HomeBottomModel> data) {
                        if (getView() != null) {
                            getView().closeSwipeRefresh();
                        }
                        if (getView() == null || data == null) return;
                        List<HomeBottomModel> data1 = data.getData();
                        // Parsing happens before the view gets the list, so the adapters can read
                        // imageList, voiceModel and contentString directly.
                        List<HomeBottomModel> listHomeBottom = getFormatData(data1);
                        getView().setIndexEvent(listHomeBottom);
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

    //拆分事件内容为图片、音频和文字
    private List<HomeBottomModel> getFormatData(List<HomeBottomModel> list) {
        // A list that fails Pub.isListExists is returned unchanged.
        if (Pub.isListExists(list)) {
            for (int i = 0; i < list.size(); i++) {
                // Each section's inner list is iterated without a null check, so every section
                // must carry a non-null list.
                List<HomeEventModel> list1 = list.get(i).getList();
                for (int j = 0; j < list1.size(); j++) {
                    List<HttpContentArea> lists = list1.get(j).getContent();
                    List<String> list2 = VoiceTool.getImageList(lists);//图片集合
                    List<VoiceModel> list3 = VoiceTool.getVoiceList(lists);//音频集合
                    String content = VoiceTool.getContentString(lists);
                    // Results are written onto the same model objects, so the returned list is the
                    // input list, modified in place.
                    list.get(i).getList().get(j).setImageList(list2);
                    list.get(i).getList().get(j).setVoiceModel(list3);
                    list.get(i).getList().get(j).setContentString(content);
                }
            }
        }
        return list;
    }

    //取消事件
    public void cancelEvent(HomeEventModel model) {
        WxMap map = new WxMap();
        villageId = Config.getVillageId();
        // Only the event id is sent in the request.
        map.put("event_id", model.getEvent_id());
        doHttp(RetrofitClientCompat.getVillageService().cancelEvent(map)
                , new WxNetWorkSubscriber<HttpModel<Object>>() {
                    @Override
                    public void onSuccess(HttpModel<Object> data) {
                        if (getView() != null) {
                            getView().closeSwipeRefresh();
                        }
                        if (getView() == null || data == null) return;
                        getView().setCancelSuccess();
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

    //首页头部快捷入口Model
    public List<HomeItemModel> getHomeHeadItemData() {
        // Four entries in fixed order, each built from an empty name and a local drawable
        // resource.
        List<HomeItemModel> lis = new ArrayList<>();
        lis.add(new HomeItemModel("", R.drawable.back_home_type));
        lis.add(new HomeItemModel("", R.drawable.ic_a_b_tousu_xxh));
        lis.add(new HomeItemModel("", R.drawable.ic_a_b_jianyi_xxh));
        lis.add(new HomeItemModel("", R.drawable.ic_a_b_yichangfy_xxh));
        return lis;
    }
}
