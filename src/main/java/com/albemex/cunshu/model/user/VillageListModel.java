/*
 * Wraps a list of VillageModel under the field village_list and is marked Serializable.
 */
package com.albemex.cunshu.model.user;

import java.io.Serializable;
import java.util.List;

public class VillageListModel implements Serializable {

    private List<VillageModel> village_list;

    public List<VillageModel> getVillage_list() {
        return village_list;
    }

    public void setVillage_list(List<VillageModel> village_list) {
        this.village_list = village_list;
    }
}
