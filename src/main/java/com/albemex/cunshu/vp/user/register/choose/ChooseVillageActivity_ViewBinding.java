/*
 * Connects ChooseVillageActivity to its layout. The constructor looks up five required views under
 * source, stores three of them in the activity's fields, and gives all five a click listener that
 * forwards to onViewClicked. unbind undoes this: it clears the fields, removes the listeners and
 * drops its own references. It can run only once, because a second call finds target null and
 * throws.
 */
package com.albemex.cunshu.vp.user.register.choose;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.albemex.cunshu.R;
import com.albemex.cunshu.ui.WxButton;
import com.albemex.cunshu.ui.WxTextView;

public class ChooseVillageActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value means the bindings were already cleared.
   */
  private ChooseVillageActivity target;

  /**
   * These view references are kept only so unbind can remove their listeners.
   */
  private View viewWxBtnSave;

  private View viewLlVillage;

  private View viewWxTvVillageName;

  private View viewTvProtocol;

  private View viewTvPrivacy;

  @UiThread
  public ChooseVillageActivity_ViewBinding(ChooseVillageActivity target) {
    // Uses the window's decor view as the root, so the ids are searched across the whole activity
    // window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChooseVillageActivity_ViewBinding(final ChooseVillageActivity target, View source) {
    this.target = target;

    View view;
    // The text names the field and the method, for the error raised when the id is not found under
    // source.
    view = Utils.findRequiredView(source, R.id.wx_btn_save, "field 'wxBtnSave' and method 'onViewClicked'");
    target.wxBtnSave = Utils.castView(view, R.id.wx_btn_save, "field 'wxBtnSave'", WxButton.class);
    viewWxBtnSave = view;
    // Every bound view sends its clicks to the single onViewClicked, which switches on the view
    // id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_village, "field 'llChooseVillage' and method 'onViewClicked'");
    target.llChooseVillage = Utils.castView(view, R.id.ll_village, "field 'llChooseVillage'", LinearLayout.class);
    viewLlVillage = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.wx_tv_village_name, "field 'wxTvVillageName' and method 'onViewClicked'");
    target.wxTvVillageName = Utils.castView(view, R.id.wx_tv_village_name, "field 'wxTvVillageName'", WxTextView.class);
    viewWxTvVillageName = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The protocol and privacy texts get no field, only a click listener.
    view = Utils.findRequiredView(source, R.id.tv_protocol, "method 'onViewClicked'");
    viewTvProtocol = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_privacy, "method 'onViewClicked'");
    viewTvPrivacy = view;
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
    ChooseVillageActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields keeps the activity from holding the views after unbinding.
    target.wxBtnSave = null;
    target.llChooseVillage = null;
    target.wxTvVillageName = null;

    // Removing each listener drops the views' reference to target through the anonymous listener.
    viewWxBtnSave.setOnClickListener(null);
    viewWxBtnSave = null;
    viewLlVillage.setOnClickListener(null);
    viewLlVillage = null;
    viewWxTvVillageName.setOnClickListener(null);
    viewWxTvVillageName = null;
    viewTvProtocol.setOnClickListener(null);
    viewTvProtocol = null;
    viewTvPrivacy.setOnClickListener(null);
    viewTvPrivacy = null;
  }
}
