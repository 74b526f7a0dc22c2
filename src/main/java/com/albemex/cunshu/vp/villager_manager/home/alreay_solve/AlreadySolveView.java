/*
 * View contract; AlreadySolvePresenter calls onSuccess after a resolve request succeeds.
 */
package com.albemex.cunshu.vp.villager_manager.home.alreay_solve;

import com.raltevia.common.base.BaseView;

public interface AlreadySolveView extends BaseView<Object> {
    void onSuccess();
}
