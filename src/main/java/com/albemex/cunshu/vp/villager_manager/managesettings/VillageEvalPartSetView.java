/*
 * Callback the presenter uses to hand the loaded config to the screen.
 */
package com.albemex.cunshu.vp.villager_manager.managesettings;

import com.albemex.cunshu.http.WxMap;
import com.raltevia.common.base.BaseView;

public interface VillageEvalPartSetView extends BaseView<Object> {
    void showDetail(WxMap dataMap);
}
