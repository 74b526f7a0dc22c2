// Stand-in for the IM ui kit's one-to-one chat model: the app opens no one-to-one chat, so it holds none to tear down.
package com.tencent.qcloud.uikit.business.chat.c2c.model;

public class C2CChatManager {
    private static final C2CChatManager sInstance = new C2CChatManager();

    public static C2CChatManager getInstance() {
        return sInstance;
    }

    public void destroyC2CChat() {
    }
}
