/*
 * Shows village photos in a two-column staggered grid and handles likes and full-screen viewing.
 * init works out the pixel width of one column from the screen width. doConvert uses that width to
 * size each cell to the photo's reported aspect ratio and to request the image at those pixel
 * sizes. A like tap goes to the presenter with the row position; notifyItemChanged marks that row
 * as liked and rebinds it once with animation. Tapping a photo opens the full-screen viewer over
 * every loaded URL, starting at that photo.
 */
package com.albemex.cunshu.vp.villager.scene;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.albemex.cunshu.R;
import com.albemex.cunshu.constant.WxAction;
import com.albemex.cunshu.global.GlideHelps;
import com.albemex.cunshu.model.villager.VillageImage;
import com.albemex.cunshu.ui.like_view.LikeView;
import com.albemex.cunshu.vp.album.ShowBigImageActivity;
import com.albemex.cunshu.vp.base.basequick.BaseQuickControl;
import com.albemex.cunshu.vp.base.basequick.WxListQuickFragment;
import com.albemex.cunshu.vp.villager.scene.image.VillageImagePresenter;
import com.albemex.cunshu.vp.villager.scene.image.VillageImageView;
import com.raltevia.common.base.Pub;
import com.raltevia.common.tool.BoolEnum;
import com.raltevia.common.tool.recycleview.RecyclerViewUtils;
import com.raltevia.core.tools.DensityUtil;

import java.util.ArrayList;

public class VillageImageFragment extends WxListQuickFragment<VillageImage, VillageImageView, VillageImagePresenter> implements VillageImageView {

    private OnGetTotalListener onGetTotalListener;
    /**
     * Seven fully opaque ARGB colors, each with alpha byte 0xff. The array reference is final, but
     * its entries can still be written.
     */
    public final int[] DOT_COLORS = {
            0xffdaa9fa,
            0xfff2bf4b,
            0xffe3bca6,
            0xff329aed,
            0xffb1eb99,
            0xff67c9ad,
            0xff000000
    };
    /**
     * Pixel width of one grid column; it stays 0 until init runs, and every doConvert reads it.
     */
    int imageWidth;

    public static VillageImageFragment newInstance() {
        return new VillageImageFragment();
    }

    @Override
    protected void initLayoutManger() {
        // A staggered grid lets cells of different heights pack without lining up by row.
        RecyclerViewUtils.initStaggeredGridLayoutRecyclerView(mRecyclerView, getContext());
    }

    @Override
    protected BaseQuickControl.Builder initWxQuickParams() {
        return new BaseQuickControl.Builder().setLayoutResId(R.layout.recycler_rf_noc_notitle).setItemResourceId(R.layout.item_village_image);
    }

    @Override
    protected void init(View view) {
        super.init(view);
        int screen_width;
        WindowManager wm = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
        // Worked example: a 1080 px wide screen at density 3 turns 32 dp into 96 px, so imageWidth
        // = (1080 - 96) / 2 = 492.
        screen_width = wm.getDefaultDisplay().getWidth();
        // two columns, minus the horizontal paddings and spacing
        imageWidth = (screen_width - DensityUtil.dp2px(getContext(), 11 + 11 + 10)) / 2;
        mRecyclerView.setPadding(DensityUtil.dp2px(getContext(), 10), 0, DensityUtil.dp2px(getContext(), 10), 0);
        mRecyclerView.setBackgroundResource(R.color.white);
    }

    @NonNull
    @Override
    public VillageImagePresenter createPresenter() {
        return new VillageImagePresenter();
    }

