package com.albemex.cunshu.global.video;

import cn.jzvd.JZMediaSystem;

/**
 * Media interface that the video screens hand to Jzvd.setMediaInterface. It is the library's
 * default engine (JZMediaSystem), which the cn.jzvd stand-in keeps as play state alone: no video
 * is decoded here. The ExoPlayer builds that the registry serves are AndroidX-era.
 */
public class JZExoPlayer extends JZMediaSystem {
}
