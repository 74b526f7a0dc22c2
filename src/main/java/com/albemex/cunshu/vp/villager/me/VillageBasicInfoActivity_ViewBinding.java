/*
 * Binds and releases the views of VillageBasicInfoActivity. The constructor looks up each required
 * id in a source view and writes the typed result into the activity's field. unbind clears those
 * fields so the activity no longer holds them.
 */
package com.albemex.cunshu.vp.villager.me;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.albemex.cunshu.R;
import com.albemex.cunshu.ui.MeInfoView;
import com.albemex.cunshu.ui.view.MeRemarkView;

public class VillageBasicInfoActivity_ViewBinding implements Unbinder {
  private VillageBasicInfoActivity target;

  @UiThread
  public VillageBasicInfoActivity_ViewBinding(VillageBasicInfoActivity target) {
    // With no explicit source, lookups search the window's decor view, which covers the whole
    // content hierarchy.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VillageBasicInfoActivity_ViewBinding(VillageBasicInfoActivity target, View source) {
    this.target = target;

    target.viewMeInfo = Utils.findRequiredViewAsType(source, R.id.view_me_info, "field 'viewMeInfo'", MeInfoView.class);
    target.meRemarkFamilyView = Utils.findRequiredViewAsType(source, R.id.view_me_remark_family, "field 'meRemarkFamilyView'", MeRemarkView.class);
    target.tvFamilyNum = Utils.findRequiredViewAsType(source, R.id.tv_family_num, "field 'tvFamilyNum'", TextView.class);
    target.tvFamilyAddress = Utils.findRequiredViewAsType(source, R.id.tv_family_address, "field 'tvFamilyAddress'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VillageBasicInfoActivity target = this.target;
    // Guards against unbinding twice: target is nulled before the fields, so a repeat call hits
    // this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewMeInfo = null;
    target.meRemarkFamilyView = null;
    target.tvFamilyNum = null;
    target.tvFamilyAddress = null;
  }
}
