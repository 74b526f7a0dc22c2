/*
 * Holds one comment on a post. It has the author's id, name and avatar, the target customer's id
 * and full name, a comment id, a type, the text and the creation time. Every field is a String
 * with a plain getter and setter. Field declarations are spread between the accessors, which has
 * no effect on behaviour.
 */
package com.albemex.cunshu.vp.circle;

public class HttpComments {
    /**
     * Avatar of the comment's author, paired with isuse_customer_id and isuse_name.
     */
    private String isuse_customer_avatar;

    public String getIsuse_customer_avatar() {
        return isuse_customer_avatar;
    }

    public void setIsuse_customer_avatar(String isuse_customer_avatar) {
        this.isuse_customer_avatar = isuse_customer_avatar;
    }

    private String content;
    private String isuse_customer_id;
    /**
     * Customer the comment is addressed to; the matching display name is to_fullname.
     */
    private String to_customer_id;

    public String getIsuse_customer_id() {
        return isuse_customer_id;
    }

    public void setIsuse_customer_id(String isuse_customer_id) {
        this.isuse_customer_id = isuse_customer_id;
    }

    public String getTo_customer_id() {
        return to_customer_id;
    }

    public void setTo_customer_id(String to_customer_id) {
        this.to_customer_id = to_customer_id;
    }

    public String getIsuse_name() {
        return isuse_name;
    }

    public void setIsuse_name(String isuse_name) {
        this.isuse_name = isuse_name;
    }

    public String getTo_fullname() {
        return to_fullname;
    }

    public void setTo_fullname(String to_fullname) {
        this.to_fullname = to_fullname;
    }

    private String isuse_name;
    private String to_fullname;

    public String getComment_id() {
        return comment_id;
    }

    public void setComment_id(String comment_id) {
        this.comment_id = comment_id;
    }

    private String comment_id;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    private String type;
    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
    /**
     * Kept as the raw string and not parsed into a date here.
     */
    private String created_at;

    public String getCreated_at() {
        return created_at;
    }

    public void setCreated_at(String created_at) {
        this.created_at = created_at;
    }
}
