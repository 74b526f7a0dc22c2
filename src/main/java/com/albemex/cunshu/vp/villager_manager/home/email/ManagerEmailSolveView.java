/*
 * The view contract for the event-list screen; it adds nothing to BaseView.
 */
package com.albemex.cunshu.vp.villager_manager.home.email;

import com.raltevia.common.base.BaseView;

public interface ManagerEmailSolveView extends BaseView<Object> {

}
