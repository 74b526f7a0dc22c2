/*
 * Wires EmotionMainFragment's fields and listeners from its inflated view and undoes all of it in
 * unbind. It keeps the input view, that view's TextWatcher and the send view so that unbind can
 * detach exactly the listeners it added. Text changes reach the fragment only through
 * onTextChanged, and send clicks arrive through a debouncing listener.
 */
package com.albemex.cunshu.ui.jihe_pannel;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.albemex.cunshu.R;

/**
 * Binds the four views, the send click and the comment's text change of EmotionMainFragment.
 * Every id must exist in the layout, or the lookup throws.
 */
public class EmotionMainFragment_ViewBinding implements Unbinder {
  private EmotionMainFragment target;

  private View sendMessageView;
  private View addsharecommentEtView;
  private TextWatcher addsharecommentEtTextWatcher;

  @UiThread
  public EmotionMainFragment_ViewBinding(final EmotionMainFragment target, View source) {
    this.target = target;

    View view;
    // The input is looked up once and kept, because the field, the text watcher and unbind all
    // need the same view.
    view = Utils.findRequiredView(source, R.id.addsharecomment_et, "field 'addsharecomment_et' and method 'onCommentTextChanged'");
    target.addsharecomment_et = Utils.castView(view, R.id.addsharecomment_et, "field 'addsharecomment_et'", EditText.class);
    addsharecommentEtView = view;
    // Only onTextChanged forwards to the fragment; the before and after callbacks do nothing.
    addsharecommentEtTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.onCommentTextChanged();
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
      }
    };
    ((TextView) view).addTextChangedListener(addsharecommentEtTextWatcher);
    target.emotion_button = Utils.findRequiredViewAsType(source, R.id.emotion_button, "field 'emotion_button'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.send_message, "field 'send_message' and method 'sendMessage'");
    target.send_message = Utils.castView(view, R.id.send_message, "field 'send_message'", TextView.class);
    sendMessageView = view;
    // DebouncingOnClickListener ignores clicks that arrive in quick succession after one has been
    // handled, so a burst of taps sends once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.sendMessage(p0);
      }
    });
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.vp_emotionview_layout, "field 'viewPager'", NoHorizontalScrollerViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EmotionMainFragment target = this.target;
    // target is nulled first, so a second unbind throws instead of touching views that are already
    // cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.addsharecomment_et = null;
    target.emotion_button = null;
    target.send_message = null;
    target.viewPager = null;

    // The listeners are removed from the kept views so that they no longer call into the fragment
    // after unbinding.
    sendMessageView.setOnClickListener(null);
    sendMessageView = null;
    ((TextView) addsharecommentEtView).removeTextChangedListener(addsharecommentEtTextWatcher);
    addsharecommentEtTextWatcher = null;
    addsharecommentEtView = null;
  }
}
