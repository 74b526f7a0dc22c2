/*
 * Declares the view contract for the group list, whose items are ChatGroupModel entries.
 */
package com.albemex.cunshu.vp.chat_group;

import com.albemex.cunshu.model.chat.ChatGroupModel;
import com.albemex.cunshu.vp.base.basequick.view.WxListQuickView;

public interface LocalGroupSettingView extends WxListQuickView<ChatGroupModel> {
}
