/*
 * Holds a message sender's nickname and avatar; both have setters, so a sender can be built
 * locally as well as read from data.
 */
package com.albemex.cunshu.model.villager.voice;

/**
 * Sender of a message.
 */
public class ImUser {
    private String nickname;
    private String avatar;

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }
}
