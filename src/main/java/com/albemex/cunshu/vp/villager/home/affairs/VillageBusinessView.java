/*
 * Declares the list screen's view contract for HomeNoticeModel rows, adding nothing to
 * WxListQuickView.
 */
package com.albemex.cunshu.vp.villager.home.affairs;

import com.albemex.cunshu.model.villager.home.HomeNoticeModel;
import com.albemex.cunshu.vp.base.basequick.view.WxListQuickView;

public interface VillageBusinessView extends WxListQuickView<HomeNoticeModel>
{}
