/*
 * Butter Knife binding for VillagerRequestActivity. The constructor looks up each view by id in
 * the given root, checks its type, stores it in the activity's field, and gives the three
 * clickable views listeners that forward to onViewClicked. unbind reverses this: it clears every
 * field, removes the listeners, and drops the target. A second unbind throws, because the cleared
 * target is what marks a binding as already released.
 */
package com.albemex.cunshu.vp.user.info;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatRadioButton;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.albemex.cunshu.R;
import com.albemex.cunshu.ui.TitleLayout;
import com.albemex.cunshu.ui.WxButton;
import com.albemex.cunshu.ui.WxEditText;
import com.albemex.cunshu.ui.WxTextView;

public class VillagerRequestActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value means the bindings were already cleared.
   */
  private VillagerRequestActivity target;

  /**
   * The clickable views are kept here so unbind can remove their listeners after the activity's
   * fields have been nulled.
   */
  private View viewCommonTitle;

  private View viewWtvVillageName;

  private View viewWxBtnSave;

  @UiThread
  public VillagerRequestActivity_ViewBinding(VillagerRequestActivity target) {
    // Uses the window's decor view as the root, so any id in the activity's window can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VillagerRequestActivity_ViewBinding(final VillagerRequestActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the id is missing from the root. The description string names the field and method
    // so the error says what could not be bound.
    view = Utils.findRequiredView(source, R.id.common_title, "field 'commonTitle' and method 'onViewClicked'");
    // Checks that the view really is a TitleLayout, so a layout with the wrong widget type fails
    // at bind time rather than later.
    target.commonTitle = Utils.castView(view, R.id.common_title, "field 'commonTitle'", TitleLayout.class);
    viewCommonTitle = view;
    // DebouncingOnClickListener drops repeat clicks that arrive too quickly, so a double tap
    // reaches onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.wtv_village_name, "field 'wtvVillageName' and method 'onViewClicked'");
    target.wtvVillageName = Utils.castView(view, R.id.wtv_village_name, "field 'wtvVillageName'", WxTextView.class);
    viewWtvVillageName = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views with no click handler are looked up and type-checked in one call, and they need no
    // stored reference for unbind.
    target.llVillageName = Utils.findRequiredViewAsType(source, R.id.ll_village_name, "field 'llVillageName'", LinearLayout.class);
    target.viewName = Utils.findRequiredView(source, R.id.view_name, "field 'viewName'");
    target.wetVillagerHeaderName = Utils.findRequiredViewAsType(source, R.id.wet_villager_header_name, "field 'wetVillagerHeaderName'", WxEditText.class);
    target.llVillagerHeaderName = Utils.findRequiredViewAsType(source, R.id.ll_villager_header_name, "field 'llVillagerHeaderName'", LinearLayout.class);
    target.viewBirthday = Utils.findRequiredView(source, R.id.view_birthday, "field 'viewBirthday'");
    target.radioYes = Utils.findRequiredViewAsType(source, R.id.radio_yes, "field 'radioYes'", AppCompatRadioButton.class);
    target.radioNo = Utils.findRequiredViewAsType(source, R.id.radio_no, "field 'radioNo'", AppCompatRadioButton.class);
    target.radioGp = Utils.findRequiredViewAsType(source, R.id.radio_gp, "field 'radioGp'", RadioGroup.class);
    target.llParty = Utils.findRequiredViewAsType(source, R.id.ll_party, "field 'llParty'", LinearLayout.class);
    target.viewParty = Utils.findRequiredView(source, R.id.view_party, "field 'viewParty'");
    target.wxBirthday = Utils.findRequiredViewAsType(source, R.id.wx_birthday, "field 'wxBirthday'", WxTextView.class);
    target.llBirthday = Utils.findRequiredViewAsType(source, R.id.ll_birthday, "field 'llBirthday'", LinearLayout.class);
    target.viewDisabled = Utils.findRequiredView(source, R.id.view_disabled, "field 'viewDisabled'");
    target.inputRelation = Utils.findRequiredViewAsType(source, R.id.input_relation, "field 'inputRelation'", WxTextView.class);
    target.llRelation = Utils.findRequiredViewAsType(source, R.id.ll_relation, "field 'llRelation'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.wx_btn_save, "field 'wxBtnSave' and method 'onViewClicked'");
    target.wxBtnSave = Utils.castView(view, R.id.wx_btn_save, "field 'wxBtnSave'", WxButton.class);
    viewWxBtnSave = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    VillagerRequestActivity target = this.target;
    // Calling unbind twice fails here instead of silently clearing fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is dropped before its fields are cleared, so the binding no longer holds the
    // activity.
    this.target = null;

    target.commonTitle = null;
    target.wtvVillageName = null;
    target.llVillageName = null;
    target.viewName = null;
    target.wetVillagerHeaderName = null;
    target.llVillagerHeaderName = null;
    target.viewBirthday = null;
    target.radioYes = null;
    target.radioNo = null;
    target.radioGp = null;
    target.llParty = null;
    target.viewParty = null;
    target.wxBirthday = null;
    target.llBirthday = null;
    target.viewDisabled = null;
    target.inputRelation = null;
    target.llRelation = null;
    target.wxBtnSave = null;

    // Listeners are removed through the stored views, because the activity's fields were already
    // set to null above.
    viewCommonTitle.setOnClickListener(null);
    viewCommonTitle = null;
    viewWtvVillageName.setOnClickListener(null);
    viewWtvVillageName = null;
    viewWxBtnSave.setOnClickListener(null);
    viewWxBtnSave = null;
  }
}
