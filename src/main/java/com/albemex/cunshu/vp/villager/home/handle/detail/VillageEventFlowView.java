/*
 * Contract that VillageEventFlowPresenter drives: it receives the event model, the formatted
 * timeline rows, the action list with its flags, the cancel state and the notice that a cancel
 * succeeded.
 */
package com.albemex.cunshu.vp.villager.home.handle.detail;

import com.albemex.cunshu.model.villager.home.HomeEventModel;
import com.albemex.cunshu.model.villager.home.HomeFlowsModel;
import com.albemex.cunshu.model.villager.task.HttpTaskTypeEnum;
import com.albemex.cunshu.vp.base.basequick.view.WxListQuickView;

import java.util.List;

public interface VillageEventFlowView extends WxListQuickView<HomeFlowsModel> {

    void setCancelEnable(boolean isCancel);

    void setManageEnum(List<HttpTaskTypeEnum> actionEnumList, boolean self, boolean replayFlag, boolean resolveFlag, boolean closeFlag, boolean isManager);

    void setModel(HomeEventModel homeEventModel);

    void setCancelSuccess();
}
