/*
 * Binds PartyTaskDetailActivity's tvSign and mViewHomeTask from a view tree after the base class
 * binds its own fields, and clears them again on unbind. The one-argument constructor uses the
 * window's decor view as the source. Because target is set to null on the first unbind, a second
 * call throws IllegalStateException.
 */
package com.albemex.cunshu.vp.villager_manager.home.task;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.albemex.cunshu.R;
import com.albemex.cunshu.ui.view.comment.HomeTaskFloatView;
import com.albemex.cunshu.vp.villager.home.detail.VillageEventDetailActivity_ViewBinding;

public class PartyTaskDetailActivity_ViewBinding extends VillageEventDetailActivity_ViewBinding {
  private PartyTaskDetailActivity target;

  @UiThread
  public PartyTaskDetailActivity_ViewBinding(PartyTaskDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PartyTaskDetailActivity_ViewBinding(PartyTaskDetailActivity target, View source) {
    super(target, source);

    this.target = target;

    // findRequiredViewAsType throws if either id is missing from the source tree or the view has
    // the wrong type.
    target.tvSign = Utils.findRequiredViewAsType(source, R.id.tv_sign, "field 'tvSign'", TextView.class);
    target.mViewHomeTask = Utils.findRequiredViewAsType(source, R.id.view_float_task, "field 'mViewHomeTask'", HomeTaskFloatView.class);
  }

  @Override
  public void unbind() {
    PartyTaskDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // This class's fields are cleared before super.unbind releases the base bindings.
    target.tvSign = null;
    target.mViewHomeTask = null;

    super.unbind();
  }
}
