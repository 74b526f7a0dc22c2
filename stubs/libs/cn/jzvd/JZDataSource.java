// Stand-in for JiaoZiVideoPlayer 6.x JZDataSource: the url and title a player is set up with.
package cn.jzvd;

public class JZDataSource {

    final Object url;
    final String title;

    public JZDataSource(Object url, String title) {
        this.url = url;
        this.title = title;
    }

    public boolean containsTheUrl(Object object) {
        return object != null && object.equals(url);
    }
}
