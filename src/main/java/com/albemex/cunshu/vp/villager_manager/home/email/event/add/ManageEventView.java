/*
 * Callback the presenter uses once the server accepts the new entry.
 */
package com.albemex.cunshu.vp.villager_manager.home.email.event.add;

import com.raltevia.common.base.BaseView;

public interface ManageEventView extends BaseView<Object> {
    void ok();
}
