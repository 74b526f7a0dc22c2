/*
 * Callbacks the member list presenter needs beyond the base list view: side-bar initials, and the
 * total with the tab position and index.
 */
package com.albemex.cunshu.vp.villager_manager.managesettings.villagemanagement.all;

import com.albemex.cunshu.vp.base.basequick.view.WxListQuickView;
import com.albemex.cunshu.vp.villager_manager.managesettings.familyinformation.HttpFamilyMember;

public interface MemberListView extends WxListQuickView<HttpFamilyMember> {
    void setSlidBarData(Object[] fliterString);
    void setAllMemberNum(int allMemberNum,int position, int index);
}
