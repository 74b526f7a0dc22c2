/*
 * Binds UnBindPhoneActivity's annotated fields to views found under a root view, and later clears
 * them. The one-argument constructor uses the window's decor view as that root. Each required
 * lookup fails with the quoted field description if the view is missing or has the wrong type. The
 * save button and the get-code view both route clicks to onViewClicked through
 * DebouncingOnClickListener, which drops rapid repeat clicks. unbind works once; a second call
 * throws.
 */
package com.albemex.cunshu.vp.villager.me.setting.phone;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.albemex.cunshu.R;
import com.albemex.cunshu.ui.WxButton;
import com.albemex.cunshu.ui.WxEditText;
import com.albemex.cunshu.ui.WxTextView;

public class UnBindPhoneActivity_ViewBinding implements Unbinder {
  /**
   * Non-null while bound; unbind sets it to null, and that null is what marks the bindings as
   * cleared.
   */
  private UnBindPhoneActivity target;

  /**
   * Kept only so unbind can detach this view's click listener.
   */
  private View view2131297691;

  private View view2131296617;

  @UiThread
  public UnBindPhoneActivity_ViewBinding(UnBindPhoneActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UnBindPhoneActivity_ViewBinding(final UnBindPhoneActivity target, View source) {
    this.target = target;

    View view;
    // Fetched as a plain View first, so the same reference can be cast into the field and also
    // given a listener.
    view = Utils.findRequiredView(source, R.id.wx_btn_save, "field 'wxBtnSave' and method 'onViewClicked'");
    target.wxBtnSave = Utils.castView(view, R.id.wx_btn_save, "field 'wxBtnSave'", WxButton.class);
    view2131297691 = view;
    // The listener captures target, so it keeps the activity reachable until unbind removes it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mWxEtCode = Utils.findRequiredViewAsType(source, R.id.input_validcode, "field 'mWxEtCode'", WxEditText.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    view = Utils.findRequiredView(source, R.id.get_validcode, "field 'mWxGetCode' and method 'onViewClicked'");
    target.mWxGetCode = Utils.castView(view, R.id.get_validcode, "field 'mWxGetCode'", WxTextView.class);
    view2131296617 = view;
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
    UnBindPhoneActivity target = this.target;
    // Makes unbind one-shot: a repeated call fails instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.wxBtnSave = null;
    target.mWxEtCode = null;
    target.tvPhone = null;
    target.mWxGetCode = null;

    // Detaching the listeners drops the views' references to the captured activity.
    view2131297691.setOnClickListener(null);
    view2131297691 = null;
    view2131296617.setOnClickListener(null);
    view2131296617 = null;
  }
}
