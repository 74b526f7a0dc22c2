/*
 * The search screen's view contract: a list view of HttpFamilyMember rows that adds no methods of
 * its own.
 */
package com.albemex.cunshu.vp.villager.search;

import com.albemex.cunshu.vp.base.basequick.view.WxListQuickView;
import com.albemex.cunshu.vp.villager_manager.managesettings.familyinformation.HttpFamilyMember;

public interface VillagerSearchView  extends WxListQuickView<HttpFamilyMember> {
}
