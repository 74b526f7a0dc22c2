/*
 * Request body for posting a comment. On top of BaseReqModel it carries the share id, the comment
 * text, the target customer, a type and the village id.
 */
package com.albemex.cunshu.vp.circle;

import com.albemex.cunshu.constant.Config;
import com.albemex.cunshu.http.BaseReqModel;

public class CommentParams extends BaseReqModel {
    private String village_id;
    private String share_id;
    private String content;
    private String to_customer_id;
    private String type;

    public String getShare_id() {
        return share_id;
    }

    public void setShare_id(String share_id) {
        this.share_id = share_id;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getTo_customer_id() {
        return to_customer_id;
    }

    public void setTo_customer_id(String to_customer_id) {
        this.to_customer_id = to_customer_id;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    /**
     * Reads village_id from Config once at construction. A later village change reaches an
     * existing instance only through setVillage_id.
     */
    public CommentParams() {
        village_id = Config.getVillageId();
    }

    public String getVillage_id() {
        return village_id;
    }

    public void setVillage_id(String village_id) {
        this.village_id = village_id;
    }
}
