/*
 * Defines the view contract for the activity detail screen, adding only the callback that receives
 * the loaded activity model.
 */
package com.albemex.cunshu.vp.villager.scene.manage_activity;

import com.albemex.cunshu.model.villager.task.HttpTaskModel;
import com.albemex.cunshu.vp.villager_manager.home.email.event.detail.ManageEventDetailView;

public interface ManageTaskView extends ManageEventDetailView {
    /**
     * ManageTaskPresenter.getHeaderData calls this only when the response data is non-null.
     */
    @Override
    void setMainTaskData(HttpTaskModel httpTaskModel);
}
