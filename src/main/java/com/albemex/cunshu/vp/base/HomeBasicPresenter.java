package com.albemex.cunshu.vp.base;

import com.albemex.cunshu.vp.base.presenter.AppPresenter;

public class HomeBasicPresenter extends AppPresenter {

}
