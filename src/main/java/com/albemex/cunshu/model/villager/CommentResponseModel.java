/*
 * Holds the reply to a comment action: the comment id and a type_count, both kept as strings. A
 * caller that needs type_count as a number must parse it.
 */
package com.albemex.cunshu.model.villager;

/**
 * 评论回复
 */
public class CommentResponseModel {

    private String comment_id;
    private String type_count;

    public String getComment_id() {
        return comment_id;
    }

    public void setComment_id(String comment_id) {
        this.comment_id = comment_id;
    }

    public String getType_count() {
        return type_count;
    }

    public void setType_count(String type_count) {
        this.type_count = type_count;
    }

    @Override
    public String toString() {
        return "CommentResponseModel{" +
                "comment_id='" + comment_id + '\'' +
                ", type_count='" + type_count + '\'' +
                '}';
    }
}
