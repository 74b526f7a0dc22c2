/*
 * Screen contract: adds head point totals and a footer to the inherited list view.
 */
package com.albemex.cunshu.vp.point.get;

import com.albemex.cunshu.vp.base.basequick.view.WxListQuickView;

public interface GetPointActivityView extends WxListQuickView<RuleModel> {
    void setTotalPoints(int historyCount, int todayPoints);

    void setFootView();
}
