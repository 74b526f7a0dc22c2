/*
 * Holds one string, auth_islike, behind plain accessors; because it is text, callers compare it as
 * a string rather than test it as a boolean.
 */
package com.albemex.cunshu.model.manager;

/**
 * - "auth_islike": "",点赞状态
 */

public class HttpIsSelfLike {

    private String auth_islike;

    public String getAuth_islike() {
        return auth_islike;
    }

    public void setAuth_islike(String auth_islike) {
        this.auth_islike = auth_islike;
    }
}
