/*
 * Connects the fragment's side letter bar field to its view by id, and clears that field again on
 * unbind.
 */
package com.albemex.cunshu.vp.villager_manager.visit;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.albemex.cunshu.R;
import com.albemex.cunshu.ui.slide.SideLetterXBar;

public class ResponsibleVillagersFragment_ViewBinding implements Unbinder {
  private ResponsibleVillagersFragment target;

  @UiThread
  public ResponsibleVillagersFragment_ViewBinding(ResponsibleVillagersFragment target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if the layout has no side_letter_bar view of that type, so the
    // layout must contain it.
    target.sideLetterXBar = Utils.findRequiredViewAsType(source, R.id.side_letter_bar, "field 'sideLetterXBar'", SideLetterXBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ResponsibleVillagersFragment target = this.target;
    // A second unbind call throws, because the target is cleared to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.sideLetterXBar = null;
  }
}
