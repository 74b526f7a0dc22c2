/*
 * Binds AddNoticeActivity's views from its layout and sends clicks on both the add-group option
 * and the bottom action to the activity's single onViewClicked, which tells them apart by id. The
 * two clickable views are kept in fields so unbind can remove their listeners. Each lookup is
 * required, so a layout missing one of these ids fails during binding with the field name in the
 * message.
 */
package com.albemex.cunshu.vp.villager_manager.village_task.notice;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.albemex.cunshu.R;
import com.albemex.cunshu.ui.RecordInputView;
import com.albemex.cunshu.ui.flowlayout.TagFlowLayout;
import com.albemex.cunshu.ui.view.manager.RecycleViewCoverImage;

public class AddNoticeActivity_ViewBinding implements Unbinder {
  private AddNoticeActivity target;

  private View groupOptionView;

  private View bottomActionView;

  @UiThread
  public AddNoticeActivity_ViewBinding(AddNoticeActivity target) {
    // Uses the window's decor view as the root, so the content layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddNoticeActivity_ViewBinding(final AddNoticeActivity target, View source) {
    this.target = target;

    View view;
    // Looked up once and reused for the field, the saved view and the listener.
    view = Utils.findRequiredView(source, R.id.tv_add_group_option, "field 'tvAddGroupOption' and method 'onViewClicked'");
    target.tvAddGroupOption = Utils.castView(view, R.id.tv_add_group_option, "field 'tvAddGroupOption'", TextView.class);
    groupOptionView = view;
    // Debounced, so a fast repeat tap is dropped before onViewClicked; the activity also runs its
    // own double-click check for submit.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tagFlowLayout = Utils.findRequiredViewAsType(source, R.id.flow_layout_option, "field 'tagFlowLayout'", TagFlowLayout.class);
    target.mViewRecordInput = Utils.findRequiredViewAsType(source, R.id.view_record_input, "field 'mViewRecordInput'", RecordInputView.class);
    target.mRecycleCoverImage = Utils.findRequiredViewAsType(source, R.id.recycle_view_cover_image, "field 'mRecycleCoverImage'", RecycleViewCoverImage.class);
    // The same id the activity's click switch treats as submit.
    view = Utils.findRequiredView(source, R.id.bottom_action, "field 'tvAddAction' and method 'onViewClicked'");
    target.tvAddAction = Utils.castView(view, R.id.bottom_action, "field 'tvAddAction'", TextView.class);
    bottomActionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etTopic = Utils.findRequiredViewAsType(source, R.id.et_topic, "field 'etTopic'", EditText.class);
    target.tvNoticeType = Utils.findRequiredViewAsType(source, R.id.tv_notice_type, "field 'tvNoticeType'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddNoticeActivity target = this.target;
    // Unbinding a second time throws, because the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvAddGroupOption = null;
    target.tagFlowLayout = null;
    target.mViewRecordInput = null;
    target.mRecycleCoverImage = null;
    target.tvAddAction = null;
    target.etTopic = null;
    target.tvNoticeType = null;

    // Removing both listeners stops these views from calling into the activity after unbind.
    groupOptionView.setOnClickListener(null);
    groupOptionView = null;
    bottomActionView.setOnClickListener(null);
    bottomActionView = null;
  }
}
