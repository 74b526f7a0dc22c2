/*
 * Login view contract; the presenter calls viewNoticeRegister on error code 300.
 */
package com.albemex.cunshu.vp.user.login;

import com.raltevia.common.base.BaseView;
import com.raltevia.common.base.mvp.NullModel;

public interface UserLoginView  extends BaseView<NullModel> {

    //账号未注册
    void viewNoticeRegister();

}
