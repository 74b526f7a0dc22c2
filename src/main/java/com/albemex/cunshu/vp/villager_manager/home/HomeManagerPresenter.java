/*
 * Presenter for HomeManagerView that adds nothing to AppPresenter.
 */
package com.albemex.cunshu.vp.villager_manager.home;

import com.albemex.cunshu.vp.base.presenter.AppPresenter;

public class HomeManagerPresenter extends AppPresenter<HomeManagerView> {
}
