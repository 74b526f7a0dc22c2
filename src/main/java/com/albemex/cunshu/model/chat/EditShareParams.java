/*
 * Request model for editing a share. It extends BaseReqModel and only carries values through its
 * setters and getters, with no checks and no derived fields. A caller fills in the share and
 * village identifiers, the int status and type codes, an optional video image reference and the
 * content list of HttpContentArea entries before the object is sent.
 */
package com.albemex.cunshu.model.chat;

import com.albemex.cunshu.http.BaseReqModel;
import com.albemex.cunshu.vp.circle.HttpContentArea;

import java.util.List;

public class EditShareParams extends BaseReqModel {

    /**
     * share_id : 100001
     * status : 1
     * type : 1
     * video_image : img
     * village_id : STw
     * content : [{"val":"aaaaaa","type":"word"}]
     */

    private String share_id;
    private int status;
    private int type;
    private String video_image;
    private String village_id;
    /**
     * The setter keeps the list reference it is given, so later changes to that list show up here;
     * the field stays null if it is never set.
     */
    private List<HttpContentArea> content;

    public String getShare_id() {
        return share_id;
    }

    public void setShare_id(String share_id) {
        this.share_id = share_id;
    }

    public String getVillage_id() {
        return village_id;
    }

    public void setVillage_id(String village_id) {
        this.village_id = village_id;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getVideo_image() {
        return video_image;
    }

    public void setVideo_image(String video_image) {
        this.video_image = video_image;
    }

    public List<HttpContentArea> getContent() {
        return content;
    }

    public void setContent(List<HttpContentArea> content) {
        this.content = content;
    }

}
