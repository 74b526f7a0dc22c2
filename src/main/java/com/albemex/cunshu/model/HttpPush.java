package com.albemex.cunshu.model;

import java.io.Serializable;

/**
 * Custom push message that HomeActivity and HomeManagerActivity open. type picks the screen, the
 * ids say what to show.
 */
public class HttpPush implements Serializable {
    private String type;
    private String type_id;
    private String notice_id;
    private String activity_id;
    private String visit_member_id;

    /** Village event list. */
    public static final String TYPE_VEL = "VEL";
    /** Village event detail. */
    public static final String TYPE_VED = "VED";
    /** Village activity detail. */
    public static final String TYPE_VAD = "VAD";
    /** Party activity detail. */
    public static final String TYPE_PAD = "PAD";
    /** Village notice detail. */
    public static final String TYPE_VND = "VND";
    /** Villagers waiting for approval. */
    public static final String TYPE_VPC = "VPC";
    /** Daily visits of a party member. */
    public static final String TYPE_VPV = "VPV";

    public String getType() {
        return type;
    }

    public String getType_id() {
        return type_id;
    }

    public String getNotice_id() {
        return notice_id;
    }

    public String getActivity_id() {
        return activity_id;
    }

    public String getVisit_member_id() {
        return visit_member_id;
    }
}
