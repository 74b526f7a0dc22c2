/*
 * Binds the action bar view from the layout into VillageEventFlowActivity's mViewLeaveOption,
 * looking it up under the window's decor view when no source view is given; unbind clears the
 * field again.
 */
package com.albemex.cunshu.vp.villager.home.handle.detail;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.albemex.cunshu.R;
import com.albemex.cunshu.ui.view.home.LeaveOptionView;

public class VillageEventFlowActivity_ViewBinding implements Unbinder {
  private VillageEventFlowActivity target;

  @UiThread
  public VillageEventFlowActivity_ViewBinding(VillageEventFlowActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VillageEventFlowActivity_ViewBinding(VillageEventFlowActivity target, View source) {
    this.target = target;

    target.mViewLeaveOption = Utils.findRequiredViewAsType(source, R.id.view_leave_option, "field 'mViewLeaveOption'", LeaveOptionView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VillageEventFlowActivity target = this.target;
    // A second unbind call throws, since the first one clears the target reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewLeaveOption = null;
  }
}
