/*
 * Binds the fragment's view pager and indicator group from its inflated view and clears both again
 * on unbind. Each lookup is required, so a layout missing either id throws while this object is
 * being built.
 */
package com.albemex.cunshu.ui.jihe_pannel;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.albemex.cunshu.R;

public class EmotiomComplateFragment_ViewBinding implements Unbinder {
  private EmotiomComplateFragment target;

  @UiThread
  public EmotiomComplateFragment_ViewBinding(EmotiomComplateFragment target, View source) {
    this.target = target;

    target.vp_complate_emotion_layout = Utils.findRequiredViewAsType(source, R.id.vp_complate_emotion_layout, "field 'vp_complate_emotion_layout'", ViewPager.class);
    target.ll_point_group = Utils.findRequiredViewAsType(source, R.id.ll_point_group, "field 'll_point_group'", EmojiIndicatorView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EmotiomComplateFragment target = this.target;
    // target is nulled on the first call, so a second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vp_complate_emotion_layout = null;
    target.ll_point_group = null;
  }
}
