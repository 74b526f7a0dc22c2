/*
 * Gathers what a user has entered for a post: text content, voice clips, images, videos, a single
 * video and links. Besides plain accessors, it can count attached images and videos that cannot be
 * used because the local file is absent and no uploaded address exists either. The recounting
 * methods store their result in fields, so getNoUseResource returns whatever the last
 * getNoUseResourse call or setNoUseResource left there.
 */
package com.albemex.cunshu.model.record;

import android.text.TextUtils;

import com.albemex.cunshu.model.MediaDetail;
import com.albemex.cunshu.vp.villager.home.voice.VoiceModel;
import com.raltevia.common.base.Pub;
import com.raltevia.core.tools.FileTool;

import java.util.List;

/**
 * 动态输入参数
 */
public class RecordInputModel {

    private List<VoiceModel> voiceList;
    private MediaDetail oneVideo;
    private String content;
    private List<ImageUploadBean> imageList;
    private List<MediaDetail> videoList;
    //含有的无效资源数量
    int noUseResource = 0;

    /**
     * Written only by getNoUseVideoResourse; no plain getter or setter reads it back.
     */
    int noUseVideoResource = 0;

    private List<String> linkList;

    /**
     * Fills only voices, content and images, leaving videoList, oneVideo and linkList null.
     */
    @Deprecated
    public RecordInputModel(List<VoiceModel> voiceList, String content, List<ImageUploadBean> imageList) {
        this.voiceList = voiceList;
        this.content = content;
        this.imageList = imageList;
    }

    public RecordInputModel() {
    }

    public MediaDetail getOneVideo() {
        return oneVideo;
    }

    public void setOneVideo(MediaDetail oneVideo) {
        this.oneVideo = oneVideo;
    }

    public List<VoiceModel> getVoiceList() {
        return voiceList;
    }

    public void setVoiceList(List<VoiceModel> voiceList) {
        this.voiceList = voiceList;
    }

    public List<MediaDetail> getVideoList() {
        return videoList;
    }

    public void setVideoList(List<MediaDetail> videoList) {
        this.videoList = videoList;
    }


    /**
     * Returns the stored count without recounting. Compare getNoUseResourse, which recounts and
     * stores.
     */
    public int getNoUseResource() {
        return noUseResource;
    }

    public void setNoUseResource(int noUseResource) {
        this.noUseResource = noUseResource;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public List<ImageUploadBean> getImageList() {
        return imageList;
    }

    public void setLinkList(List<String> linkList) {
        this.linkList = linkList;
    }

    public List<String> getLinkList() {
        return linkList;
    }

    public void setImageList(List<ImageUploadBean> imageList) {
        this.imageList = imageList;
    }

    @Override
    public String toString() {
        return "RecordInputModel{" +
                "voiceList=" + voiceList +
                ", content='" + content + '\'' +
                ", imageList=" + imageList +
                ", videoList=" + videoList +
                ", noUseResource=" + noUseResource +
                '}';
    }

    /**
     * 不支持的资源数
     */
    public int getNoUseResourse() {
        // Reset first so each call gives a fresh count instead of adding to the previous one.
        noUseResource = 0;
        // When Pub.isListExists rejects the image list, the loop is skipped and the result stays
        // 0.
        if (Pub.isListExists(imageList)) {
            for (int i = imageList.size() - 1; i >= 0; i--) {
                // An image counts as unusable only when both sources fail: the path is empty or
                // names no existing file, and the url is also empty. Example: a bean whose path
                // points to a deleted file and whose url is empty adds 1; the same bean with a
                // non-empty url adds nothing.
                if (TextUtils.isEmpty(imageList.get(i).getPath()) || !FileTool.isFileExists(imageList.get(i).getPath())) {
                    if ((TextUtils.isEmpty(imageList.get(i).getUrl())))
                        noUseResource++;
                }
            }
        }
        return noUseResource;
    }

    /**
     * Same rule as for images, using getVideoURL. It resets noUseVideoResource and recounts, so
     * repeated calls return the same count.
     */
    public int getNoUseVideoResourse() {
        noUseVideoResource = 0;
        if (Pub.isListExists(videoList)) {
            for (int i = videoList.size() - 1; i >= 0; i--) {
                if (TextUtils.isEmpty(videoList.get(i).getPath()) || !FileTool.isFileExists(videoList.get(i).getPath())) {
                    if ((TextUtils.isEmpty(videoList.get(i).getVideoURL())))
                        noUseVideoResource++;
                }
            }
        }
        return noUseVideoResource;
    }
}
