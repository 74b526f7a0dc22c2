/*
 * Callbacks from VillageInfoNameViewPresenter: setData delivers the loaded record, and
 * updateSuccess reports a saved name.
 */
package com.albemex.cunshu.vp.villager.info;

import com.albemex.cunshu.model.villager.VillageInfoData;
import com.raltevia.common.base.BaseView;

public interface VillageInfoNameView extends BaseView<Object> {

    void setData(VillageInfoData infoData);

    void updateSuccess();
}
