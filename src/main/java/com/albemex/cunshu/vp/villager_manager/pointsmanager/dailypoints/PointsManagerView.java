/*
 * List view contract typed to HttpPointConfig, with no extra methods.
 */
package com.albemex.cunshu.vp.villager_manager.pointsmanager.dailypoints;

import com.albemex.cunshu.vp.base.basequick.view.WxListQuickView;

public interface PointsManagerView extends WxListQuickView<HttpPointConfig> {


}
