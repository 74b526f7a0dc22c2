/*
 * Connects SetPasswordActivity's five annotated fields and its save handler to the layout, and
 * clears them in unbind. The one-argument constructor uses the window's decor view as the search
 * root. The save button is bound first, with a debouncing listener that forwards clicks to
 * onViewClicked. The two fields and two icons follow, and each lookup throws, naming the field, if
 * its id is missing or the view has another type. unbind nulls all five fields and removes the
 * click listener.
 */
package com.albemex.cunshu.vp.user.register.password;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.albemex.cunshu.R;
import com.albemex.cunshu.ui.WxButton;
import com.albemex.cunshu.ui.WxEditText;

public class SetPasswordActivity_ViewBinding implements Unbinder {
  private SetPasswordActivity target;

  /**
   * The save button is held only so unbind can detach its listener.
   */
  private View view2131297691;

  @UiThread
  public SetPasswordActivity_ViewBinding(SetPasswordActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SetPasswordActivity_ViewBinding(final SetPasswordActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.wx_btn_save, "field 'wxBtnSave' and method 'onViewClicked'");
    target.wxBtnSave = Utils.castView(view, R.id.wx_btn_save, "field 'wxBtnSave'", WxButton.class);
    view2131297691 = view;
    // Debouncing drops clicks that arrive too close to a previous one, which adds to the
    // activity's own checks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.wxEtPassword = Utils.findRequiredViewAsType(source, R.id.wx_et_password, "field 'wxEtPassword'", WxEditText.class);
    target.wxEtPasswordAgain = Utils.findRequiredViewAsType(source, R.id.et_password_again, "field 'wxEtPasswordAgain'", WxEditText.class);
    target.ivPassword = Utils.findRequiredViewAsType(source, R.id.password_iv, "field 'ivPassword'", ImageView.class);
    target.ivPasswordAgain = Utils.findRequiredViewAsType(source, R.id.iv_password_again, "field 'ivPasswordAgain'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SetPasswordActivity target = this.target;
    // A second unbind throws IllegalStateException instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.wxBtnSave = null;
    target.wxEtPassword = null;
    target.wxEtPasswordAgain = null;
    target.ivPassword = null;
    target.ivPasswordAgain = null;

    view2131297691.setOnClickListener(null);
    view2131297691 = null;
  }
}
