package com.albemex.cunshu.model.manager;

import com.albemex.cunshu.model.HttpCustomer;

/**
 * A comment under a notice, event or activity. total is the list total, set by the presenters for
 * the count strip.
 */
public class CommentModel {
    private String comment_id;
    private String comment;
    private String created_at;
    private String can_delete;
    private HttpCustomer customer;
    private int total;

    public String getComment_id() {
        return comment_id;
    }

    public String getComment() {
        return comment;
    }

    public String getCreated_at() {
        return created_at;
    }

    public String getCan_delete() {
        return can_delete;
    }

    public HttpCustomer getCustomer() {
        return customer;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }
}
