/*
 * Callbacks that HomePagePresenter uses to hand the home page its header, event sections, notice
 * activities and cancel result, and to stop the swipe-refresh indicator after each request,
 * whether it succeeded or failed.
 */
package com.albemex.cunshu.vp.villager.home;

import com.albemex.cunshu.model.villager.home.HomeActivityModel;
import com.albemex.cunshu.model.villager.home.HomeBottomModel;
import com.albemex.cunshu.model.villager.home.HomeIndexHeaderModel;
import com.raltevia.common.base.BaseView;

import java.util.List;

public interface HomePageView extends BaseView<Object> {

    void setIndexHead(HomeIndexHeaderModel data);

    void setIndexEvent(List<HomeBottomModel> data);

    void setNoticeEvent(List<HomeActivityModel> data);

    void setCancelSuccess();

    void closeSwipeRefresh();
}
