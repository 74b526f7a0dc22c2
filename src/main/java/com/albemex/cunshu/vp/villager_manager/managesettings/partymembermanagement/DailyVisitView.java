/*
 * Contract for the daily-visit screen: the list view it inherits, plus a hook for the year
 * caption.
 */
package com.albemex.cunshu.vp.villager_manager.managesettings.partymembermanagement;

import com.albemex.cunshu.vp.base.basequick.view.WxListQuickView;
import com.albemex.cunshu.vp.villager_manager.managesettings.familyinformation.HttpFamilyMember;

/**党员日常走访**/
public interface DailyVisitView extends WxListQuickView<HttpFamilyMember> {

    /**
     * Called with the year from each successful page load.
     */
    void setYearMessage(int yearMessage);
}
