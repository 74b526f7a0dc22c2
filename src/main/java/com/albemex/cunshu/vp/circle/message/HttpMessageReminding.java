/*
 * Read-only record of one circle message: its sender, the post it refers to, its text and time,
 * and its raw content blocks. content_area is the only field with a setter.
 */
package com.albemex.cunshu.vp.circle.message;

import com.albemex.cunshu.vp.circle.HttpContent;
import com.albemex.cunshu.vp.circle.HttpContentArea;

import java.util.List;

/**
 * A circle message (a like or comment on a post). content is the post's content; content_area its
 * display form, filled by the presenter.
 */
public class HttpMessageReminding {
    private String customer_id;
    private String fullname;
    private String avatar;
    private String sex;
    private String share_id;
    private String model;
    private String status;
    private String text;
    private String created_at;
    private String video_image;
    /**
     * The type of each block's value depends on that block's type, as described in
     * HttpContentArea.
     */
    private List<HttpContentArea> content;
    /**
     * transient keeps this field out of Java serialization and, by default, out of Gson. It is
     * never read from the payload and only holds what setContent_area stores.
     */
    private transient HttpContent content_area;

    public String getCustomer_id() {
        return customer_id;
    }

    public String getFullname() {
        return fullname;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getSex() {
        return sex;
    }

    public String getShare_id() {
        return share_id;
    }

    public String getModel() {
        return model;
    }

    public String getStatus() {
        return status;
    }

    public String getText() {
        return text;
    }

    public String getCreated_at() {
        return created_at;
    }

    public String getVideo_image() {
        return video_image;
    }

    public List<HttpContentArea> getContent() {
        return content;
    }

    public HttpContent getContent_area() {
        return content_area;
    }

    public void setContent_area(HttpContent content_area) {
        this.content_area = content_area;
    }
}
