/*
 * Marker interface tying the develop list screen to the generic quick-list view contract for
 * HttpDevelop items, adding nothing.
 */
package com.albemex.cunshu.vp.villager.develop.developlist;

import com.albemex.cunshu.vp.base.basequick.view.WxListQuickView;
import com.albemex.cunshu.vp.villager.develop.HttpDevelop;

public interface DevelopVillagerListView extends WxListQuickView<HttpDevelop> {
}
