/*
 * Callbacks the image manager presenter uses after a list load and after a confirmed delete.
 */
package com.albemex.cunshu.vp.villager.scene.image;

import com.albemex.cunshu.model.villager.VillageImage;
import com.albemex.cunshu.vp.base.basequick.view.WxListQuickView;

import java.util.List;

public interface VillageImageManagerView extends WxListQuickView<VillageImage>{
    void afterGetList(List<VillageImage> listData);

    void afterDelete(VillageImage villageImage);

}
