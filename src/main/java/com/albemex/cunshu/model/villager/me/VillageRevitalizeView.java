/*
 * Adds nothing to VillageEventDetailView; gives the revitalize screen its own view type.
 */
package com.albemex.cunshu.model.villager.me;

import com.albemex.cunshu.vp.villager.home.detail.VillageEventDetailView;

public interface VillageRevitalizeView extends VillageEventDetailView {
}
