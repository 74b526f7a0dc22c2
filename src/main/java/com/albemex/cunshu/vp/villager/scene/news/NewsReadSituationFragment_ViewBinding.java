/*
 * Connects NewsReadSituationFragment's annotated fields and click handler to the inflated layout.
 * The constructor looks up each required view by id, casts it to the field's type, and gives both
 * labels a debouncing listener that forwards taps to target.click. unbind() reverses this once by
 * clearing the fields and removing the listeners.
 */
package com.albemex.cunshu.vp.villager.scene.news;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.albemex.cunshu.R;
import com.albemex.cunshu.ui.WxTextView;

public class NewsReadSituationFragment_ViewBinding implements Unbinder {
  private NewsReadSituationFragment target;

  private View tvFamilyView;
  private View tvVillageView;

  @UiThread
  public NewsReadSituationFragment_ViewBinding(final NewsReadSituationFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails when the id is missing from the layout. The description string names
    // the field and method in that error.
    view = Utils.findRequiredView(source, R.id.tv_family, "field 'mTvFamily' and method 'click'");
    target.mTvFamily = Utils.castView(view, R.id.tv_family, "field 'mTvFamily'", WxTextView.class);
    tvFamilyView = view;
    // DebouncingOnClickListener ignores further taps until the main thread handles its next
    // message, so a double tap calls click once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.click(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_village, "field 'mTvVillage' and method 'click'");
    target.mTvVillage = Utils.castView(view, R.id.tv_village, "field 'mTvVillage'", WxTextView.class);
    tvVillageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.click(clicked);
      }
    });
    // The lists have no click handler, so a typed lookup is all they need.
    target.mRecycleFamily = Utils.findRequiredViewAsType(source, R.id.recycle_family, "field 'mRecycleFamily'", RecyclerView.class);
    target.mRecyclerVillage = Utils.findRequiredViewAsType(source, R.id.recycle_village, "field 'mRecyclerVillage'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewsReadSituationFragment target = this.target;
    // A second unbind throws, because the first unbind already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvFamily = null;
    target.mTvVillage = null;
    target.mRecycleFamily = null;
    target.mRecyclerVillage = null;

    // The listeners are removed so the labels no longer reach the fragment after unbinding.
    tvFamilyView.setOnClickListener(null);
    tvFamilyView = null;
    tvVillageView.setOnClickListener(null);
    tvVillageView = null;

  }
}
