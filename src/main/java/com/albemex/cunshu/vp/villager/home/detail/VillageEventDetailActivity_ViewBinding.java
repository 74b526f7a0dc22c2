/*
 * Connects the event detail activity's view fields to views found under a root view, and sends
 * clicks on the send, praise, like and panel-delete views to the activity's single onViewClicked
 * handler. The one-argument constructor searches the window's decor view. The two-argument
 * constructor looks up each required view by id and casts it to the field's type. It also keeps
 * each clicked view so that unbind can detach its listener. unbind nulls every bound field and
 * listener, and it may run only once.
 */
package com.albemex.cunshu.vp.villager.home.detail;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.albemex.cunshu.R;
import com.albemex.cunshu.ui.WxTextView;
import com.albemex.cunshu.ui.like_view.LikeView;
import com.albemex.cunshu.ui.view.comment.HomeTaskFloatView;
import com.effective.android.panel.view.ContentContainer;

public class VillageEventDetailActivity_ViewBinding implements Unbinder {
  private VillageEventDetailActivity target;

  /**
   * These four views are kept only so that unbind can remove the click listeners it installed; the
   * activity holds no field for the delete view.
   */
  private View sendClickView;
  private View praiseClickView;
  private View likeClickView;
  private View deleteClickView;

  @UiThread
  public VillageEventDetailActivity_ViewBinding(VillageEventDetailActivity target) {
    // Using the decor view as the root means every id is searched across the activity's whole
    // window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VillageEventDetailActivity_ViewBinding(final VillageEventDetailActivity target,
      View source) {
    this.target = target;

    View view;
    target.mViewHomeTask = Utils.findRequiredViewAsType(source, R.id.view_float_task, "field 'mViewHomeTask'", HomeTaskFloatView.class);
    target.emotionBtn = Utils.findRequiredViewAsType(source, R.id.emotion_btn, "field 'emotionBtn'", ImageView.class);
    target.editText = Utils.findRequiredViewAsType(source, R.id.edit_text, "field 'editText'", EditText.class);
    target.llEmotionLayout = Utils.findRequiredViewAsType(source, R.id.ll_emotion_layout, "field 'llEmotionLayout'", LinearLayout.class);
    // The description names both the field and the click method, so a failed lookup reports which
    // binding was missing.
    view = Utils.findRequiredView(source, R.id.send, "field 'wTvSend' and method 'onViewClicked'");
    target.wTvSend = Utils.castView(view, R.id.send, "field 'wTvSend'", WxTextView.class);
    sendClickView = view;
    // Each listener captures the target activity, and all four call the same onViewClicked, which
    // must tell them apart by the clicked view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_praise, "field 'llPraise' and method 'onViewClicked'");
    target.llPraise = Utils.castView(view, R.id.ll_praise, "field 'llPraise'", LinearLayout.class);
    praiseClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_like, "field 'llLike' and method 'onViewClicked'");
    target.llLike = Utils.castView(view, R.id.ll_like, "field 'llLike'", LinearLayout.class);
    likeClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.likeView = Utils.findRequiredViewAsType(source, R.id.lv_xml, "field 'likeView'", LikeView.class);
    target.tvPraiseCount = Utils.findRequiredViewAsType(source, R.id.tv_praise_count, "field 'tvPraiseCount'", TextView.class);
    target.tvLikeCount = Utils.findRequiredViewAsType(source, R.id.tv_like_count, "field 'tvLikeCount'", TextView.class);
    target.mViewContent = Utils.findRequiredViewAsType(source, R.id.content_view, "field 'mViewContent'", ContentContainer.class);
    // The delete view has no field on the activity; only its click is bound.
    view = Utils.findRequiredView(source, R.id.iv_panel_delete, "method 'onViewClicked'");
    deleteClickView = view;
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
    VillageEventDetailActivity target = this.target;
    // A second unbind finds target already null and throws, instead of clearing listeners on views
    // that were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewHomeTask = null;
    target.emotionBtn = null;
    target.editText = null;
    target.llEmotionLayout = null;
    target.wTvSend = null;
    target.llPraise = null;
    target.llLike = null;
    target.likeView = null;
    target.tvPraiseCount = null;
    target.tvLikeCount = null;
    target.mViewContent = null;

    // Removing the listeners drops their references to the activity; the views can outlive this
    // binding.
    sendClickView.setOnClickListener(null);
    sendClickView = null;
    praiseClickView.setOnClickListener(null);
    praiseClickView = null;
    likeClickView.setOnClickListener(null);
    likeClickView = null;
    deleteClickView.setOnClickListener(null);
    deleteClickView = null;
  }
}
