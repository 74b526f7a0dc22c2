/*
 * Binds the activity's wxButton field to the view with id wx_button and clears it again on unbind.
 * findRequiredViewAsType requires that view to exist and to be a WxButton. The target is cleared
 * at the start of unbind, so a second unbind call throws instead of running again.
 */
package com.albemex.cunshu.vp.villager.home.affairs;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.albemex.cunshu.R;
import com.albemex.cunshu.ui.WxButton;

public class VillageAffairsActivity_ViewBinding implements Unbinder {
  private VillageAffairsActivity target;

  @UiThread
  public VillageAffairsActivity_ViewBinding(VillageAffairsActivity target) {
    // With no root view given, the search for wx_button starts from the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VillageAffairsActivity_ViewBinding(VillageAffairsActivity target, View source) {
    this.target = target;

    target.wxButton = Utils.findRequiredViewAsType(source, R.id.wx_button, "field 'wxButton'", WxButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VillageAffairsActivity target = this.target;
    // A null target means unbind has already run once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.wxButton = null;
  }
}
