/*
 * ButterKnife binding for ResponsibleFamilyFragment. The constructor finds the bottom action text
 * view and the side letter bar in the inflated source view and assigns them to the fragment's
 * fields. unbind clears those fields again.
 */
package com.albemex.cunshu.vp.villager_manager.visit;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.albemex.cunshu.R;
import com.albemex.cunshu.ui.slide.SideLetterXBar;

public class ResponsibleFamilyFragment_ViewBinding implements Unbinder {
  private ResponsibleFamilyFragment target;

  @UiThread
  public ResponsibleFamilyFragment_ViewBinding(ResponsibleFamilyFragment target, View source) {
    this.target = target;

    // The lookups are required, so a layout that lacks either id fails here at bind time rather
    // than later in init.
    target.mBottomAction = Utils.findRequiredViewAsType(source, R.id.bottom_action, "field 'mBottomAction'", TextView.class);
    target.sideLetterXBar = Utils.findRequiredViewAsType(source, R.id.side_letter_bar, "field 'sideLetterXBar'", SideLetterXBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ResponsibleFamilyFragment target = this.target;
    // Calling unbind a second time throws, because the target was set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBottomAction = null;
    target.sideLetterXBar = null;
  }
}
