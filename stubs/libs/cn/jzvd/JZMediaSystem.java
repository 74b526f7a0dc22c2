// Stand-in for JiaoZiVideoPlayer 6.x JZMediaSystem, the default media interface. A plain stand-in: no engine decodes the video; it keeps the play state that Jzvd drives.
package cn.jzvd;

public class JZMediaSystem extends JZMediaInterface {

    private boolean playing;

    @Override
    public void prepare() {
        playing = false;
    }

    @Override
    public void start() {
        playing = true;
    }

    @Override
    public void pause() {
        playing = false;
    }

    @Override
    public boolean isPlaying() {
        return playing;
    }

    @Override
    public void release() {
        playing = false;
    }
}
