/*
 * ButterKnife binding for DailyVisitFragment: the constructor finds the spinner and year views in
 * the layout and assigns them to the fragment's fields. unbind nulls those fields and the stored
 * target.
 */
package com.albemex.cunshu.vp.villager_manager.managesettings.partymembermanagement;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.albemex.cunshu.R;

public class DailyVisitFragment_ViewBinding implements Unbinder {
  private DailyVisitFragment target;

  @UiThread
  public DailyVisitFragment_ViewBinding(DailyVisitFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType fails if the id is missing or the view has another type.
    target.mSpinner = Utils.findRequiredViewAsType(source, R.id.spanner, "field 'mSpinner'", Spinner.class);
    target.mYear = Utils.findRequiredViewAsType(source, R.id.year, "field 'mYear'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DailyVisitFragment target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSpinner = null;
    target.mYear = null;
  }
}
