/*
 * Binds each VoiceModel into a recorded-voice row of a BaseQuickAdapter list, showing its upload
 * status, a loading spinner while it prepares, and a playing or idle sound animation. The library
 * calls convert for every row it binds, and convert reads the item's upload progress, failure
 * flag, prepare flag and play state to set the row's views. Taps are not handled here: a voice tap
 * and a tap on a failed-upload label go to listeners the host sets, and the delete icon goes to
 * the library's child-click mechanism. One AnimationDrawable field is shared across all rows and
 * holds the animation started last. setLeftWidth should be called before rows bind, because each
 * bind copies that width onto the row's status column.
 */
package com.albemex.cunshu.vp.villager.home.ask.event;

import android.graphics.drawable.AnimationDrawable;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.albemex.cunshu.R;
import com.albemex.cunshu.ui.VoiceView;
import com.albemex.cunshu.vp.villager.home.voice.VoiceModel;
import com.raltevia.common.base.BaseActivity;

public class VoiceAdapter extends BaseQuickAdapter<VoiceModel, BaseViewHolder> {

    OnDeleteListener listener;
    SeekBar mSeekBar;
    boolean mIsSetMax = false;
    private int index;
    private float leftWidth; //最大宽度
    public OnSeekBarTrackListener onSeekBarTrackListener;
    private TextView mCurrentTvStart;
    private SeekBar mCurrentSeekBar;
    private BaseActivity activity;
    private String label;
    public OnVoiceReUploadListener voiceReUploadListener;

    public VoiceAdapter(int layoutResId, BaseActivity activity, String label) {
        super(R.layout.item_recor_voice);
        this.activity = activity;
        this.label = label;
    }

    /**
     * Only rows bound after this call get the new width, so visible rows need a refresh to pick it
     * up.
     */
    public void setLeftWidth(float leftWidth) {
        this.leftWidth = leftWidth;
    }

    @Override
    protected void convert(final BaseViewHolder helper, final VoiceModel item) {
        index = helper.getAdapterPosition();
        VoiceView voiceView = (VoiceView) helper.getView(R.id.view_voice);
        final LinearLayout llStatus = (LinearLayout) helper.getView(R.id.ll_status);
        final TextView tvProgress = (TextView) helper.getView(R.id.tv_progress);
        // A failure wins over progress: a failed item whose progress is 40 still shows the red
        // retry label, not "40%".
        if (item.isUploadFailed()) {
            tvProgress.setVisibility(View.VISIBLE);
            tvProgress.setText("重新上传");
            tvProgress.setTextColor(ContextCompat.getColor(mContext, R.color.red1));
        } else if (item.getUploadProgress() != 0) {
            if (item.getUploadProgress() >= 100) {
                tvProgress.setText("上传成功");
            } else {
                tvProgress.setText(item.getUploadProgress() + "%");
            }
            tvProgress.setVisibility(View.VISIBLE);
            tvProgress.setTextColor(ContextCompat.getColor(mContext, R.color.blue1));
        } else {
            tvProgress.setVisibility(View.INVISIBLE);
        }
        // A new listener is set on every bind because row views are recycled. The failure flag is
        // checked at tap time, so tapping a progress or success label does nothing.
        tvProgress.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (voiceReUploadListener != null && item.isUploadFailed()) {
                    voiceReUploadListener.onChange(helper, item);
                }
            }
        });

        ImageView ivVoiceGif = voiceView.getIvVoiceGif();
        LinearLayout llVoiceClick = voiceView.getmLLVoiceClick();

        ViewGroup.LayoutParams layoutParams = llStatus.getLayoutParams();
        // The cast truncates, so a width of 120.7f becomes 120 pixels.
        layoutParams.width = (int) leftWidth;
        llStatus.setLayoutParams(layoutParams);
        //时间长度
        voiceView.getTvTimeEnd();
        voiceView.setActivity(activity);
        //设置功能
        voiceView.setDeleteDataRight(item,label);
        ProgressBar progressBar = helper.getView(R.id.item_message_progress);

        voiceView.getIvOption();
        // The host gets both the holder and the item so that it can change the item's play state
        // and rebind the row.
        llVoiceClick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onPlayListener != null) {
                    onPlayListener.onPlay(helper, item);
                }
            }
        });

        // While the item prepares, the spinner takes the place of the sound image.
        if (item.isIs_prepare()) {
            progressBar.setVisibility(View.VISIBLE);
            ivVoiceGif.setVisibility(View.GONE);
        } else {
            progressBar.setVisibility(View.GONE);
            ivVoiceGif.setVisibility(View.VISIBLE);
        }
        // 0: stopped, 1: playing
        switch (item.getPlayState()) {
        case 0:
            stopIvAnim(ivVoiceGif);
            break;
        case 1:
            startIvAnim(ivVoiceGif);
            break;
        }

        // Delete taps reach the host through the adapter's item-child click listener.
        helper.addOnClickListener(R.id.iv_delete);
    }

    //音频gif动画
    private void startIvAnim(ImageView imageView) {
        imageView.setImageResource(R.drawable.voice_anim);
        // Only the last started drawable is held here; stopIvAnim stops only the drawable shown
        // in its own row.
        animationDrawable = (AnimationDrawable) imageView.getDrawable();
        animationDrawable.start();
    }

    /**
     * Stops whatever animation this row shows, then swaps in the static sound frame.
     */
    private void stopIvAnim(ImageView imageView) {
        if (imageView.getDrawable() instanceof AnimationDrawable) {
            ((AnimationDrawable) imageView.getDrawable()).stop();
            // The shared reference is cleared only when it points at this row's drawable, so
            // stopping one row does not drop the animation running in another row.
            if (imageView.getDrawable() == animationDrawable) {
                animationDrawable = null;
            }
        }
        imageView.setBackground(null);
        imageView.setImageResource(R.drawable.msg_animation_sound_3_xxh);
    }

    /**
     * Written by startIvAnim and cleared by stopIvAnim, so at most one animation is tracked at a
     * time.
     */
    private AnimationDrawable animationDrawable;

    @Deprecated
    public void deprecated() {

    }

    public SeekBar getCurrentSeekBar() {
        return mSeekBar;
    }

    public OnPlayListener onPlayListener;

    public void setOnDeleteListener(OnDeleteListener onDeleteListener) {
        this.listener = onDeleteListener;
    }

    public interface OnDeleteListener {
        void onDelete(int position);
    }

    public interface OnPlayListener {
        void onPlay(BaseViewHolder helper, VoiceModel item);
    }

    public void setOnPlayListener(OnPlayListener onPlayListener) {
        this.onPlayListener = onPlayListener;
    }

    public void setOnVoiceProgressChangeListener(OnVoiceReUploadListener onVoiceReUploadListener) {
        this.voiceReUploadListener = onVoiceReUploadListener;
    }

    /**
     * Called only for a tap on the status label of an item whose upload failed.
     */
    public interface OnVoiceReUploadListener {
        void onChange(BaseViewHolder helper, VoiceModel item);
    }

    public interface OnSeekBarTrackListener {
        void onTracking(boolean state);
    }

    @Deprecated
    public void setOnSeekBarTrackListener(OnSeekBarTrackListener onSeekBarTrackListener) {
        this.onSeekBarTrackListener = onSeekBarTrackListener;
    }

}
