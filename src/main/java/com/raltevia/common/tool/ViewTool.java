/*
 * Passes an activity through to KeyBoardUtils.closeKeybord to hide its soft keyboard.
 */
package com.raltevia.common.tool;

import android.app.Activity;

public class ViewTool {

    public static void closeKeybord(Activity activity) {
        KeyBoardUtils.closeKeybord(activity);
    }
}
