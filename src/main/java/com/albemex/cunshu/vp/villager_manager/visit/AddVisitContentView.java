/*
 * Declares the ok() callback that the presenter calls after a visit is saved.
 */
package com.albemex.cunshu.vp.villager_manager.visit;

import com.raltevia.common.base.BaseView;

public interface AddVisitContentView extends BaseView<Object> {
    void ok();
}
