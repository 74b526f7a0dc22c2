/*
 * Wires AccountSettingActivity's two rows to its fields and click handler, and undoes that wiring
 * on unbind. The constructor finds each row under the given root, stores it on the activity and
 * keeps its own reference so that unbind can detach the listener later. Unbind may run only once.
 */
package com.albemex.cunshu.vp.villager.me.setting;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.albemex.cunshu.R;

public class AccountSettingActivity_ViewBinding implements Unbinder {
  private AccountSettingActivity target;

  private View view2131296914;

  private View view2131296915;

  @UiThread
  public AccountSettingActivity_ViewBinding(AccountSettingActivity target) {
    // With no explicit root, the activity's decor view is searched, so the content view must
    // already be set or the lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AccountSettingActivity_ViewBinding(final AccountSettingActivity target, View source) {
    this.target = target;

    View view;
    // Throws IllegalStateException naming the field and the method when the id is absent, instead
    // of leaving a null field.
    view = Utils.findRequiredView(source, R.id.ll_alter_password, "field 'llAlterPassword' and method 'onViewClicked'");
    target.llAlterPassword = Utils.castView(view, R.id.ll_alter_password, "field 'llAlterPassword'", LinearLayout.class);
    view2131296914 = view;
    // The debounced listener drops a repeat click that arrives before the main thread has handled
    // the previous one, then forwards to onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_alter_phone, "field 'llAlterPhone' and method 'onViewClicked'");
    target.llAlterPhone = Utils.castView(view, R.id.ll_alter_phone, "field 'llAlterPhone'", LinearLayout.class);
    view2131296915 = view;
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
    AccountSettingActivity target = this.target;
    // A second unbind is rejected, not ignored, because the fields it would clear are already
    // gone.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llAlterPassword = null;
    target.llAlterPhone = null;

    view2131296914.setOnClickListener(null);
    view2131296914 = null;
    view2131296915.setOnClickListener(null);
    view2131296915 = null;
  }
}
