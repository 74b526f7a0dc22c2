/*
 * Lists the callbacks the presenter uses on the me screen: it delivers user and index data, closes
 * the refresh spinner and reports a successful link-person change.
 */
package com.albemex.cunshu.vp.villager.me;

import com.albemex.cunshu.model.User;
import com.albemex.cunshu.model.villager.me.HttpMeIndex;
import com.raltevia.common.base.BaseView;

public interface MeMainView extends BaseView<Object> {


    void setUserInfo(User user);

    void setMeIndex(HttpMeIndex user);

    void closeSwipeRefresh();

    void setLinkManSuccess();
}
