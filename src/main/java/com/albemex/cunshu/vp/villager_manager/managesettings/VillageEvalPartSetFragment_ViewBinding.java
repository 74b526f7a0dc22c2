/*
 * Connects the fragment's annotated fields and click method to its layout. The constructor finds
 * each required view by id in source, assigns it to the matching field on target, and gives the
 * cycle row and the save button listeners that forward to target.onClick. It keeps those two views
 * so unbind can detach their listeners. unbind must run at most once after binding; a second call
 * throws because target has already been cleared.
 */
package com.albemex.cunshu.vp.villager_manager.managesettings;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.albemex.cunshu.R;
import com.albemex.cunshu.ui.WxButton;
import com.kyleduo.switchbutton.SwitchButton;

public class VillageEvalPartSetFragment_ViewBinding implements Unbinder {
  private VillageEvalPartSetFragment target;

  /**
   * Kept so unbind can remove the click listener; sureClickView plays the same role for the save
   * button.
   */
  private View cycleClickView;

  private View sureClickView;

  /**
   * Each lookup fails fast with the given description if a required id is absent or has the wrong
   * view type.
   */
  @UiThread
  public VillageEvalPartSetFragment_ViewBinding(final VillageEvalPartSetFragment target,
      View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.layout_cycle, "field 'layout_cycle' and method 'onClick'");
    target.layout_cycle = Utils.castView(view, R.id.layout_cycle, "field 'layout_cycle'", LinearLayout.class);
    cycleClickView = view;
    // The debouncing listener drops clicks that arrive in quick succession, so a fast double tap
    // reaches onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_cycle = Utils.findRequiredViewAsType(source, R.id.tv_cycle, "field 'tv_cycle'", TextView.class);
    target.switchOpen = Utils.findRequiredViewAsType(source, R.id.switch_open, "field 'switchOpen'", SwitchButton.class);
    target.layout_state_open = Utils.findRequiredViewAsType(source, R.id.layout_state_open, "field 'layout_state_open'", LinearLayout.class);
    target.et_time = Utils.findRequiredViewAsType(source, R.id.et_time, "field 'et_time'", EditText.class);
    target.et_score = Utils.findRequiredViewAsType(source, R.id.et_score, "field 'et_score'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_sure, "field 'tv_sure' and method 'onClick'");
    target.tv_sure = Utils.castView(view, R.id.tv_sure, "field 'tv_sure'", WxButton.class);
    sureClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_cycle_hint = Utils.findRequiredViewAsType(source, R.id.tv_cycle_hint, "field 'tv_cycle_hint'", TextView.class);
    target.tv_time_hint = Utils.findRequiredViewAsType(source, R.id.tv_time_hint, "field 'tv_time_hint'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VillageEvalPartSetFragment target = this.target;
    // target doubles as the bound flag: null means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layout_cycle = null;
    target.tv_cycle = null;
    target.switchOpen = null;
    target.layout_state_open = null;
    target.et_time = null;
    target.et_score = null;
    target.tv_sure = null;
    target.tv_cycle_hint = null;
    target.tv_time_hint = null;

    // Detaching the listeners stops clicks from reaching a fragment whose fields are now null.
    cycleClickView.setOnClickListener(null);
    cycleClickView = null;
    sureClickView.setOnClickListener(null);
    sureClickView = null;
  }
}
