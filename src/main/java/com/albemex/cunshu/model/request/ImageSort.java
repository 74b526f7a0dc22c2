/*
 * Pairs an image id with its position number, for requests that reorder images.
 */
package com.albemex.cunshu.model.request;

public class ImageSort {

    private String img_id;
    private int sort;

    public ImageSort(String img_id, int sort) {
        this.img_id = img_id;
        this.sort = sort;
    }

    public String getImg_id() {
        return img_id;
    }

    public void setImg_id(String img_id) {
        this.img_id = img_id;
    }

    public int getSort() {
        return sort;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }
}
