/*
 * Defines the list view contract for activities, adding a callback that receives the total count
 * for a type.
 */
package com.albemex.cunshu.vp.villager_manager.home.email.fragment;

import com.albemex.cunshu.model.villager.task.HttpTaskModel;
import com.albemex.cunshu.vp.base.basequick.view.WxListQuickView;

public interface HomeTaskSubView extends WxListQuickView<HttpTaskModel> {
    void setTotal(int total, String type);
}
