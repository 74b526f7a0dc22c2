package com.albemex.cunshu.vp.base;

import com.raltevia.common.base.BaseView;

public interface HomeBasicView extends BaseView<Object> {

}
