/*
 * View contract for the rules list, adding a hook to attach the footer.
 */
package com.albemex.cunshu.vp.point;

import com.albemex.cunshu.vp.base.basequick.view.WxListQuickView;
import com.albemex.cunshu.vp.point.get.RuleModel;

public interface PointRuleView extends WxListQuickView<RuleModel> {
    void setFootView();
}
