/*
 * View contract for the event-list screen, with Object list items.
 */
package com.albemex.cunshu.vp.villager.home.handle;

import com.albemex.cunshu.vp.base.basequick.view.WxListQuickView;

public interface VillageHandleView extends WxListQuickView<Object> {
}
