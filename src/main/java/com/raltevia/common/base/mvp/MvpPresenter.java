package com.raltevia.common.base.mvp;

/**
 * MvpPresenter基础接口
 */
public interface MvpPresenter<V extends MvpView> {
    /**
     * 绑定view
     *
     * @param view 展示View
     */
    void attachView(V view);

    /**
     * 解除view
     */
    void detachView(boolean retainInstance);

}
