/*
 * View contract for the member chooser: list updates from the base list view, plus section letters
 * for the side letter bar.
 */
package com.albemex.cunshu.vp.villager_manager.home.member;

import com.albemex.cunshu.vp.base.basequick.view.WxListQuickView;
import com.albemex.cunshu.vp.villager_manager.managesettings.familyinformation.HttpFamilyMember;

public interface ChooseMemberView extends WxListQuickView<HttpFamilyMember> {
    void setSlidBarData(Object[] sections);
}
