/*
 * Read-only record of one liker: customer id, full name and avatar. It has getters only, with no
 * setters.
 */
package com.albemex.cunshu.vp.circle;

/**
 * A like of a circle post.
 */
public class HttpAllLike {
    private String like_customer_id;
    private String fullname;
    private String avatar;

    public String getLike_customer_id() {
        return like_customer_id;
    }

    public String getFullname() {
        return fullname;
    }

    public String getAvatar() {
        return avatar;
    }
}
