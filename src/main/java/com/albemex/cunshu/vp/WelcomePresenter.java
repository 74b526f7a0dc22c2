/*
 * Adds no members; it only binds AppPresenter to WelcomeView.
 */
package com.albemex.cunshu.vp;

import com.albemex.cunshu.vp.base.presenter.AppPresenter;

public class WelcomePresenter extends AppPresenter<WelcomeView> {

}
