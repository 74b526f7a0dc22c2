/*
 * View contract for the village detail screen; the presenter pushes the fetched member through
 * setCustomerInfo.
 */
package com.albemex.cunshu.vp.villager_manager.managesettings.villagemanagement.all.addvillage.villagedtail;

import com.albemex.cunshu.vp.villager_manager.managesettings.familyinformation.HttpFamilyMember;
import com.raltevia.common.base.BaseView;

public interface VillageDetailView extends BaseView<HttpFamilyMember> {
    void setCustomerInfo(HttpFamilyMember family);
}
