/*
 * Plays voice clips for list rows through one shared AudioPlayer, so only one clip plays at a
 * time. setCurrentHolder runs on each tap: it compares the tapped VoiceModel with the tracked one
 * and, depending on the player state, starts, resumes, pauses, stops or switches clips. The player
 * callbacks, registered once in the constructor, update whichever VoiceView is current when they
 * fire. In seek-bar mode they update the seek bar; in animation mode they update a GIF image.
 * onPauseActivity stops playback and forgets the tracked row.
 */
package com.albemex.cunshu.vp.villager.home.handle.adapter;

import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;

import com.chad.library.adapter.base.BaseViewHolder;
import com.albemex.cunshu.R;
import com.albemex.cunshu.ui.VoiceView;
import com.albemex.cunshu.vp.villager.home.voice.VoiceModel;
import com.raltevia.core.tools.TimeUtils;
import com.raltevia.core.tools.record.AudioPlayer;

public class AudioPlayerInstance {
    /**
     * Created eagerly when the class loads; every caller shares this one instance and its player.
     */
    private static final AudioPlayerInstance ourInstance = new AudioPlayerInstance();

    private BaseViewHolder clickHolder;
    /**
     * The clip being tracked; setCurrentHolder compares the next tap against it with equals.
     */
    private VoiceModel     clickModel;
    AudioPlayer    audioPlayer;

    boolean isTracking = false;
    SeekBar currentSeekBar;
    /**
     * Selects animation mode (GIF image) instead of seek-bar mode for the callbacks.
     */
    private boolean isAnim;
    private AnimationDrawable animationDrawable;
    private VoiceView currentView;

    /**
     * Clears clickModel so that the next setCurrentHolder call adopts the tapped row from scratch.
     */
    public void onPauseActivity() {
        audioPlayer.stop();
        currentView = null;
        currentView = null;
        clickModel = null;
        clickHolder = null;
        currentSeekBar = null;
    }

    public static AudioPlayerInstance getInstance() {
        return ourInstance;
    }

    /**
     * Tells the player whether the user is dragging. In state 1 it seeks and resumes, in state 2
     * it only seeks, and other states are ignored. For example, releasing the thumb at 30000 in
     * state 2 calls seekTo(30000).
     */
    private void onSeek(int progress, boolean isTrackingTouch) {
        audioPlayer.setSeekBarTracking(isTrackingTouch);

        switch (audioPlayer.getState()) {
            case 1:
                audioPlayer.seekTo(progress);
                audioPlayer.play();
                break;
            case 2:
                audioPlayer.seekTo(progress);
                break;
        }
    }

