/*
 * Declares a group chat view contract that only extends BaseView.
 */
package com.albemex.cunshu.vp.chat_group.view;

import com.raltevia.common.base.BaseView;

public interface GroupChatView extends BaseView {
}
