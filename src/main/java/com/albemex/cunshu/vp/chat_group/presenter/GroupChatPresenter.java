/*
 * Declares a group chat presenter that adds nothing to AppPresenter.
 */
package com.albemex.cunshu.vp.chat_group.presenter;

import com.albemex.cunshu.vp.base.presenter.AppPresenter;

public class GroupChatPresenter extends AppPresenter {
}
