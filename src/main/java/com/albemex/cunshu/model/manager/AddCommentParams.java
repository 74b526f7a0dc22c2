/*
 * Request model for adding a comment, built in one step from the village, type id, type and a
 * comment id.
 */
package com.albemex.cunshu.model.manager;

import com.albemex.cunshu.http.BaseReqModel;

public class AddCommentParams extends BaseReqModel {
    /**
     * Neither the constructor nor any method here assigns comment, so it stays null after
     * construction.
     */
    private String comment;
    private String village_id;
    private String type_id;
    private String type;
    private String comment_id;

    public AddCommentParams(String village_id, String type_id, String type, String comment_id) {
        this.village_id = village_id;
        this.type_id = type_id;
        this.type = type;
        this.comment_id = comment_id;
    }
}
