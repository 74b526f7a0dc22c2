/*
 * Callbacks the village circle presenter uses to push profile, reminding, activity and circle data
 * to the screen. They sit on top of the paged share list inherited from WxListQuickView.
 */
package com.albemex.cunshu.vp.circle;

import com.albemex.cunshu.model.chat.VillageCircleModel;
import com.albemex.cunshu.model.villager.me.HttpMeIndex;
import com.albemex.cunshu.model.villager.task.HttpTaskModel;
import com.albemex.cunshu.vp.base.basequick.view.WxListQuickView;

import java.util.List;

public interface VillageCircleView extends WxListQuickView<HttpVillageCircle> {

    void refreshCircle();

    void setIndexInfo(HttpMeIndex httpMeIndex);

    void setRemindingData(HttpReminding httpReminding);

    void upDateBgImageSuccess();

    void setActivityList(List<HttpTaskModel> list);

    void showVillageCirleView(VillageCircleModel model);
}
