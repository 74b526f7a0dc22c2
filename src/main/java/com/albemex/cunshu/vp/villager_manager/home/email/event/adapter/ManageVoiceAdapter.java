/*
 * Binds each VoiceModel to a voice row, setting time labels, the loading bar, the seek bar range
 * and a play or pause icon from the model's play state. Rows in state 1 or 2 record their seek bar
 * and start-time label in adapter fields. A tap on the option icon passes those last-recorded
 * views, the tapped item and its holder to the listener, leaving playback itself to the listener.
 */
package com.albemex.cunshu.vp.villager_manager.home.email.event.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.albemex.cunshu.R;
import com.albemex.cunshu.ui.VoiceView;
import com.albemex.cunshu.vp.villager.home.voice.VoiceModel;

/**
 * 语音播放
 */

public class ManageVoiceAdapter extends BaseQuickAdapter<VoiceModel, BaseViewHolder> {
    private TextView mCurrentTvStart;
    private SeekBar mCurrentSeekBar;
    private OnItemClickChangeListener listener;

    /**
     * The position argument is not used.
     */
    public ManageVoiceAdapter(int position) {
        super(R.layout.item_party_voice);
    }

    public void setOnItemClickChangeListener(OnItemClickChangeListener change) {
        this.listener = change;
    }

    @Override
    protected void convert(final BaseViewHolder helper, final VoiceModel item) {
        VoiceView voiceView = helper.getView(R.id.view_voice);
        voiceView.setServerData(item);
        final ProgressBar progressBar = (ProgressBar) helper.getView(R.id.item_message_progress);
        final SeekBar itemSeekBar = helper.getView(R.id.seek_bar);
        final TextView tvTimeStart = voiceView.getTvTimeStart();
        // 当前时间
        tvTimeStart.setText(item.getCurrentStringDuration());
        // 总时间
        voiceView.getTvTimeEnd().setText(item.getStringDuration());
        final ImageView ivOption = voiceView.getIvOption();
        final SeekBar seekBar = voiceView.getSeekBar();


        // 加载条
        if (item.isIs_prepare()) {
            progressBar.setVisibility(View.VISIBLE);
        } else {
            progressBar.setVisibility(View.GONE);
        }

        // The seek bar maximum is the duration multiplied by 1000, so the progress set below must
        // be on that same scale.
        seekBar.setMax((int) item.getDuration() * 1000);
        // Play states other than 0, 1 and 2 change neither the icon nor the seek bar.
        switch (item.getPlayState()) {
            case 0: // 默认
                ivOption.setSelected(false);
                seekBar.setVisibility(View.GONE);
                break;
            case 1: // 播放中
                // Only the most recently bound playing or paused row is kept, because each bind in
                // state 1 or 2 overwrites these fields.
                mCurrentSeekBar = seekBar;
                mCurrentTvStart = tvTimeStart;
                ivOption.setSelected(true);
                seekBar.setVisibility(View.VISIBLE);
                seekBar.setProgress(item.getSeekBarProgress());
                break;
            case 2: // 暂停
                mCurrentSeekBar = seekBar;
                mCurrentTvStart = tvTimeStart;
                ivOption.setSelected(false);
                seekBar.setVisibility(View.VISIBLE);
                seekBar.setProgress(item.getSeekBarProgress());
                break;
        }
        // The click hands over the fields as they are at click time. They may belong to another
        // row, or be null if no row in state 1 or 2 has been bound yet.
        ivOption.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onChange(mCurrentSeekBar, mCurrentTvStart, item, helper);
                }
            }
        });
    }

    public interface OnItemClickChangeListener {
        void onChange(SeekBar seekBar, TextView tvTimeStart, VoiceModel item, BaseViewHolder helper);
    }
}
