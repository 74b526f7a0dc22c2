/*
 * View contract whose ok() is called after a leave request succeeds.
 */
package com.albemex.cunshu.vp.villager.home.task.leave;

import com.raltevia.common.base.BaseView;

public interface TaskLeaveView extends BaseView<Object> {
    void ok();
}
