/*
 * Presenter for the event-list activity, with no behaviour beyond AppPresenter.
 */
package com.albemex.cunshu.vp.villager.home.handle;

import com.albemex.cunshu.vp.base.presenter.AppPresenter;

public class VillageHandlerPresenter extends AppPresenter<VillageHandleView> {

}
