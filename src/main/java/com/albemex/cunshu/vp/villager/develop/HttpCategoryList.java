/*
 * Mutable pair of a category id and a display name. The id is kept as text, and either field may
 * be null until set.
 */
package com.albemex.cunshu.vp.villager.develop;

/**
 * A category tab of the village development page.
 */
public class HttpCategoryList {
    private String category_id;
    private String name;

    public String getCategory_id() {
        return category_id;
    }

    public void setCategory_id(String category_id) {
        this.category_id = category_id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
