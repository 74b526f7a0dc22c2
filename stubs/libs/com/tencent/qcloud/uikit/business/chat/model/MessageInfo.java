// Stand-in for the IM ui kit's chat message: who sent which text.
package com.tencent.qcloud.uikit.business.chat.model;

public class MessageInfo {
    public final String fromUser;
    public final String nickName;
    public final String text;
    public final boolean self;

    public MessageInfo(String fromUser, String nickName, String text, boolean self) {
        this.fromUser = fromUser;
        this.nickName = nickName;
        this.text = text;
        this.self = self;
    }
}
