/*
 * Callbacks for the style image list: the list's total size and one row's new like count.
 */
package com.albemex.cunshu.vp.villager.scene.image;

import com.albemex.cunshu.model.villager.VillageImage;
import com.albemex.cunshu.vp.base.basequick.view.WxListQuickView;

public interface VillageImageView extends WxListQuickView<VillageImage>{
    void setTotal(int total);

    void notifyItemChanged(int position, String like_count);

}
