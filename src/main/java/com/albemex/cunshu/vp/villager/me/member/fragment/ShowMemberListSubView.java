/*
 * Callbacks the presenter uses to send side bar letters and the member total with the page
 * position and pager index.
 */
package com.albemex.cunshu.vp.villager.me.member.fragment;

import com.albemex.cunshu.vp.base.basequick.view.WxListQuickView;
import com.albemex.cunshu.vp.villager_manager.managesettings.familyinformation.HttpFamilyMember;

public interface ShowMemberListSubView extends WxListQuickView<HttpFamilyMember> {
    void setSlidBarData(Object[] ObjectNum);

    void setAllMemberNum(int num, int position, int viewPagerIndex);
}
