/*
 * Holds the display form of a post's content as built by CircleUtil.getContentList. Its type names
 * which of p_text, imageList or mMediaDetail is meant to be shown.
 */
package com.albemex.cunshu.vp.circle;

import com.albemex.cunshu.model.MediaDetail;
import com.albemex.cunshu.model.PhotoInfo;

import java.util.List;

public class HttpContent {
    private String p_text;
    private String type;
    private List<PhotoInfo> imageList;
    private MediaDetail mMediaDetail;

    /**
     * Not set by getContentList; it holds the expand state, which defaults to false.
     */
    private boolean isExpand;

    public boolean isExpand() {
        return isExpand;
    }

    public void setExpand(boolean expand) {
        isExpand = expand;
    }

    public String getP_text() {
        return p_text;
    }

    public void setP_text(String p_text) {
        this.p_text = p_text;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public List<PhotoInfo> getImageList() {
        return imageList;
    }

    public void setImageList(List<PhotoInfo> imageList) {
        this.imageList = imageList;
    }

    public MediaDetail getMediaDetail() {
        return mMediaDetail;
    }

    public void setMediaDetail(MediaDetail mediaDetail) {
        this.mMediaDetail = mediaDetail;
    }
}
