package com.albemex.cunshu.vp.villager_manager.visit.presenter;

import com.albemex.cunshu.vp.base.presenter.AppPresenter;

/**
 * Presenter of the visit sign-in screen. The screen works on the map and the chosen family
 * itself and sends no request of its own.
 */
public class VisitSignInPresenter extends AppPresenter<VisitSignInView> {
}
