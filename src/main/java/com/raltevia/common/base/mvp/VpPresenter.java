/*
 * Concrete presenter for BaseView views; defalut builds a raw-typed instance with no view
 * attached.
 */
package com.raltevia.common.base.mvp;

import com.raltevia.common.base.BasePresenter;
import com.raltevia.common.base.BaseView;

public class VpPresenter<V extends BaseView> extends BasePresenter<V> {

    public static VpPresenter defalut() {
        VpPresenter presenter = new VpPresenter();
        return presenter;
    }
}
