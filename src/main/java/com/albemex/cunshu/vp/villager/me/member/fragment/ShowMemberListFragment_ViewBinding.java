/*
 * Binds and clears ShowMemberListFragment's side letter bar. The constructor looks up
 * side_letter_bar in the given root view and fails if it is missing or is not a SideLetterXBar;
 * unbind nulls the field and throws if called twice.
 */
package com.albemex.cunshu.vp.villager.me.member.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.albemex.cunshu.R;
import com.albemex.cunshu.ui.slide.SideLetterXBar;

public class ShowMemberListFragment_ViewBinding implements Unbinder {
  private ShowMemberListFragment target;

  @UiThread
  public ShowMemberListFragment_ViewBinding(ShowMemberListFragment target, View source) {
    this.target = target;

    target.sideLetterXBar = Utils.findRequiredViewAsType(source, R.id.side_letter_bar, "field 'sideLetterXBar'", SideLetterXBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShowMemberListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.sideLetterXBar = null;
  }
}
