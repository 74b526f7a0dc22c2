/*
 * Binds the two views that VillageSceneFragment declares with @BindView, and clears them again.
 * The constructor finds each required view by id in the source view and stores it in the target's
 * field; unbind drops the target and nulls both fields.
 */
package com.albemex.cunshu.vp.villager.scene;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.albemex.cunshu.R;
import com.albemex.cunshu.ui.viewpager.title.WxViewPager;

public class VillageSceneFragment_ViewBinding implements Unbinder {
    private VillageSceneFragment target;

    @UiThread
    public VillageSceneFragment_ViewBinding(VillageSceneFragment target, View source) {
        this.target = target;

        target.llContent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'llContent'", LinearLayout.class);
        target.mWxViewPager = Utils.findRequiredViewAsType(source, R.id.wx_view_pager, "field 'mWxViewPager'", WxViewPager.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        VillageSceneFragment target = this.target;
        // A second unbind finds the target already cleared and throws instead of doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.llContent = null;
        target.mWxViewPager = null;
    }
}
