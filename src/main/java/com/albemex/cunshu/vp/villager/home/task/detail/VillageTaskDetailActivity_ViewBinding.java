/*
 * Binds the floating option view of VillageTaskDetailActivity on top of the parent binding class
 * and clears it on unbind. The one-argument constructor searches from the window's decor view.
 */
package com.albemex.cunshu.vp.villager.home.task.detail;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.internal.Utils;

import com.albemex.cunshu.R;
import com.albemex.cunshu.ui.view.comment.HomeTaskFloatView;
import com.albemex.cunshu.vp.villager.home.detail.VillageEventDetailActivity_ViewBinding;

public class VillageTaskDetailActivity_ViewBinding extends VillageEventDetailActivity_ViewBinding {
  private VillageTaskDetailActivity target;

  @UiThread
  public VillageTaskDetailActivity_ViewBinding(VillageTaskDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VillageTaskDetailActivity_ViewBinding(VillageTaskDetailActivity target, View source) {
    super(target, source);

    this.target = target;

    // Fails immediately if view_float_task is missing or is not a HomeTaskFloatView.
    target.mViewHomeTask = Utils.findRequiredViewAsType(source, R.id.view_float_task, "field 'mViewHomeTask'", HomeTaskFloatView.class);
  }

  @Override
  public void unbind() {
    VillageTaskDetailActivity target = this.target;
    // A second unbind throws, because the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewHomeTask = null;

    // This class's field is cleared before the parent releases its own bindings.
    super.unbind();
  }
}
