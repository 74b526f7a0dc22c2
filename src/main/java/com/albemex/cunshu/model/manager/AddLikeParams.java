/*
 * Request model for a like, with optional comment text that is set or not depending on which
 * constructor is used.
 */
package com.albemex.cunshu.model.manager;

import com.albemex.cunshu.http.BaseReqModel;

public class AddLikeParams extends BaseReqModel {
    private String village_id;
    private String type_id;
    private String type;
    private String comment;

    /**
     * Leaves comment null; the four-argument form is the only way here to set it.
     */
    public AddLikeParams(String village_id, String type_id, String type) {
        this.village_id = village_id;
        this.type_id = type_id;
        this.type = type;
    }

    public AddLikeParams(String village_id, String type_id, String type, String comment) {
        this.village_id = village_id;
        this.type_id = type_id;
        this.type = type;
        this.comment = comment;
    }
}
