package com.albemex.cunshu.vp.villager_manager.active_task;

import com.albemex.cunshu.model.villager.task.HttpTaskModel;
import com.albemex.cunshu.vp.base.basequick.view.WxListQuickView;

/**
 * 工作通知 管理里的
 */
public interface ActiveTaskListView extends WxListQuickView<HttpTaskModel> {
}
