/*
 * Flow screen view: its list holds flow steps, setModel fills the header, and setCancelSuccess
 * reports a completed cancel.
 */
package com.albemex.cunshu.vp.villager_manager.home.flows;

import com.albemex.cunshu.model.villager.home.HomeEventModel;
import com.albemex.cunshu.model.villager.home.HomeFlowsModel;
import com.albemex.cunshu.vp.base.basequick.view.WxListQuickView;

public interface ManageEventFlowView extends WxListQuickView<HomeFlowsModel> {

    void setModel(HomeEventModel model);

    void setCancelSuccess();

}
