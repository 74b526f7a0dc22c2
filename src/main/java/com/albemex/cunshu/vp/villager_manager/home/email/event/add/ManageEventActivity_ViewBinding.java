/*
 * Connects ManageEventActivity's annotated fields to views in its layout and routes taps on
 * tv_choose and wx_save to onViewClicked through debouncing listeners. unbind reverses all of
 * this, and it can be called only once.
 */
package com.albemex.cunshu.vp.villager_manager.home.email.event.add;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatRadioButton;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.albemex.cunshu.R;
import com.albemex.cunshu.ui.CollageTextView;
import com.albemex.cunshu.ui.RecordInputView;
import com.albemex.cunshu.ui.WxButton;

public class ManageEventActivity_ViewBinding implements Unbinder {
  private ManageEventActivity target;

  private View tvChooseView;
  private View wxSaveView;

  @UiThread
  public ManageEventActivity_ViewBinding(ManageEventActivity target) {
    // Uses the window's decor view as the root for every lookup below.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ManageEventActivity_ViewBinding(final ManageEventActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the id is missing or the view has a different type; the message names the field
    // involved.
    target.wxTvLabel = Utils.findRequiredViewAsType(source, R.id.tv_label, "field 'wxTvLabel'", CollageTextView.class);
    target.mViewRecordInput = Utils.findRequiredViewAsType(source, R.id.view_record_input, "field 'mViewRecordInput'", RecordInputView.class);
    target.tvPeople = Utils.findRequiredViewAsType(source, R.id.tv_people, "field 'tvPeople'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_choose, "field 'tvChoose' and method 'onViewClicked'");
    target.tvChoose = Utils.castView(view, R.id.tv_choose, "field 'tvChoose'", TextView.class);
    // Kept so that unbind can detach the listener later.
    tvChooseView = view;
    // The debouncing listener ignores a tap that closely follows another, so onViewClicked is not
    // run twice for one double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.wx_save, "field 'wxButton' and method 'onViewClicked'");
    target.wxButton = Utils.castView(view, R.id.wx_save, "field 'wxButton'", WxButton.class);
    wxSaveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.radioGroup = Utils.findRequiredViewAsType(source, R.id.radio_gp, "field 'radioGroup'", RadioGroup.class);
    // The order fixes radioButton[0] as radio_yes and radioButton[1] as radio_no, which the
    // activity's upload and listener depend on.
    target.radioButton = Utils.arrayOf(
        Utils.findRequiredViewAsType(source, R.id.radio_yes, "field 'radioButton'", AppCompatRadioButton.class), 
        Utils.findRequiredViewAsType(source, R.id.radio_no, "field 'radioButton'", AppCompatRadioButton.class));
  }

  @Override
  @CallSuper
  public void unbind() {
    ManageEventActivity target = this.target;
    // The target is cleared first, so a second call fails instead of nulling the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.wxTvLabel = null;
    target.mViewRecordInput = null;
    target.tvPeople = null;
    target.tvChoose = null;
    target.wxButton = null;
    target.radioGroup = null;
    target.radioButton = null;

    // Removing the listeners stops the views from keeping the activity reachable after unbinding.
    tvChooseView.setOnClickListener(null);
    tvChooseView = null;
    wxSaveView.setOnClickListener(null);
    wxSaveView = null;
  }
}
