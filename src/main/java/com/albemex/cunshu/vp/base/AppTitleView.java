package com.albemex.cunshu.vp.base;

public interface AppTitleView {

    String setAppTitle();

    void OnLeftMenuClick();

    void OnRightMenuClick();

    /**
     * 设置右菜单图标
     *
     * @return
     */
    int setRightIcon();

    /**
     * 设置右菜单文字
     *
     * @return
     */
    String setRightTitleText();
    /**
     * 设置右菜单文字
     *
     * @return
     */
    String setRightTitleText(boolean isInVisible);

    /**
     * 设置右菜单是否显示
     *
     * @return
     */
    int setViewInVisible();
}
