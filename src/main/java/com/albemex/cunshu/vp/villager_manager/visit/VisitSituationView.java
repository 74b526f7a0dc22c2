/*
 * View contract for the yearly visit list, adding a header update from the full visit detail.
 */
package com.albemex.cunshu.vp.villager_manager.visit;

import com.albemex.cunshu.model.villager_manager.VisitSituationDetail;
import com.albemex.cunshu.model.villager_manager.VisitSituationItem;
import com.albemex.cunshu.vp.base.basequick.view.WxListQuickView;

public interface VisitSituationView extends WxListQuickView<VisitSituationItem> {

    void setDetail(VisitSituationDetail item);
}
