/*
 * Binds the release-circle fragment's layout views into that fragment's fields and routes their
 * clicks to its one onViewClicked method, using Butter Knife. The constructor runs once on the UI
 * thread. For each required id it looks the view up in the source view and casts it to the field's
 * type. For clickable views it also installs a debouncing listener and keeps the view in a private
 * field. unbind reverses this: it clears the fragment's fields and removes every listener set
 * here, and it may run only once per binding.
 */
package com.albemex.cunshu.vp.circle;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.albemex.cunshu.R;
import com.albemex.cunshu.ui.WxTextView;
import com.albemex.cunshu.ui.checkbox.WxCheckBox;
import com.albemex.cunshu.ui.view.manager.RecycleViewCoverImage;

public class ReleaseCircleFragment_ViewBinding implements Unbinder {
  /**
   * The fragment being bound; unbind sets it to null, which is how a second unbind call is caught.
   */
  private ReleaseCircleFragment target;

  /**
   * Each of these view fields keeps a view whose click listener was set here, so unbind can still
   * remove that listener after the fragment's own field is cleared; ivVideoPreviewView and
   * ivCloseView have no matching fragment field at all.
   */
  private View tvCloseView;

  private View tvReleaseView;

  private View checkboxSellView;

  private View tvSellView;

  private View checkboxBuyView;

  private View tvBuyView;

  private View tvTryAgainView;

  private View layout_image_addView;

  private View ivVideoPreviewView;

  private View ivCloseView;

  /**
   * Every lookup throws if the id is missing from the source layout and names the field or method
   * from its description string, so the layout and the fragment's fields must stay in step.
   */
  @UiThread
  public ReleaseCircleFragment_ViewBinding(final ReleaseCircleFragment target, View source) {
    this.target = target;

    View view;
    // Clickable views are found as plain View, stored for unbind, then cast. The debouncing
    // listener drops extra clicks that arrive before the previous one is handled. It passes the
    // clicked view on, and that view is all that tells these sources apart inside the shared
    // onViewClicked.
    view = Utils.findRequiredView(source, R.id.tv_close, "field 'tvClose' and method 'onViewClicked'");
    target.tvClose = Utils.castView(view, R.id.tv_close, "field 'tvClose'", TextView.class);
    tvCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_release, "field 'tvRelease' and method 'onViewClicked'");
    target.tvRelease = Utils.castView(view, R.id.tv_release, "field 'tvRelease'", WxTextView.class);
    tvReleaseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These are display-only views: they are bound by type, get no listener and need no listener
    // cleanup in unbind.
    target.etText = Utils.findRequiredViewAsType(source, R.id.et_text, "field 'etText'", EditText.class);
    target.ivVideo = Utils.findRequiredViewAsType(source, R.id.iv_video, "field 'ivVideo'", ImageView.class);
    target.mRecyclerViewImage = Utils.findRequiredViewAsType(source, R.id.recycle_view_cover_image, "field 'mRecyclerViewImage'", RecycleViewCoverImage.class);
    view = Utils.findRequiredView(source, R.id.checkbox_sell, "field 'checkboxSell' and method 'onViewClicked'");
    target.checkboxSell = Utils.castView(view, R.id.checkbox_sell, "field 'checkboxSell'", WxCheckBox.class);
    checkboxSellView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_sell, "field 'tvSell' and method 'onViewClicked'");
    target.tvSell = Utils.castView(view, R.id.tv_sell, "field 'tvSell'", WxTextView.class);
    tvSellView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.checkbox_buy, "field 'checkboxBuy' and method 'onViewClicked'");
    target.checkboxBuy = Utils.castView(view, R.id.checkbox_buy, "field 'checkboxBuy'", WxCheckBox.class);
    checkboxBuyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_buy, "field 'tvBuy' and method 'onViewClicked'");
    target.tvBuy = Utils.castView(view, R.id.tv_buy, "field 'tvBuy'", WxTextView.class);
    tvBuyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.layoutVideo = Utils.findRequiredViewAsType(source, R.id.layout_video, "field 'layoutVideo'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_try_again, "field 'tvTryAgain' and method 'onViewClicked'");
    target.tvTryAgain = Utils.castView(view, R.id.tv_try_again, "field 'tvTryAgain'", TextView.class);
    tvTryAgainView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_image_add, "field 'layout_image_add' and method 'onViewClicked'");
    target.layout_image_add = Utils.castView(view, R.id.layout_image_add, "field 'layout_image_add'", RelativeLayout.class);
    layout_image_addView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The preview and close images are bound only for their clicks; the fragment gets no field for
    // them.
    view = Utils.findRequiredView(source, R.id.iv_video_preview, "method 'onViewClicked'");
    ivVideoPreviewView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_close, "method 'onViewClicked'");
    ivCloseView = view;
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
    // Copying the field to a local and nulling it before anything else means a repeat call fails
    // at the check instead of touching released views.
    ReleaseCircleFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvClose = null;
    target.tvRelease = null;
    target.etText = null;
    target.ivVideo = null;
    target.mRecyclerViewImage = null;
    target.checkboxSell = null;
    target.tvSell = null;
    target.checkboxBuy = null;
    target.tvBuy = null;
    target.layoutVideo = null;
    target.tvTryAgain = null;
    target.layout_image_add = null;

    // Removing the listeners drops the anonymous classes that capture the fragment, so the views
    // no longer keep it reachable after unbind.
    tvCloseView.setOnClickListener(null);
    tvCloseView = null;
    tvReleaseView.setOnClickListener(null);
    tvReleaseView = null;
    checkboxSellView.setOnClickListener(null);
    checkboxSellView = null;
    tvSellView.setOnClickListener(null);
    tvSellView = null;
    checkboxBuyView.setOnClickListener(null);
    checkboxBuyView = null;
    tvBuyView.setOnClickListener(null);
    tvBuyView = null;
    tvTryAgainView.setOnClickListener(null);
    tvTryAgainView = null;
    layout_image_addView.setOnClickListener(null);
    layout_image_addView = null;
    ivVideoPreviewView.setOnClickListener(null);
    ivVideoPreviewView = null;
    ivCloseView.setOnClickListener(null);
    ivCloseView = null;
  }
}
