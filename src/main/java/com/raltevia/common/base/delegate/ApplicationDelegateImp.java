package com.raltevia.common.base.delegate;

import android.app.Activity;
import android.app.Application;
import android.content.pm.ApplicationInfo;
import android.os.Bundle;
import android.support.annotation.NonNull;

import com.raltevia.core.tools.AppTool;

import java.util.ArrayList;
import java.util.List;

/**
 * Application的操作代理。The app creates one (or its subclass) in Application.onCreate; from then
 * on it tracks the live activities, and createProxy hands out that one instance.
 */
public class ApplicationDelegateImp implements ApplicationDelegate, Application.ActivityLifecycleCallbacks {
    private static ApplicationDelegateImp sInstance;

    protected final Application mApplication;
    private final List<Activity> mActivities = new ArrayList<>();

    public ApplicationDelegateImp(@NonNull Application application) {
        mApplication = application;
        AppTool.init(application);
        application.registerActivityLifecycleCallbacks(this);
        sInstance = this;
    }

    /**
     * The delegate the app created, or a plain one made now when it created none for this
     * application.
     */
    public static ApplicationDelegate createProxy(Application application) {
        if (sInstance == null || sInstance.mApplication != application) {
            new ApplicationDelegateImp(application);
        }
        return sInstance;
    }

    /**
     * From the debuggable flag of the app's manifest.
     */
    public boolean isDebugMode() {
        return (mApplication.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }

    @Override
    public int enterAnim() {
        return android.R.anim.fade_in;
    }

    @Override
    public int exitAnim() {
        return android.R.anim.fade_out;
    }

    @Override
    public int popEnterAnim() {
        return android.R.anim.fade_in;
    }

    @Override
    public int popExitAnim() {
        return android.R.anim.fade_out;
    }

    @Override
    public void quit() {
        for (Activity activity : new ArrayList<>(mActivities)) {
            activity.finish();
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        mActivities.add(activity);
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        mActivities.remove(activity);
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }
}
