package com.albemex.cunshu.global.video;

import cn.jzvd.JZMediaSystem;

/**
 * Media interface that the video screens hand to Jzvd.setMediaInterface. It plays through the
 * library's android.media.MediaPlayer engine (JZMediaSystem); the ExoPlayer builds that the
 * registry serves are AndroidX-era.
 */
public class JZExoPlayer extends JZMediaSystem {
}
