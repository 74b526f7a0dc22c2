/*
 * Callbacks the member presenter uses to push the side-bar letters, the member total and member
 * counts to the screen.
 */
package com.albemex.cunshu.vp.chat_group;

import com.albemex.cunshu.model.chat.ChatGroupMember;
import com.albemex.cunshu.vp.base.basequick.view.WxListQuickView;

public interface ChatGroupMemManageView extends WxListQuickView<ChatGroupMember> {
    void setAllMemberNum(int allMeMbername, int wxNum, int unVerifyNum);
    void setSlidBarData(Object[] object);

    void setTotal(int total);
}
