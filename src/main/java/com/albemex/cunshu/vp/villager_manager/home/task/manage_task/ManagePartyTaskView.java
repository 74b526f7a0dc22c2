/*
 * Extends the manager event detail view, redeclaring setMainTaskData to receive the loaded
 * activity model.
 */
package com.albemex.cunshu.vp.villager_manager.home.task.manage_task;

import com.albemex.cunshu.model.villager.task.HttpTaskModel;
import com.albemex.cunshu.vp.villager_manager.home.email.event.detail.ManageEventDetailView;

public interface ManagePartyTaskView extends ManageEventDetailView {

    @Override
    void setMainTaskData(HttpTaskModel data);
}
