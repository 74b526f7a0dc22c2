/*
 * Empty presenter typed to AlterPasswordView; all behaviour comes from AppPresenter.
 */
package com.albemex.cunshu.vp.user.register.password.alter;

import com.albemex.cunshu.vp.base.presenter.AppPresenter;

public class AlterPasswordPresenter extends AppPresenter<AlterPasswordView> {

}
