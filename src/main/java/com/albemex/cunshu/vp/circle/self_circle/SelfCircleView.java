/*
 * Callbacks the presenter drives beyond the inherited list ones: showing the profile summary,
 * showing circle info for a shared customer, and confirming a saved background image.
 */
package com.albemex.cunshu.vp.circle.self_circle;

import com.albemex.cunshu.model.chat.VillageCircleModel;
import com.albemex.cunshu.model.villager.me.HttpMeIndex;
import com.albemex.cunshu.vp.base.basequick.view.WxListQuickView;
import com.albemex.cunshu.vp.circle.HttpVillageCircle;

public interface SelfCircleView extends WxListQuickView<HttpVillageCircle> {
     void setIndexInfo(HttpMeIndex data);

    void showVillageCirleView(VillageCircleModel data);

    void upDateBgImageSuccess();
}
