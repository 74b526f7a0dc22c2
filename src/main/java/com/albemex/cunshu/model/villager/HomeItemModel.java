package com.albemex.cunshu.model.villager;

/**
 * A shortcut of the home header. type 1 to 4 opens help, complaint, suggestion or abnormal visit;
 * res is the bundled icon of a local entry.
 */
public class HomeItemModel {
    private String type;
    private String name;
    private String img_url;
    private int res;

    public String getType() {
        return type;
    }

    public String getName() {
        return name;
    }

    public String getImg_url() {
        return img_url;
    }

    public HomeItemModel(String name, int res) {
        this.name = name;
        this.res = res;
    }
}
