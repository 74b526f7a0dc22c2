/*
 * Connects ChooseFamilyActivity's annotated fields to views found by id, and sends the bottom
 * button's clicks to onViewClicked through a debouncing listener. The one-argument constructor
 * searches the window's decor view. unbind clears the fields and the listener, then nulls target,
 * so a second call throws IllegalStateException.
 */
package com.albemex.cunshu.vp.villager_manager.home.member.family;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.albemex.cunshu.R;
import com.albemex.cunshu.ui.WxButton;
import com.albemex.cunshu.ui.slide.SideLetterXBar;

public class ChooseFamilyActivity_ViewBinding implements Unbinder {
  private ChooseFamilyActivity target;

  private View bottomButtonView;

  @UiThread
  public ChooseFamilyActivity_ViewBinding(ChooseFamilyActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChooseFamilyActivity_ViewBinding(final ChooseFamilyActivity target, View source) {
    this.target = target;

    target.sideLetterXBar = Utils.findRequiredViewAsType(source, R.id.side_letter_bar, "field 'sideLetterXBar'", SideLetterXBar.class);
    target.recyclerViewBottom = Utils.findRequiredViewAsType(source, R.id.bottom_recycler_view, "field 'recyclerViewBottom'", RecyclerView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.bottom_button, "field 'tvBottomButton' and method 'onViewClicked'");
    target.tvBottomButton = Utils.castView(view, R.id.bottom_button, "field 'tvBottomButton'", WxButton.class);
    // Kept so that unbind can still detach the click listener after the activity's own field has
    // been cleared.
    bottomButtonView = view;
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
    ChooseFamilyActivity target = this.target;
    // Fails fast on a repeated unbind instead of clearing fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.sideLetterXBar = null;
    target.recyclerViewBottom = null;
    target.tvBottomButton = null;

    bottomButtonView.setOnClickListener(null);
    bottomButtonView = null;
  }
}
