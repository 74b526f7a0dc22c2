/*
 * Stops video playback when the row whose video started scrolls fully out of the visible range.
 * Each call replaces the previous scroll listener, which is kept in the RecyclerView's tag, so at
 * most one such listener is attached.
 */
package com.albemex.cunshu.vp.villager.develop.developlist;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import cn.jzvd.Jzvd;

import com.albemex.cunshu.global.video.JZExoPlayer;

public class VideoRecycleTool {

    /**
     * 滚动时判断当前视频位置是否已移出可见范围,移出且正在播放时释放视频
     *
     * @param recyclerView 当前列表
     */
    public static void RecycleVideo(RecyclerView recyclerView, final JZExoPlayer player, final int currentPosition) {
        RecyclerView.OnScrollListener onScrollListener = new RecyclerView.OnScrollListener() {


            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                // Only linear layout managers, including grids that extend them, are checked; with
                // any other manager the video is never stopped here.
                if (layoutManager instanceof LinearLayoutManager) {
                    //获取最后一个可见view的位置
                    int lastItemPosition = ((LinearLayoutManager) layoutManager).findLastVisibleItemPosition();
                    //获取第一个可见view的位置
                    int firstItemPosition = ((LinearLayoutManager) layoutManager).findFirstVisibleItemPosition();
                    // 列表中不存在可播放的视频
                    if (currentPosition < firstItemPosition || currentPosition > lastItemPosition) {
                        // For example, with rows 4 to 9 visible, a video started at position 2 is
                        // out of range and is released if its player reports playing. Position 6
                        // would leave it alone.
                        if (player != null && player.isPlaying()) {
                            // 结束视频播放
                            Jzvd.releaseAllVideos();
                        }
                    }
                }
            }
        };
        // The tag holds the previous call's listener; the cast relies on nothing else storing
        // another type in this RecyclerView's tag.
        RecyclerView.OnScrollListener viewTag = (RecyclerView.OnScrollListener) recyclerView.getTag();
        if (viewTag != null) {
            recyclerView.removeOnScrollListener(viewTag);
        }
        // Stores the new listener so the next call can find and remove it.
        recyclerView.setTag(onScrollListener);
        recyclerView.addOnScrollListener(onScrollListener);
    }

}
