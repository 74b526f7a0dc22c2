/*
 * Plays one MediaPlayer at a time. start() opens a source and prepares it asynchronously,
 * onPrepared begins playback, and play, pause, seekTo and stop move between the state constants.
 * The class listens to its own player, so completion and errors release it and go to the callback.
 * A main-looper ticker reports the position once a second only while playing. release() is the
 * shared reset: it drops the player, stops the ticker and clears a pending seek.
 */
package com.raltevia.core.tools.record;

import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;

import java.io.IOException;

/**
 * 音频播放（MediaPlayer）。State: 0 idle, 1 preparing, 2 playing, 3 paused. While playing,
 * onPlayingTimeUpdate reports the position every second.
 */
public class AudioPlayer implements MediaPlayer.OnPreparedListener, MediaPlayer.OnCompletionListener,
        MediaPlayer.OnErrorListener {
    public static final int STATE_IDLE = 0;
    public static final int STATE_PREPARING = 1;
    public static final int STATE_PLAYING = 2;
    public static final int STATE_PAUSE = 3;

    public interface OnCallBack {
        /** Preparing began. */
        void onStart();

        /** Prepared; playing has begun. */
        void onAfterPrepared();

        void onPause();

        /** Resumed after a pause. */
        void onPlay();

        void onStop();

        void onComplete();

        /** The source could not be opened. */
        void onFail();

        void onPlayError(MediaPlayer mp, int what, int extra);

        /** position in milliseconds; isTrackingTouch while the seek bar is dragged. */
        void onPlayingTimeUpdate(int position, boolean isTrackingTouch);
    }

    private MediaPlayer mPlayer;
    private int mState = STATE_IDLE;
    /**
     * -1 means no seek is waiting; seekTo during preparing stores milliseconds here, and
     * onPrepared applies them.
     */
    private int mPendingSeek = -1;
    /**
     * Passed through to onPlayingTimeUpdate, so the listener knows a drag is in progress.
     */
    private boolean mSeekBarTracking;
    private OnCallBack mCallBack;
    /**
     * The main looper makes the ticker and its callbacks run on the UI thread, whichever thread
     * calls start.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final Runnable mTicker = new Runnable() {
        @Override
        public void run() {
            // The ticker reposts itself only while playing, so a pause ends the chain at its next
            // run.
            if (mState == STATE_PLAYING) {
                if (mCallBack != null) {
                    mCallBack.onPlayingTimeUpdate(getCurrentPosition(), mSeekBarTracking);
                }
                mHandler.postDelayed(this, 1000);
            }
        }
    };

    public void setOnCallBack(OnCallBack callBack) {
        mCallBack = callBack;
    }

    public int getState() {
        return mState;
    }

    public void setSeekBarTracking(boolean tracking) {
        mSeekBarTracking = tracking;
    }

    /**
     * Stops what plays now and starts the url or local path.
     */
    public void start(String source) {
        // Frees any earlier player first, so at most one MediaPlayer is held; the old clip gets
        // onStop.
        stop();
        mPlayer = new MediaPlayer();
        mPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
        mPlayer.setOnPreparedListener(this);
        mPlayer.setOnCompletionListener(this);
        mPlayer.setOnErrorListener(this);
        try {
            mPlayer.setDataSource(source);
            // The state is set before prepareAsync, so a seekTo made meanwhile is kept for
            // onPrepared.
            mState = STATE_PREPARING;
            if (mCallBack != null) {
                mCallBack.onStart();
            }
            mPlayer.prepareAsync();
        } catch (IOException | RuntimeException e) {
            release();
            if (mCallBack != null) {
                mCallBack.onFail();
            }
        }
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        // Seeking before start lets playback begin at the position asked for while preparing.
        if (mPendingSeek >= 0) {
            mp.seekTo(mPendingSeek);
            mPendingSeek = -1;
        }
        mp.start();
        mState = STATE_PLAYING;
        if (mCallBack != null) {
            mCallBack.onAfterPrepared();
        }
        mHandler.post(mTicker);
    }

    /**
     * Resumes a paused clip; a clip still preparing starts by itself once prepared.
     */
    public void play() {
        if (mState == STATE_PAUSE) {
            mPlayer.start();
            mState = STATE_PLAYING;
            if (mCallBack != null) {
                mCallBack.onPlay();
            }
            // A ticker posted before the pause may still be pending; removing it first keeps a
            // single one-second chain.
            mHandler.removeCallbacks(mTicker);
            mHandler.post(mTicker);
        }
    }

    public void pause() {
        if (mState == STATE_PLAYING) {
            mPlayer.pause();
            mState = STATE_PAUSE;
            if (mCallBack != null) {
                mCallBack.onPause();
            }
        }
    }

    /**
     * Ends playback and frees the player; onStop fires only when there was one.
     */
    public void stop() {
        // With no player this stays silent, so a first start() fires no onStop.
        if (mPlayer == null) {
            return;
        }
        release();
        if (mCallBack != null) {
            mCallBack.onStop();
        }
    }

    /**
     * Milliseconds; while preparing the position is applied once prepared.
     */
    public void seekTo(int position) {
        // In idle the seek is dropped.
        if (mState == STATE_PLAYING || mState == STATE_PAUSE) {
            mPlayer.seekTo(position);
        } else if (mState == STATE_PREPARING) {
            mPendingSeek = position;
        }
    }

    /**
     * Milliseconds played, 0 when nothing is playing or paused.
     */
    public int getCurrentPosition() {
        // Guarded by state because mPlayer is null after release.
        return mState == STATE_PLAYING || mState == STATE_PAUSE ? mPlayer.getCurrentPosition() : 0;
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        // Completion frees the player, so the state is idle afterwards and replaying needs start()
        // again.
        release();
        if (mCallBack != null) {
            mCallBack.onComplete();
        }
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        release();
        if (mCallBack != null) {
            mCallBack.onPlayError(mp, what, extra);
        }
        // Returning true marks the error handled, so MediaPlayer does not also call onCompletion.
        return true;
    }

    private void release() {
        // The ticker is stopped first, so no pending run reaches a released player.
        mHandler.removeCallbacks(mTicker);
        if (mPlayer != null) {
            mPlayer.release();
            mPlayer = null;
        }
        mState = STATE_IDLE;
        mPendingSeek = -1;
    }
}
