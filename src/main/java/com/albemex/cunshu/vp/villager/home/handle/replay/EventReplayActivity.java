/*
 * Shows a read-only list of reply or resolution content passed in as a JSON string extra, split
 * into voice, text and image rows. show() puts a type and the JSON into the intent. init() parses
 * the JSON into HttpContentArea entries, has VoiceTool turn them into list rows and voice models,
 * and finds the longest voice clip so every voice row can size itself against it. The list is set
 * once, with refresh and load-more off. doConvert() binds each row by view type, and voice taps
 * and pausing go through the shared AudioPlayerInstance.
 */
package com.albemex.cunshu.vp.villager.home.handle.replay;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.albemex.cunshu.R;
import com.albemex.cunshu.global.GlideHelps;
import com.albemex.cunshu.global.tool.VoiceTool;
import com.albemex.cunshu.model.record.HomeServerModel;
import com.albemex.cunshu.ui.VoiceView;
import com.albemex.cunshu.vp.base.basequick.BaseQuickControl;
import com.albemex.cunshu.vp.base.basequick.WxListQuickActivity;
import com.albemex.cunshu.vp.circle.HttpContentArea;
import com.albemex.cunshu.vp.villager.home.handle.adapter.AudioPlayerInstance;
import com.albemex.cunshu.vp.villager.home.voice.VoiceModel;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.raltevia.common.base.Pub;
import com.raltevia.core.tools.DensityUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * 事件处理记录的回复内容列表
 */
public class EventReplayActivity extends WxListQuickActivity<HomeServerModel, EventReplayView, EventReplayPresenter> implements EventReplayView {
    /**
     * Duration text of the longest voice clip, handed to every voice row; it stays null when the
     * content holds no voice.
     */
    private String maxVideoStringWidth;
    /**
     * Window width less 32dp, set in init(); for example, a 1080px window at density 3 gives 1080
     * - 96 = 984.
     */
    private int maxVideoWidth;

    /**
     * type picks the title in init(): 1 gives reply content, 2 gives resolution record, and any
     * other value keeps the default. content must be a JSON array of HttpContentArea; when it is
     * empty or null the list stays empty.
     */
    public static void show(Context context, int type, String content) {
        Intent intent = new Intent(context, EventReplayActivity.class);
        intent.putExtra("type", type);
        intent.putExtra("content", content);
        context.startActivity(intent);
    }

    @NonNull
    @Override
    public EventReplayPresenter createPresenter() {
        return new EventReplayPresenter();
    }

    /**
     * Three item layouts with adapter type 3; refresh and load-more are off because rows come only
     * from the intent, not from the presenter.
     */
    @Override
    protected BaseQuickControl.Builder initWxQuickParams() {
        return new BaseQuickControl.Builder()
                .setLayoutResId(R.layout.activity_villager_info_detail)
                .setItemResourceIds(new int[]{
                        R.layout.item_event_list_voice_replay,
                        R.layout.item_event_list_p,
                        R.layout.item_event_list_image
                })
                .setLoadEnable(false)
                .setRefreshEnable(false)
                .setmAdpaterType((byte) 3)
                .setAppTitle("公告详情")
                .setLoadEnable(false);
    }


    @Override
    public boolean eventEnable() {
        return true;
    }


    /**
     * Player singleton from initPlayer(); it stays null unless init() found content, which is why
     * onPause checks it.
     */
    private AudioPlayerInstance instance;

    private void initPlayer() {
        instance = AudioPlayerInstance.getInstance();
    }

