/*
 * Callback the presenter uses to hand a newly registered User to the screen.
 */
package com.albemex.cunshu.vp.user.register;

import com.albemex.cunshu.model.User;
import com.raltevia.common.base.BaseView;

public interface RegisterView extends BaseView<Object> {
    void registerSuccess(User user);
}
