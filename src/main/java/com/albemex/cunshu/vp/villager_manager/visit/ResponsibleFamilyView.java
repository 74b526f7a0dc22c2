/*
 * Callbacks for the responsible family list: letters for the side bar, plus member counts for the
 * title.
 */
package com.albemex.cunshu.vp.villager_manager.visit;

import com.albemex.cunshu.model.villager_manager.HttpFamilyList;
import com.albemex.cunshu.vp.base.basequick.view.WxListQuickView;

public interface ResponsibleFamilyView extends WxListQuickView<HttpFamilyList> {
	void setSlidBarData(Object[] sss);
	void setAllMemberNum(int allMember, int cadres, int inyhd);
}
