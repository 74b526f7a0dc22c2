/*
 * Binds the cancel button field of ManageEventFlowActivity to its view by id and clears it again
 * on unbind.
 */
package com.albemex.cunshu.vp.villager_manager.home.flows;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.albemex.cunshu.R;
import com.albemex.cunshu.ui.WxButton;

public class ManageEventFlowActivity_ViewBinding implements Unbinder {
    private ManageEventFlowActivity target;

    @UiThread
    public ManageEventFlowActivity_ViewBinding(ManageEventFlowActivity target) {
        // Uses the window's decor view as the root for the lookup.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ManageEventFlowActivity_ViewBinding(ManageEventFlowActivity target, View source) {
        this.target = target;

        // The required lookup throws if no view with this id exists or if it is not a WxButton.
        target.wxButton = Utils.findRequiredViewAsType(source, R.id.wx_button, "field 'wxButton'", WxButton.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ManageEventFlowActivity target = this.target;
        // A second unbind is rejected with an exception.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.wxButton = null;
    }
}
