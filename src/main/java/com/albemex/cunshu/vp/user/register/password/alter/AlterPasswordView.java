/*
 * View contract for the change-password screen, adding nothing to BaseView<Object>.
 */
package com.albemex.cunshu.vp.user.register.password.alter;

import com.raltevia.common.base.BaseView;

public interface AlterPasswordView extends BaseView<Object> {
}
