/*
 * Callbacks the editor presenter uses: one delivers the fetched rule, and the other reports a
 * saved edit.
 */
package com.albemex.cunshu.vp.villager_manager.pointsmanager.designpoints;

import com.albemex.cunshu.vp.villager_manager.pointsmanager.dailypoints.HttpPointConfig;
import com.raltevia.common.base.BaseView;

public interface DesignPointsView extends BaseView<HttpPointConfig>{

    void setDetailInfo(HttpPointConfig model);

    void EditSuccess();

}