    @Override
    protected void doConvert(BaseViewHolder helper, final VillageImage item, final int pos) {
        ImageView iv = helper.getView(R.id.image_item);
        LikeView lv = helper.getView(R.id.lv_xml);
        TextView tv_count = helper.getView(R.id.tv_count);
        LinearLayout ll_parent = helper.getView(R.id.ll_parent);
        // Shows "0" when the item has no count.
        tv_count.setText(Pub.getDefaultString("0", item.getCount()));
        // setWithAnim is set only by notifyItemChanged after a like. The first rebind plays the
        // animation and clears the flag, so rebinds caused by scrolling show the state without it.
        if (item.isSetWithAnim()) {
            lv.setChecked(BoolEnum.isTrue(item.getIs_like()));
            item.setSetWithAnim(false);
        } else {
            lv.setCheckedWithoutAnimator(BoolEnum.isTrue(item.getIs_like()));
        }
        lv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap sends a like only while the item is not liked yet; this list has no path
                // to unlike.
                if (!BoolEnum.isTrue(item.getIs_like())) {
                    // pos is sent so the presenter can name the same row when it calls
                    // notifyItemChanged.
                    getPresenter().getLike(item.getImg_id(), pos);
                }
            }
        });
        // The params are cast according to the parent layout type; both branches then get the same
        // width and height.
        ViewGroup.LayoutParams lp = null;
        if (iv.getLayoutParams() instanceof LinearLayout.LayoutParams) {
            lp = (LinearLayout.LayoutParams) iv.getLayoutParams();
        } else if (iv.getLayoutParams() instanceof FrameLayout.LayoutParams) {
            lp = (FrameLayout.LayoutParams) iv.getLayoutParams();
        }
        // Height defaults to the column width, giving a square cell when height is 0 or
        // unparsable. Otherwise it scales by aspect ratio: width 800 and height 600 give rate
        // 1.333, so a 492 px column gets 492 / 1.333 = 369 px.
        int lastImageHeight = imageWidth;
        if (Pub.GetInt(item.getHeight()) != 0) {
            float w = Pub.GetFloat(item.getWidth(), 0.0F);
            float h = Pub.GetFloat(item.getHeight(), 0.0F);
            float rate = w / h;
            lp.width = imageWidth;
            lastImageHeight = (int) (lp.width / rate);
            lp.height = lastImageHeight;
        } else {
            lp.width = imageWidth;
            lp.height = imageWidth;
        }

        // The requested size is appended to the image URL; the example above yields the URL
        // followed by "!/fwfh/492x369".
        GlideHelps.showImage(String.format("%s!/fwfh/%sx%s", item.getImg_url(), imageWidth, lastImageHeight), iv);

        iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The loop collects URLs from all currently loaded items, not only this one, so
                // the viewer can page through them starting at pos.
                ArrayList<String> urlList = new ArrayList<>();
                for (VillageImage item : getData()) {
                    urlList.add(item.getImg_url());
                }
                ShowBigImageActivity.show(
                        getContext(),
                        getHoldingActivity(),
                        urlList,
                        pos
                );
            }
        });
    }

    @Override
    public void setTotal(int totalCount) {
        if (null != onGetTotalListener) {
            onGetTotalListener.setTotal(totalCount);
        }
    }

    @Override
    public void notifyItemChanged(int pos, String count) {
        try {
            VillageImage villageImage = getData().get(pos);
            villageImage.setIs_like("1");
            villageImage.setCount(count);
            villageImage.setSetWithAnim(true);
            getAdapter().getData().set(pos, villageImage);
            getAdapter().notifyItemChanged(pos);
        } catch (Exception e) {

        }
    }

    public void setOnGetTotalListener(OnGetTotalListener onGetTotalListener) {
        this.onGetTotalListener = onGetTotalListener;
    }

    public interface OnGetTotalListener {
        void setTotal(int totalCount);
    }

    @Override
    public void event(int tag) {
        super.event(tag);
        // Only the tag for a successfully added picture reloads the list.
        switch (tag) {
            case WxAction.MANAGE_EVENT_ADD_PIC_SUCCESS:
                onRefresh();
                break;
        }
    }

    @Override
    public boolean eventEnable() {
        return true;
    }
}
