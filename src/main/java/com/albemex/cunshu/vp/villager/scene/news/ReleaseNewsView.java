/*
 * Callback the activity implements to learn that publishing succeeded.
 */
package com.albemex.cunshu.vp.villager.scene.news;

import com.raltevia.common.base.BaseView;

public interface ReleaseNewsView extends BaseView<Object> {
    void onSuccess();
}
