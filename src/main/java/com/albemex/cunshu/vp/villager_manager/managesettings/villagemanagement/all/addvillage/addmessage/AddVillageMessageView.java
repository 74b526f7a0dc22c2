/*
 * Callbacks the add-villager presenter uses to hand a loaded member, a finished save and the
 * relation list back to the screen.
 */
package com.albemex.cunshu.vp.villager_manager.managesettings.villagemanagement.all.addvillage.addmessage;

import com.albemex.cunshu.vp.villager_manager.managesettings.familyinformation.HttpFamilyMember;
import com.raltevia.common.base.BaseView;

import java.util.List;

public interface AddVillageMessageView extends BaseView<HttpFamilyMember> {

    void setCustomerInfo(HttpFamilyMember member);

    void upDataSuccess();

    void setRelationList(List<HttpFamilyMember> data);
}
