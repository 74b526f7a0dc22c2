/*
 * Binds the activity's mSimpleWebView field to the X5SimpleWebView with id webview, and clears it
 * on unbind. The one-argument constructor searches the window's decor view; findRequiredViewAsType
 * fails if that view is missing or has another type.
 */
package com.albemex.cunshu.vp.base.h5;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.albemex.cunshu.R;

public class X5WebViewActivity_ViewBinding implements Unbinder {
  private X5WebViewActivity target;

  @UiThread
  public X5WebViewActivity_ViewBinding(X5WebViewActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public X5WebViewActivity_ViewBinding(X5WebViewActivity target, View source) {
    this.target = target;

    target.mSimpleWebView = Utils.findRequiredViewAsType(source, R.id.webview, "field 'mSimpleWebView'", X5SimpleWebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    X5WebViewActivity target = this.target;
    // Calling unbind twice throws, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSimpleWebView = null;
  }
}
