/*
 * List view contract for point history, adding nothing to WxListQuickView.
 */
package com.albemex.cunshu.vp.point.record;

import com.albemex.cunshu.vp.base.basequick.view.WxListQuickView;

public interface PointRecordView extends WxListQuickView<RuleRecord> {
}
