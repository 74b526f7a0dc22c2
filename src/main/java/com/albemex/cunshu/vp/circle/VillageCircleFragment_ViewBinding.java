/*
 * Wires a VillageCircleFragment to its inflated layout. The constructor finds the title layout and
 * the shoot image by id, stores them in the fragment's fields and routes taps on the shoot image
 * to onViewClicked. unbind then clears those fields and the listener.
 */
package com.albemex.cunshu.vp.circle;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.albemex.cunshu.R;

public class VillageCircleFragment_ViewBinding implements Unbinder {
    private VillageCircleFragment target;

    private View shootView;

    @UiThread
    public VillageCircleFragment_ViewBinding(final VillageCircleFragment target, View source) {
        this.target = target;

        View view = source;
        target.mTitleLayout = Utils.findRequiredViewAsType(view, R.id.title_layout, "field 'mTitleLayout'", RelativeLayout.class);
        // One lookup serves both the ivShoot field and the click binding, so the description names
        // both.
        view = Utils.findRequiredView(view, R.id.iv_shoot, "field 'ivShoot' and method 'onViewClicked'");
        target.ivShoot = Utils.castView(view, R.id.iv_shoot, "field 'ivShoot'", ImageView.class);
        // The view is kept here so unbind can detach its listener after the fragment's field is
        // already nulled.
        shootView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        VillageCircleFragment target = this.target;
        // Because target is nulled on the first call, a second unbind throws instead of clearing
        // twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTitleLayout = null;
        target.ivShoot = null;

        shootView.setOnClickListener(null);
        shootView = null;
    }
}
