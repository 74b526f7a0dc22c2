/*
 * Wires VisitSignInActivity's annotated fields and its click handler to views found under a root
 * view, which defaults to the window's decor view. Every lookup is required, so a missing id or a
 * wrong view type fails at binding time, and the quoted field name appears in the error. Both
 * clickable views call onViewClicked through a debouncing listener and are kept so unbind can
 * detach them. unbind works once: it nulls every bound field and listener, and a second call
 * throws IllegalStateException.
 */
package com.albemex.cunshu.vp.villager_manager.visit;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.albemex.cunshu.R;

public class VisitSignInActivity_ViewBinding implements Unbinder {
  private VisitSignInActivity target;

  /**
   * Held only so unbind can remove the listener set on it.
   */
  private View flVisitObjectView;

  private View tvChooseFamilyView;

  @UiThread
  public VisitSignInActivity_ViewBinding(VisitSignInActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VisitSignInActivity_ViewBinding(final VisitSignInActivity target, View source) {
    this.target = target;

    target.mLocationAddress = Utils.findRequiredViewAsType(source, R.id.location_address, "field 'mLocationAddress'", TextView.class);
    target.mIvCanSignIn = Utils.findRequiredViewAsType(source, R.id.iv_can_sign_in, "field 'mIvCanSignIn'", ImageView.class);
    target.mTvCurrentTime = Utils.findRequiredViewAsType(source, R.id.tv_current_time, "field 'mTvCurrentTime'", TextView.class);
    target.mLocationTip = Utils.findRequiredViewAsType(source, R.id.location_tip, "field 'mLocationTip'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.fl_visit_object, "field 'flVisitObject' and method 'onViewClicked'");
    target.flVisitObject = Utils.castView(view, R.id.fl_visit_object, "field 'flVisitObject'", FrameLayout.class);
    flVisitObjectView = view;
    // Debounced, so several rapid taps do not each call onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_choose_family, "field 'tvChooseFamily' and method 'onViewClicked'");
    target.tvChooseFamily = Utils.castView(view, R.id.tv_choose_family, "field 'tvChooseFamily'", TextView.class);
    tvChooseFamilyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvFullname = Utils.findRequiredViewAsType(source, R.id.tv_fullname, "field 'tvFullname'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    target.tvFamilyMemberName = Utils.findRequiredViewAsType(source, R.id.family_member_name, "field 'tvFamilyMemberName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VisitSignInActivity target = this.target;
    // Clearing target first marks the bindings as released for any later call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLocationAddress = null;
    target.mIvCanSignIn = null;
    target.mTvCurrentTime = null;
    target.mLocationTip = null;
    target.flVisitObject = null;
    target.tvChooseFamily = null;
    target.tvFullname = null;
    target.tvAddress = null;
    target.tvFamilyMemberName = null;

    // Listeners are removed so these views no longer refer back to the activity.
    flVisitObjectView.setOnClickListener(null);
    flVisitObjectView = null;
    tvChooseFamilyView.setOnClickListener(null);
    tvChooseFamilyView = null;
  }
}
