/*
 * Binds the activity's commonSearchView field to the R.id.view_search view. When no source view is
 * given, it searches the window's decor view. unbind clears the field.
 */
package com.albemex.cunshu.vp.villager.search;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.albemex.cunshu.R;
import com.albemex.cunshu.ui.CommonSearchView;

public class VillagerSearchActivity_ViewBinding implements Unbinder {
  private VillagerSearchActivity target;

  @UiThread
  public VillagerSearchActivity_ViewBinding(VillagerSearchActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VillagerSearchActivity_ViewBinding(VillagerSearchActivity target, View source) {
    this.target = target;

    target.commonSearchView = Utils.findRequiredViewAsType(source, R.id.view_search, "field 'commonSearchView'", CommonSearchView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VillagerSearchActivity target = this.target;
    // Target is cleared after the first unbind, so a second call throws instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.commonSearchView = null;
  }
}
