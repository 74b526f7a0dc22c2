/*
 * Binds the activity's mSimpleWebView field to the view with id webview, and clears it again on
 * unbind. The one-argument constructor searches the window's decor view; findRequiredViewAsType
 * fails if that view is missing or has another type.
 */
package com.albemex.cunshu.vp.base.h5;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.albemex.cunshu.R;

public class BaseWebViewActivity_ViewBinding implements Unbinder {
  private BaseWebViewActivity target;

  @UiThread
  public BaseWebViewActivity_ViewBinding(BaseWebViewActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BaseWebViewActivity_ViewBinding(BaseWebViewActivity target, View source) {
    this.target = target;

    target.mSimpleWebView = Utils.findRequiredViewAsType(source, R.id.webview, "field 'mSimpleWebView'", SimpleWebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BaseWebViewActivity target = this.target;
    // A second unbind throws, because the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSimpleWebView = null;
  }
}
