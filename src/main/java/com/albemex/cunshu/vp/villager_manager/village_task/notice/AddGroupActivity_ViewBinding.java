/*
 * Binds AddGroupActivity's views from its layout and routes clicks on the add-member text view to
 * onViewClicked, then clears those references on unbind. Each lookup is required, so a layout
 * missing one of these ids fails at bind time with the quoted field name.
 */
package com.albemex.cunshu.vp.villager_manager.village_task.notice;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.albemex.cunshu.R;
import com.albemex.cunshu.ui.WxButton;
import com.albemex.cunshu.ui.WxTextView;
import com.albemex.cunshu.ui.flowlayout.TagFlowLayout;

public class AddGroupActivity_ViewBinding implements Unbinder {
  private AddGroupActivity target;

  private View addGroupView;

  @UiThread
  public AddGroupActivity_ViewBinding(AddGroupActivity target) {
    // Uses the window's decor view as the root, so the content layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddGroupActivity_ViewBinding(final AddGroupActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.wtv_add_group, "field 'wxvAddGroup' and method 'onViewClicked'");
    target.wxvAddGroup = Utils.castView(view, R.id.wtv_add_group, "field 'wxvAddGroup'", WxTextView.class);
    addGroupView = view;
    // The debouncing listener drops rapid repeat clicks before passing the view to onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tagFlowLayout = Utils.findRequiredViewAsType(source, R.id.flow_layout, "field 'tagFlowLayout'", TagFlowLayout.class);
    target.editText = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'editText'", EditText.class);
    target.wxButton = Utils.findRequiredViewAsType(source, R.id.wx_btn_save, "field 'wxButton'", WxButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddGroupActivity target = this.target;
    // Unbinding a second time throws, because the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.wxvAddGroup = null;
    target.tagFlowLayout = null;
    target.editText = null;
    target.wxButton = null;

    // Detaches the listener so the view stops calling back into the activity.
    addGroupView.setOnClickListener(null);
    addGroupView = null;
  }
}
