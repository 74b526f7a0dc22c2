/*
 * View contract for the forgot-password screen, adding a success callback to BaseView<Object>.
 */
package com.albemex.cunshu.vp.user.register.password.reset;

import com.raltevia.common.base.BaseView;

public interface ResetPasswordView extends BaseView<Object> {
    void onSuccess();
}
