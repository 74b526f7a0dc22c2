/*
 * Request body for closing an event with a reply: the village, event, type and status ids plus a
 * list of HttpContentArea content blocks. Each value is set through its own setter and stays null
 * until that setter is called.
 */
package com.albemex.cunshu.model.villager_manager.request;

import com.albemex.cunshu.http.BaseReqModel;
import com.albemex.cunshu.vp.circle.HttpContentArea;

import java.util.List;

/**
 * Body to close an event with a reply.
 */
public class ResolveEventParams extends BaseReqModel {
    private String village_id;
    private String event_id;
    private String type_id;
    private String status;
    /**
     * The list passed to setContent is stored as the same reference, not copied, so later changes
     * to that list show up in this body.
     */
    private List<HttpContentArea> content;

    public void setVillage_id(String village_id) {
        this.village_id = village_id;
    }

    public void setEvent_id(String event_id) {
        this.event_id = event_id;
    }

    public void setType_id(String type_id) {
        this.type_id = type_id;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setContent(List<HttpContentArea> content) {
        this.content = content;
    }
}
