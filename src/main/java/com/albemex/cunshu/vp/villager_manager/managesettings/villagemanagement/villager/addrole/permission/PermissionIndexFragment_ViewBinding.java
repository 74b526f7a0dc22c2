/*
 * Connects PermissionIndexFragment to its inflated layout. It assigns the RecyclerView field and
 * sends clicks on the confirm button to onClick through a DebouncingOnClickListener. unbind clears
 * the field and the listener; a second call throws IllegalStateException because the target is
 * already null.
 */
package com.albemex.cunshu.vp.villager_manager.managesettings.villagemanagement.villager.addrole.permission;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.albemex.cunshu.R;

public class PermissionIndexFragment_ViewBinding implements Unbinder {
  private PermissionIndexFragment target;

  /**
   * Kept so that unbind can remove the click listener from the same view it was set on.
   */
  private View view2131297335;

  @UiThread
  public PermissionIndexFragment_ViewBinding(final PermissionIndexFragment target, View source) {
    this.target = target;

    View view;
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycle_view, "field 'mRecyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.sure_button, "method 'onClick'");
    view2131297335 = view;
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
    PermissionIndexFragment target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.mRecyclerView = null;

    view2131297335.setOnClickListener(null);
    view2131297335 = null;
  }
}
