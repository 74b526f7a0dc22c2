/*
 * Callbacks driven by the attendance presenter: rows arrive through the inherited list view,
 * setModel carries the activity data or (null, null) after a failed load, and addRecordSuccess
 * carries a newly posted record.
 */
package com.albemex.cunshu.vp.villager.home.task.attendance;

import com.albemex.cunshu.model.villager.task.attendance.CheckingList;
import com.albemex.cunshu.model.villager.task.attendance.HttpAttendanceModel;
import com.albemex.cunshu.vp.base.basequick.view.WxListQuickView;
import com.albemex.cunshu.vp.villager.home.task.attendance.dialog.CourseAttendanceModel;

import java.util.List;

public interface TaskAttendanceView extends WxListQuickView<CheckingList> {
    void setModel(HttpAttendanceModel model, List<CheckingList> checkingLists);

    void addRecordSuccess(CourseAttendanceModel model);
}
