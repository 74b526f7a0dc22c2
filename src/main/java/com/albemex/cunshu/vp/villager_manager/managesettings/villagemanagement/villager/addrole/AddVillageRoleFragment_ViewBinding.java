/*
 * Connects the fragment's annotated fields and its onClick handler to views found in the inflated
 * layout, then disconnects them. The constructor looks up each required view, assigns it to the
 * fragment and attaches debounced click listeners. It keeps the clickable views in fields so that
 * unbind can remove the listeners and null the fragment's references.
 */
package com.albemex.cunshu.vp.villager_manager.managesettings.villagemanagement.villager.addrole;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.albemex.cunshu.R;

public class AddVillageRoleFragment_ViewBinding implements Unbinder {
    /**
     * Fragment being bound; it is set to null in unbind, which marks the bindings as cleared.
     */
    private AddVillageRoleFragment target;

    /**
     * The four clickable views are kept here only so unbind can detach their listeners.
     */
    private View view2131297325;
    private View view2131297331;
    private View view2131296297;
    private View view2131297226;

    @UiThread
    public AddVillageRoleFragment_ViewBinding(final AddVillageRoleFragment target, View source) {
        this.target = target;

        View view;
        // A missing or mistyped view makes the lookup throw, with the quoted field name in the
        // message.
        target.roleType = Utils.findRequiredViewAsType(source, R.id.role_type, "field 'roleType'", TextView.class);
        target.mRoleName = Utils.findRequiredViewAsType(source, R.id.role_name, "field 'mRoleName'", EditText.class);
        // This view serves as both a field and a click source, so it is found once, cast for the
        // field, and stored for unbind.
        view = Utils.findRequiredView(source, R.id.start_using, "field 'mStartUsing' and method 'onClick'");
        target.mStartUsing = Utils.castView(view, R.id.start_using, "field 'mStartUsing'", TextView.class);
        view2131297325 = view;
        // Each listener forwards to the same onClick, which branches on the view id; the
        // debouncing drops a click that follows another too quickly.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.stop_using, "field 'mStopUsing' and method 'onClick'");
        target.mStopUsing = Utils.castView(view, R.id.stop_using, "field 'mStopUsing'", TextView.class);
        view2131297331 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.mPermissionArea = Utils.findRequiredViewAsType(source, R.id.permission_area, "field 'mPermissionArea'", TextView.class);
        // add_permission and save have no field, so they are bound only for clicks.
        view = Utils.findRequiredView(source, R.id.add_permission, "method 'onClick'");
        view2131296297 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.save, "method 'onClick'");
        view2131297226 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        AddVillageRoleFragment target = this.target;
        // A second unbind call fails rather than silently running again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.roleType = null;
        target.mRoleName = null;
        target.mStartUsing = null;
        target.mStopUsing = null;
        target.mPermissionArea = null;

        // Listeners are removed so that the views no longer hold the fragment through the
        // forwarding callbacks.
        view2131297325.setOnClickListener(null);
        view2131297325 = null;
        view2131297331.setOnClickListener(null);
        view2131297331 = null;
        view2131296297.setOnClickListener(null);
        view2131296297 = null;
        view2131297226.setOnClickListener(null);
        view2131297226 = null;
    }
}
