/*
 * Callback through which AddVillagePresenter returns the person record found for an ID card
 * number.
 */
package com.albemex.cunshu.vp.villager_manager.managesettings.villagemanagement.all.addvillage;

import com.albemex.cunshu.vp.villager_manager.managesettings.familyinformation.HttpFamilyMember;
import com.raltevia.common.base.BaseView;

public interface AddVillageView extends BaseView<HttpFamilyMember> {
    void setIdCardInfo(HttpFamilyMember data);
}
