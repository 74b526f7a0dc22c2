/*
 * Callbacks the notice presenter uses to report a sent notice and the loaded group list.
 */
package com.albemex.cunshu.vp.villager_manager.village_task.notice;

import com.albemex.cunshu.model.villager_manager.HttpGroupModel;
import com.raltevia.common.base.BaseView;

import java.util.List;

public interface AddNoticeView extends BaseView<Object> {


    void onSuccess();

    void onGetGroups(List<HttpGroupModel> dataList);
}
