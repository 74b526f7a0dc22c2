/*
 * View contract for the family-master picker: a list plus setSlidBarData, which receives the
 * distinct section letters.
 */
package com.albemex.cunshu.vp.villager_manager.managesettings.villagemanagement.all.member;

import com.albemex.cunshu.vp.base.basequick.view.WxListQuickView;
import com.albemex.cunshu.vp.villager_manager.managesettings.familyinformation.HttpFamilyMember;

public interface ChooseFamilyMasterView extends WxListQuickView<HttpFamilyMember> {
    void setSlidBarData(Object[] sections);
}
