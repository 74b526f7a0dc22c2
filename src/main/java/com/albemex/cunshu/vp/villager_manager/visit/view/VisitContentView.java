package com.albemex.cunshu.vp.villager_manager.visit.view;

import com.albemex.cunshu.model.record.HomeServerModel;
import com.albemex.cunshu.model.villager.VisitDetial;
import com.albemex.cunshu.vp.base.basequick.view.WxListQuickView;

/**
 * Visit detail: the visit's header data and its content as list rows.
 */
public interface VisitContentView extends WxListQuickView<HomeServerModel> {
    void setMainData(VisitDetial data);
}
