/*
 * Connects the activity's fields to views in its layout and sends taps to onViewClicked. The
 * constructor looks up each required view by id and stores it on the activity. For the seven
 * clickable views it also keeps a reference and attaches a debouncing listener. unbind undoes
 * this: it clears the activity's fields first, then removes the listeners.
 */
package com.albemex.cunshu.vp.villager_manager.home.distribute;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.albemex.cunshu.R;
import com.albemex.cunshu.ui.WxButton;
import com.albemex.cunshu.ui.WxEditText;
import com.albemex.cunshu.ui.WxTextView;

public class AppealDistributeActivity_ViewBinding implements Unbinder {
  /**
   * unbind clears this field; a null target marks the binding as already released.
   */
  private AppealDistributeActivity target;

  /**
   * The clickable views are kept here only so that unbind can remove their listeners.
   */
  private View wxBtnSaveView;
  private View tvAppealPhoneView;
  private View llDistributeUserView;
  private View wxDistributeUserView;
  private View llCopyUserView;
  private View wxCopyUserView;
  private View tvDetailView;

  @UiThread
  public AppealDistributeActivity_ViewBinding(AppealDistributeActivity target) {
    // For an activity, the decor view of the whole window is the root of the search.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AppealDistributeActivity_ViewBinding(final AppealDistributeActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing, and the description names the field and method
    // in its message; castView then checks the view's type.
    view = Utils.findRequiredView(source, R.id.wx_btn_save, "field 'wxBtnSave' and method 'onViewClicked'");
    target.wxBtnSave = Utils.castView(view, R.id.wx_btn_save, "field 'wxBtnSave'", WxButton.class);
    wxBtnSaveView = view;
    // Each listener passes the clicked view itself, so onViewClicked can switch on its id;
    // DebouncingOnClickListener filters out rapid repeated clicks before that.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views without a click handler are found and type-checked in one step.
    target.tvAppealName = Utils.findRequiredViewAsType(source, R.id.tv_appeal_name, "field 'tvAppealName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_appeal_phone, "field 'tvAppealPhone' and method 'onViewClicked'");
    target.tvAppealPhone = Utils.castView(view, R.id.tv_appeal_phone, "field 'tvAppealPhone'", TextView.class);
    tvAppealPhoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvAppealAddress = Utils.findRequiredViewAsType(source, R.id.tv_appeal_address, "field 'tvAppealAddress'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_distribute_user, "field 'llDistributeUser' and method 'onViewClicked'");
    target.llDistributeUser = Utils.castView(view, R.id.ll_distribute_user, "field 'llDistributeUser'", LinearLayout.class);
    llDistributeUserView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.wx_tv_distribute_user, "field 'wxDistributeUser' and method 'onViewClicked'");
    target.wxDistributeUser = Utils.castView(view, R.id.wx_tv_distribute_user, "field 'wxDistributeUser'", WxTextView.class);
    wxDistributeUserView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_copy_user, "field 'llCopyUser' and method 'onViewClicked'");
    target.llCopyUser = Utils.castView(view, R.id.ll_copy_user, "field 'llCopyUser'", LinearLayout.class);
    llCopyUserView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.wx_copy_user, "field 'wxCopyUser' and method 'onViewClicked'");
    target.wxCopyUser = Utils.castView(view, R.id.wx_copy_user, "field 'wxCopyUser'", WxTextView.class);
    wxCopyUserView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.wxEtReason = Utils.findRequiredViewAsType(source, R.id.wx_et_reason, "field 'wxEtReason'", WxEditText.class);
    target.contentLayout = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'contentLayout'", LinearLayout.class);
    // tv_detail has no field on the activity; it is bound only for its click.
    view = Utils.findRequiredView(source, R.id.tv_detail, "method 'onViewClicked'");
    tvDetailView = view;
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
    AppealDistributeActivity target = this.target;
    // A second unbind fails here instead of touching views that were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.wxBtnSave = null;
    target.tvAppealName = null;
    target.tvAppealPhone = null;
    target.tvAppealAddress = null;
    target.llDistributeUser = null;
    target.wxDistributeUser = null;
    target.llCopyUser = null;
    target.wxCopyUser = null;
    target.wxEtReason = null;
    target.contentLayout = null;

    // The listeners are removed so the views no longer hold the activity through the forwarding
    // listeners.
    wxBtnSaveView.setOnClickListener(null);
    wxBtnSaveView = null;
    tvAppealPhoneView.setOnClickListener(null);
    tvAppealPhoneView = null;
    llDistributeUserView.setOnClickListener(null);
    llDistributeUserView = null;
    wxDistributeUserView.setOnClickListener(null);
    wxDistributeUserView = null;
    llCopyUserView.setOnClickListener(null);
    llCopyUserView = null;
    wxCopyUserView.setOnClickListener(null);
    wxCopyUserView = null;
    tvDetailView.setOnClickListener(null);
    tvDetailView = null;
  }
}
