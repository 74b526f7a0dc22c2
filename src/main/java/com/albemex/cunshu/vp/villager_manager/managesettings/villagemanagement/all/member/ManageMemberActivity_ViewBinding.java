/*
 * Connects ManageMemberActivity's button and fragment container to its fields and its click
 * handler, and undoes that on unbind. The constructor finds wx_button, stores it in mButton and
 * routes its clicks to onClick through a debouncing listener, then finds the container. unbind
 * clears both fields and the listener, and may be called only once.
 */
package com.albemex.cunshu.vp.villager_manager.managesettings.villagemanagement.all.member;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.albemex.cunshu.R;
import com.albemex.cunshu.ui.WxButton;

public class ManageMemberActivity_ViewBinding implements Unbinder {
    private ManageMemberActivity target;

    private View mButtonView;

    @UiThread
    public ManageMemberActivity_ViewBinding(ManageMemberActivity target) {
        // Uses the window's decor view as the root, so the layout must already be set on the
        // activity when this runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ManageMemberActivity_ViewBinding(ManageMemberActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws with this description text if the id is missing from the layout.
        view = Utils.findRequiredView(source, R.id.wx_button, "field 'mButton' and method 'onClick'");
        target.mButton = Utils.castView(view, R.id.wx_button, "field 'mButton'", WxButton.class);
        mButtonView = view;
        // The debouncing listener ignores further clicks until the main thread has handled the
        // current one, so a double tap calls onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.frameLayout = Utils.findRequiredViewAsType(source, R.id.fragment_container_s, "field 'frameLayout'", FrameLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ManageMemberActivity target = this.target;
        // A second unbind throws; target is cleared before the fields so a repeat call is caught.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mButton = null;
        target.frameLayout = null;

        // Removing the listener drops the button's reference to the activity.
        mButtonView.setOnClickListener(null);
        mButtonView = null;
    }
}
