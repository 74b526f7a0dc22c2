/*
 * Finds the view pager by id in the given root and assigns it to the fragment's mViewPager,
 * throwing when the id is absent. unbind clears that field and throws if it is called a second
 * time.
 */
package com.albemex.cunshu.vp.villager.develop;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.albemex.cunshu.R;
import com.albemex.cunshu.ui.viewpager.title.WxViewPager;

public class DevelopVillagerFragment_ViewBinding implements Unbinder {
    private DevelopVillagerFragment target;

    @UiThread
    public DevelopVillagerFragment_ViewBinding(DevelopVillagerFragment target, View source) {
        this.target = target;

        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.wx_view_pager, "field 'mViewPager'", WxViewPager.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // The target is read and cleared first, so a repeat call sees null and throws before
        // touching the fragment.
        DevelopVillagerFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mViewPager = null;
    }
}
