/*
 * Binds SettingActivity's views and click targets, and releases them on unbind. The constructor
 * finds each view under the root, stores the text, image, button and row views on the activity's
 * fields, and attaches to five views a debounced listener that forwards to onViewClicked. Each of
 * those five views is also kept in a field here so unbind can detach its listener. R.id.ll_image
 * gets only a listener and no field on the activity.
 */
package com.albemex.cunshu.vp.villager.me.setting;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.albemex.cunshu.R;
import com.albemex.cunshu.ui.WxButton;

public class SettingActivity_ViewBinding implements Unbinder {
  private SettingActivity target;

  private View view2131297691;

  private View view2131296923;

  private View view2131296802;

  private View view2131296911;

  private View view2131296947;

  @UiThread
  public SettingActivity_ViewBinding(SettingActivity target) {
    // Uses the activity's decor view as root, so the content view must already be set or the
    // lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SettingActivity_ViewBinding(final SettingActivity target, View source) {
    this.target = target;

    View view;
    // A missing id, or a view of the wrong type, fails here with an IllegalStateException that
    // names the field.
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.wx_btn_save, "field 'wxButton' and method 'onViewClicked'");
    target.wxButton = Utils.castView(view, R.id.wx_btn_save, "field 'wxButton'", WxButton.class);
    view2131297691 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Bound as a field only; it gets no click listener.
    target.llHead = Utils.findRequiredViewAsType(source, R.id.ll_head, "field 'llHead'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.iv, "field 'imageView' and method 'onViewClicked'");
    target.imageView = Utils.castView(view, R.id.iv, "field 'imageView'", ImageView.class);
    view2131296802 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_account, "field 'llAccount' and method 'onViewClicked'");
    target.llAccount = Utils.castView(view, R.id.ll_account, "field 'llAccount'", LinearLayout.class);
    view2131296911 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_clear_cache, "field 'llClearCache' and method 'onViewClicked'");
    target.llClearCache = Utils.castView(view, R.id.ll_clear_cache, "field 'llClearCache'", LinearLayout.class);
    view2131296923 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvSize = Utils.findRequiredViewAsType(source, R.id.tv_size, "field 'tvSize'", TextView.class);
    // Bound only for clicks; the description names no field because the activity has none for this
    // row.
    view = Utils.findRequiredView(source, R.id.ll_image, "method 'onViewClicked'");
    view2131296947 = view;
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
    SettingActivity target = this.target;
    // Calling unbind twice throws instead of running again on fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvName = null;
    target.wxButton = null;
    target.llHead = null;
    target.imageView = null;
    target.llAccount = null;
    target.llClearCache = null;
    target.tvSize = null;

    // Each listener is detached before its reference is dropped, so the views no longer call back
    // into the released activity.
    view2131297691.setOnClickListener(null);
    view2131297691 = null;
    view2131296923.setOnClickListener(null);
    view2131296923 = null;
    view2131296802.setOnClickListener(null);
    view2131296802 = null;
    view2131296911.setOnClickListener(null);
    view2131296911 = null;
    view2131296947.setOnClickListener(null);
    view2131296947 = null;
  }
}
