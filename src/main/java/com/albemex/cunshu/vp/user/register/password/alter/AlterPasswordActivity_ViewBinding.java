/*
 * Binds AlterPasswordActivity's view fields to layout views by id and sends clicks on the save
 * button and the code view to onViewClicked. unbind undoes all of it. Each lookup is a required
 * one, so a missing or wrongly typed view fails at bind time. The description strings passed in
 * name the field and method for that error.
 */
package com.albemex.cunshu.vp.user.register.password.alter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.albemex.cunshu.R;
import com.albemex.cunshu.ui.WxButton;
import com.albemex.cunshu.ui.WxEditText;
import com.albemex.cunshu.ui.WxTextView;

public class AlterPasswordActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null here means the bindings are already cleared.
   */
  private AlterPasswordActivity target;

  /**
   * Kept only so that unbind can detach the click listeners it set.
   */
  private View wxBtnSaveView;
  private View getCodeView;

  @UiThread
  public AlterPasswordActivity_ViewBinding(AlterPasswordActivity target) {
    // Uses the window's decor view as the root, so the ids are searched across the whole window
    // content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AlterPasswordActivity_ViewBinding(AlterPasswordActivity target, View source) {
    this.target = target;

    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    target.mWxEtPassword = Utils.findRequiredViewAsType(source, R.id.input_password, "field 'mWxEtPassword'", WxEditText.class);
    target.ivPassword = Utils.findRequiredViewAsType(source, R.id.password_iv, "field 'ivPassword'", ImageView.class);
    target.mWxEtCode = Utils.findRequiredViewAsType(source, R.id.input_validcode, "field 'mWxEtCode'", WxEditText.class);
    View view;
    view = Utils.findRequiredView(source, R.id.wx_btn_save, "field 'wxBtnSave' and method 'onViewClicked'");
    target.wxBtnSave = Utils.castView(view, R.id.wx_btn_save, "field 'wxBtnSave'", WxButton.class);
    wxBtnSaveView = view;
    // The debouncing listener drops repeat clicks that come in quick succession before it forwards
    // to onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.get_validcode, "field 'mWxGetCode' and method 'onViewClicked'");
    target.mWxGetCode = Utils.castView(view, R.id.get_validcode, "field 'mWxGetCode'", WxTextView.class);
    getCodeView = view;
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
    AlterPasswordActivity target = this.target;
    // A second unbind throws, because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvPhone = null;
    target.mWxEtPassword = null;
    target.ivPassword = null;
    target.mWxEtCode = null;
    target.wxBtnSave = null;
    target.mWxGetCode = null;

    // Clearing the listeners drops the anonymous listeners' hold on the activity, which they
    // captured through target.
    wxBtnSaveView.setOnClickListener(null);
    wxBtnSaveView = null;
    getCodeView.setOnClickListener(null);
    getCodeView = null;
  }
}
