package com.albemex.cunshu.vp.villager_manager.visit;

import com.albemex.cunshu.model.villager.DailyVisitDetail;
import com.albemex.cunshu.vp.base.basequick.view.WxListQuickView;

/**
 * 日常走访统计
 */

public interface DailyVisitStatisticsView extends WxListQuickView<DailyVisitDetail> {

}
