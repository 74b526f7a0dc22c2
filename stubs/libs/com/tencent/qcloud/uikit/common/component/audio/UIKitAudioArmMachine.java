// Stand-in for the IM ui kit's voice message player: the chat panel stand-in carries text only, so no voice plays.
package com.tencent.qcloud.uikit.common.component.audio;

public class UIKitAudioArmMachine {
    private static final UIKitAudioArmMachine sInstance = new UIKitAudioArmMachine();

    public static UIKitAudioArmMachine getInstance() {
        return sInstance;
    }

    public boolean isPlayingRecord() {
        return false;
    }

    public void stopPlayRecord() {
    }
}
