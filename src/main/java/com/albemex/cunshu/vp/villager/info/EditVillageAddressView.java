/*
 * Callbacks the presenter drives: loaded village data in, address update success out.
 */
package com.albemex.cunshu.vp.villager.info;

import com.albemex.cunshu.model.villager.VillageInfoData;
import com.raltevia.common.base.BaseView;

public interface EditVillageAddressView extends BaseView<VillageInfoData> {
    void setVillageAddress(VillageInfoData data);

    void upDateAddressSuccess();
}
