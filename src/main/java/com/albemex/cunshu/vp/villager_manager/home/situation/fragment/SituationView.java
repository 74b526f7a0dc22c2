/*
 * List view for the situation pages; it adds a callback through which the presenter reports the
 * total row count for a page index.
 */
package com.albemex.cunshu.vp.villager_manager.home.situation.fragment;

import com.albemex.cunshu.model.villager_manager.SituationModel;
import com.albemex.cunshu.vp.base.basequick.view.WxListQuickView;

public interface SituationView extends WxListQuickView<SituationModel> {
    void setTotal(int position,int total);
}
