/*
 * Callback through which the presenter hands a fetched points chart to the list fragment.
 */
package com.albemex.cunshu.vp.point.ranking;

import com.albemex.cunshu.vp.base.basequick.view.WxListQuickView;

public interface RankingPointsListView extends WxListQuickView<HttpPoints> {
    void setPointChart(HttpPoints httpPoints);
}
