/*
 * Lets VillageEventPresenter tell the event screen that a submission succeeded.
 */
package com.albemex.cunshu.vp.villager.home.ask.event;

import com.raltevia.common.base.BaseView;

public interface VillageEventView extends BaseView<Object> {

    void ok();
}
