/*
 * Connects SelfCircleActivity's bound fields and click method to views under the given root, and
 * takes that link down again. The constructor looks up title_layout, title_text and iv_shoot as
 * required views of their field types, and sends clicks on iv_shoot and ivLeftBack to
 * onViewClicked through debouncing listeners. It keeps those two views so unbind can clear their
 * listeners.
 */
package com.albemex.cunshu.vp.circle.self_circle;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.albemex.cunshu.R;

public class SelfCircleActivity_ViewBinding implements Unbinder {
  private SelfCircleActivity target;

  private View viewIvShoot;

  private View viewIvLeftBack;

  @UiThread
  public SelfCircleActivity_ViewBinding(SelfCircleActivity target) {
    // The activity's decor view is used as the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SelfCircleActivity_ViewBinding(final SelfCircleActivity target, View source) {
    this.target = target;

    View view;
    target.mTitleLayout = Utils.findRequiredViewAsType(source, R.id.title_layout, "field 'mTitleLayout'", RelativeLayout.class);
    target.tvTopName = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'tvTopName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_shoot, "field 'ivShoot' and method 'onViewClicked'");
    target.ivShoot = Utils.castView(view, R.id.iv_shoot, "field 'ivShoot'", ImageView.class);
    viewIvShoot = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivLeftBack, "method 'onViewClicked'");
    viewIvLeftBack = view;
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
    SelfCircleActivity target = this.target;
    // A second unbind finds the target already cleared and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleLayout = null;
    target.tvTopName = null;
    target.ivShoot = null;

    viewIvShoot.setOnClickListener(null);
    viewIvShoot = null;
    viewIvLeftBack.setOnClickListener(null);
    viewIvLeftBack = null;
  }
}
