/*
 * Presenter for the basic info screen, adding nothing to AppPresenter.
 */
package com.albemex.cunshu.vp.villager.me;

import com.albemex.cunshu.vp.base.presenter.AppPresenter;

public class VillageBasicInfoPresenter extends AppPresenter<VillageBasicInfoView> {

}
