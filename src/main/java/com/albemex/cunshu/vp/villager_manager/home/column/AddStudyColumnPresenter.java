/*
 * Handles the column editor's server calls through the manage service. getNoticeDetail fetches a
 * notice by notice_id and village_id and splits its content areas into text, images, voices,
 * videos and links for the view. addNotice and updateNotice send the params built by the activity
 * and report success to the view. Every callback returns early when the view has detached.
 */
package com.albemex.cunshu.vp.villager_manager.home.column;

import com.albemex.cunshu.constant.Config;
import com.albemex.cunshu.constant.WxAction;
import com.albemex.cunshu.global.tool.VoiceTool;
import com.albemex.cunshu.http.RetrofitClientCompat;
import com.albemex.cunshu.http.WxMap;
import com.albemex.cunshu.model.MediaDetail;
import com.albemex.cunshu.model.page.HttpModel;
import com.albemex.cunshu.model.villager.home.HomeNoticeModel;
import com.albemex.cunshu.model.villager_manager.request.EditNoticeParams;
import com.albemex.cunshu.vp.base.presenter.AppPresenter;
import com.albemex.cunshu.vp.circle.HttpContentArea;
import com.albemex.cunshu.vp.villager.home.voice.VoiceModel;

import java.util.ArrayList;
import java.util.List;

public class AddStudyColumnPresenter extends AppPresenter<AddStudyColumnView> {
    public void getNoticeDetail(String id) {
        WxMap pamars = new WxMap();
        pamars.put("notice_id", id);
        pamars.put("village_id", Config.getVillageId());
        doHttp(RetrofitClientCompat.getManageService().getNoticeDetail(pamars), new WxNetWorkSubscriber<HttpModel<HomeNoticeModel>>() {
            @Override
            public void onSuccess(HttpModel<HomeNoticeModel> data) {
                // When the view is gone or the response is null, the result is dropped;
                // setMainData receives the model even if it is null.
                if (getView() != null && data != null) {
                    getView().setMainData(data.getData());
                    List<String> images = new ArrayList<>();
                    if (data != null) {
                        if (data.getData() != null) {
                            List<HttpContentArea> dataList = data.getData().getContent();
                            // This runs on dataList before the extraction calls below; its return
                            // value is not used.
                            VoiceTool.getDivideFormatList(dataList);
                            String Content = VoiceTool.getContentString(dataList);
                            images = VoiceTool.getImageList(dataList);
                            List<VoiceModel> voices = VoiceTool.getVoiceList(dataList);
                            List<MediaDetail> videos = VoiceTool.getVideoList(dataList);
                            List<String> Links = VoiceTool.getLinkList(dataList);
                            getView().setColumnData(Content, images, voices, videos, Links);

                        }
                    }

                }
            }
        });
    }

    public void addNotice(EditNoticeParams addNoticeParams) {
        doHttp(RetrofitClientCompat.getManageService().addNotice(addNoticeParams), new WxNetWorkSubscriber<HttpModel>() {
            @Override
            public void onSuccess(HttpModel data) {
                if (getView() != null) {
                    // Posted before the view's onSuccess, which then posts ALTER_COLUMN_SUCCESS.
                    notifyOtherOnRefresh(WxAction.EVENT_ADD_COLUMN_SUCCESS);
                    getView().onSuccess();
                }

            }
        });
    }

    public void updateNotice(EditNoticeParams addNoticeParams) {
        doHttp(RetrofitClientCompat.getManageService().updateNotice(addNoticeParams), new WxNetWorkSubscriber<HttpModel<Object>>() {
            @Override
            public void onSuccess(HttpModel<Object> data) {
                if (getView() != null) {
                    // The update path posts no event here, unlike addNotice.
                    getView().onUpdateSuccess();
                }
            }
        });
    }
}
