/*
 * Binds ResetPasswordActivity's fields to layout views by id and sends clicks on the code view and
 * the reset button to onViewClicked. unbind reverses this. Every lookup is required, so a missing
 * view or one of the wrong type fails at bind time, and the error names the field from the
 * description string. The plain views, the two password fields and the eye icons are only
 * assigned; the activity wires them up itself in init.
 */
package com.albemex.cunshu.vp.user.register.password.reset;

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
import com.albemex.cunshu.ui.WxTextView;

public class ResetPasswordActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null value marks the bindings as already released.
   */
  private ResetPasswordActivity target;

  /**
   * Both views are kept only so unbind can remove the click listeners set on them.
   */
  private View getCodeView;
  private View loginView;

  @UiThread
  public ResetPasswordActivity_ViewBinding(ResetPasswordActivity target) {
    // Uses the decor view as the root, so the ids are looked up across the whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ResetPasswordActivity_ViewBinding(ResetPasswordActivity target, View source) {
    this.target = target;

    target.wxEtPhone = Utils.findRequiredViewAsType(source, R.id.input_tel, "field 'wxEtPhone'", WxEditText.class);
    View view;
    // The view is found once, then cast for the field and kept for listener removal, so the field
    // and the listener share one lookup.
    view = Utils.findRequiredView(source, R.id.get_validcode, "field 'wxGetValidCode' and method 'onViewClicked'");
    target.wxGetValidCode = Utils.castView(view, R.id.get_validcode, "field 'wxGetValidCode'", WxTextView.class);
    getCodeView = view;
    // The debouncing listener drops rapid repeat clicks before calling onViewClicked, which for
    // the reset button adds its own double-click check.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.wxEtCode = Utils.findRequiredViewAsType(source, R.id.wx_valid_code, "field 'wxEtCode'", WxEditText.class);
    target.wxEtPassword = Utils.findRequiredViewAsType(source, R.id.input_password, "field 'wxEtPassword'", WxEditText.class);
    target.wxEtPasswordAgain = Utils.findRequiredViewAsType(source, R.id.et_password_again, "field 'wxEtPasswordAgain'", WxEditText.class);
    view = Utils.findRequiredView(source, R.id.btn_login, "field 'wxBtnLogin' and method 'onViewClicked'");
    target.wxBtnLogin = Utils.castView(view, R.id.btn_login, "field 'wxBtnLogin'", WxButton.class);
    loginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivPassword = Utils.findRequiredViewAsType(source, R.id.password_iv, "field 'ivPassword'", ImageView.class);
    target.ivPasswordAgain = Utils.findRequiredViewAsType(source, R.id.iv_password_agin, "field 'ivPasswordAgain'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ResetPasswordActivity target = this.target;
    // Calling unbind twice throws here instead of clearing fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.wxEtPhone = null;
    target.wxGetValidCode = null;
    target.wxEtCode = null;
    target.wxEtPassword = null;
    target.wxEtPasswordAgain = null;
    target.wxBtnLogin = null;
    target.ivPassword = null;
    target.ivPasswordAgain = null;

    // Removing the listeners drops their captured reference to the activity.
    getCodeView.setOnClickListener(null);
    getCodeView = null;
    loginView.setOnClickListener(null);
    loginView = null;
  }
}
