package com.raltevia.common.base.mvp.lce;

import com.raltevia.common.base.mvp.MvpView;

/**
 * Loading-Content-Error视图：M 是视图展示的数据类型。
 */
public interface MvpLceView<M> extends MvpView {

    /**
     * pullToRefresh is true when the user's own pull started the load.
     */
    void showLoading(boolean pullToRefresh);

    void showContent();

    /**
     * A request has finished, with or without data.
     */
    void showLoaded();

    void onFailure(String msg);
}
