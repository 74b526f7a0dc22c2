/*
 * Connects DesignPointsFragment's view fields to the inflated layout and wires the confirm button
 * to its onClick. The constructor looks up each bound view by id and fails if one is missing or of
 * the wrong type. unbind reverses this by clearing the fields and the click listener. The
 * constructor must run before the fragment uses these fields, and unbind can succeed only once.
 */
package com.albemex.cunshu.vp.villager_manager.pointsmanager.designpoints;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.albemex.cunshu.R;
import com.albemex.cunshu.ui.WxButton;
import com.kyleduo.switchbutton.SwitchButton;

public class DesignPointsFragment_ViewBinding implements Unbinder {
  private DesignPointsFragment target;

  private View ensureView;

  @UiThread
  public DesignPointsFragment_ViewBinding(final DesignPointsFragment target, View source) {
    this.target = target;

    target.mTakeSwitchButton = Utils.findRequiredViewAsType(source, R.id.take_switch_button, "field 'mTakeSwitchButton'", SwitchButton.class);
    target.mObjectTypeName = Utils.findRequiredViewAsType(source, R.id.object_type_name, "field 'mObjectTypeName'", TextView.class);
    target.mInputTotalName = Utils.findRequiredViewAsType(source, R.id.input_total_name, "field 'mInputTotalName'", EditText.class);
    target.mOnceAction = Utils.findRequiredViewAsType(source, R.id.once_action, "field 'mOnceAction'", EditText.class);
    target.mDayLimit = Utils.findRequiredViewAsType(source, R.id.day_limit, "field 'mDayLimit'", SwitchButton.class);
    target.mDayLimitPoint = Utils.findRequiredViewAsType(source, R.id.day_limit_point, "field 'mDayLimitPoint'", EditText.class);
    target.mTakePartInPointsLayout = Utils.findRequiredViewAsType(source, R.id.take_part_in_points_layout, "field 'mTakePartInPointsLayout'", LinearLayout.class);
    View view;
    // The confirm view is kept in ensureView so that unbind can remove its listener. Taps pass
    // through a debouncing listener before they reach onClick.
    view = Utils.findRequiredView(source, R.id.ensure, "field 'mWxButton' and method 'onClick'");
    target.mWxButton = Utils.castView(view, R.id.ensure, "field 'mWxButton'", WxButton.class);
    ensureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTotalLayout = Utils.findRequiredViewAsType(source, R.id.total_layout, "field 'mTotalLayout'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DesignPointsFragment target = this.target;
    // A second unbind fails here, because the first one cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTakeSwitchButton = null;
    target.mObjectTypeName = null;
    target.mInputTotalName = null;
    target.mOnceAction = null;
    target.mDayLimit = null;
    target.mDayLimitPoint = null;
    target.mTakePartInPointsLayout = null;
    target.mWxButton = null;
    target.mTotalLayout = null;

    // Removing the listener drops the anonymous listener's reference to the fragment.
    ensureView.setOnClickListener(null);
    ensureView = null;
  }
}
