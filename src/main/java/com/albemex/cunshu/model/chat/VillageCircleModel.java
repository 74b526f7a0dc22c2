/*
 * Plain data holder for one village circle: a display name, avatar, IM id, share background image
 * and station id as strings, three int values named can_*, and a nested ChatGroupModel. Unlike the
 * request classes beside it, it extends nothing, and each field is set and read only through its
 * matching accessor.
 */
package com.albemex.cunshu.model.chat;

public class VillageCircleModel {

    private String avatar;
    private String fullname;
    private String im_id;
    private String share_bg_img;
    private String station_id;
    /**
     * The can_ values are ints rather than booleans, so callers compare them against specific
     * codes; a value that was never set reads 0.
     */
    private int can_type_comment;
    private int can_share;
    private int can_room;
    /**
     * Null until setChat is called, so readers must check it before reading into the group.
     */
    private ChatGroupModel chat;

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getFullname() {
        return fullname;
    }

    public void setFullname(String fullname) {
        this.fullname = fullname;
    }

    public String getIm_id() {
        return im_id;
    }

    public void setIm_id(String im_id) {
        this.im_id = im_id;
    }

    public String getShare_bg_img() {
        return share_bg_img;
    }

    public void setShare_bg_img(String share_bg_img) {
        this.share_bg_img = share_bg_img;
    }

    public String getStation_id() {
        return station_id;
    }

    public void setStation_id(String station_id) {
        this.station_id = station_id;
    }

    public int getCan_type_comment() {
        return can_type_comment;
    }

    public void setCan_type_comment(int can_type_comment) {
        this.can_type_comment = can_type_comment;
    }

    public int getCan_share() {
        return can_share;
    }

    public void setCan_share(int can_share) {
        this.can_share = can_share;
    }

    public int getCan_room() {
        return can_room;
    }

    public void setCan_room(int can_room) {
        this.can_room = can_room;
    }

    public ChatGroupModel getChat() {
        return chat;
    }

    public void setChat(ChatGroupModel chat) {
        this.chat = chat;
    }

}
