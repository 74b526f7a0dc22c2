/*
 * Describes one grid tile in one of two forms, chosen by constructor: a plain tile with icon, name
 * and count, or a manager tile with type id, icon, title, count and percent. count is the only
 * field that can change after construction.
 */
package com.albemex.cunshu.model.villager.me;

/**
 * A tile of the find-villager and mailbox grids. Manager tiles show a pending count and a rate.
 */
public class FindVillagerModel {
    private int res;
    private String name;
    private String count;
    private boolean manager;
    private String title;
    private String percent;
    private String type_id;

    public int getRes() {
        return res;
    }

    public String getName() {
        return name;
    }

    public String getCount() {
        return count;
    }

    public void setCount(String count) {
        this.count = count;
    }

    public String getTitle() {
        return title;
    }

    public String getPercent() {
        return percent;
    }

    public String getType_id() {
        return type_id;
    }

    public FindVillagerModel(int res, String name, String count) {
        this.res = res;
        this.name = name;
        this.count = count;
    }

    /**
     * Sets manager from its argument, while the three-argument constructor leaves it false, so
     * isManager tells the two forms apart.
     */
    public FindVillagerModel(String type_id, int res, boolean manager, String title, String count, String percent) {
        this.type_id = type_id;
        this.res = res;
        this.manager = manager;
        this.title = title;
        this.count = count;
        this.percent = percent;
    }

    public boolean isManager() {
        return manager;
    }
}
