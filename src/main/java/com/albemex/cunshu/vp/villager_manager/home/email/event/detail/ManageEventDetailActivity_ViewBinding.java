/*
 * Binds ManageEventDetailActivity's view fields and click handlers to views found under a root
 * view, and undoes this on unbind. The constructor looks up each required view by id, casts it to
 * the field's type and stores it straight into the activity. It gives the send and panel-delete
 * views debouncing listeners that both forward to the activity's onViewClicked. It keeps those two
 * views in its own fields so that unbind can detach their listeners later. unbind clears the
 * target first, so it works once and throws on any later call.
 */
package com.albemex.cunshu.vp.villager_manager.home.email.event.detail;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.albemex.cunshu.R;
import com.albemex.cunshu.ui.WxButton;
import com.albemex.cunshu.ui.view.comment.CommentOptionView;
import com.albemex.cunshu.ui.view.home.HomeOptionRecycleView;
import com.effective.android.panel.view.ContentContainer;
import com.effective.android.panel.view.PanelSwitchLayout;

public class ManageEventDetailActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, and then used as the marker that the bindings are already cleared.
   */
  private ManageEventDetailActivity target;

  /**
   * Kept only so that unbind can remove the click listener it set on this view.
   */
  private View sendView;

  /**
   * Kept for the same reason as sendView: unbind detaches this view's listener.
   */
  private View panelDeleteView;

  @UiThread
  public ManageEventDetailActivity_ViewBinding(ManageEventDetailActivity target) {
    // Uses the window's decor view as the search root, so every bound id must exist somewhere in
    // the activity's window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ManageEventDetailActivity_ViewBinding(final ManageEventDetailActivity target, View source) {
    this.target = target;

    View view;
    // Each quoted description names the field or method in the error ButterKnife raises when the
    // id is missing, so binding fails at once instead of leaving a null field.
    target.wxButton = Utils.findRequiredViewAsType(source, R.id.wx_button, "field 'wxButton'", WxButton.class);
    target.mViewCommentOption = Utils.findRequiredViewAsType(source, R.id.view_comment_option, "field 'mViewCommentOption'", CommentOptionView.class);
    target.emotionBtn = Utils.findRequiredViewAsType(source, R.id.emotion_btn, "field 'emotionBtn'", ImageView.class);
    target.editText = Utils.findRequiredViewAsType(source, R.id.edit_text, "field 'editText'", EditText.class);
    target.panelSwitchLayout = Utils.findRequiredViewAsType(source, R.id.panel_switch_layout, "field 'panelSwitchLayout'", PanelSwitchLayout.class);
    target.mViewContent = Utils.findRequiredViewAsType(source, R.id.content_view, "field 'mViewContent'", ContentContainer.class);
    target.llInput = Utils.findRequiredViewAsType(source, R.id.ll_input, "field 'llInput'", LinearLayout.class);
    target.flBottomAction = Utils.findRequiredViewAsType(source, R.id.fl_bottom_action, "field 'flBottomAction'", FrameLayout.class);
    target.llTask = Utils.findRequiredViewAsType(source, R.id.ll_task, "field 'llTask'", LinearLayout.class);
    target.tvTaskSign = Utils.findRequiredViewAsType(source, R.id.tv_task_sign, "field 'tvTaskSign'", TextView.class);
    target.mOptionView = Utils.findRequiredViewAsType(source, R.id.view_task_home_option, "field 'mOptionView'", HomeOptionRecycleView.class);
    // Both the send and the panel-delete views call the same onViewClicked, which gets the clicked
    // view so it can tell them apart.
    view = Utils.findRequiredView(source, R.id.send, "method 'onViewClicked'");
    sendView = view;
    // The debouncing listener drops a click that comes right after another accepted click, so a
    // double tap sends once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_panel_delete, "method 'onViewClicked'");
    panelDeleteView = view;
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
    ManageEventDetailActivity target = this.target;
    // Reads and checks target before nulling it, so a second unbind throws instead of clearing
    // fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.wxButton = null;
    target.mViewCommentOption = null;
    target.emotionBtn = null;
    target.editText = null;
    target.panelSwitchLayout = null;
    target.mViewContent = null;
    target.llInput = null;
    target.flBottomAction = null;
    target.llTask = null;
    target.tvTaskSign = null;
    target.mOptionView = null;

    // The anonymous listeners hold the activity, so they are removed before the view references
    // are dropped, and the views stop pointing back at the activity.
    sendView.setOnClickListener(null);
    sendView = null;
    panelDeleteView.setOnClickListener(null);
    panelDeleteView = null;
  }
}
