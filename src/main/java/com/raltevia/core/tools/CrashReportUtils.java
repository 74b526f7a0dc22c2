/*
 * Writes a reported exception to the Android log under the "CrashReport" tag: code, message and
 * extra joined by spaces, followed by the stack trace.
 */
package com.raltevia.core.tools;

import android.content.Context;
import android.util.Log;

/**
 * 异常上报：写入日志（本机没有崩溃收集服务）。
 */
public class CrashReportUtils {

    public static void postException(Throwable throwable, Context context, String message, String extra, int code) {
        Log.e("CrashReport", code + " " + message + " " + extra, throwable);
    }
}
