/*
 * Single entry point a screen uses to reach its activity, fragment-manager and application
 * delegates, its holding activity, a self reference, teardown and an event switch.
 */
package com.raltevia.common.base.delegate;

import android.support.v4.app.Fragment;

import com.raltevia.common.base.BaseActivity;
import com.raltevia.common.base.FragmentManagerDelegate;

/**
 * 操作代理映射接口（所用代理入口）
 */

public interface AppContextDelegate {

    ActivityDelegate getActivityDelegate();

    FragmentManagerDelegate getFragmentManagerDelegate();

    FragmentManagerDelegate getChildFragmentManagerDelegate(Fragment holdingFragment);

    ApplicationDelegate getApplicationDelegate();

    AppContextDelegate getAppContextDelegate();

    BaseActivity getHoldingActivity();

    void destroy();

    boolean eventEnable();
}
