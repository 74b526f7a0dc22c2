/*
 * Binds etName and ivClear on VillageInfoNameFragment and sends clicks on the clear icon to
 * onViewClicked through a debouncing listener. unbind undoes each of these steps.
 */
package com.albemex.cunshu.vp.villager.info;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.albemex.cunshu.R;

public class VillageInfoNameFragment_ViewBinding implements Unbinder {
    private VillageInfoNameFragment target;

    /**
     * Kept only so unbind can detach the click listener, which holds a reference to the fragment.
     */
    private View viewIvClear;

    @UiThread
    public VillageInfoNameFragment_ViewBinding(final VillageInfoNameFragment target, View source) {
        this.target = target;

        View view;
        target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
        // The clear icon is both a field and a click target, so it is looked up once and then cast
        // for the field.
        view = Utils.findRequiredView(source, R.id.iv_clear, "field 'ivClear' and method 'onViewClicked'");
        target.ivClear = Utils.castView(view, R.id.iv_clear, "field 'ivClear'", ImageView.class);
        viewIvClear = view;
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
        VillageInfoNameFragment target = this.target;
        // Bindings can be cleared only once; a second call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.etName = null;
        target.ivClear = null;

        viewIvClear.setOnClickListener(null);
        viewIvClear = null;
    }
}
