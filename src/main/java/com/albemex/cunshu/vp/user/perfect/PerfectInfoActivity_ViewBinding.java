/*
 * Connects the activity's annotated fields to layout views by ID, routes the save button and
 * location link to the activity's onClick, and clears all of it in unbind(). The constructor looks
 * up each required view in source and casts it to the field's type. Array fields are filled in the
 * listed order, which fixes the indices the activity relies on. The two clickable views are also
 * kept here so unbind() can detach their listeners.
 */
package com.albemex.cunshu.vp.user.perfect;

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
import com.albemex.cunshu.ui.WxButton;
import com.albemex.cunshu.ui.WxEditText;
import com.albemex.cunshu.ui.WxTextView;

public class PerfectInfoActivity_ViewBinding implements Unbinder {
  private PerfectInfoActivity target;

  private View wxBtnSaveView;

  private View addressLocationView;

  @UiThread
  public PerfectInfoActivity_ViewBinding(PerfectInfoActivity target) {
    // With no explicit root, the window's decor view is used as the search root.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PerfectInfoActivity_ViewBinding(final PerfectInfoActivity target, View source) {
    this.target = target;

    View view;
    target.wxBirthday = Utils.findRequiredViewAsType(source, R.id.wx_birthday, "field 'wxBirthday'", WxTextView.class);
    // Lookup and cast are separate steps because the raw view is also stored in wxBtnSaveView for
    // unbinding.
    view = Utils.findRequiredView(source, R.id.wx_btn_save, "field 'wxBtnSave' and method 'onClick'");
    target.wxBtnSave = Utils.castView(view, R.id.wx_btn_save, "field 'wxBtnSave'", WxButton.class);
    wxBtnSaveView = view;
    // The debounced listener forwards to onClick, which also runs its own fast-double-click check.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.wxEtName = Utils.findRequiredViewAsType(source, R.id.wx_et_name, "field 'wxEtName'", WxEditText.class);
    target.wxEtId = Utils.findRequiredViewAsType(source, R.id.wx_et_id, "field 'wxEtId'", WxEditText.class);
    target.wxEtAddress = Utils.findRequiredViewAsType(source, R.id.et_address, "field 'wxEtAddress'", WxEditText.class);
    view = Utils.findRequiredView(source, R.id.tv_address_location, "field 'tvAddressLocation' and method 'onClick'");
    target.tvAddressLocation = Utils.castView(view, R.id.tv_address_location, "field 'tvAddressLocation'", TextView.class);
    addressLocationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.tvVillageAddress = Utils.findRequiredViewAsType(source, R.id.tv_regions, "field 'tvVillageAddress'", TextView.class);
    // Order sets the indices: radio_gp is index 0, the only group given a listener, and
    // radio_disabled_gp is index 1.
    target.radioGroups = Utils.arrayOf(
        Utils.findRequiredViewAsType(source, R.id.radio_gp, "field 'radioGroups'", RadioGroup.class), 
        Utils.findRequiredViewAsType(source, R.id.radio_disabled_gp, "field 'radioGroups'", RadioGroup.class));
    // radio_yes, radio_no, radio_disabled_yes and radio_disabled_no become indices 0 to 3, which
    // the activity pairs as 0/1 and 2/3.
    target.radioButton = Utils.arrayOf(
        Utils.findRequiredViewAsType(source, R.id.radio_yes, "field 'radioButton'", AppCompatRadioButton.class), 
        Utils.findRequiredViewAsType(source, R.id.radio_no, "field 'radioButton'", AppCompatRadioButton.class), 
        Utils.findRequiredViewAsType(source, R.id.radio_disabled_yes, "field 'radioButton'", AppCompatRadioButton.class), 
        Utils.findRequiredViewAsType(source, R.id.radio_disabled_no, "field 'radioButton'", AppCompatRadioButton.class));
  }

  @Override
  @CallSuper
  public void unbind() {
    PerfectInfoActivity target = this.target;
    // A second unbind() throws, because target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.wxBirthday = null;
    target.wxBtnSave = null;
    target.wxEtName = null;
    target.wxEtId = null;
    target.wxEtAddress = null;
    target.tvAddressLocation = null;
    target.tvVillageAddress = null;
    target.radioGroups = null;
    target.radioButton = null;

    // Listeners are removed so the views no longer hold a reference back to the activity.
    wxBtnSaveView.setOnClickListener(null);
    wxBtnSaveView = null;
    addressLocationView.setOnClickListener(null);
    addressLocationView = null;
  }
}
