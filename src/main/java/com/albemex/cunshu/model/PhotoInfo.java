package com.albemex.cunshu.model;

/**
 * One picture of a circle post. w and h stay 0 when the size is unknown.
 */
public class PhotoInfo {

    public String url;
    public int w;
    public int h;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
