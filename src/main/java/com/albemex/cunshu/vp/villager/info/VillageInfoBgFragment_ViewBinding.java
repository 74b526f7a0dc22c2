/*
 * Connects VillageInfoBgFragment's mWxButton to the view with id wx_button when bound, and sets
 * the field back to null on unbind.
 */
package com.albemex.cunshu.vp.villager.info;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.albemex.cunshu.R;
import com.albemex.cunshu.ui.WxButton;

public class VillageInfoBgFragment_ViewBinding implements Unbinder {
    private VillageInfoBgFragment target;

    @UiThread
    public VillageInfoBgFragment_ViewBinding(VillageInfoBgFragment target, View source) {
        this.target = target;

        target.mWxButton = Utils.findRequiredViewAsType(source, R.id.wx_button, "field 'mWxButton'", WxButton.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        VillageInfoBgFragment target = this.target;
        // A second unbind throws instead of clearing the fields again, because target is set to
        // null on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mWxButton = null;
    }
}
