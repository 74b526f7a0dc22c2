/*
 * Carries out navigation for one Activity by calling that Activity's own start and finish methods,
 * then overriding the pending transition with animation resources from an application delegate
 * built from the Activity's application. The start methods without an animation flag default to
 * animating, and starting for a result always animates. Finish uses the pop enter and exit
 * animations instead. The foreground check compares this Activity's class name with the top
 * activity of the most recent running task.
 */
package com.raltevia.common.base.delegate;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import java.util.List;

/**
 * Activity的操作代理
 */

public class ActivityDelegateImp implements ActivityDelegate {

    private ApplicationDelegate mApplication;
    private Activity mActivity;

    /**
     * Returns null for any context that is not an Activity, so callers must check the result
     * before using it.
     */
    public static ActivityDelegate createProxy(Context context) {
        if (context instanceof Activity) {
            return new ActivityDelegateImp((Activity) context);
        } else
            return null;
    }

    private ActivityDelegateImp(Activity activity) {
        this.mActivity = activity;
        this.mApplication = ApplicationDelegateImp.createProxy(mActivity.getApplication());
    }

    //startActivity
    @Override
    public void startActivity(Class<? extends Activity> clz) {
        startActivity(clz, true);
    }

    @Override
    public void startActivity(Intent intent) {
        startActivity(intent, true);
    }

    @Override
    public void startActivity(Class<? extends Activity> clz, boolean withAnim) {
        // The launch is issued first because Android applies overridePendingTransition to the
        // transition just requested by startActivity or finish.
        mActivity.startActivity(new Intent().setClass(mActivity, clz));
        if (withAnim) {
            startOverridePendingTransition();
        }
    }

    @Override
    public void startActivity(Intent intent, boolean withAnim) {
        mActivity.startActivity(intent);
        if (withAnim) {
            startOverridePendingTransition();
        }
    }

    @Override
    public void startActivityForResult(Intent intent, int requestCode) {
        mActivity.startActivityForResult(intent, requestCode);
        startOverridePendingTransition();
    }

    @Override
    public void finish() {
        mActivity.finish();
        finishOverridePendingTransition();
    }

    @Override
    public boolean isForeground() {
        if (mActivity == null)
            return false;
        ActivityManager am = (ActivityManager) mActivity.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningTaskInfo> runningTasks = am.getRunningTasks(1);
        if (runningTasks == null || runningTasks.size() <= 0) {
            return false;
        }
        // Only one task is requested, and its top activity is matched by class name alone, so
        // another instance of the same Activity class on top also counts as foreground.
        ComponentName topActivity = runningTasks.get(0).topActivity;
        if (topActivity != null && TextUtils.equals(mActivity.getComponentName().getClassName(), topActivity.getClassName())) {
            return true;
        }
        return false;
    }

    /**
     * 启动activity切换动画
     */
    private void startOverridePendingTransition() {
        mActivity.overridePendingTransition(mApplication.enterAnim(), mApplication.exitAnim());
    }

    /**
     * 关闭activity切换动画
     */
    private void finishOverridePendingTransition() {
        mActivity.overridePendingTransition(mApplication.popEnterAnim(), mApplication.popExitAnim());
    }
}
