/*
 * Callbacks the manager home screen implements for HomeManagerSubPresenter: one setter per loaded
 * block, plus closeSwipeRefresh, which the presenter calls when several of its loads end, on
 * success or failure. Some arguments may be null, such as the list given to setEmailCount.
 */
package com.albemex.cunshu.vp.villager_manager.home.main;

import com.albemex.cunshu.model.villager.home.HomeActivityModel;
import com.albemex.cunshu.model.villager.home.HomeIndexHeaderModel;
import com.albemex.cunshu.model.villager.me.HttpMeIndex;
import com.albemex.cunshu.model.villager_manager.ManageEmailCountModel;
import com.albemex.cunshu.vp.villager_manager.home.visit.HttpVisitModel;
import com.raltevia.common.base.BaseView;

import java.util.List;

public interface HomeManagerSubView extends BaseView<Object> {

    void setEmailCount(List<ManageEmailCountModel> data);

    void setVillageCount(int count);

    void setIndexHead(HomeIndexHeaderModel headerModel);

    void setNoticeEvent(List<HomeActivityModel> data);

    void closeSwipeRefresh();

    void setPartVisit(HttpVisitModel data);

    void setMeIndex(HttpMeIndex httpMeIndex);

    void setRoleName(String roleName);
}
