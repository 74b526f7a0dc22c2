/*
 * List view contract that adds setTotal, through which the presenter reports a status's total item
 * count.
 */
package com.albemex.cunshu.vp.villager.home.task.activity.fragment;

import com.albemex.cunshu.model.villager.task.HttpTaskModel;
import com.albemex.cunshu.vp.base.basequick.view.WxListQuickView;

public interface VillageActivityView extends WxListQuickView<HttpTaskModel> {

    void setTotal(int total, String type);
}
