/*
 * View contract for the basic info screen, adding nothing to BaseView.
 */
package com.albemex.cunshu.vp.villager.me;

import com.raltevia.common.base.BaseView;

public interface VillageBasicInfoView extends BaseView<Object> {
}
