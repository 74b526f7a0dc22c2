/*
 * Shows short or long toasts, and all three public methods pass through show, which skips a null
 * context or empty text.
 */
package com.raltevia.core.tools;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

/**
 * Toast工具；空文字不显示。
 */
public class ToastTool {

    public static void showShortToast(Context context, String msg) {
        show(context, msg, Toast.LENGTH_SHORT);
    }

    /**
     * Behaves the same as showShortToast.
     */
    public static void showShort(Context context, String msg) {
        show(context, msg, Toast.LENGTH_SHORT);
    }

    public static void showLongToast(Context context, String msg) {
        show(context, msg, Toast.LENGTH_LONG);
    }

    private static void show(Context context, String msg, int duration) {
        if (context == null || TextUtils.isEmpty(msg)) {
            return;
        }
        // The application context is used, so the toast keeps no reference to the context passed
        // in.
        Toast.makeText(context.getApplicationContext(), msg, duration).show();
    }
}
