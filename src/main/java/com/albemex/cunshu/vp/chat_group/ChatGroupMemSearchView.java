package com.albemex.cunshu.vp.chat_group;

import com.albemex.cunshu.model.chat.ChatGroupMember;
import com.albemex.cunshu.vp.base.basequick.view.WxListQuickView;

/**
 * 群成员搜索页面的视图层
 *
 */

public interface ChatGroupMemSearchView extends WxListQuickView<ChatGroupMember> {
}
