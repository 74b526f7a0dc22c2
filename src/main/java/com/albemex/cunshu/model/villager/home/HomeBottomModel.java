package com.albemex.cunshu.model.villager.home;

import java.util.List;

/**
 * One group of village events on the home page.
 */
public class HomeBottomModel {
    private int type;
    private String name;
    private List<HomeEventModel> list;

    public int getType() {
        return type;
    }

    public String getName() {
        return name;
    }

    public List<HomeEventModel> getList() {
        return list;
    }
}
