/*
 * View contract for HomeManagerPresenter, adding nothing to BaseView<Object>.
 */
package com.albemex.cunshu.vp.villager_manager.home;

import com.raltevia.common.base.BaseView;

public interface HomeManagerView extends BaseView<Object> {
}
