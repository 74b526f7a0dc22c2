package com.albemex.cunshu.vp.chat_group;

import com.tencent.qcloud.uikit.common.BaseFragment;

/**
 * One-to-one chat page of ChatActivity. Nothing in the app opens a one-to-one chat
 * (ChatActivity.startC2CChat has no caller), so the page has no content of its own.
 */
public class PersonalChatFragment extends BaseFragment {
}
