/*
 * View contract for the notice list: list display from the base view plus callbacks for a finished
 * recall and a permission result.
 */
package com.albemex.cunshu.vp.villager_manager.village_task;

import com.albemex.cunshu.model.villager.home.HomeNoticeModel;
import com.albemex.cunshu.vp.base.basequick.view.WxListQuickView;

public interface VillagerTaskListView extends WxListQuickView<HomeNoticeModel>{
    void recallSuccess(HomeNoticeModel model);

    void setIsPermission(boolean isPermission);

}
