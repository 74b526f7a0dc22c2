/*
 * Connects the fragment's two annotated fields and its click handler to the inflated layout, and
 * undoes that on unbind. The save and address_location views each get a debouncing listener that
 * calls the same onClick, which then switches on the view id.
 */
package com.albemex.cunshu.vp.villager_manager.managesettings.familyinformation.editaddress;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.albemex.cunshu.R;

public class EditFamilyAddressFragment_ViewBinding implements Unbinder {
  private EditFamilyAddressFragment target;

  /**
   * Held only so unbind can detach the save button's listener.
   */
  private View view2131297226;

  private View view2131296302;

  @UiThread
  public EditFamilyAddressFragment_ViewBinding(final EditFamilyAddressFragment target,
      View source) {
    this.target = target;

    View view;
    // A missing id or a view of the wrong type fails here, at bind time, with the field name in
    // the message.
    target.mRegions = Utils.findRequiredViewAsType(source, R.id.regions, "field 'mRegions'", TextView.class);
    target.address = Utils.findRequiredViewAsType(source, R.id.address, "field 'address'", EditText.class);
    view = Utils.findRequiredView(source, R.id.save, "method 'onClick'");
    view2131297226 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.address_location, "method 'onClick'");
    view2131296302 = view;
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
    EditFamilyAddressFragment target = this.target;
    // A second unbind throws. The first clears the fragment's fields and both listeners so the
    // views no longer call back into it.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRegions = null;
    target.address = null;

    view2131297226.setOnClickListener(null);
    view2131297226 = null;
    view2131296302.setOnClickListener(null);
    view2131296302 = null;
  }
}
