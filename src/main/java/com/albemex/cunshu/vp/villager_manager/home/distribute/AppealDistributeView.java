/*
 * Callbacks the presenter uses to deliver both recipient lists, the event's demander details and a
 * successful distribution to the screen.
 */
package com.albemex.cunshu.vp.villager_manager.home.distribute;

import com.albemex.cunshu.model.villager.home.HomeFlowsModel;
import com.albemex.cunshu.model.villager_manager.EventAppealModel;
import com.raltevia.common.base.BaseView;

import java.util.List;

public interface AppealDistributeView extends BaseView<Object> {


    void onSuccess();

    void setUp(List<EventAppealModel> appealUpModels, boolean isShowDialog);

    void setDown(List<EventAppealModel> appealDownModelList, boolean isShowDialog);

    void setMainData(HomeFlowsModel flows);
}
