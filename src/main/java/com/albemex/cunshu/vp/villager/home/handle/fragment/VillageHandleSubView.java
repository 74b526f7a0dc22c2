/*
 * Extends the list view with passing a loaded total for a tab and reporting a successful cancel.
 */
package com.albemex.cunshu.vp.villager.home.handle.fragment;

import com.albemex.cunshu.model.villager.home.HomeEventModel;
import com.albemex.cunshu.vp.base.basequick.view.WxListQuickView;

public interface VillageHandleSubView extends WxListQuickView<HomeEventModel> {

    void setTotal(int total, int position);

    void setCancelSuccess(int position);

}
