package com.albemex.cunshu.vp.user.info;

import com.albemex.cunshu.model.user.VillageModel;
import com.albemex.cunshu.vp.base.basequick.view.WxListQuickView;

/**
 * 选择村书 列表
 * @see VillageRequestListActivity
 */

public interface VillageRequestListView extends WxListQuickView<VillageModel> {

}
