/*
 * Binds voice clips into VoiceView rows. Each row shows a loading spinner while the clip is
 * preparing, the start and end time texts, a seek-bar range in milliseconds, and a play button and
 * seek bar that reflect the play state. Rows that bind while playing or paused become the
 * adapter's current seek bar and start-time text. A play-button tap sends those shared fields,
 * with the tapped clip and holder, to the listener.
 */
package com.albemex.cunshu.ui.view.villager_appeal.adpater;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.albemex.cunshu.R;
import com.albemex.cunshu.ui.VoiceView;
import com.albemex.cunshu.ui.WxTextView;
import com.albemex.cunshu.vp.villager.home.voice.VoiceModel;

public class HomeVoiceAdapter extends BaseQuickAdapter<VoiceModel, BaseViewHolder> {

    private OnItemClickChangeListener listener;
    private SeekBar mCurrentSeekBar;
    private TextView mCurrentTvStart;
    /**
     * Overwritten by every bind, so it holds the start-time text of the most recently bound row.
     */
    TextView tvTimeStart;
    private SeekBar currentSeekBar;

    public TextView getTvTimeStart() {
        return tvTimeStart;
    }

    public HomeVoiceAdapter(int layoutResId) {
        // The layout is always item_party_voice, whatever argument is passed.
        super(R.layout.item_party_voice);

    }

    public void setOnItemClickChangeListener(OnItemClickChangeListener listener) {
        this.listener = listener;
    }

    @Override
    protected void convert(BaseViewHolder helper, VoiceModel item) {
        VoiceView view = helper.getView(R.id.view_voice);
        view.setServerData(item);
        ProgressBar loadingProgressBar = view.getLoadingProgressBar();

        ImageView mIvVoiceAnimation = helper.getView(R.id.item_message_left_voice_img);
        ImageView ivStopVoice = helper.getView(R.id.iv_stop_voice);
        LinearLayout llVoiceClick = helper.getView(R.id.ll_voice_click);
        SeekBar seekBar = helper.getView(R.id.seek_bar);
        // Like tvTimeStart, this keeps only the last bound row's seek_bar.
        currentSeekBar = seekBar;
        View itemMsgLeftUnreadView = helper.getView(R.id.item_message_left_unread);
        WxTextView mTvDuration = helper.getView(R.id.item_message_left_duration);
        TextView rightDuration = view.findViewById(R.id.tv_right_duration);
        TextView tvTimeStart1 = view.getTvTimeStart();
        tvTimeStart = tvTimeStart1;
        tvTimeStart1.setText(item.getCurrentStringDuration());
        view.getTvTimeEnd().setText(item.getStringDuration());
        ImageView ivOption = view.getIvOption();
        SeekBar seekBar1 = view.getSeekBar();

        if (item.isIs_prepare()) {
            loadingProgressBar.setVisibility(View.VISIBLE);
        } else {
            loadingProgressBar.setVisibility(View.GONE);
        }
        // The cast applies to getDuration() before the multiply, so any fraction is cut first;
        // 12.7 becomes 12 and then 12000.
        seekBar1.setMax((int) item.getDuration() * 1000);
        // 0: stopped, 1: playing, 2: paused
        switch (item.getPlayState()) {
            // Any state other than 0, 1 or 2 leaves the button and seek bar as the recycled view
            // had them.
            case 0:
                ivOption.setSelected(false);
                seekBar1.setVisibility(View.GONE);
                break;
            case 1:
                // These fields are shared across rows, so a tap sends the seek bar of the last row
                // bound while playing or paused. That may not be the tapped row.
                mCurrentSeekBar = seekBar1;
                mCurrentTvStart = tvTimeStart1;
                ivOption.setSelected(true);
                seekBar1.setVisibility(View.VISIBLE);
                seekBar1.setProgress(item.getSeekBarProgress());
                break;
            case 2:
                mCurrentSeekBar = seekBar1;
                mCurrentTvStart = tvTimeStart1;
                ivOption.setSelected(false);
                seekBar1.setVisibility(View.VISIBLE);
                seekBar1.setProgress(item.getSeekBarProgress());
                break;
        }
        // Passes the shared current seek bar and start text, not necessarily this row's, together
        // with this row's clip and holder.
        ivOption.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null)
                    listener.onChange(mCurrentSeekBar, mCurrentTvStart, item, helper);
            }
        });
    }


    public interface OnItemClickChangeListener {
        void onChange(SeekBar sb, TextView tvStart, VoiceModel voiceModel, BaseViewHolder holder);
    }
}
