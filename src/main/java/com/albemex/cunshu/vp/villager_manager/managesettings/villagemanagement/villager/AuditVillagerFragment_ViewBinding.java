/*
 * Hooks the refuse and pass buttons of AuditVillagerFragment to its onClick, and detaches them on
 * unbind. Each button gets its own debouncing listener, and both call the same method, which tells
 * them apart by view id. No fragment fields are set, since the fragment binds its views only for
 * clicks.
 */
package com.albemex.cunshu.vp.villager_manager.managesettings.villagemanagement.villager;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.albemex.cunshu.R;

public class AuditVillagerFragment_ViewBinding implements Unbinder {
    private AuditVillagerFragment target;

    private View refuseToPassView;
    private View passReviewedView;

    @UiThread
    public AuditVillagerFragment_ViewBinding(AuditVillagerFragment target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.refuse_to_pass, "method 'onClick'");
        refuseToPassView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.pass_reviewed, "method 'onClick'");
        passReviewedView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        AuditVillagerFragment target = this.target;
        // A second unbind throws; target is cleared first so a repeat call is caught.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Removing both listeners drops the buttons' references to the fragment.
        refuseToPassView.setOnClickListener(null);
        refuseToPassView = null;
        passReviewedView.setOnClickListener(null);
        passReviewedView = null;
    }
}
