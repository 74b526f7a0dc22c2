/*
 * Represents one album picture in two forms: a server entry with id, URL, media id, size and like
 * data, or a local Picture wrapped by the one-argument constructor while it uploads. Setters for
 * URL, media id and size let the upload result be written into the same object. setWithAnim is a
 * display flag kept alongside the data.
 */
package com.albemex.cunshu.model.villager;

import com.albemex.cunshu.vp.album.Picture;

/**
 * A picture of the village album. picture holds a local file while it uploads; setWithAnim marks a
 * like to animate once.
 */
public class VillageImage {
    private String img_id;
    private String img_url;
    private String media_id;
    private String width;
    private String height;
    private String count;
    /**
     * Like state and like count stay strings as received; the shown code interprets neither.
     */
    private String is_like;
    private Picture picture;
    private boolean setWithAnim;

    public String getImg_id() {
        return img_id;
    }

    public String getImg_url() {
        return img_url;
    }

    public void setImg_url(String img_url) {
        this.img_url = img_url;
    }

    public String getMedia_id() {
        return media_id;
    }

    public void setMedia_id(String media_id) {
        this.media_id = media_id;
    }

    public String getWidth() {
        return width;
    }

    public void setWidth(String width) {
        this.width = width;
    }

    public String getHeight() {
        return height;
    }

    public void setHeight(String height) {
        this.height = height;
    }

    public String getCount() {
        return count;
    }

    public void setCount(String count) {
        this.count = count;
    }

    public String getIs_like() {
        return is_like;
    }

    public void setIs_like(String is_like) {
        this.is_like = is_like;
    }

    public Picture getPicture() {
        return picture;
    }

    public VillageImage() {
    }

    /**
     * Sets only picture; img_url and the other server fields stay null until their setters are
     * called.
     */
    public VillageImage(Picture picture) {
        this.picture = picture;
    }

    public boolean isSetWithAnim() {
        return setWithAnim;
    }

    public void setSetWithAnim(boolean setWithAnim) {
        this.setWithAnim = setWithAnim;
    }
}
