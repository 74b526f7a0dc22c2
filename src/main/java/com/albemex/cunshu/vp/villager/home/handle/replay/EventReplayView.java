/*
 * List view contract for HomeServerModel rows, adding nothing to WxListQuickView.
 */
package com.albemex.cunshu.vp.villager.home.handle.replay;

import com.albemex.cunshu.model.record.HomeServerModel;
import com.albemex.cunshu.vp.base.basequick.view.WxListQuickView;

public interface EventReplayView extends WxListQuickView<HomeServerModel> {
}
