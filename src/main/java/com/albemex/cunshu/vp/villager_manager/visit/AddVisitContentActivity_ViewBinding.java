/*
 * Connects AddVisitContentActivity's fields to views found by id under a source view and routes
 * clicks on seven of those views to onViewClicked. Each clickable view is also kept in a field of
 * its own so that unbind can detach its listener, and unbind nulls every bound field on the
 * activity. The constructor needs the layout already in place, since every lookup requires its
 * view. unbind may run only once: a second call finds target null and throws
 * IllegalStateException.
 */
package com.albemex.cunshu.vp.villager_manager.visit;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.albemex.cunshu.R;
import com.albemex.cunshu.ui.RecordInputView;
import com.albemex.cunshu.ui.WxTextView;
import com.albemex.cunshu.ui.checkbox.WxCheckBox;

public class AddVisitContentActivity_ViewBinding implements Unbinder {
  /**
   * Cleared first inside unbind, which is how a repeated unbind is detected.
   */
  private AddVisitContentActivity target;

  /**
   * Views that received click listeners, kept only so that unbind can remove those listeners.
   */
  private View checkboxSellClick;
  private View tvSellClick;
  private View checkboxBuyClick;
  private View tvBuyClick;
  private View tvChooseFamilyClick;
  private View flVisitObjectClick;
  private View bottomActionClick;

  @UiThread
  public AddVisitContentActivity_ViewBinding(AddVisitContentActivity target) {
    // Uses the window's decor view as the root, so every id is searched across the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddVisitContentActivity_ViewBinding(final AddVisitContentActivity target, View source) {
    this.target = target;

    View view;
    // Utils.findRequiredViewAsType throws IllegalStateException naming the field when the id is
    // missing or the view has another type. A layout without one of these ids therefore fails here
    // instead of leaving a null field.
    target.mViewRecordInput = Utils.findRequiredViewAsType(source, R.id.view_record_input, "field 'mViewRecordInput'", RecordInputView.class);
    target.mTvSignTime = Utils.findRequiredViewAsType(source, R.id.tv_sign_time, "field 'mTvSignTime'", TextView.class);
    target.mTvFamilyName = Utils.findRequiredViewAsType(source, R.id.tv_family_name, "field 'mTvFamilyName'", TextView.class);
    target.mTvFamilyAddress = Utils.findRequiredViewAsType(source, R.id.tv_family_address, "field 'mTvFamilyAddress'", TextView.class);
    target.mTvFamilyMemberName = Utils.findRequiredViewAsType(source, R.id.tv_family_member_name, "field 'mTvFamilyMemberName'", TextView.class);
    // A view that has both a field and a click handler is looked up once, then cast into the field
    // and given the listener.
    view = Utils.findRequiredView(source, R.id.checkbox_sell, "field 'checkboxSell' and method 'onViewClicked'");
    target.checkboxSell = Utils.castView(view, R.id.checkbox_sell, "field 'checkboxSell'", WxCheckBox.class);
    checkboxSellClick = view;
    // DebouncingOnClickListener ignores further clicks until a re-enable it posts after the first
    // click has run, so quick repeated taps on any of these views reach onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_sell, "field 'tvSell' and method 'onViewClicked'");
    target.tvSell = Utils.castView(view, R.id.tv_sell, "field 'tvSell'", WxTextView.class);
    tvSellClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.checkbox_buy, "field 'checkboxBuy' and method 'onViewClicked'");
    target.checkboxBuy = Utils.castView(view, R.id.checkbox_buy, "field 'checkboxBuy'", WxCheckBox.class);
    checkboxBuyClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_buy, "field 'tvBuy' and method 'onViewClicked'");
    target.tvBuy = Utils.castView(view, R.id.tv_buy, "field 'tvBuy'", WxTextView.class);
    tvBuyClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_choose_family, "field 'tvChooseFamily' and method 'onViewClicked'");
    target.tvChooseFamily = Utils.castView(view, R.id.tv_choose_family, "field 'tvChooseFamily'", TextView.class);
    tvChooseFamilyClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_visit_object, "field 'flVisitObject' and method 'onViewClicked'");
    target.flVisitObject = Utils.castView(view, R.id.fl_visit_object, "field 'flVisitObject'", FrameLayout.class);
    flVisitObjectClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These three views are bound as fields only and get no click handling.
    target.tvFullname = Utils.findRequiredViewAsType(source, R.id.tv_fullname, "field 'tvFullname'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    target.tvFamilyMemberName = Utils.findRequiredViewAsType(source, R.id.family_member_name, "field 'tvFamilyMemberName'", TextView.class);
    // bottom_action has no field on the activity; only its click is routed.
    view = Utils.findRequiredView(source, R.id.bottom_action, "method 'onViewClicked'");
    bottomActionClick = view;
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
    AddVisitContentActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields releases the activity's references to the views.
    target.mViewRecordInput = null;
    target.mTvSignTime = null;
    target.mTvFamilyName = null;
    target.mTvFamilyAddress = null;
    target.mTvFamilyMemberName = null;
    target.checkboxSell = null;
    target.tvSell = null;
    target.checkboxBuy = null;
    target.tvBuy = null;
    target.tvChooseFamily = null;
    target.flVisitObject = null;
    target.tvFullname = null;
    target.tvAddress = null;
    target.tvFamilyMemberName = null;

    // Each listener holds the activity, so removing them stops later clicks from reaching it.
    checkboxSellClick.setOnClickListener(null);
    checkboxSellClick = null;
    tvSellClick.setOnClickListener(null);
    tvSellClick = null;
    checkboxBuyClick.setOnClickListener(null);
    checkboxBuyClick = null;
    tvBuyClick.setOnClickListener(null);
    tvBuyClick = null;
    tvChooseFamilyClick.setOnClickListener(null);
    tvChooseFamilyClick = null;
    flVisitObjectClick.setOnClickListener(null);
    flVisitObjectClick = null;
    bottomActionClick.setOnClickListener(null);
    bottomActionClick = null;
  }
}
