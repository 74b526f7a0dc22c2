/*
 * Wires VillageInfoSetFragment. The three summary labels are assigned to its fields, and the name,
 * background and address rows each get a debouncing click listener that calls onViewClicked. The
 * row views are kept in fields so unbind can remove the listeners and drop every reference.
 */
package com.albemex.cunshu.vp.villager.info;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.albemex.cunshu.R;

public class VillageInfoSetFragment_ViewBinding implements Unbinder {
    private VillageInfoSetFragment target;

    private View viewLayoutName;

    private View viewLayoutBg;

    private View viewLayoutAddress;

    @UiThread
    public VillageInfoSetFragment_ViewBinding(final VillageInfoSetFragment target, View source) {
        this.target = target;

        // One temporary variable is reused for the three clickable rows, and each row is also
        // saved to its own field.
        View view;
        target.mName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mName'", TextView.class);
        target.mBg = Utils.findRequiredViewAsType(source, R.id.tv_bg, "field 'mBg'", TextView.class);
        target.mAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'mAddress'", TextView.class);
        view = Utils.findRequiredView(source, R.id.layout_name, "method 'onViewClicked'");
        viewLayoutName = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.layout_bg, "method 'onViewClicked'");
        viewLayoutBg = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.layout_address, "method 'onViewClicked'");
        viewLayoutAddress = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        VillageInfoSetFragment target = this.target;
        // Guards against unbinding twice; target is set to null first, so a later call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mName = null;
        target.mBg = null;
        target.mAddress = null;

        // Listeners are removed before the fields are cleared, because once the fields are null
        // the views can no longer be reached.
        viewLayoutName.setOnClickListener(null);
        viewLayoutName = null;
        viewLayoutBg.setOnClickListener(null);
        viewLayoutBg = null;
        viewLayoutAddress.setOnClickListener(null);
        viewLayoutAddress = null;
    }
}
