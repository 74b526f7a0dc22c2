/*
 * Binds the activity's mWxButton field to the view with id wx_button and clears it again on
 * unbind. findRequiredViewAsType fails when the view is missing or has another type.
 */
package com.albemex.cunshu.vp.villager.scene.image;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.albemex.cunshu.R;
import com.albemex.cunshu.ui.WxButton;

public class VillageImageManagerActivity_ViewBinding implements Unbinder {
    private VillageImageManagerActivity target;

    @UiThread
    public VillageImageManagerActivity_ViewBinding(VillageImageManagerActivity target) {
        // This constructor uses the window's decor view as the root, so the activity's layout must
        // already be set when binding happens.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public VillageImageManagerActivity_ViewBinding(VillageImageManagerActivity target, View source) {
        this.target = target;

        target.mWxButton = Utils.findRequiredViewAsType(source, R.id.wx_button, "field 'mWxButton'", WxButton.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        VillageImageManagerActivity target = this.target;
        // Unbinding twice throws, because target is cleared after the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mWxButton = null;
    }
}
