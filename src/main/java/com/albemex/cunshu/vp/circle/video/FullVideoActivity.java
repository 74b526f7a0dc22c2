/*
 * Full-screen video page: show() passes a video address in the "video" extra, init() reads it into
 * a VideoView, and playback loops until the page closes. A progress bar stays visible from init()
 * until onPrepared() fires, and a tap on the video or on the surrounding layout calls
 * OnLeftMenuClick. The listeners are registered before the URI is set and start() is called, so
 * preparation, completion and error events all reach this class.
 */
package com.albemex.cunshu.vp.circle.video;

import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.VideoView;

import butterknife.BindView;
import butterknife.OnClick;

import com.albemex.cunshu.R;
import com.albemex.cunshu.vp.base.WxActivtiy;
import com.raltevia.common.base.Pub;

public class FullVideoActivity extends WxActivtiy implements MediaPlayer.OnPreparedListener, MediaPlayer.OnCompletionListener, MediaPlayer.OnErrorListener {

    @BindView(R.id.surfaceView)
    VideoView surfaceView;
    @BindView(R.id.progress)
    ProgressBar progress;

    boolean isPlaying = false;
    private String videoUrl = "";

    /**
     * Any Context can launch the page; the string goes under the "video" key that init() reads
     * back.
     */
    public static void show(Context context, String resourceVideo){
        Intent intent = new Intent();
        intent.setClass(context, FullVideoActivity.class);
        intent.putExtra("video", resourceVideo);
        context.startActivity(intent);
    }

    @Override
    public String setAppTitle() {
        return null;
    }

    @OnClick({R.id.surfaceView, R.id.view_layout})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.surfaceView:
            case R.id.view_layout:
                OnLeftMenuClick();
                break;
        }
    }

    @Override
    protected void init() {
        super.init();
        videoUrl = getIntent().getStringExtra("video");
        progress.setVisibility(View.VISIBLE);

        surfaceView.setOnPreparedListener(this);
        surfaceView.setOnCompletionListener(this);
        surfaceView.setOnErrorListener(this);

        // An empty or missing extra leaves the view without a URI, but start() is still called.
        if (Pub.isStringNotEmpty(videoUrl)) {
            surfaceView.setVideoURI(Uri.parse(videoUrl));
        }
        surfaceView.start();
    }


    // 播放结束后重新开始，实现循环播放
    @Override
    public void onCompletion(MediaPlayer mp) {
        mp.start();
    }

    /**
     * Returning true marks the error as handled, so VideoView shows no error dialog of its own and
     * does not go on to call onCompletion; the progress bar is left as it was.
     */
    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        isPlaying = false;
        return true;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_full_video;
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        progress.setVisibility(View.GONE);
    }

    @Override
    protected void onDestroy() {
        isPlaying = false;
        if (null != surfaceView) {
            surfaceView.stopPlayback();
        }
        super.onDestroy();
    }
}
