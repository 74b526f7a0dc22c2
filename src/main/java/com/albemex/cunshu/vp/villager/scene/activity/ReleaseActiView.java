/*
 * Callbacks the release presenter invokes: onSuccess after add or update, showDetail with loaded
 * data.
 */
package com.albemex.cunshu.vp.villager.scene.activity;

import com.albemex.cunshu.model.villager.task.HttpTaskModel;
import com.raltevia.common.base.BaseView;

public interface ReleaseActiView extends BaseView<Object> {
    void onSuccess();

    void showDetail(HttpTaskModel taskModel);
}
