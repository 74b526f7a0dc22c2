/*
 * Base for list fragments in the voice package; it keeps the quick-list fragment's model, view and
 * presenter types and adds no behavior, since init only calls the superclass.
 */
package com.albemex.cunshu.vp.base.video;

import android.view.View;

import com.albemex.cunshu.vp.base.basequick.WxListQuickFragment;
import com.albemex.cunshu.vp.base.basequick.view.WxListQuickPresenter;
import com.albemex.cunshu.vp.base.basequick.view.WxListQuickView;

public abstract class BaseListVoiceFragment<M, V extends WxListQuickView<M>, P extends WxListQuickPresenter<V>> extends WxListQuickFragment<M, V, P> {

    @Override
    protected void init(View view) {
        super.init(view);
    }

}
