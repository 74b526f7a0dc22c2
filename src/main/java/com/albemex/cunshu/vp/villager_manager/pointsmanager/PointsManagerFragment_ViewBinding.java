/*
 * Sends clicks on the daily_points and comment_party_member views to
 * PointsManagerFragment.onClick, each through its own DebouncingOnClickListener. Both views are
 * kept so that unbind can clear their listeners. unbind clears the target first and throws
 * IllegalStateException if called again.
 */
package com.albemex.cunshu.vp.villager_manager.pointsmanager;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.albemex.cunshu.R;

public class PointsManagerFragment_ViewBinding implements Unbinder {
  private PointsManagerFragment target;

  private View view2131296453;

  private View view2131296411;

  @UiThread
  public PointsManagerFragment_ViewBinding(final PointsManagerFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.daily_points, "method 'onClick'");
    view2131296453 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.comment_party_member, "method 'onClick'");
    view2131296411 = view;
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
    PointsManagerFragment target = this.target;
    // A second call finds the target already null and stops before touching views whose references
    // were dropped.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    view2131296453.setOnClickListener(null);
    view2131296453 = null;
    view2131296411.setOnClickListener(null);
    view2131296411 = null;
  }
}
