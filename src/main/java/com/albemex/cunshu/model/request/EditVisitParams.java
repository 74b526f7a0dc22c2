/*
 * Request body for editing a visit record: visit type, village, family, family member, a sign-in
 * value and a list of content areas. Every field starts null and is filled through setters, since
 * there is no constructor with arguments.
 */
package com.albemex.cunshu.model.request;

import com.albemex.cunshu.http.BaseReqModel;
import com.albemex.cunshu.vp.circle.HttpContentArea;

import java.util.List;

public class EditVisitParams  extends BaseReqModel {

    /**
     * Exposed through getVisit_type and setVisit_type, so bean-style code sees a property named
     * visit_type while code reading fields directly sees type.
     */
    private String type;
    private String village_id;
    private String family_id;
    private String family_member_id;
    private String signin;

    /**
     * The visit's content blocks, stored by reference like the other fields.
     */
    private List<HttpContentArea> content;

    public String getVisit_type() {
        return type;
    }

    public void setVisit_type(String visit_type) {
        this.type = visit_type;
    }

    public String getVillage_id() {
        return village_id;
    }

    public void setVillage_id(String village_id) {
        this.village_id = village_id;
    }

    public String getSignin() {
        return signin;
    }

    public void setSignin(String signin) {
        this.signin = signin;
    }

    public String getFamily_id() {
        return family_id;
    }

    public void setFamily_id(String family_id) {
        this.family_id = family_id;
    }

    public String getFamily_member_id() {
        return family_member_id;
    }

    public void setFamily_member_id(String family_member_id) {
        this.family_member_id = family_member_id;
    }

    public List<HttpContentArea> getContent() {
        return content;
    }

    public void setContent(List<HttpContentArea> content) {
        this.content = content;
    }
}
