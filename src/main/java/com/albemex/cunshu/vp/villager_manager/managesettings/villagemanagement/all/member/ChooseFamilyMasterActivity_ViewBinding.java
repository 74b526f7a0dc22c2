/*
 * Binds views for ChooseFamilyMasterActivity. It stores side_letter_bar in the activity's field,
 * and unbind clears it once.
 */
package com.albemex.cunshu.vp.villager_manager.managesettings.villagemanagement.all.member;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.albemex.cunshu.R;
import com.albemex.cunshu.ui.slide.SideLetterXBar;

public class ChooseFamilyMasterActivity_ViewBinding implements Unbinder {
  private ChooseFamilyMasterActivity target;

  @UiThread
  public ChooseFamilyMasterActivity_ViewBinding(ChooseFamilyMasterActivity target) {
    // An activity binds against its window's decor view, so the whole content tree is searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChooseFamilyMasterActivity_ViewBinding(ChooseFamilyMasterActivity target, View source) {
    this.target = target;

    target.sideLetterXBar = Utils.findRequiredViewAsType(source, R.id.side_letter_bar, "field 'sideLetterXBar'", SideLetterXBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChooseFamilyMasterActivity target = this.target;
    // Unbinding twice throws, because target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.sideLetterXBar = null;
  }
}
