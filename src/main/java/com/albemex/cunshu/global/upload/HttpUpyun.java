package com.albemex.cunshu.global.upload;

import com.google.gson.annotations.SerializedName;

/**
 * Answer of an UpYun form upload: code 200 on success, url the saved path inside the bucket, and
 * the image size for pictures.
 */
public class HttpUpyun {
    private int code;
    private String url;
    @SerializedName("image-width")
    private String width;
    @SerializedName("image-height")
    private String height;

    public int getCode() {
        return code;
    }

    public String getWidth() {
        return width;
    }

    public String getHeight() {
        return height;
    }

    /**
     * The saved path, such as "/img/20200101abc.jpg". Callers keep it as is: the screens and models
     * that show it put the media host in front.
     */
    public String getFullUrl() {
        return url;
    }
}
