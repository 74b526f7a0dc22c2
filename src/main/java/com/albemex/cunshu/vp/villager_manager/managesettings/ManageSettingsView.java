/*
 * Callbacks the presenter uses to push the index summary, visit statistics, active circle count
 * and refresh stop to the settings screen.
 */
package com.albemex.cunshu.vp.villager_manager.managesettings;

import com.albemex.cunshu.model.villager.me.HttpMeIndex;
import com.raltevia.common.base.BaseView;

public interface ManageSettingsView extends BaseView<Object> {

    void setIndexInfo(HttpMeIndex httpMeIndex);

    void setPartVisitData(HttpPartyMember httpPartyMembers);

    void closeSwipeRefresh();

    void openCircleCount(int circleCount);
}
