package com.albemex.cunshu.model.user;

/**
 * A banner image of the village; resId is a bundled picture shown when the village has none.
 */
public class VillageImageModel {
    private String img_url;
    private int resId;

    public String getImg_url() {
        return img_url;
    }

    public int getResId() {
        return resId;
    }

    public void setResId(int resId) {
        this.resId = resId;
    }
}
