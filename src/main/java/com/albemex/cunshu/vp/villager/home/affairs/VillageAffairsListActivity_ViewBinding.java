/*
 * Binds and releases the wxButton field of VillageAffairsListActivity. The constructors look the
 * view up once, and unbind() clears both the field and the binding's own reference to the
 * activity, so unbind() may run only once.
 */
package com.albemex.cunshu.vp.villager.home.affairs;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.albemex.cunshu.R;
import com.albemex.cunshu.ui.WxButton;

public class VillageAffairsListActivity_ViewBinding implements Unbinder {
  private VillageAffairsListActivity target;

  @UiThread
  public VillageAffairsListActivity_ViewBinding(VillageAffairsListActivity target) {
    // Without an explicit root view, the window's decor view is searched, so the activity's
    // content must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VillageAffairsListActivity_ViewBinding(VillageAffairsListActivity target, View source) {
    this.target = target;

    target.wxButton = Utils.findRequiredViewAsType(source, R.id.wx_button, "field 'wxButton'", WxButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VillageAffairsListActivity target = this.target;
    // A second unbind() throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.wxButton = null;
  }
}
