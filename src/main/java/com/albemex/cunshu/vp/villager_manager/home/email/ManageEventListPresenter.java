/*
 * A presenter that adds no behaviour of its own for the event-list screen.
 */
package com.albemex.cunshu.vp.villager_manager.home.email;

import com.albemex.cunshu.vp.base.presenter.AppPresenter;

public class ManageEventListPresenter extends AppPresenter<ManagerEmailSolveView> {
}
