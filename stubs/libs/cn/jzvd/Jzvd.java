// Stand-in for JiaoZiVideoPlayer 6.x Jzvd: a player view's state and the players' static calls. A plain stand-in: no video is decoded or drawn; the view shows its thumbnail and a start/pause button, and drives the media interface.
package cn.jzvd;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

public class Jzvd extends FrameLayout {

    public static final int SCREEN_WINDOW_LIST = 1;
    public static final int SCREEN_WINDOW_FULLSCREEN = 2;
    public static final int CURRENT_STATE_NORMAL = 0;
    public static final int CURRENT_STATE_PLAYING = 3;
    public static final int CURRENT_STATE_PAUSE = 5;

    public interface OnStartListener {
        void onStartPlay();
    }

    public int currentScreen = -1;
    public int currentState = CURRENT_STATE_NORMAL;
    public JZDataSource jzDataSource;
    public ImageView thumbImageView;
    protected ImageView startButton;
    protected OnStartListener onStartListener;
    private JZMediaInterface media;

    public Jzvd(Context context) {
        this(context, null);
    }

    public Jzvd(Context context, AttributeSet attrs) {
        super(context, attrs);
        thumbImageView = new ImageView(context);
        thumbImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        addView(thumbImageView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        startButton = new ImageView(context);
        addView(startButton, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        startButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (currentState == CURRENT_STATE_PLAYING) pauseAction();
                else startVideo();
            }
        });
        showState();
    }

    /** The media player for the next video started (JZMediaSystem by default). */
    public static void setMediaInterface(JZMediaInterface mediaInterface) {
        JZMediaManager.jzMediaInterface = mediaInterface;
    }

    /** A new url on the started player lets it go first. */
    public void setUp(String url, String title, int screen) {
        if (JzvdMgr.current == this) {
            if (jzDataSource.containsTheUrl(url)) return;
            releaseAllVideos();
        }
        jzDataSource = new JZDataSource(url, title);
        currentScreen = screen;
        currentState = CURRENT_STATE_NORMAL;
        showState();
    }

    public void setOnStartListener(OnStartListener onStartListener) {
        this.onStartListener = onStartListener;
    }

    /** Plays this player's video; only one player plays at a time. */
    public void startVideo() {
        if (jzDataSource == null) return;
        if (JzvdMgr.current != this) {
            releaseAllVideos();
            JzvdMgr.current = this;
            media = JZMediaManager.jzMediaInterface;
            media.jzDataSource = jzDataSource;
            media.prepare();
        }
        media.start();
        currentState = CURRENT_STATE_PLAYING;
        showState();
        if (onStartListener != null) onStartListener.onStartPlay();
    }

    public void pauseAction() {
        if (currentState == CURRENT_STATE_PLAYING) onStatePause();
    }

    public void onStatePause() {
        if (JzvdMgr.current == this) media.pause();
        currentState = CURRENT_STATE_PAUSE;
        showState();
    }

    private void showState() {
        startButton.setImageResource(currentState == CURRENT_STATE_PLAYING ? android.R.drawable.ic_media_pause : android.R.drawable.ic_media_play);
    }

    /** Stops the started video, if any. */
    public static void releaseAllVideos() {
        Jzvd current = JzvdMgr.current;
        if (current == null) return;
        JzvdMgr.current = null;
        current.media.release();
        current.currentState = CURRENT_STATE_NORMAL;
        current.showState();
    }

    /** A full-screen player takes the back press and is let go; otherwise back goes on. */
    public static boolean backPress() {
        Jzvd current = JzvdMgr.current;
        if (current == null || current.currentScreen != SCREEN_WINDOW_FULLSCREEN) return false;
        releaseAllVideos();
        return true;
    }
}
