/*
 * Connects the fragment's recycler view field to the R.id.recycle_view view in the inflated layout
 * and clears it again on unbind. Construction fails if the view is missing. Calling unbind a
 * second time throws IllegalStateException, because the target is set to null on the first call.
 */
package com.albemex.cunshu.vp.villager_manager.managesettings.villagemanagement;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.albemex.cunshu.R;

public class VillageRoleManagementFragment_ViewBinding implements Unbinder {
  private VillageRoleManagementFragment target;

  @UiThread
  public VillageRoleManagementFragment_ViewBinding(VillageRoleManagementFragment target,
      View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycle_view, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VillageRoleManagementFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
  }
}
