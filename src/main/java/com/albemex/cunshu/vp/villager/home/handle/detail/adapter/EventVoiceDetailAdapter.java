/*
 * Binds each VoiceModel to a voice row: a loading spinner or the speaker icon is shown according
 * to the prepare flag, and the icon's frame animation is started or stopped according to the play
 * state. Taps on the row's click area are passed to the registered listener together with the item
 * and its holder, so the receiver decides what playback does. One AnimationDrawable reference is
 * shared by all rows: each start overwrites it, and a stop clears it only when the stopped
 * drawable is that same object.
 */
package com.albemex.cunshu.vp.villager.home.handle.detail.adapter;

import android.graphics.drawable.AnimationDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.albemex.cunshu.R;
import com.albemex.cunshu.ui.VoiceView;
import com.albemex.cunshu.ui.WxTextView;
import com.albemex.cunshu.vp.villager.home.voice.VoiceModel;

public class EventVoiceDetailAdapter extends BaseQuickAdapter<VoiceModel, BaseViewHolder> {

    /**
     * Last animation started on any row; stopIvAnim clears it only when the row it stops holds
     * this exact drawable.
     */
    private AnimationDrawable animationDrawable;
    /**
     * May stay null, in which case taps on a row do nothing.
     */
    private OnItemClickChangeListener listener;


    public EventVoiceDetailAdapter(int resId) {
        super(R.layout.item_manage_voice);
    }

    public void setOnItemClickChangeListener(OnItemClickChangeListener listener) {
        this.listener = listener;
    }

    /**
     * Runs on every bind of a possibly recycled row, so each branch sets visibility explicitly
     * rather than relying on the view's previous state.
     */
    @Override protected void convert(BaseViewHolder helper, final VoiceModel item) {
        VoiceView view = (VoiceView) helper.getView(R.id.view_voice);
        view.setManageVoiceData(item);
        ProgressBar loadingProgressBar = view.getLoadingProgressBar();
        ImageView ivVoice = (ImageView) helper.getView(R.id.item_message_left_voice_img);
        final ImageView ivStop = (ImageView) helper.getView(R.id.iv_stop_voice);
        final LinearLayout mLLVoiceClick = (LinearLayout) helper.getView(R.id.ll_voice_click);
        final View headPoint = helper.getView(R.id.item_message_left_unread);
        final WxTextView duration = (WxTextView) helper.getView(R.id.item_message_left_duration);
        View voiceTime = view.findViewById(R.id.tv_right_duration);
        ImageView ivOption = view.getIvOption();

        if (item.isIs_prepare()) {
            loadingProgressBar.setVisibility(View.VISIBLE);
            ivVoice.setVisibility(View.GONE);
        } else {
            loadingProgressBar.setVisibility(View.GONE);
            ivVoice.setVisibility(View.VISIBLE);
        }
        // Only play states 0 and 1 change the icon; any other value leaves whatever image the
        // recycled view already shows.
        switch (item.getPlayState()) {
            case 0:
                stopIvAnim(ivVoice);
                break;
            case 1:
                startIvAnim(ivVoice);
                break;
        }
        switch (item.getPlayState()) {
            case 0:
                stopIvAnim(ivVoice);
                break;
            case 1:
                startIvAnim(ivVoice);
                break;
        }
        // The listener field is read at click time, so a listener registered after binding still
        // receives taps.
        view.getmLLVoiceClick().setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                if (listener != null) {
                    listener.onChange(item, helper);
                }
            }
        });

    }


    private void startIvAnim(ImageView voice) {
        voice.setImageResource(R.drawable.voice_anim);
        // The cast relies on voice_anim inflating to an animation-list drawable; any other
        // drawable type throws ClassCastException here.
        animationDrawable = (AnimationDrawable) voice.getDrawable();
        animationDrawable.start();
    }

    /**
     * Stops the animation shown by this row's icon, if any, and then shows the static image.
     */
    private void stopIvAnim(ImageView voice) {
        if (voice.getDrawable() instanceof AnimationDrawable) {
            // Comparing identity keeps the shared reference when a different row is stopped while
            // another row's animation is the remembered one.
            if (animationDrawable == voice.getDrawable()) {
                animationDrawable = null;
            }
            ((AnimationDrawable) voice.getDrawable()).stop();
        }
        voice.setBackground(null);
        voice.setImageResource(R.drawable.msg_animation_sound_3_xxh);
    }


    /**
     * The holder is passed along so the receiver can update the tapped row directly.
     */
    public interface OnItemClickChangeListener {
        void onChange(VoiceModel item, BaseViewHolder helper);
    }


}
