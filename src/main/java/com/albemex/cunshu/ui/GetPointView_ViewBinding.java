/*
 * Fills GetPointView's five bound fields by looking up required views by id inside a source view,
 * and clears them again on unbind.
 */
package com.albemex.cunshu.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.albemex.cunshu.R;

public class GetPointView_ViewBinding implements Unbinder {
  private GetPointView target;

  @UiThread
  public GetPointView_ViewBinding(GetPointView target) {
    // Uses the view itself as the source to search for its children.
    this(target, target);
  }

  @UiThread
  public GetPointView_ViewBinding(GetPointView target, View source) {
    this.target = target;

    // ButterKnife's required lookup fails with an exception if the id is missing or the view has a
    // different type, naming the field in the message.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.wxOption = Utils.findRequiredViewAsType(source, R.id.wx_option, "field 'wxOption'", WxTextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.tvContentPoint = Utils.findRequiredViewAsType(source, R.id.tv_content_point, "field 'tvContentPoint'", TextView.class);
    target.tvAlert = Utils.findRequiredViewAsType(source, R.id.tv_alert, "field 'tvAlert'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GetPointView target = this.target;
    // A second unbind throws, because the target reference is cleared right after this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.wxOption = null;
    target.tvContent = null;
    target.tvContentPoint = null;
    target.tvAlert = null;
  }
}
