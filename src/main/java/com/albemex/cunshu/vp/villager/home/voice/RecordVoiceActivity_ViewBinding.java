/*
 * Binds RecordVoiceActivity's views and routes taps on the record and finish buttons to
 * onViewClicked. Both buttons get a DebouncingOnClickListener, which ignores further clicks until
 * it re-enables itself on the main thread, so a double tap does not run two state changes back to
 * back. The button views are kept in fields so unbind can remove their listeners, and unbind
 * throws if it is called a second time.
 */
package com.albemex.cunshu.vp.villager.home.voice;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.albemex.cunshu.R;

import pl.droidsonroids.gif.GifImageView;

public class RecordVoiceActivity_ViewBinding implements Unbinder {
  private RecordVoiceActivity target;

  private View ivRecordView;
  private View ivFinishView;

  @UiThread
  public RecordVoiceActivity_ViewBinding(RecordVoiceActivity target) {
    // Searches the whole window, so the activity's layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RecordVoiceActivity_ViewBinding(final RecordVoiceActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails at once if the id is absent, and castView then fails if the view is
    // not an ImageView.
    view = Utils.findRequiredView(source, R.id.iv_record, "field 'ivRecord' and method 'onViewClicked'");
    target.ivRecord = Utils.castView(view, R.id.iv_record, "field 'ivRecord'", ImageView.class);
    ivRecordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_finish, "field 'ivFinish' and method 'onViewClicked'");
    target.ivFinish = Utils.castView(view, R.id.iv_finish, "field 'ivFinish'", ImageView.class);
    ivFinishView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tvAlert = Utils.findRequiredViewAsType(source, R.id.tv_alert, "field 'tvAlert'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.gifImageView = Utils.findRequiredViewAsType(source, R.id.gif, "field 'gifImageView'", GifImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RecordVoiceActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivRecord = null;
    target.ivFinish = null;
    target.tvAlert = null;
    target.tvTime = null;
    target.gifImageView = null;

    // Removing the listeners stops taps from reaching the activity after unbinding.
    ivRecordView.setOnClickListener(null);
    ivRecordView = null;
    ivFinishView.setOnClickListener(null);
    ivFinishView = null;
  }
}
