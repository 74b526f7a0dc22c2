/*
 * Connects UserLoginActivity's fields to views under a root view and sends clicks on six views to
 * its onClick. The one-argument constructor uses the window's decor view as the root. Each lookup
 * uses ButterKnife's findRequired helpers, which fail with a message naming the field or method
 * when the id is missing or the view has the wrong type. Every clickable view is also kept in its
 * own field so unbind can remove its listener; unbind nulls all these references and may run only
 * once.
 */
package com.albemex.cunshu.vp.user.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.albemex.cunshu.R;
import com.albemex.cunshu.ui.WxButton;
import com.albemex.cunshu.ui.WxEditText;
import com.albemex.cunshu.ui.WxTextView;

public class UserLoginActivity_ViewBinding implements Unbinder {
  private UserLoginActivity target;

  /**
   * Each of these six fields keeps a view that received a click listener, so unbind can detach
   * that listener later.
   */
  private View view2131296617;

  private View view2131296346;

  private View view2131296593;

  private View view2131297193;

  private View view2131297499;

  private View view2131297496;

  @UiThread
  public UserLoginActivity_ViewBinding(UserLoginActivity target) {
    // Binding against the decor view makes every view in the activity's window reachable by id.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserLoginActivity_ViewBinding(final UserLoginActivity target, View source) {
    this.target = target;

    View view;
    target.telInput = Utils.findRequiredViewAsType(source, R.id.input_tel, "field 'telInput'", WxEditText.class);
    target.passwordInput = Utils.findRequiredViewAsType(source, R.id.input_password, "field 'passwordInput'", WxEditText.class);
    target.validCodeInput = Utils.findRequiredViewAsType(source, R.id.input_validcode, "field 'validCodeInput'", WxEditText.class);
    // One lookup serves both the field and the click binding; castView then checks that the view
    // is a WxTextView before it is assigned.
    view = Utils.findRequiredView(source, R.id.get_validcode, "field 'getValidCode' and method 'onClick'");
    target.getValidCode = Utils.castView(view, R.id.get_validcode, "field 'getValidCode'", WxTextView.class);
    view2131296617 = view;
    // DebouncingOnClickListener ignores a second click that arrives before the first one has been
    // handled, then forwards the click to the activity's onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.passwordLayout = Utils.findRequiredView(source, R.id.please_input_password_layout, "field 'passwordLayout'");
    target.validCodeLayout = Utils.findRequiredView(source, R.id.please_input_validcode_layout, "field 'validCodeLayout'");
    target.loginTablayout = Utils.findRequiredViewAsType(source, R.id.login_tablayout, "field 'loginTablayout'", TabLayout.class);
    target.passwordIv = Utils.findRequiredViewAsType(source, R.id.password_iv, "field 'passwordIv'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.btn_login, "field 'btnLogin' and method 'onClick'");
    target.btnLogin = Utils.castView(view, R.id.btn_login, "field 'btnLogin'", WxButton.class);
    view2131296346 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.find_password, "field 'findPassword' and method 'onClick'");
    target.findPassword = Utils.castView(view, R.id.find_password, "field 'findPassword'", WxTextView.class);
    view2131296593 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // register_user, tv_protocol and tv_privacy are bound only for clicks and get no field on the
    // activity.
    view = Utils.findRequiredView(source, R.id.register_user, "method 'onClick'");
    view2131297193 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_protocol, "method 'onClick'");
    view2131297499 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_privacy, "method 'onClick'");
    view2131297496 = view;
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
    UserLoginActivity target = this.target;
    // A second unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.telInput = null;
    target.passwordInput = null;
    target.validCodeInput = null;
    target.getValidCode = null;
    target.passwordLayout = null;
    target.validCodeLayout = null;
    target.loginTablayout = null;
    target.passwordIv = null;
    target.btnLogin = null;
    target.findPassword = null;

    // Detaching each listener drops the anonymous listener, which holds the activity, so the views
    // no longer keep it reachable.
    view2131296617.setOnClickListener(null);
    view2131296617 = null;
    view2131296346.setOnClickListener(null);
    view2131296346 = null;
    view2131296593.setOnClickListener(null);
    view2131296593 = null;
    view2131297193.setOnClickListener(null);
    view2131297193 = null;
    view2131297499.setOnClickListener(null);
    view2131297499 = null;
    view2131297496.setOnClickListener(null);
    view2131297496 = null;
  }
}
