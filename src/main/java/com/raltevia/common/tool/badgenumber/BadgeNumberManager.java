/*
 * Sends the launcher's badge-count broadcast for the app icon. The broadcast names the package and
 * the launch activity's class, so the launcher can match it to the icon.
 */
package com.raltevia.common.tool.badgenumber;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

/**
 * 桌面图标角标：发出启动器通用的 BADGE_COUNT_UPDATE 广播（支持它的启动器会显示数字）。
 */
public class BadgeNumberManager {
    private final Context mContext;

    private BadgeNumberManager(Context context) {
        // Only the application context is kept, so the manager never holds on to an activity.
        mContext = context.getApplicationContext();
    }

    public static BadgeNumberManager from(Context context) {
        return new BadgeNumberManager(context);
    }

    /**
     * 0 clears the badge.
     */
    public void setBadgeNumber(int number) {
        Intent launch = mContext.getPackageManager().getLaunchIntentForPackage(mContext.getPackageName());
        // When the package has no launch intent, the class name goes out as "".
        ComponentName launcher = launch == null ? null : launch.getComponent();
        Intent intent = new Intent("android.intent.action.BADGE_COUNT_UPDATE");
        // Negative counts are clamped: -3 sends 0, the same as clearing the badge.
        intent.putExtra("badge_count", Math.max(number, 0));
        intent.putExtra("badge_count_package_name", mContext.getPackageName());
        intent.putExtra("badge_count_class_name", launcher == null ? "" : launcher.getClassName());
        mContext.sendBroadcast(intent);
    }
}
