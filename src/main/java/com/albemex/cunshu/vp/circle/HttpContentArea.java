package com.albemex.cunshu.vp.circle;

import java.io.Serializable;

/**
 * One block of rich content. type is "p", "img", "link", "audio", "video" or "file"; value is text
 * for "p" and a list otherwise (Gson gives lists of maps for the media blocks).
 */
public class HttpContentArea implements Serializable {
    private String type;
    private Object value;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public Object getValue() {
        return value;
    }

    public void setValue(Object value) {
        this.value = value;
    }
}
