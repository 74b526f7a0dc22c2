/*
 * Holds the key string that names the input voice state.
 */
package com.tencent.qcloud.uikit;

public class Constants {
    public static final String KEY_INPUT_VOICE_STATE = "key_input_voice_state";
}
