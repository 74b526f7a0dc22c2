/*
 * Connects SetFamilyActivity's annotated fields to views inside a root view and routes clicks on
 * five views to its onViewClicked. The one-argument constructor uses the window's decor view as
 * that root. Each view is looked up as required, cast to the field's type, kept in a private field
 * and given a debouncing click listener. unbind reverses all of this, clearing the target's fields
 * and the listeners, and can run only once per binding.
 */
package com.albemex.cunshu.vp.user.register.family;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.albemex.cunshu.R;
import com.albemex.cunshu.ui.WxButton;
import com.albemex.cunshu.ui.WxTextView;

public class SetFamilyActivity_ViewBinding implements Unbinder {
  private SetFamilyActivity target;

  private View wxBtnSaveView;
  private View llChooseVillageView;
  private View wTvVillageNameView;
  private View llChooseRelationView;
  private View wxTvVillageNameView;

  @UiThread
  public SetFamilyActivity_ViewBinding(SetFamilyActivity target) {
    // Binds against the whole window, so the activity's content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SetFamilyActivity_ViewBinding(final SetFamilyActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails, using the description string, if the id is missing, so the layout
    // must contain all five ids.
    view = Utils.findRequiredView(source, R.id.wx_btn_save, "field 'wxBtnSave' and method 'onViewClicked'");
    target.wxBtnSave = Utils.castView(view, R.id.wx_btn_save, "field 'wxBtnSave'", WxButton.class);
    // Kept apart from the target field so that unbind can still remove the listener after it nulls
    // that field.
    wxBtnSaveView = view;
    // DebouncingOnClickListener ignores a click that follows another too closely, then forwards
    // the clicked view so onViewClicked can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_choose_village, "field 'llChooseVillage' and method 'onViewClicked'");
    target.llChooseVillage = Utils.castView(view, R.id.ll_choose_village, "field 'llChooseVillage'", LinearLayout.class);
    llChooseVillageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.wx_tv_village_name, "field 'wTvVillageName' and method 'onViewClicked'");
    target.wTvVillageName = Utils.castView(view, R.id.wx_tv_village_name, "field 'wTvVillageName'", WxTextView.class);
    wTvVillageNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_choose_relation, "field 'llChooseRelation' and method 'onViewClicked'");
    target.llChooseRelation = Utils.castView(view, R.id.ll_choose_relation, "field 'llChooseRelation'", LinearLayout.class);
    llChooseRelationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The relation label is stored in the activity field wxTvVillageName, which the relation
    // dialog writes the chosen name into.
    view = Utils.findRequiredView(source, R.id.wtv_choose_relation, "field 'wxTvVillageName' and method 'onViewClicked'");
    target.wxTvVillageName = Utils.castView(view, R.id.wtv_choose_relation, "field 'wxTvVillageName'", WxTextView.class);
    wxTvVillageNameView = view;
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
    SetFamilyActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes the check above reject any repeated call.
    this.target = null;

    target.wxBtnSave = null;
    target.llChooseVillage = null;
    target.wTvVillageName = null;
    target.llChooseRelation = null;
    target.wxTvVillageName = null;

    // Removing each listener drops the views' references to the activity held through the
    // anonymous listeners.
    wxBtnSaveView.setOnClickListener(null);
    wxBtnSaveView = null;
    llChooseVillageView.setOnClickListener(null);
    llChooseVillageView = null;
    wTvVillageNameView.setOnClickListener(null);
    wTvVillageNameView = null;
    llChooseRelationView.setOnClickListener(null);
    llChooseRelationView = null;
    wxTvVillageNameView.setOnClickListener(null);
    wxTvVillageNameView = null;
  }
}
