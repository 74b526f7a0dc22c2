/*
 * View contract for the registered-person list; it adds nothing to WxListQuickView beyond the
 * ActiRegisteredData row type.
 */
package com.albemex.cunshu.vp.villager.scene.activity;

import com.albemex.cunshu.model.villager_manager.ActiRegisteredData;
import com.albemex.cunshu.vp.base.basequick.view.WxListQuickView;

public interface ActiRegisteredPersonView extends WxListQuickView<ActiRegisteredData> {


}
