/*
 * Callback that CirclePresenter invokes after a share has been deleted successfully.
 */
package com.albemex.cunshu.vp.circle.presenter;

public interface CircleView {
    void deleteShareSuccess();
}
