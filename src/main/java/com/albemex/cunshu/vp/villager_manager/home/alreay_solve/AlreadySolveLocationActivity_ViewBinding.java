/*
 * Looks up tvName, tvStatus and tvContent from the activity's decor view when constructed, and
 * sets them to null on unbind. No click listeners are attached, so unbind only clears fields.
 */
package com.albemex.cunshu.vp.villager_manager.home.alreay_solve;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.albemex.cunshu.R;

public class AlreadySolveLocationActivity_ViewBinding implements Unbinder {
  private AlreadySolveLocationActivity target;

  @UiThread
  public AlreadySolveLocationActivity_ViewBinding(AlreadySolveLocationActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AlreadySolveLocationActivity_ViewBinding(AlreadySolveLocationActivity target,
      View source) {
    this.target = target;

    // Each id must exist in the layout and be a TextView; otherwise binding throws with the quoted
    // field name.
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AlreadySolveLocationActivity target = this.target;
    // A repeated unbind throws, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvName = null;
    target.tvStatus = null;
    target.tvContent = null;
  }
}
