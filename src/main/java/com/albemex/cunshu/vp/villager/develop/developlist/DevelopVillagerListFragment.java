/*
 * Shows one category's paged list of items in four row layouts chosen by item type: video, big
 * image, small image and image grid. doConvert fills each row, sets up a video player for video
 * rows, and opens the detail screen for the item's notice id on tap. Jzvd.releaseAllVideos stops
 * playback on refresh, pause and row taps. It also stops playback when a video row leaves the
 * window, and through VideoRecycleTool when the started row scrolls out of view. Back presses go
 * to the video player first.
 */
package com.albemex.cunshu.vp.villager.develop.developlist;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.jzvd.JZMediaManager;
import cn.jzvd.Jzvd;
import cn.jzvd.JzvdMgr;
import cn.jzvd.JzvdStd;

import com.chad.library.adapter.base.BaseViewHolder;
import com.albemex.cunshu.R;
import com.albemex.cunshu.global.GlideHelps;
import com.albemex.cunshu.global.video.JZExoPlayer;
import com.albemex.cunshu.model.villager.me.VillageRevitalizeDetailActivity;
import com.albemex.cunshu.ui.WxImageView;
import com.albemex.cunshu.vp.base.basequick.BaseQuickControl;
import com.albemex.cunshu.vp.base.basequick.WxListQuickFragment;
import com.albemex.cunshu.vp.villager.develop.HttpDevelop;
import com.albemex.cunshu.vp.villager.develop.HttpImage;
import com.raltevia.common.base.Pub;
import com.raltevia.common.tool.recycleview.EasyAdapter;
import com.raltevia.common.tool.recycleview.RecyclerViewUtils;
import com.raltevia.common.tool.recycleview.ViewHolder;

public class DevelopVillagerListFragment extends WxListQuickFragment<HttpDevelop,DevelopVillagerListView,DevelopVillagerListPresenter> implements DevelopVillagerListView {

    /**
     * One field for all video rows. Each bind of a video row overwrites it, so it holds the player
     * of the most recently bound video row.
     */
    private JZExoPlayer player;

    // 视频 大图 小图 多图
    protected int[] ids = {
            R.layout.fragment_develop_villager_list_p_video
            ,R.layout.fragment_develop_villager_list_p_bigimage
            ,R.layout.fragment_develop_villager_list_p_small_image
            ,R.layout.fragment_develop_villager_list_p_more_image
    };

    @Override
    public void onRefresh() {
        super.onRefresh();
        // Stops any video when the list reloads, since its rows are about to be rebound.
        Jzvd.releaseAllVideos();
    }

    @Override
    protected BaseQuickControl.Builder initWxQuickParams() {
        // doConvert's cases 0 to 3 look up views for video, big image, small image and grid rows,
        // the same order as ids. Reordering ids means changing the switch too.
        return new BaseQuickControl.Builder().setLayoutResId(R.layout.recycler_rf_noc_notitle).setItemResourceIds(ids)
                .setmAdpaterType((byte) 3);
    }


