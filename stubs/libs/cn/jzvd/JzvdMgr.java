// Stand-in for JiaoZiVideoPlayer 6.x JzvdMgr: the player whose video is started.
package cn.jzvd;

public class JzvdMgr {

    static Jzvd current;

    public static Jzvd getCurrentJzvd() {
        return current;
    }
}
