/*
 * Callbacks through which the presenter delivers a loaded family and a successful contact-person
 * change.
 */
package com.albemex.cunshu.vp.villager_manager.managesettings.familyinformation;

import com.raltevia.common.base.BaseView;

public interface FamilyDetailView extends BaseView<HttpFamilyMember> {

    void setFamilyDetail(HttpFamilyMember familyInfo);

    void setLinkManSuccess();
}
