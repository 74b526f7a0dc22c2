// Stand-in for the IM SDK's native conversation store on this host: a group's unread count comes from the IM ui kit stand-in's local conversation.
package im;

import com.tencent.imsdk.TIMConversation;
import com.tencent.imsdk.ext.message.TIMConversationExt;
import com.tencent.qcloud.uikit.business.chat.group.model.GroupChatManager;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * The IM SDK keeps its conversations in a native core that can't load here, so its Java side
 * answers every count with 0. This shadow (robolectric.properties) counts the group's messages in
 * the ui kit stand-in's local conversation, where the group chat runs on this host instead.
 */
@Implements(TIMConversationExt.class)
public class ImHost {
    private TIMConversation conversation;

    @Implementation
    protected void __constructor__(TIMConversation conversation) {
        this.conversation = conversation;
    }

    /** The messages of others since the logged-in user last opened the chat. */
    @Implementation
    protected long getUnreadMessageNum() {
        return GroupChatManager.getInstance().getLocalUnreadNum(conversation.getPeer());
    }
}
