/*
 * Butter Knife binding for the address fragment: the constructor looks up the regions and address
 * views into the fragment's fields and attaches click listeners on save and address_location that
 * both forward to onClick. unbind reverses this, and a second call throws.
 */
package com.albemex.cunshu.vp.villager.info;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.albemex.cunshu.R;

public class EditVillageAddressFragment_ViewBinding implements Unbinder {
    private EditVillageAddressFragment target;

    /**
     * Kept so unbind can detach their listeners.
     */
    private View saveView;
    private View addressLocationView;

    @UiThread
    public EditVillageAddressFragment_ViewBinding(final EditVillageAddressFragment target, View source) {
        this.target = target;

        // Throws if the view is missing or of the wrong type; the quoted text names the field in
        // that error.
        target.mRegions = Utils.findRequiredViewAsType(source, R.id.regions, "field 'mRegions'", TextView.class);
        target.address = Utils.findRequiredViewAsType(source, R.id.address, "field 'address'", EditText.class);
        View view;
        view = Utils.findRequiredView(source, R.id.save, "method 'onClick'");
        saveView = view;
        // The debouncing listener drops a rapid repeat click, so one tap cannot save twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.address_location, "method 'onClick'");
        addressLocationView = view;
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
        EditVillageAddressFragment target = this.target;
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");
        // Cleared first, so a second unbind finds null and throws instead of running again.
        this.target = null;

        target.mRegions = null;
        target.address = null;

        saveView.setOnClickListener(null);
        saveView = null;
        addressLocationView.setOnClickListener(null);
        addressLocationView = null;
    }
}
