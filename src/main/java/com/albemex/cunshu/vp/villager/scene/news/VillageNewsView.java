/*
 * List view for news items that also receives the total item count from each loaded page.
 */
package com.albemex.cunshu.vp.villager.scene.news;

import com.albemex.cunshu.model.villager.home.HomeNoticeModel;
import com.albemex.cunshu.vp.base.basequick.view.WxListQuickView;

public interface VillageNewsView extends WxListQuickView<HomeNoticeModel> {
    void setTotal(int total);
}
