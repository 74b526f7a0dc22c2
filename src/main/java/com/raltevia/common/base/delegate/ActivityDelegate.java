/*
 * Declares the navigation operations a screen hands off: starting activities by class or intent
 * with an optional transition animation, starting for a result, finishing, and a foreground check.
 */
package com.raltevia.common.base.delegate;

import android.app.Activity;
import android.content.Intent;

/**
 * Activity的操作代理接口(更多请引用FragmentManagerDelegate)
 */

public interface ActivityDelegate {
    void startActivity(Class<? extends Activity> clz);

    void startActivity(Class<? extends Activity> clz, boolean withAnim);

    void startActivity(Intent intent);

    void startActivity(Intent intent, boolean withAnim);

    void startActivityForResult(Intent intent, int requestCode);

    void finish();

    boolean isForeground();
}
