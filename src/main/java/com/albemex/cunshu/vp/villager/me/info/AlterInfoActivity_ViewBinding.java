/*
 * Binds AlterInfoActivity's clear-button image and name field from the window's decor view or a
 * given source view. unbind nulls both fields and throws if called a second time.
 */
package com.albemex.cunshu.vp.villager.me.info;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.albemex.cunshu.R;

public class AlterInfoActivity_ViewBinding implements Unbinder {
  private AlterInfoActivity target;

  @UiThread
  public AlterInfoActivity_ViewBinding(AlterInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AlterInfoActivity_ViewBinding(AlterInfoActivity target, View source) {
    this.target = target;

    // Each lookup requires the id to exist with the given type; the quoted field name labels the
    // failure message.
    target.imageView = Utils.findRequiredViewAsType(source, R.id.iv, "field 'imageView'", ImageView.class);
    target.editText = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'editText'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AlterInfoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageView = null;
    target.editText = null;
  }
}
