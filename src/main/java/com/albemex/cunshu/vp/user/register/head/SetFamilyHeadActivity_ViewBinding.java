/*
 * Connects SetFamilyHeadActivity's annotated fields and click handler to views in its layout, and
 * releases them in unbind. The one-argument constructor searches the window's decor view. The
 * two-argument one looks up et_name and wx_btn_save, throwing if either is missing or has the
 * wrong type, and installs a debouncing listener that forwards clicks to onViewClicked. unbind
 * nulls the fields and detaches that listener.
 */
package com.albemex.cunshu.vp.user.register.head;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.albemex.cunshu.R;
import com.albemex.cunshu.ui.WxButton;

public class SetFamilyHeadActivity_ViewBinding implements Unbinder {
  private SetFamilyHeadActivity target;

  /**
   * The save button is kept only so unbind can remove its listener.
   */
  private View view2131297691;

  @UiThread
  public SetFamilyHeadActivity_ViewBinding(SetFamilyHeadActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SetFamilyHeadActivity_ViewBinding(final SetFamilyHeadActivity target, View source) {
    this.target = target;

    View view;
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
    view = Utils.findRequiredView(source, R.id.wx_btn_save, "field 'wxBtnSave' and method 'onViewClicked'");
    target.wxBtnSave = Utils.castView(view, R.id.wx_btn_save, "field 'wxBtnSave'", WxButton.class);
    view2131297691 = view;
    // Debouncing drops clicks that arrive too close to a previous one.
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
    SetFamilyHeadActivity target = this.target;
    // unbind works once; a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etName = null;
    target.wxBtnSave = null;

    view2131297691.setOnClickListener(null);
    view2131297691 = null;
  }
}
