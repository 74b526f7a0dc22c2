/*
 * Wires RegisterActivity's fields and click handlers to the views in its layout, and undoes that
 * in unbind(). The constructor finds each required view by id and casts it to the field's type. It
 * gives the four clickable views a DebouncingOnClickListener that forwards to target.onClick, so
 * all four share the activity's switch on view id. It also copies the title string into
 * mUserRegiseter. unbind() may be called only once; it nulls the bound view fields and detaches
 * the listeners whose views it kept.
 */
package com.albemex.cunshu.vp.user.register;

import android.content.Context;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.albemex.cunshu.R;
import com.albemex.cunshu.ui.WxButton;
import com.albemex.cunshu.ui.WxEditText;
import com.albemex.cunshu.ui.WxTextView;

public class RegisterActivity_ViewBinding implements Unbinder {
  private RegisterActivity target;

  private View btnLoginView;

  private View getValidCodeView;

  /**
   * Kept only so unbind() can remove the listener; the protocol and privacy views have no field on
   * the activity.
   */
  private View protocolView;

  private View privacyView;

  @UiThread
  public RegisterActivity_ViewBinding(RegisterActivity target) {
    // Uses the window's decor view as the search root, so every id must exist somewhere in the
    // activity's window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RegisterActivity_ViewBinding(final RegisterActivity target, View source) {
    this.target = target;

    View view;
    // The description string names the field and method that need this view and appears in the
    // error raised when the id is missing from the layout.
    view = Utils.findRequiredView(source, R.id.btn_login, "field 'wxBtnLogin' and method 'onClick'");
    target.wxBtnLogin = Utils.castView(view, R.id.btn_login, "field 'wxBtnLogin'", WxButton.class);
    btnLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Views without a click handler are found and cast in one step.
    target.wxTelPhone = Utils.findRequiredViewAsType(source, R.id.input_tel, "field 'wxTelPhone'", WxEditText.class);
    view = Utils.findRequiredView(source, R.id.get_validcode, "field 'wxValidCode' and method 'onClick'");
    target.wxValidCode = Utils.castView(view, R.id.get_validcode, "field 'wxValidCode'", WxTextView.class);
    getValidCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.wxInputCode = Utils.findRequiredViewAsType(source, R.id.wx_valid_code, "field 'wxInputCode'", WxEditText.class);
    target.wxEtName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'wxEtName'", WxEditText.class);
    target.wxEtPassword = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'wxEtPassword'", EditText.class);
    target.wxEtNumber = Utils.findRequiredViewAsType(source, R.id.et_id_number, "field 'wxEtNumber'", WxEditText.class);
    target.mIvPassword = Utils.findRequiredViewAsType(source, R.id.password_iv, "field 'mIvPassword'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_protocol, "method 'onClick'");
    protocolView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_privacy, "method 'onClick'");
    privacyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });

    Context context = source.getContext();
    target.mUserRegiseter = context.getResources().getString(R.string.user_register);
  }

  @Override
  @CallSuper
  public void unbind() {
    RegisterActivity target = this.target;
    // A second unbind() throws, because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only view fields are cleared; mUserRegiseter and wxCheckBox are left as they are.
    target.wxBtnLogin = null;
    target.wxTelPhone = null;
    target.wxValidCode = null;
    target.wxInputCode = null;
    target.wxEtName = null;
    target.wxEtPassword = null;
    target.wxEtNumber = null;
    target.mIvPassword = null;

    // Removing the listeners stops these views from keeping the activity reachable through the
    // forwarding callbacks.
    btnLoginView.setOnClickListener(null);
    btnLoginView = null;
    getValidCodeView.setOnClickListener(null);
    getValidCodeView = null;
    protocolView.setOnClickListener(null);
    protocolView = null;
    privacyView.setOnClickListener(null);
    privacyView = null;
  }
}
