/*
 * Detail form of a develop item: it adds to HttpDevelop a comment count, held as a string, and a
 * list of content areas, with plain getters and setters.
 */
package com.albemex.cunshu.vp.villager.develop;

import com.albemex.cunshu.vp.circle.HttpContentArea;

import java.util.List;

public class HttpDevelopDetail extends HttpDevelop {

    private String comment_count;
    private List<HttpContentArea> content;

    public String getComment_count() {
        return comment_count;
    }

    public void setComment_count(String comment_count) {
        this.comment_count = comment_count;
    }

    public List<HttpContentArea> getContent() {
        return content;
    }

    public void setContent(List<HttpContentArea> content) {
        this.content = content;
    }

}
