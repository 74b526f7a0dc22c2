/*
 * Fills the @BindView fields of VoiceView by finding each id under a source view and casting it to
 * the field's type, and clears them again on unbind. ButterKnife.bind(this) in VoiceView uses the
 * view itself as the source, so every id must already be in the inflated view_voice layout.
 */
package com.albemex.cunshu.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.albemex.cunshu.R;

public class VoiceView_ViewBinding implements Unbinder {
    private VoiceView target;

    @UiThread
    public VoiceView_ViewBinding(VoiceView target) {
        // Uses the target as its own source, for a view that searches its own children.
        this(target, target);
    }

    @UiThread
    public VoiceView_ViewBinding(VoiceView target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing or has another type, and the quoted text names
        // the field in that error; the lookups don't depend on each other, so their order doesn't
        // matter.
        target.ivOption = Utils.findRequiredViewAsType(source, R.id.iv_option, "field 'ivOption'", ImageView.class);
        target.ivDelete = Utils.findRequiredViewAsType(source, R.id.iv_delete, "field 'ivDelete'", ImageView.class);
        target.seekBar = Utils.findRequiredViewAsType(source, R.id.seek_bar, "field 'seekBar'", SeekBar.class);
        target.mLLVoiceClick = Utils.findRequiredViewAsType(source, R.id.ll_voice_click, "field 'mLLVoiceClick'", LinearLayout.class);
        target.progressBar = Utils.findRequiredViewAsType(source, R.id.item_message_progress, "field 'progressBar'", ProgressBar.class);
        target.wxTvTime = Utils.findRequiredViewAsType(source, R.id.item_message_left_duration, "field 'wxTvTime'", WxTextView.class);
        target.tvRightDuration = Utils.findRequiredViewAsType(source, R.id.tv_right_duration, "field 'tvRightDuration'", TextView.class);
        target.ivVoiceGif = Utils.findRequiredViewAsType(source, R.id.item_message_left_voice_img, "field 'ivVoiceGif'", ImageView.class);
        target.rlTime = Utils.findRequiredViewAsType(source, R.id.rl_time, "field 'rlTime'", RelativeLayout.class);
        target.tvTimeStart = Utils.findRequiredViewAsType(source, R.id.tv_time_start, "field 'tvTimeStart'", TextView.class);
        target.tvTimeEnd = Utils.findRequiredViewAsType(source, R.id.tv_time_end, "field 'tvTimeEnd'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // target is cleared before the fields, so a second unbind throws instead of running again;
        // after unbind, every bound field of VoiceView is null.
        VoiceView target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivOption = null;
        target.ivDelete = null;
        target.seekBar = null;
        target.mLLVoiceClick = null;
        target.progressBar = null;
        target.wxTvTime = null;
        target.tvRightDuration = null;
        target.ivVoiceGif = null;
        target.rlTime = null;
        target.tvTimeStart = null;
        target.tvTimeEnd = null;
    }
}
