/*
 * Carries a like count, kept as a string rather than a number.
 */
package com.albemex.cunshu.model.villager;

public class HttpLikeCount {

    private String like_count;

    public String getLike_count() {
        return like_count;
    }

    public void setLike_count(String like_count) {
        this.like_count = like_count;
    }
}
