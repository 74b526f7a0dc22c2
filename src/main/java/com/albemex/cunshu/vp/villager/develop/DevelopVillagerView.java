/*
 * Contract the category screen implements so its presenter can deliver the category list to it.
 */
package com.albemex.cunshu.vp.villager.develop;

import com.raltevia.common.base.BaseView;

import java.util.List;

public interface DevelopVillagerView extends BaseView<HttpDevelop> {

    void setCategoryList(List<HttpCategoryList> category_lists);
}
