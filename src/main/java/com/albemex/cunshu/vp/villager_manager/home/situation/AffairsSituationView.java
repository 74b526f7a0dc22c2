/*
 * Paged situation rows plus a callback carrying the query mode and its server total.
 */
package com.albemex.cunshu.vp.villager_manager.home.situation;

import com.albemex.cunshu.model.villager_manager.SituationModel;
import com.albemex.cunshu.vp.base.basequick.view.WxListQuickView;

public interface AffairsSituationView extends WxListQuickView<SituationModel>{

    void setTotal(int type , int total);
}
