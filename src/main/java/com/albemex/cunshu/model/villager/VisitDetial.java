/*
 * Holds one visit record: its type, creation time, the family master and address, the member
 * visited with their relation, and the visit content as a list of HttpContentArea blocks. All
 * fields are read-only here and filled from data.
 */
package com.albemex.cunshu.model.villager;

import com.albemex.cunshu.vp.circle.HttpContentArea;

import java.util.List;

/**
 * One visit. type 1 is an on-site visit, 2 a phone call.
 */
public class VisitDetial {
    private String type;
    private String created_at;
    private String master_fullname;
    private String family_address;
    private String member_name;
    private String relation;
    private List<HttpContentArea> content;

    public String getType() {
        return type;
    }

    public String getCreated_at() {
        return created_at;
    }

    public String getMaster_fullname() {
        return master_fullname;
    }

    public String getFamily_address() {
        return family_address;
    }

    public String getMember_name() {
        return member_name;
    }

    public String getRelation() {
        return relation;
    }

    public List<HttpContentArea> getContent() {
        return content;
    }
}
