/*
 * Family picker view: a paged list of family and label rows plus the letters for a side index bar.
 */
package com.albemex.cunshu.vp.villager_manager.home.member.family;

import com.albemex.cunshu.model.villager_manager.HttpFamilyList;
import com.albemex.cunshu.vp.base.basequick.view.WxListQuickView;

public interface ChooseFamilyView extends WxListQuickView<HttpFamilyList> {
    /**
     * 设置字母表
     * @param sections
     */
    void setSlidBarData(Object[] sections);

}
