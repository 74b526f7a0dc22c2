/*
 * View contract for the audit screen: the list-view methods plus setTotalNum, which the presenter
 * calls with the pending count on each load.
 */
package com.albemex.cunshu.vp.villager_manager.managesettings.villagemanagement.villager;

import com.albemex.cunshu.vp.base.basequick.view.WxListQuickView;
import com.albemex.cunshu.vp.villager_manager.managesettings.familyinformation.HttpFamilyMember;

public interface AuditVillagerView extends WxListQuickView<HttpFamilyMember> {
    void setTotalNum(int totalNum);
}
