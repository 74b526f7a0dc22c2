package com.albemex.cunshu.vp.circle;

/**
 * Unread circle messages: the count and the avatar of the latest sender.
 */
public class HttpReminding {
    private String count;
    private String avatar;

    public String getCount() {
        return count;
    }

    public String getAvatar() {
        return avatar;
    }
}
