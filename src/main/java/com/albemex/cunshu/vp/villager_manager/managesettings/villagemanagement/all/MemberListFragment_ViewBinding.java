/*
 * Connects MemberListFragment to its layout with ButterKnife by filling sideLetterXBar from the
 * view tree, and clears that field again on unbind.
 */
package com.albemex.cunshu.vp.villager_manager.managesettings.villagemanagement.all;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.albemex.cunshu.R;
import com.albemex.cunshu.ui.slide.SideLetterXBar;

public class MemberListFragment_ViewBinding implements Unbinder {
  private MemberListFragment target;

  @UiThread
  public MemberListFragment_ViewBinding(MemberListFragment target, View source) {
    this.target = target;

    // Fails immediately if the layout has no side_letter_bar of the right type.
    target.sideLetterXBar = Utils.findRequiredViewAsType(source, R.id.side_letter_bar, "field 'sideLetterXBar'", SideLetterXBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MemberListFragment target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.sideLetterXBar = null;
  }
}
