/*
 * View contract for the participation screen: its list rows are CustomerMember items, setViewData
 * receives the raw attendance response and setMainData receives the activity's details.
 */
package com.albemex.cunshu.vp.villager_manager.active_task;

import com.albemex.cunshu.model.manager.HttpPersonAttendance;
import com.albemex.cunshu.model.villager.CustomerMember;
import com.albemex.cunshu.model.villager.task.HttpTaskModel;
import com.albemex.cunshu.vp.base.basequick.view.WxListQuickView;

public interface ParticipationView extends WxListQuickView<CustomerMember> {

    void setViewData(HttpPersonAttendance data);

    void setMainData(HttpTaskModel data);

}
