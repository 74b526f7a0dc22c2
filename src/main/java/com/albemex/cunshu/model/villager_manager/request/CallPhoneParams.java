/*
 * Bundles the identifiers for a phone-call request into a BaseReqModel; the values are fixed
 * through one of two constructors, and the class has no accessors.
 */
package com.albemex.cunshu.model.villager_manager.request;

import com.albemex.cunshu.http.BaseReqModel;

public class CallPhoneParams extends BaseReqModel {
    private String village_id, notice_id, family_id, called, member_id;

    public CallPhoneParams(String village_id, String notice_id, String family_id, String member_id, String called) {
        this.village_id = village_id;
        this.notice_id = notice_id;
        this.family_id = family_id;
        this.member_id = member_id;
        this.called = called;
    }

    /**
     * Leaves member_id null; otherwise the same as the five-argument form.
     */
    public CallPhoneParams(String village_id, String notice_id, String family_id, String called) {
        this.village_id = village_id;
        this.notice_id = notice_id;
        this.family_id = family_id;
        this.called = called;
    }
}
