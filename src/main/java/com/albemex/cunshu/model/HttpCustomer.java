package com.albemex.cunshu.model;

/**
 * The author of a comment or list entry.
 */
public class HttpCustomer {
    private String fullname;
    private String avatar;
    private String sex;

    public String getFullname() {
        return fullname;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getSex() {
        return sex;
    }
}
