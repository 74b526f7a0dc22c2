/*
 * Binds BindPhoneActivity's annotated fields to views under a root view and clears them again. The
 * one-argument constructor takes the window's decor view as root. A missing view or a view of the
 * wrong type makes the required lookup fail with the quoted description. Both the get-code view
 * and the save button call onViewClicked through DebouncingOnClickListener, which ignores rapid
 * repeat clicks. unbind nulls the fields and detaches both listeners, and it may run only once.
 */
package com.albemex.cunshu.vp.villager.me.setting.phone.unbind;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.albemex.cunshu.R;
import com.albemex.cunshu.ui.WxButton;
import com.albemex.cunshu.ui.WxEditText;
import com.albemex.cunshu.ui.WxTextView;

public class BindPhoneActivity_ViewBinding implements Unbinder {
  /**
   * Non-null only between construction and unbind.
   */
  private BindPhoneActivity target;

  private View view2131296617;

  private View view2131297691;

  @UiThread
  public BindPhoneActivity_ViewBinding(BindPhoneActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BindPhoneActivity_ViewBinding(final BindPhoneActivity target, View source) {
    this.target = target;

    View view;
    target.mWxEtPhone = Utils.findRequiredViewAsType(source, R.id.input_tel, "field 'mWxEtPhone'", WxEditText.class);
    target.mWxEtCode = Utils.findRequiredViewAsType(source, R.id.input_validcode, "field 'mWxEtCode'", WxEditText.class);
    // Looked up as a plain View so that one reference serves both the field cast and the listener
    // registration.
    view = Utils.findRequiredView(source, R.id.get_validcode, "field 'mWxGetCode' and method 'onViewClicked'");
    target.mWxGetCode = Utils.castView(view, R.id.get_validcode, "field 'mWxGetCode'", WxTextView.class);
    view2131296617 = view;
    // The listener holds target, so the activity stays reachable through this view until unbind.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.wx_btn_save, "field 'mWxBtnSave' and method 'onViewClicked'");
    target.mWxBtnSave = Utils.castView(view, R.id.wx_btn_save, "field 'mWxBtnSave'", WxButton.class);
    view2131297691 = view;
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
    BindPhoneActivity target = this.target;
    // A second unbind throws here rather than clearing fields a second time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mWxEtPhone = null;
    target.mWxEtCode = null;
    target.mWxGetCode = null;
    target.mWxBtnSave = null;

    // Removes the listeners so the views no longer reach the activity through them.
    view2131296617.setOnClickListener(null);
    view2131296617 = null;
    view2131297691.setOnClickListener(null);
    view2131297691 = null;
  }
}
