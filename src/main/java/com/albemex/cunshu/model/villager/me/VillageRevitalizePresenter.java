/*
 * Loads the revitalization article detail for the screen's notice id and turns the response into
 * two things for the view: a HomeDevelopModel header (title, image type, video source, content,
 * counts, creation time) and a list of content items. VoiceTool splits the content string into
 * items, and when a video source exists a video item is put at the front. Nothing reaches the view
 * if it has detached or the response entity is null.
 */
package com.albemex.cunshu.model.villager.me;

import android.text.TextUtils;

import com.albemex.cunshu.global.tool.VoiceTool;
import com.albemex.cunshu.http.RetrofitClientCompat;
import com.albemex.cunshu.http.WxMap;
import com.albemex.cunshu.model.MediaDetail;
import com.albemex.cunshu.model.page.HttpModel;
import com.albemex.cunshu.model.record.HomeServerModel;
import com.albemex.cunshu.vp.villager.develop.HttpDevelopDetail;
import com.albemex.cunshu.vp.villager.develop.HttpImage;
import com.albemex.cunshu.vp.villager.home.detail.VillageEventDetailPresenter;
import com.raltevia.common.base.Pub;

import java.util.ArrayList;
import java.util.List;

public class VillageRevitalizePresenter extends VillageEventDetailPresenter {

    @Override
    public void getHeaderData() {

        WxMap map = new WxMap();
        map.put("notice_id", notice_id);
        doHttpNoLoading(RetrofitClientCompat.getVillageService().getNewDetail(map), new WxNetWorkSubscriber<HttpModel<HttpDevelopDetail>>() {
            @Override
            public void onSuccess(HttpModel<HttpDevelopDetail> entity) {
                // The view can be gone by the time the response arrives; returning here avoids
                // touching a detached screen.
                if (getView() == null) return;
                if (entity != null) {

                    HomeDevelopModel homeDevelopModel = new HomeDevelopModel();
                    HttpDevelopDetail httpDevelopDetail = entity.getData();
                    // With null data the header is still sent with every field left unset, and the
                    // item list stays empty.
                    if (httpDevelopDetail != null) {
                        homeDevelopModel.setTitle(httpDevelopDetail.getTitle());
                        homeDevelopModel.setImage_type(String.valueOf(httpDevelopDetail.getImage_type()));
                        homeDevelopModel.setVideo_src(httpDevelopDetail.getVideo_src());
                        homeDevelopModel.setContent(httpDevelopDetail.getContent());
                        homeDevelopModel.setLike_count(httpDevelopDetail.getLike_count());
                        homeDevelopModel.setComment_count(httpDevelopDetail.getComment_count());
                    }
                    if (entity.getData() != null)
                        homeDevelopModel.setCreated_at(entity.getData().getCreated_at());
                    //头部
                    getView().setMainData(homeDevelopModel);

                    List<HomeServerModel> itemModel = new ArrayList<>();
                    if (httpDevelopDetail != null) {
                        // Replaces the empty placeholder list; the returned list must be mutable
                        // because the video item is inserted into it below.
                        itemModel = VoiceTool.getRevitalizetList(entity.getData().getContent());
                        if (!TextUtils.isEmpty(homeDevelopModel.getVideo_src())) {
                            //将视频添加进去
                            HomeServerModel videoServerModel = new HomeServerModel();
                            // Type 3 matches the position of item_event_list_video in the detail
                            // activity's ids array.
                            videoServerModel.setmType(3);
                            MediaDetail mediaDetail = new MediaDetail();
                            if (entity.getData() != null) {
                                mediaDetail.setPlayUrl(entity.getData().getVideo_src());
                                // The first image, if any, becomes the video cover; its element is
                                // cast to HttpImage.
                                if (Pub.isListExists(entity.getData().getImage()))
                                    mediaDetail.setCoverUrl(((HttpImage) entity.getData().getImage().get(0)).getSrc());
                            }
                            videoServerModel.setMediaDetail(mediaDetail);
                            // Index 0 puts the video above all text and image items.
                            itemModel.add(0, videoServerModel);
                        }
                    }
                    getView().setHeaderList(itemModel);
                }
            }
        });
    }
}
