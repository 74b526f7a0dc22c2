/*
 * Wraps one Context and builds each delegate lazily on first request. Each delegate is cached
 * until destroy clears the cache, and the next request then builds a fresh one. The activity and
 * fragment-manager delegates need the context to be an Activity or FragmentActivity. The
 * application delegate only needs the context's application context.
 */
package com.raltevia.common.base.delegate;

import android.app.Application;
import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;

import com.raltevia.common.base.BaseActivity;
import com.raltevia.common.base.FragmentManagerDelegate;

/**
 * 操作代理实现者（所有代理入口）
 */

public class AppContextDelegateImp implements AppContextDelegate {
    Context context;

    public static AppContextDelegate create(Context context) {
        return new AppContextDelegateImp(context);
    }

    private AppContextDelegateImp(Context context) {
        this.context = context;
    }

    /**
     * 持有Activity
     */
    @Override
    public BaseActivity getHoldingActivity() {
        if (context != null && context instanceof BaseActivity) {
            return (BaseActivity) context;
        }
        return null;
    }

    private ActivityDelegate mActivityDelegate;

    /**
     * Activity操作代理
     */
    @Override
    public ActivityDelegate getActivityDelegate() {
        if (mActivityDelegate == null) {
            // createProxy returns null for a context that is not an Activity, so the cache stays
            // null and every later call tries again and returns null.
            mActivityDelegate = ActivityDelegateImp.createProxy(context);
        }
        return mActivityDelegate;
    }

    private ApplicationDelegate mApplicationDelegate;

    /**
     * Application操作代理
     */
    @Override
    public ApplicationDelegate getApplicationDelegate() {
        if (mApplicationDelegate == null) {
            mApplicationDelegate = ApplicationDelegateImp.createProxy((Application) context.getApplicationContext());
        }
        return mApplicationDelegate;
    }

    private FragmentManagerDelegate mChildFragmentManagerDelegate;

    /**
     * getChildFragmentManagerDelegate
     */
    @Override
    public FragmentManagerDelegate getChildFragmentManagerDelegate(Fragment holdingFragment) {
        if (mChildFragmentManagerDelegate == null) {
            // The child delegate is cached after the first call, so any holdingFragment passed on
            // a later call is ignored. If the first call passed null, no child fragment manager is
            // ever set on it. The cast throws ClassCastException when the context is not a
            // FragmentActivity.
            mChildFragmentManagerDelegate = new FragmentManagerDelegate((FragmentActivity) context);
            if (holdingFragment != null) {
                mChildFragmentManagerDelegate.setFragmentManager(holdingFragment.getChildFragmentManager());
            }
        }
        return mChildFragmentManagerDelegate;
    }



    private FragmentManagerDelegate mFragmentManagerDelegate;


    /**
     * getFragmentManagerDelegate
     */
    @Override
    public FragmentManagerDelegate getFragmentManagerDelegate() {
        if (mFragmentManagerDelegate == null) {
            // The same cast applies here, so a context that is not a FragmentActivity throws on
            // the first call.
            mFragmentManagerDelegate = new FragmentManagerDelegate((FragmentActivity) context);
        }
        return mFragmentManagerDelegate;
    }


    @Override
    public void destroy() {

        // Only the cached delegates are dropped; the wrapped context itself stays referenced.
        mChildFragmentManagerDelegate = null;
        mFragmentManagerDelegate = null;
        mActivityDelegate = null;
        mApplicationDelegate = null;
    }

    @Override
    public boolean eventEnable() {
        return false;
    }

    @Override
    public AppContextDelegate getAppContextDelegate() {
        return this;
    }
}
