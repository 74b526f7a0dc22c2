/*
 * Connects CommonSearchView's annotated fields to the views with matching ids. It also routes
 * clicks on the clear icon and the search button to the view's onClick. The two-argument
 * constructor looks the views up under source. unbind clears the fields and listeners and may be
 * called only once.
 */
package com.albemex.cunshu.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.albemex.cunshu.R;

public class CommonSearchView_ViewBinding implements Unbinder {
  private CommonSearchView target;

  private View view2131297510;

  private View view2131296814;

  @UiThread
  public CommonSearchView_ViewBinding(CommonSearchView target) {
    // Uses the view itself as the root for the lookups.
    this(target, target);
  }

  @UiThread
  public CommonSearchView_ViewBinding(final CommonSearchView target, View source) {
    this.target = target;

    View view;
    // The required-view lookups throw if the id is absent or the view has the wrong type, so
    // binding fails at once during initView.
    target.mEditSearch = Utils.findRequiredViewAsType(source, R.id.edit_search, "field 'mEditSearch'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_clear_text, "field 'mIvClearText' and method 'onClick'");
    target.mIvClearText = Utils.castView(view, R.id.iv_clear_text, "field 'mIvClearText'", ImageView.class);
    view2131296814 = view;
    // Debounced listener, so rapid repeated taps are not all delivered to onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_search, "field 'mTvSearch' and method 'onClick'");
    target.mTvSearch = Utils.castView(view, R.id.tv_search, "field 'mTvSearch'", TextView.class);
    view2131297510 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CommonSearchView target = this.target;
    // A second call to unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEditSearch = null;
    target.mIvClearText = null;
    target.mTvSearch = null;

    view2131296814.setOnClickListener(null);
    view2131296814 = null;
    view2131297510.setOnClickListener(null);
    view2131297510 = null;
  }
}
