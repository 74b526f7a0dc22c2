// Stand-in for the IM ui kit's group chat model: the open group's conversation through the imsdk, or kept here while the app runs where the imsdk's native core can't load.
package com.tencent.qcloud.uikit.business.chat.group.model;

import com.tencent.imsdk.TIMConversation;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMElem;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMMessageListener;
import com.tencent.imsdk.TIMTextElem;
import com.tencent.imsdk.TIMValueCallBack;
import com.tencent.qcloud.uikit.TUIKit;
import com.tencent.qcloud.uikit.business.chat.model.MessageInfo;
import com.tencent.qcloud.uikit.common.IUIKitCallBack;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

public class GroupChatManager {
    private static final String MODULE = "GroupChatManager";
    private static final GroupChatManager sInstance = new GroupChatManager();
    /**
     * The local conversations, by group id.
     */
    private final Map<String, List<MessageInfo>> mLocalChats = new HashMap<>();
    /**
     * How many messages a local conversation held when a user last opened it, by user and group id.
     */
    private final Map<String, Integer> mOpened = new HashMap<>();
    private String mGroupId;
    private List<MessageInfo> mMessages;
    private Runnable mOnChange;
    private TIMConversation mConversation;
    private TIMMessageListener mListener;

    public static GroupChatManager getInstance() {
        return sInstance;
    }

    /**
     * Returns the group's messages, oldest first; onChange runs on the main thread after each change.
     */
    public List<MessageInfo> openGroupChat(final String groupId, Runnable onChange) {
        destroyGroupChat();
        mGroupId = groupId;
        mOnChange = onChange;
        if (!TUIKit.isImCoreLoaded()) {
            mMessages = mLocalChats.get(groupId);
            if (mMessages == null) {
                mMessages = new ArrayList<>();
                mLocalChats.put(groupId, mMessages);
            }
            mOpened.put(localUser() + "/" + groupId, mMessages.size());
            return mMessages;
        }
        mMessages = new ArrayList<>();
        mConversation = TIMManager.getInstance().getConversation(TIMConversationType.Group, groupId);
        mListener = new TIMMessageListener() {
            @Override
            public boolean onNewMessages(List<TIMMessage> list) {
                for (TIMMessage message : list) {
                    if (groupId.equals(message.getConversation().getPeer())) {
                        add(mMessages.size(), message);
                    }
                }
                changed();
                return false;
            }
        };
        TIMManager.getInstance().addMessageListener(mListener);
        mConversation.getMessage(20, null, new TIMValueCallBack<List<TIMMessage>>() {
            @Override
            public void onError(int code, String desc) {
            }

            @Override
            public void onSuccess(List<TIMMessage> list) {
                // Newest first, each goes before the ones already shown.
                for (TIMMessage message : list) {
                    add(0, message);
                }
                changed();
            }
        });
        return mMessages;
    }

    /**
     * The local user's unread messages of a local conversation: those of others since the user last
     * opened it.
     */
    public long getLocalUnreadNum(String groupId) {
        List<MessageInfo> chat = mLocalChats.get(groupId);
        Integer opened = mOpened.get(localUser() + "/" + groupId);
        long unread = 0;
        for (int i = opened == null ? 0 : opened; chat != null && i < chat.size(); i++) {
            if (!Objects.equals(chat.get(i).fromUser, localUser())) unread++;
        }
        return unread;
    }

    private static String localUser() {
        return TUIKit.getLocalUser() != null ? TUIKit.getLocalUser() : TUIKit.getCustomInfo().user_id;
    }

    public String getGroupName() {
        return mConversation != null ? mConversation.getGroupName() : mGroupId;
    }

    public void sendMessage(String text, final IUIKitCallBack callBack) {
        if (mConversation == null) {
            MessageInfo info = new MessageInfo(localUser(), TUIKit.getCustomInfo().nickName, text, true);
            mMessages.add(info);
            changed();
            callBack.onSuccess(info);
            return;
        }
        TIMMessage message = new TIMMessage();
        TIMTextElem elem = new TIMTextElem();
        elem.setText(text);
        message.addElement(elem);
        mConversation.sendMessage(message, new TIMValueCallBack<TIMMessage>() {
            @Override
            public void onError(int code, String desc) {
                callBack.onError(MODULE, code, desc);
            }

            @Override
            public void onSuccess(TIMMessage sent) {
                add(mMessages.size(), sent);
                changed();
                callBack.onSuccess(sent);
            }
        });
    }

    /**
     * Only text elements are shown.
     */
    private void add(int index, TIMMessage message) {
        StringBuilder text = new StringBuilder();
        for (int i = 0; i < message.getElementCount(); i++) {
            TIMElem elem = message.getElement(i);
            if (elem instanceof TIMTextElem) {
                text.append(((TIMTextElem) elem).getText());
            }
        }
        if (text.length() > 0) {
            mMessages.add(index, new MessageInfo(message.getSender(), message.getSenderNickname(), text.toString(), message.isSelf()));
        }
    }

    private void changed() {
        if (mOnChange != null) {
            mOnChange.run();
        }
    }

    /**
     * The panel sends text alone and queues no media work, so there is none to start or keep.
     */
    public void unpackMsgWorker() {
    }

    public void packMsgWorker() {
    }

    public void destroyGroupChat() {
        if (mListener != null) {
            TIMManager.getInstance().removeMessageListener(mListener);
        }
        mListener = null;
        mConversation = null;
        mOnChange = null;
    }
}
