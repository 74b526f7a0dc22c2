/*
 * Connects ChooseMemberListActivity's annotated fields and its onViewClicked handler to views
 * found by id under a root view. Each lookup is required, so a missing view or one of the wrong
 * type throws during construction. The ll_all and bottom_button views get debounced click
 * listeners that forward to onViewClicked, and the two View fields keep them so unbind can detach
 * those listeners. unbind nulls every bound field; a second call throws IllegalStateException
 * because target is already null.
 */
package com.albemex.cunshu.vp.villager_manager.home.member;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.albemex.cunshu.R;
import com.albemex.cunshu.ui.CommonSearchView;
import com.albemex.cunshu.ui.WxButton;
import com.albemex.cunshu.ui.checkbox.WxCheckBox;
import com.albemex.cunshu.ui.slide.SideLetterXBar;

public class ChooseMemberListActivity_ViewBinding implements Unbinder {
  private ChooseMemberListActivity target;

  private View view2131296913;

  private View view2131296335;

  @UiThread
  public ChooseMemberListActivity_ViewBinding(ChooseMemberListActivity target) {
    // Uses the activity window's decor view as the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChooseMemberListActivity_ViewBinding(final ChooseMemberListActivity target, View source) {
    this.target = target;

    View view;
    target.mViewSearch = Utils.findRequiredViewAsType(source, R.id.view_search, "field 'mViewSearch'", CommonSearchView.class);
    // One lookup serves both the field and the click handler, so the same view is cast, stored and
    // given the listener.
    view = Utils.findRequiredView(source, R.id.ll_all, "field 'llAll' and method 'onViewClicked'");
    target.llAll = Utils.castView(view, R.id.ll_all, "field 'llAll'", LinearLayout.class);
    view2131296913 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.wxCheckAll = Utils.findRequiredViewAsType(source, R.id.contact_item_wxcheckbox, "field 'wxCheckAll'", WxCheckBox.class);
    target.sideLetterXBar = Utils.findRequiredViewAsType(source, R.id.side_letter_bar, "field 'sideLetterXBar'", SideLetterXBar.class);
    target.recyclerViewBottom = Utils.findRequiredViewAsType(source, R.id.bottom_recycler_view, "field 'recyclerViewBottom'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.bottom_button, "field 'tvBottomButton' and method 'onViewClicked'");
    target.tvBottomButton = Utils.castView(view, R.id.bottom_button, "field 'tvBottomButton'", WxButton.class);
    view2131296335 = view;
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
    ChooseMemberListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so a repeated unbind is caught by the check above.
    this.target = null;

    target.mViewSearch = null;
    target.llAll = null;
    target.wxCheckAll = null;
    target.sideLetterXBar = null;
    target.recyclerViewBottom = null;
    target.tvBottomButton = null;

    view2131296913.setOnClickListener(null);
    view2131296913 = null;
    view2131296335.setOnClickListener(null);
    view2131296335 = null;
  }
}