    @Override
    protected void init() {
        super.init();
        final String content = getIntent().getStringExtra("content");
        if (!TextUtils.isEmpty(content)) {
            List<HttpContentArea> jsonContents = new Gson().fromJson(content, new TypeToken<List<HttpContentArea>>() {
            }.getType());
            List<HomeServerModel> voiceList = new ArrayList<>();

            // pathList becomes the rows, while the voice list is used only to find the longest
            // clip.
            List<HomeServerModel> pathList = VoiceTool.getDivideFormatList(jsonContents);

            List<VoiceModel> voiceModelList = VoiceTool.getVoiceList(jsonContents);
            if (Pub.isListExists(voiceModelList)) {
                // The comparator returns only the sign of the duration difference; for clips of 12
                // and 30 it gives -1, so the 30 clip is chosen.
                final VoiceModel voiceModel = Collections.max(voiceModelList, new Comparator<VoiceModel>() {
                    @Override
                    public int compare(VoiceModel o1, VoiceModel o2) {
                        return (o1.getDuration() - o2.getDuration()) > 0 ? 1 : (o1.getDuration() - o2.getDuration()) < 0 ? -1 : 0;
                    }
                });
                 maxVideoStringWidth = voiceModel.getRecordStringDuration();
            }

            setList(pathList, false);
            initPlayer();
            // The default of -1 leaves the title set in initWxQuickParams.
            switch (getIntent().getIntExtra("type", -1)) {
                case 1:
                    mTitleLayout.setAppTitle("回复内容");
                    break;
                case 2:
                    mTitleLayout.setAppTitle("解决记录");
                    break;
            }
            maxVideoWidth = DensityUtil.getWindowWidth(getContext()) - DensityUtil.dp2px(getContext(), 32);
        }
    }

    /**
     * Holds only the most recently started voice animation; stopIvAnim compares against it so that
     * one row does not stop another row's animation.
     */
    private AnimationDrawable animationDrawable;

    @Override
    protected void doConvert(final BaseViewHolder holder, HomeServerModel item, int position) {
        // View type 0 is a voice row, 1 a text row and 2 an image row.
        switch (holder.getItemViewType()) {
            case 0: {
                final VoiceView voiceView = holder.getView(R.id.view_voice);
                final VoiceModel voiceModel = item.getVoiceModel();
                voiceView.setEventDetailData(maxVideoStringWidth,voiceModel);
                voiceView.setActivity(getHoldingActivity());
                ProgressBar progressBar = voiceView.getLoadingProgressBar();
                ImageView ivOption = voiceView.getIvOption();
                final SeekBar seekBar = voiceView.getSeekBar();
                final ImageView ivVoiceGif = voiceView.getIvVoiceGif();
                // While the clip is preparing, the spinner takes the place of the sound icon.
                if (voiceModel.isIs_prepare()) {
                    progressBar.setVisibility(View.VISIBLE);
                    ivVoiceGif.setVisibility(View.GONE);
                } else {
                    progressBar.setVisibility(View.GONE);
                    ivVoiceGif.setVisibility(View.VISIBLE);
                }

                // Play state 0 shows the still icon and 1 runs the animation; other values leave
                // the recycled view as it was.
                switch (voiceModel.getPlayState()) {
                    case 0:
                        stopIvAnim(ivVoiceGif);
                        break;
                    case 1:
                        startIvAnim(ivVoiceGif);
                        break;
                }
                // The duration is scaled by 1000 for the seek bar's range.
                seekBar.setMax((int) voiceModel.getDuration() * 1000);
                // The tap hands this holder and model to the shared player, which drives playback
                // from there.
                voiceView.getmLLVoiceClick().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        instance.setCurrentHolder(true, holder, voiceModel);
                    }
                });
                break;
            }
            case 2:
                ImageView iv = holder.getView(R.id.iv);
                GlideHelps.showNoAnimateImage(item.getValue(), iv);
                break;
            case 1:
                TextView tv = holder.getView(R.id.tv);
                tv.setText(item.getValue());
                break;
        }
    }

    /**
     * Loading the animation-list resource and reading back the drawable yields the
     * AnimationDrawable to start, and the field now points at it.
     */
    private void startIvAnim(ImageView ivMessageImageSound) {
        ivMessageImageSound.setImageResource(R.drawable.voice_anim);
        animationDrawable = (AnimationDrawable) ivMessageImageSound.getDrawable();
        animationDrawable.start();
    }

    /**
     * Stops the tracked animation if this view shows it, then swaps in the still sound icon and
     * clears any background.
     */
    private void stopIvAnim(final ImageView ivMessageImageSound) {
        if (animationDrawable != null && ivMessageImageSound.getDrawable() == animationDrawable) {
            animationDrawable.stop();
            animationDrawable = null;
        }
        ivMessageImageSound.setBackground(null);
        ivMessageImageSound.setImageResource(R.drawable.msg_animation_sound_3_xxh);
    }


    @Override
    public void onPause() {
        // The player is told about the pause only if init() created it.
        super.onPause();
        if (instance != null) instance.onPauseActivity();
    }
}
