// Stand-in for JiaoZiVideoPlayer 6.x JZMediaInterface: the media player behind Jzvd, which the app hands in with Jzvd.setMediaInterface.
package cn.jzvd;

/**
 * Jzvd sets jzDataSource, then calls prepare and start when the user starts a video, pause when it
 * is paused, and release when it is let go.
 */
public abstract class JZMediaInterface {

    public JZDataSource jzDataSource;

    public abstract void prepare();

    public abstract void start();

    public abstract void pause();

    public abstract boolean isPlaying();

    public abstract void release();
}
