/*
 * Declares the view callback through which a village info header receives its VillageInfoData.
 */
package com.albemex.cunshu.vp.villager.info;

import com.albemex.cunshu.model.villager.VillageInfoData;
import com.raltevia.common.base.BaseView;

public interface VillageInfoSetView extends BaseView<Object> {


    void setIndexHead(VillageInfoData mVillageInfoData);
}
