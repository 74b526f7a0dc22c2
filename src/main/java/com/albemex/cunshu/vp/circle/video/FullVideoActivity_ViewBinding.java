/*
 * Butter Knife binder for FullVideoActivity: the constructor finds each view in the given root,
 * stores surfaceView and progress into the activity's fields, and routes clicks on surfaceView and
 * view_layout to the activity's onClick. unbind() undoes all of this and may run only once per
 * binder; a second call throws IllegalStateException because target was already nulled.
 */
package com.albemex.cunshu.vp.circle.video;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.VideoView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.albemex.cunshu.R;

public class FullVideoActivity_ViewBinding implements Unbinder {
  private FullVideoActivity target;

  private View surfaceViewClick;
  private View viewLayoutClick;

  @UiThread
  public FullVideoActivity_ViewBinding(FullVideoActivity target) {
    // The one-argument form searches the activity's whole decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FullVideoActivity_ViewBinding(final FullVideoActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.surfaceView, "field 'surfaceView' and method 'onClick'");
    target.surfaceView = Utils.castView(view, R.id.surfaceView, "field 'surfaceView'", VideoView.class);
    surfaceViewClick = view;
    // DebouncingOnClickListener collapses rapid repeated taps into a single onClick call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.progress = Utils.findRequiredViewAsType(source, R.id.progress, "field 'progress'", ProgressBar.class);
    view = Utils.findRequiredView(source, R.id.view_layout, "method 'onClick'");
    viewLayoutClick = view;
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
    FullVideoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.surfaceView = null;
    target.progress = null;

    // The clicked views are kept only so their listeners can be detached here, which drops their
    // references back to the activity.
    surfaceViewClick.setOnClickListener(null);
    surfaceViewClick = null;
    viewLayoutClick.setOnClickListener(null);
    viewLayoutClick = null;
  }
}
