package com.raltevia.core.tools;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.text.TextUtils;

/**
 * 应用信息工具。It also keeps the application context for the tools that take none; the
 * framework's ApplicationDelegateImp hands it in when the app creates its delegate.
 */
public class AppTool {
    private static Context sContext;

    public static void init(Context context) {
        sContext = context.getApplicationContext();
    }

    /**
     * Null until init has run.
     */
    public static Context getContext() {
        return sContext;
    }

    /**
     * The device's ABIs joined by commas, such as "arm64-v8a,armeabi-v7a".
     */
    public static String getAllSupportedAbi() {
        return TextUtils.join(",", Build.SUPPORTED_ABIS);
    }

    /**
     * The versionName of the context's package, or "" when it cannot be read.
     */
    public static String getVersionName(Context context) {
        try {
            String name = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
            return name == null ? "" : name;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }
}
