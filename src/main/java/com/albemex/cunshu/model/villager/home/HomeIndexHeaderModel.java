/*
 * Groups a village's info, its image list and a list of HomeItemModel buttons in one object. Each
 * is exposed through a plain getter and setter with no checks or copying, so any of them stays
 * null until set.
 */
package com.albemex.cunshu.model.villager.home;

import com.albemex.cunshu.model.user.VillageImageModel;
import com.albemex.cunshu.model.user.VillageModel;
import com.albemex.cunshu.model.villager.HomeItemModel;

import java.util.List;

/**
 * Unlike the other models in this package, it does not implement Serializable.
 */
public class HomeIndexHeaderModel {

    private VillageModel village_info;

    private List<VillageImageModel> village_img;

    private List<HomeItemModel> buttons;

    public VillageModel getVillage_info() {
        return village_info;
    }

    public void setVillage_info(VillageModel village_info) {
        this.village_info = village_info;
    }

    public List<VillageImageModel> getVillage_img() {
        return village_img;
    }

    public void setVillage_img(List<VillageImageModel> village_img) {
        this.village_img = village_img;
    }

    public List<HomeItemModel> getButtons() {
        return buttons;
    }

    public void setButtons(List<HomeItemModel> buttons) {
        this.buttons = buttons;
    }
}
