/*
 * List view for village activities, adding setTotal to receive the server's total item count.
 */
package com.albemex.cunshu.vp.villager.scene.activity;

import com.albemex.cunshu.model.villager.task.HttpTaskModel;
import com.albemex.cunshu.vp.base.basequick.view.WxListQuickView;

/**
 * 描述：村庄活动界面
 */

public interface VIllageActivityView extends WxListQuickView<HttpTaskModel> {
    void setTotal(int total);
}
