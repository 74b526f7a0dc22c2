package com.raltevia.common.base.delegate;

/**
 * Application的操作代理接口：页面切换动画与退出应用。
 */
public interface ApplicationDelegate {
    int enterAnim();

    int exitAnim();

    int popEnterAnim();

    int popExitAnim();

    /**
     * Finishes every activity of the app.
     */
    void quit();
}
