// Stand-in for JiaoZiVideoPlayer 6.x JZMediaManager: the one media player in use and the url it plays.
package cn.jzvd;

public class JZMediaManager {

    static JZMediaInterface jzMediaInterface = new JZMediaSystem();

    /** The url of the video that is started, or null. */
    public static Object getCurrentUrl() {
        Jzvd current = JzvdMgr.getCurrentJzvd();
        return current == null ? null : current.jzDataSource.url;
    }
}