    private AudioPlayerInstance() {
        if (null == audioPlayer) {
            audioPlayer = new AudioPlayer() {
            };
        }
        // The callbacks read currentView when they fire, so they follow whichever row
        // setCurrentHolder last chose, and each one does nothing once onPauseActivity has nulled
        // it.
        audioPlayer.setOnCallBack(new AudioPlayer.OnCallBack() {
            @Override
            public void onPlayError(MediaPlayer mp, int what, int extra) {

            }

            @Override
            public void onStart() {
                // Shows the loading spinner while the clip starts and clears the option's selected
                // state.
                if (currentView != null) {
                    currentView.getLoadingProgressBar().setVisibility(View.VISIBLE);
                    currentView.getIvOption().setSelected(false);
                    if (!isAnim) {
                        currentView.getSeekBar().setVisibility(View.VISIBLE);
                    } else {
                        currentView.getIvVoiceGif().setVisibility(View.VISIBLE);
                    }
                }
            }

            @Override
            public void onAfterPrepared() {
                if (currentView != null) {
                    currentView.getLoadingProgressBar().setVisibility(View.GONE);
                    currentView.getIvOption().setSelected(true);
                    if (!isAnim) {
                        currentView.getSeekBar().setVisibility(View.VISIBLE);
                    } else {
                        startIvAnim(currentView.getIvVoiceGif());
                    }
                }
            }

            @Override
            public void onPause() {
                // Leaves the seek bar at the paused position so that playback can resume from
                // there.
                if (currentView != null) {
                    currentView.getLoadingProgressBar().setVisibility(View.GONE);
                    currentView.getIvOption().setSelected(false);
                    if (!isAnim) {
                        currentView.getSeekBar().setProgress(audioPlayer.getCurrentPosition());
                    }
                }
            }

            @Override
            public void onComplete() {
                // Resets the row: in seek-bar mode the time text goes back to zero and the seek
                // bar is hidden; in animation mode the static icon is restored.
                if (currentView != null) {
                    currentView.getLoadingProgressBar().setVisibility(View.GONE);
                    currentView.getIvOption().setSelected(false);
                    if (!isAnim) {
                        String time = getCurrentStringDuration(0);
                        currentView.getTvTimeStart().setText(time);
                        currentView.getSeekBar().setProgress(0);
                        currentView.getSeekBar().setVisibility(View.GONE);
                    } else {
                        stopIvAnim(currentView.getIvVoiceGif());
                    }
                }
            }

            @Override
            public void onStop() {
                if (currentView != null) {
                    currentView.getLoadingProgressBar().setVisibility(View.GONE);
                    if (!isAnim) {
                        currentView.getIvOption().setSelected(false);
                        currentView.getSeekBar().setProgress(0);
                        String time = getCurrentStringDuration(0);
                        currentView.getTvTimeStart().setText(time);
                        currentView.getSeekBar().setVisibility(View.GONE);
                    } else {
                        stopIvAnim(currentView.getIvVoiceGif());
                    }
                }

            }


            @Override
            public void onPlayingTimeUpdate(int length, boolean isTrackingTouch) {
                // Updates are skipped while the user drags, so they don't fight the thumb, and in
                // animation mode, which has no seek bar. A position of 65000 ms is shown as
                // secToTime(65).
                if (isTrackingTouch || isAnim) {
                    return;
                }
                int currentPosition = audioPlayer.getCurrentPosition();
                String time = getCurrentStringDuration(audioPlayer.getCurrentPosition());
                if (currentView != null) {
                    currentView.getTvTimeStart().setText(time);
                    currentView.getSeekBar().setProgress(currentPosition);

                }
            }

            @Override
            public void onFail() {
                // In animation mode only the spinner is hidden here.
                if (currentView != null) {
                    currentView.getLoadingProgressBar().setVisibility(View.GONE);
                    if (!isAnim) {
                        currentView.getIvOption().setSelected(false);
                        currentView.getSeekBar().setProgress(0);
                        currentView.getSeekBar().setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void onPlay() {
                if (currentView != null) {
                    currentView.getLoadingProgressBar().setVisibility(View.GONE);
                    currentView.getIvOption().setSelected(true);
                    if (!isAnim) {
                        currentView.getIvOption().setSelected(true);
                        currentView.getSeekBar().setVisibility(View.VISIBLE);
                    }
                }
            }
        });

    }

    /**
     * The first block adopts the tapped row when nothing is tracked, so a first tap always counts
     * as the same clip. isSoure marks a tap on the tracked clip; the holder and view are then
     * refreshed, since the row may now be shown by another holder. Then state 0 always starts the
     * tapped clip. State 3 resumes the same clip or switches to the new one. State 2 pauses (or
     * stops in animation mode) the same clip, or switches. Any other state leaves playback
     * unchanged.
     */
    public void setCurrentHolder(boolean isAnim, BaseViewHolder currentClickHolder, VoiceModel voiceModel) {
        if (null == this.clickModel) {
            this.clickModel = voiceModel;
            this.clickHolder = currentClickHolder;
            currentView = ((VoiceView) currentClickHolder.getView(R.id.view_voice));
            currentSeekBar = currentView.getSeekBar();
        }
        boolean isSoure = false;
        if (null != clickModel && voiceModel.equals(clickModel)) {
            this.isAnim = isAnim;
            this.clickModel = voiceModel;
            this.clickHolder = currentClickHolder;
            currentView = ((VoiceView) currentClickHolder.getView(R.id.view_voice));
            currentSeekBar = currentView.getSeekBar();
            isSoure = true;
        }
        switch (audioPlayer.getState()) {
            case 0: {
                this.isAnim = isAnim;
                this.clickModel = voiceModel;
                this.clickHolder = currentClickHolder;
                currentView = ((VoiceView) currentClickHolder.getView(R.id.view_voice));
                currentSeekBar = currentView.getSeekBar();
                // Plays from clickModel, which was set to the tapped model just above.
                audioPlayer.start(clickModel.getUrl());
                // Only the start and end of a drag reach onSeek; progress changes during the drag
                // are ignored.
                currentSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                    @Override
                    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                    }

                    @Override
                    public void onStartTrackingTouch(SeekBar seekBar) {
                        isTracking = true;
                        AudioPlayerInstance.this.onSeek(seekBar.getProgress(), isTracking);
                    }

                    @Override
                    public void onStopTrackingTouch(SeekBar seekBar) {
                        isTracking = false;
                        AudioPlayerInstance.this.onSeek(seekBar.getProgress(), isTracking);
                    }
                });
                break;
            }

            case 3: {
                if (isSoure) {
                    // Seeking to the current position resumes the same clip where it stopped.
                    audioPlayer.seekTo(audioPlayer.getCurrentPosition());
                    audioPlayer.play();
                } else {
                    audioPlayer.stop();
                    // Detaches the previous row's seek bar before currentSeekBar is reassigned, so
                    // that bar no longer drives the player.
                    currentSeekBar.setOnSeekBarChangeListener(null);
                    this.isAnim = isAnim;
                    this.clickHolder = currentClickHolder;
                    this.clickModel = voiceModel;
                    currentView = ((VoiceView) currentClickHolder.getView(R.id.view_voice));
                    audioPlayer.start(clickModel.getUrl());
                    currentSeekBar = currentView.getSeekBar();
                    currentSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                        @Override
                        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                        }

                        @Override
                        public void onStartTrackingTouch(SeekBar seekBar) {
                            isTracking = true;
                            AudioPlayerInstance.this.onSeek(seekBar.getProgress(), isTracking);
                        }

                        @Override
                        public void onStopTrackingTouch(SeekBar seekBar) {
                            isTracking = false;
                            AudioPlayerInstance.this.onSeek(seekBar.getProgress(), isTracking);
                        }
                    });
                }
                break;
            }
            case 2: {
                if (isSoure) {
                    // Animation mode has no paused display, so a second tap stops the clip instead
                    // of pausing it.
                    if (isAnim) {
                        audioPlayer.stop();
                    } else {
                        audioPlayer.pause();
                    }
                } else {
                    audioPlayer.stop();
                    currentSeekBar.setOnSeekBarChangeListener(null);
                    this.isAnim = isAnim;
                    this.clickHolder = currentClickHolder;
                    this.clickModel = voiceModel;
                    currentView = ((VoiceView) currentClickHolder.getView(R.id.view_voice));
                    currentSeekBar = currentView.getSeekBar();
                    audioPlayer.start(clickModel.getUrl());
                    currentSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                        @Override
                        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                        }

                        @Override
                        public void onStartTrackingTouch(SeekBar seekBar) {
                            isTracking = true;
                            AudioPlayerInstance.this.onSeek(seekBar.getProgress(), isTracking);
                        }

                        @Override
                        public void onStopTrackingTouch(SeekBar seekBar) {
                            isTracking = false;
                            AudioPlayerInstance.this.onSeek(seekBar.getProgress(), isTracking);
                        }
                    });
                }
                break;
            }
        }
    }

    /**
     * Taps from this overload use seek-bar mode.
     */
    public void setCurrentHolder(BaseViewHolder currentClickHolder, VoiceModel voiceModel) {
        setCurrentHolder(false, currentClickHolder, voiceModel);
    }

    /**
     * Assumes voice_anim is an animation drawable. The drawable is stored so that stopIvAnim can
     * stop it later.
     */
    private void startIvAnim(ImageView ivVoice) {
        ivVoice.setImageResource(R.drawable.voice_anim);
        animationDrawable = (AnimationDrawable) ivVoice.getDrawable();
        animationDrawable.start();
    }

    /**
     * Stops the stored animation if there is one and always restores the static sound icon.
     */
    private void stopIvAnim(ImageView ivVoice) {
        if (null != animationDrawable) {
            animationDrawable.stop();
            animationDrawable = null;
        }
        ivVoice.setBackground(null);
        ivVoice.setImageResource(R.drawable.msg_animation_sound_3_xxh);
    }

    public AudioPlayer getAudioPlayer() {
        return audioPlayer;
    }

    /**
     * Converts milliseconds to whole seconds by integer division before formatting, so 1999
     * becomes 1.
     */
    public String getCurrentStringDuration(int totalTime) {
        totalTime = totalTime / 1000;
        return TimeUtils.secToTime((totalTime));
    }

    /**
     * Pauses the shared player whatever row it is playing for.
     */
    public void onAudioPause() {
        audioPlayer.pause();
    }
}
