/*
 * Represents one post in the village circle feed, with author details, raw content areas, likes,
 * comments and the derived HttpContent. It implements MultiItemEntity, so a multi-type adapter
 * chooses the row layout from getItemType, which returns mType. Two type values coexist. The
 * String type comes from the post data, and the int mType is set through the setType(int)
 * overload. getType returns only the String. Fields such as monthAndYear, leftTitle, isSelf and
 * the nested data are not derived from the other fields in this class.
 */
package com.albemex.cunshu.vp.circle;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

public class HttpVillageCircle implements MultiItemEntity {
    private String share_id;
    private String share_customer_id;
    private String mobile;
    private String avatar;
    private String fullname;
    /**
     * Raw content areas; CircleUtil.getContentList turns them into the HttpContent kept in
     * content_area.
     */
    private List<HttpContentArea> content;
    private String type;
    private String video_image;
    /**
     * Like state is kept as a String, not a boolean.
     */
    private String is_like;
    private List<HttpComments> comments;
    private List<HttpAllLike> all_like;

    public String getMonthAndYear() {
        return monthAndYear;
    }

    public void setMonthAndYear(String monthAndYear) {
        this.monthAndYear = monthAndYear;
    }

    private String monthAndYear;

    public HttpVillageCircle getData() {
        return data;
    }

    public void setData(HttpVillageCircle data) {
        this.data = data;
    }

    /**
     * Another HttpVillageCircle of the same class, so toString recurses into it. The chain ends
     * where data is null.
     */
    private HttpVillageCircle data;

    public String getLeftTitle() {
        return leftTitle;
    }

    public void setLeftTitle(String leftTitle) {
        this.leftTitle = leftTitle;
    }

    private String leftTitle;


    /**
     * Defaults to 0 until setType(int) is called, so getItemType returns 0 for items never given a
     * row type.
     */
    private int mType;
    private String created_at;
    private String can_del_customer_id;
    private boolean isSelf;

    public boolean isSelf() {
        return isSelf;
    }

    public void setSelf(boolean self) {
        isSelf = self;
    }

    public String getCan_del_customer_id() {
        return can_del_customer_id;
    }

    public void setCan_del_customer_id(String can_del_customer_id) {
        this.can_del_customer_id = can_del_customer_id;
    }

    public String getCreated_at() {
        return created_at;
    }

    public void setCreated_at(String created_at) {
        this.created_at = created_at;
    }


    /**
     * The int overload sets the adapter row type, separate from setType(String), which sets the
     * post's type; an int argument selects this one.
     */
    public void setType(int mType) {
        this.mType = mType;
    }

    public String getShare_id() {
        return share_id;
    }

    public void setShare_id(String share_id) {
        this.share_id = share_id;
    }

    public String getShare_customer_id() {
        return share_customer_id;
    }

    public void setShare_customer_id(String share_customer_id) {
        this.share_customer_id = share_customer_id;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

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

    public List<HttpContentArea> getContent() {
        return content;
    }

    public void setContent(List<HttpContentArea> content) {
        this.content = content;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getVideo_image() {
        return video_image;
    }

    public void setVideo_image(String video_image) {
        this.video_image = video_image;
    }

    public List<HttpComments> getComments() {
        return comments;
    }

    public void setComments(List<HttpComments> comments) {
        this.comments = comments;
    }

    public List<HttpAllLike> getAll_like() {
        return all_like;
    }

    public void setAll_like(List<HttpAllLike> all_like) {
        this.all_like = all_like;
    }

    public String getIs_like() {
        return is_like;
    }

    public void setIs_like(String is_like) {
        this.is_like = is_like;
    }

    public HttpContent getContent_area() {
        return content_area;
    }

    public void setContent_area(HttpContent content_area) {
        this.content_area = content_area;
    }

    /**
     * Stores the result of CircleUtil.getContentList for content; this class never computes it.
     */
    private HttpContent content_area;

    @Override
    public int getItemType() {
        return mType;
    }

    @Override
    public String toString() {
        return "HttpVillageCircle{" +
                "share_id='" + share_id + '\'' +
                ", share_customer_id='" + share_customer_id + '\'' +
                ", mobile='" + mobile + '\'' +
                ", avatar='" + avatar + '\'' +
                ", fullname='" + fullname + '\'' +
                ", content=" + content +
                ", type='" + type + '\'' +
                ", video_image='" + video_image + '\'' +
                ", is_like='" + is_like + '\'' +
                ", mType=" + mType +
                ", created_at='" + created_at + '\'' +
                ", can_del_customer_id='" + can_del_customer_id + '\'' +
                ", isSelf=" + isSelf +
                ", leftTitle='" + leftTitle + '\'' +
                ", data=" + data +
                '}';
    }
}