    @Override
    protected void init(View view) {
        super.init(view);
        mRecyclerView.addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {
            @Override
            public void onChildViewAttachedToWindow(View view) {
            }

            @Override
            public void onChildViewDetachedFromWindow(View view) {
                // 移出屏幕且非全屏播放时释放视频
                Jzvd jzvd = view.findViewById(R.id.video_view);
                // Acts only when the detached row holds the video whose URL the media manager has
                // loaded, so other video rows scrolling away leave playback alone.
                if (jzvd != null && jzvd.jzDataSource.containsTheUrl(JZMediaManager.getCurrentUrl())) {
                    Jzvd jzvdPlayer = JzvdMgr.getCurrentJzvd();
                    if (jzvdPlayer != null && jzvdPlayer.currentScreen != 2) {
                        Jzvd.releaseAllVideos();
                    }
                }
            }
        });
    }

    @NonNull
    @Override
    public DevelopVillagerListPresenter createPresenter() {
        return new DevelopVillagerListPresenter();
    }


    @Override
    protected void doConvert(final BaseViewHolder helper, final HttpDevelop item, final int position) {
        ((TextView) helper.getView(R.id.title)).setText(Pub.isStringNotEmpty(item.getTitle()) ? item.getTitle() : "");
        ((TextView) helper.getView(R.id.created_at)).setText(Pub.isStringNotEmpty(item.getCreated_at()) ? item.getCreated_at() : "");
        // Each case touches only the views of its own row layout.
        switch (item.getItemType()) {
            case 0:
                ((JzvdStd) helper.getView(R.id.video_view)).setVisibility(Pub.isStringNotEmpty(item.getVideo_src()) ? View.VISIBLE : View.GONE);
                // The player is cached in the video view's tag, so a recycled row reuses its
                // JZExoPlayer instead of getting a new one on every bind.
                player = (JZExoPlayer) ((JzvdStd) helper.getView(R.id.video_view)).getTag();
                if (player == null) {
                    player = new JZExoPlayer();
                    ((JzvdStd) helper.getView(R.id.video_view)).setTag(player);
                }
                // The static call sets the media engine for Jzvd as a whole, not only for this
                // row.
                Jzvd.setMediaInterface(player);
                ((JzvdStd) helper.getView(R.id.video_view)).setUp(item.getPlayUrl(), "", 1);
                ((JzvdStd) helper.getView(R.id.video_view)).setOnStartListener(new Jzvd.OnStartListener() {
                    @Override
                    public void onStartPlay() {
                        // Registers a scroll watcher when playback starts, using the adapter
                        // position captured at bind time. Each start replaces the previous
                        // watcher, so only the latest started video is tracked.
                        VideoRecycleTool.RecycleVideo(mRecyclerView, player, position);
                    }
                });
                // The first image serves as the video thumbnail; with no images the thumbnail is
                // left untouched.
                if (Pub.isListExists(item.getImage())) {
                    GlideHelps.showImage169Hold(item.getImage().get(0).getSrc(), ((JzvdStd) helper.getView(R.id.video_view)).thumbImageView);
                }
                break;
            case 1:
                ((WxImageView)helper.getView(R.id.image_cover)).setVisibility(Pub.isListExists(item.getImage()) ? View.VISIBLE : View.GONE);
                if (Pub.isListExists(item.getImage())) {
                    GlideHelps.showImage169Hold(item.getImage().get(0).getSrc(), (ImageView) helper.getView(R.id.image_cover));
                }
                break;
            case 2:
                ((WxImageView)helper.getView(R.id.message_image)).setVisibility(Pub.isListExists(item.getImage()) ? View.VISIBLE : View.GONE);
                if (Pub.isListExists(item.getImage())) {
                    GlideHelps.showImage169Hold(item.getImage().get(0).getSrc(), (ImageView) helper.getView(R.id.message_image));
                }
                break;
            case 3:
                ((RecyclerView)helper.getView(R.id.Image_recycle)).setVisibility(Pub.isListExists(item.getImage()) ? View.VISIBLE : View.GONE);
                // A three-column grid with a fresh adapter on every bind, so each cell's tap uses
                // this item's notice id.
                RecyclerViewUtils.initGridRecyclerView((RecyclerView) helper.getView(R.id.Image_recycle),getContext(),3);
                EasyAdapter easyAdapter = initGridAdapter(item.getNotice_id());
                ((RecyclerView)helper.getView(R.id.Image_recycle)).setAdapter(easyAdapter);
                // An item with no images hides the grid, but putList still receives
                // item.getImage().
                easyAdapter.putList(item.getImage());
                break;
        }
        // A tap on the row stops video first, so playback doesn't continue behind the detail
        // screen.
        helper.getView(R.id.item_view).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Jzvd.releaseAllVideos();
                VillageRevitalizeDetailActivity.show(getContext(), item.getNotice_id());
            }
        });
    }

    /**
     * Every grid cell loads its image and opens the same detail screen as its row, for the given
     * notice id.
     */
    private EasyAdapter initGridAdapter(final String notice_id) {
        return new EasyAdapter<HttpImage, ViewHolder>(getContext(), R.layout.fragment_develop_villager_list_p_more_image_item) {
            @Override
            public void convert(ViewHolder holder, HttpImage item, int position) {
                GlideHelps.showImage169Hold(item.getSrc(), (ImageView) holder.getView(R.id.image_item));
                holder.getView(R.id.image_item).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Jzvd.releaseAllVideos();
                        // Qualified with the fragment, so the inner class doesn't resolve
                        // getContext to a member of the adapter subclass.
                        VillageRevitalizeDetailActivity.show(DevelopVillagerListFragment.this.getContext(), notice_id);
                    }
                });
            }
        };
    }

    @Override
    public void onDetach() {
        super.onDetach();
        isSetEmptyViewAfterData = false;
    }


    @Override
    public void onPause() {
        super.onPause();
        // Leaving the screen stops playback.
        Jzvd.releaseAllVideos();
    }

    @Override
    public boolean onBackHandled() {
        // When Jzvd.backPress reports it handled the press, the fragment's own back handling is
        // skipped.
        if (Jzvd.backPress()) {
            return true;
        }
        return super.onBackHandled();
    }
}
