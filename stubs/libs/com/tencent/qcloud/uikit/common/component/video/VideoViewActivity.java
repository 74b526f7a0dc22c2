// Stand-in for the IM ui kit's video player screen: the platform's VideoView plays the Uri in camera_video_path.
package com.tencent.qcloud.uikit.common.component.video;

import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;
import android.widget.MediaController;
import android.widget.VideoView;

public class VideoViewActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        VideoView videoView = new VideoView(this);
        setContentView(videoView);
        videoView.setMediaController(new MediaController(this));
        Uri uri = getIntent().getParcelableExtra("camera_video_path");
        videoView.setVideoURI(uri);
        videoView.start();
    }
}
