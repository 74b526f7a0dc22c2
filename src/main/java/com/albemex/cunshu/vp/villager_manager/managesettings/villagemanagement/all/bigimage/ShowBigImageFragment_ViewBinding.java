/*
 * Binds views for ShowBigImageFragment. The constructor stores big_image in the fragment's field
 * and sends debounced clicks on all_view to the fragment's onClick. Unbind clears the field and
 * the listener, and can succeed only once.
 */
package com.albemex.cunshu.vp.villager_manager.managesettings.villagemanagement.all.bigimage;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.albemex.cunshu.R;

public class ShowBigImageFragment_ViewBinding implements Unbinder {
  private ShowBigImageFragment target;

  private View allView;

  @UiThread
  public ShowBigImageFragment_ViewBinding(final ShowBigImageFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the layout lacks big_image or it is not an ImageView.
    target.bigImage = Utils.findRequiredViewAsType(source, R.id.big_image, "field 'bigImage'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.all_view, "method 'onClick'");
    allView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ShowBigImageFragment target = this.target;
    // A second unbind throws instead of silently doing nothing, because target is nulled below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bigImage = null;

    // The listener is detached so the view no longer holds the fragment.
    allView.setOnClickListener(null);
    allView = null;
  }
}
