/*
 * Lays out a post's photos. One photo is shown as a single image with capped size, and several are
 * shown as a grid of square cells built from nested horizontal LinearLayouts. Cell sizes come from
 * MAX_WIDTH, a static width shared by every instance. Until that width is known, setList only adds
 * a placeholder child; onMeasure later records the measured width and calls setList again to build
 * the real layout. Each image view reports taps through OnItemClickListener with its list index.
 */
package com.albemex.cunshu.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.albemex.cunshu.R;
import com.albemex.cunshu.global.GlideHelps;
import com.albemex.cunshu.model.PhotoInfo;
import com.raltevia.common.base.Pub;

import java.util.List;

import net.lucode.hackware.magicindicator.buildins.UIUtil;

/**
 * des:朋友圈图片
 */
public class MultiImageView extends LinearLayout {

    /**
     * Static, so once any instance is measured with a positive width, every later instance builds
     * its layout at once inside setList. A value of 0 means the width is not yet measured.
     */
    public static int MAX_WIDTH = 0;
    private int pxOneMaxWandH;// 一张图最大允许宽高
    private int pxMoreWandH = 0;// 多张图的宽高
    private int pxImagePadding = UIUtil.dip2px(getContext(), 3);// 图片间的间距

    private int MAX_PER_ROW_COUNT = 3;// 每行显示最大数
    private LayoutParams onePicPara;
    private LayoutParams moreParaColumnFirst;
    private LayoutParams morePara;
    private LayoutParams rowPara;
    private OnItemClickListener mOnItemClickListener;
    private List<PhotoInfo> imagesList;

    public MultiImageView(Context context) {
        super(context);
    }


    public MultiImageView(Context context, AttributeSet attrs) {
        super(context, attrs);

    }

    public void setOnItemClickListener(
            OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    public void setList(List<PhotoInfo> lists) throws IllegalArgumentException {
        if (Pub.isListExists(lists)) {
            imagesList = lists;
            if (MAX_WIDTH > 0) {
                // Three cells and two gaps fill the width. For example, MAX_WIDTH 900 with a 9 px
                // gap gives (900 - 18) / 3 = 294 px cells, and a single image may reach 900 * 2 /
                // 3 = 600 px.
                pxMoreWandH = (MAX_WIDTH - pxImagePadding * 2) / 3;
                pxOneMaxWandH = MAX_WIDTH * 2 / 3;
                // Layout params are built only once a width is known; initView returns before
                // using them while MAX_WIDTH is 0.
                initImageLayoutParams();
            }
            initView();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Runs only while the width is unknown; after MAX_WIDTH is set, later passes go straight
        // to normal LinearLayout measuring.
        if (MAX_WIDTH == 0) {
            int width = measureWidth(widthMeasureSpec);
            if (width > 0) {
                MAX_WIDTH = width;
                if (imagesList != null && imagesList.size() > 0) {
                    // Rebuilds the children now that cell sizes can be computed, which replaces
                    // the placeholder view.
                    setList(imagesList);
                }
            }
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /**
     * Reads the width from the measure spec. An UNSPECIFIED spec yields 0, which leaves MAX_WIDTH
     * unset so a later measure pass tries again.
     */
    private int measureWidth(int widthMeasureSpec) {
        int specModeWidth = MeasureSpec.getMode(widthMeasureSpec);
        int specSizeWidth = MeasureSpec.getSize(widthMeasureSpec);
        int result = 0;
        switch (specModeWidth) {
            case MeasureSpec.UNSPECIFIED:
                result = 0;
                break;
            case MeasureSpec.AT_MOST:
                result = Math.min(0, specSizeWidth);
                break;
            case MeasureSpec.EXACTLY:
                result = specSizeWidth;
                break;
        }
        return result;
    }

    private void initImageLayoutParams() {
        onePicPara = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        // The first cell of each row has no left margin and every other cell gets pxImagePadding
        // on its left, so gaps fall only between cells.
        moreParaColumnFirst = new LayoutParams(pxMoreWandH, pxMoreWandH);
        morePara = new LayoutParams(pxMoreWandH, pxMoreWandH);
        int margin = pxImagePadding;
        morePara.setMargins(margin, 0, 0, 0);// 设置左边距

        rowPara = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
    }


    private void initView() {
        this.setOrientation(VERTICAL);
        // Clears earlier children so that repeated setList calls, including the one from
        // onMeasure, never stack layouts.
        this.removeAllViews();
        if (MAX_WIDTH == 0) {
            //为了触发onMeasure()来测量MultiImageView的最大宽度，MultiImageView的宽设置为match_parent
            View view = new View(getContext());
            addView(view);
            return;
        }
        if (imagesList == null || imagesList.size() == 0) {
            return;
        }
        if (imagesList.size() == 1) {
            addView(createImageView(0, false));
        } else {
            int allCount = imagesList.size();
            // Four photos form a 2 x 2 grid, and every other count uses three per row. This field
            // is changed here and read again by createImageView to pick the first-column params.
            if (allCount == 4) {
                MAX_PER_ROW_COUNT = 2;
            } else {
                MAX_PER_ROW_COUNT = 3;
            }
            // Ceiling division: 5 photos at 3 per row gives 1 + 1 = 2 rows, and 4 photos at 2 per
            // row gives 2 rows.
            int rowCount = allCount / MAX_PER_ROW_COUNT + (allCount % MAX_PER_ROW_COUNT > 0 ? 1 : 0);// 行数 向上取最大行数
            for (int rowCursor = 0; rowCursor < rowCount; rowCursor++) {
                LinearLayout rowLayout = new LinearLayout(getContext());
                rowLayout.setOrientation(LinearLayout.HORIZONTAL);
                rowLayout.setLayoutParams(rowPara);
                if (rowCursor != 0) {
                    // Rows after the first get a top gap equal to the horizontal gap.
                    rowLayout.setPadding(0, pxImagePadding, 0, 0);
                }
                int columnCount = allCount % MAX_PER_ROW_COUNT == 0 ? MAX_PER_ROW_COUNT : allCount
                        % MAX_PER_ROW_COUNT;// 每行的列数
                // Every row but the last is full, and the last holds the remainder; for example, 5
                // photos leave 5 % 3 = 2 in row two.
                columnCount = rowCursor != rowCount - 1 ? MAX_PER_ROW_COUNT : columnCount;// 根据行数确定没行的列数
                addView(rowLayout);
                int rowOffset = rowCursor * MAX_PER_ROW_COUNT;// 行偏移
                for (int columnCursor = 0; columnCursor < columnCount; columnCursor++) {
                    // Index into imagesList; for example, row 1, column 0 with 3 per row is photo
                    // 3.
                    int position = columnCursor + rowOffset;
                    rowLayout.addView(createImageView(position, true));
                }
            }
        }
    }

    private ImageView createImageView(int position, boolean isMultiImage) {
        String url = "";
        PhotoInfo photoInfo = imagesList.get(position);
        url = photoInfo.url;
        ColorFilterImageView imageView = new ColorFilterImageView(getContext());
        String propotion = "";
        if (isMultiImage) {
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            // A position divisible by the row count marks the first column, which takes the
            // margin-free params.
            imageView.setLayoutParams(position % MAX_PER_ROW_COUNT == 0 ? moreParaColumnFirst : morePara);
            // The cell width in px is appended to the URL as a suffix and passed with it to
            // GlideHelps.
            propotion = String.format("!/fw/%s", pxMoreWandH);
        } else {
            imageView.setAdjustViewBounds(true);// 调整大小以保持内容的纵横比。
            imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            // Together with adjustViewBounds, this caps the height at the same limit as the width.
            imageView.setMaxHeight(pxOneMaxWandH);
            int oneWidth = 0;
            int oneHeight = 0;
            // With known dimensions the single image is sized from them; otherwise it wraps its
            // content and the suffix uses the full width.
            if (photoInfo.w != 0 && photoInfo.h != 0) {
                int w = photoInfo.w;
                int h = photoInfo.h;
                // Widths above the cap shrink to pxOneMaxWandH, widths below one grid cell grow to
                // pxMoreWandH, and the height scales by the same ratio. With a 600 px cap and a
                // 294 px cell, 1200x800 becomes 600x400, 200x400 becomes 294x588, and 400x300
                // stays as is.
                oneHeight = w > pxOneMaxWandH ? (int) (pxOneMaxWandH * ((float) h / w)) : (w < pxMoreWandH ? (int) (pxMoreWandH * ((float) h / w)) : h);
                oneWidth = w > pxOneMaxWandH ? pxOneMaxWandH : (w < pxMoreWandH ? pxMoreWandH : w);//处理长图
                imageView.setLayoutParams(new LayoutParams(oneWidth, oneHeight));
                propotion = String.format("!/fw/%s", oneWidth);
            } else {
                imageView.setLayoutParams(onePicPara);
                propotion = String.format("!/fw/%s", MAX_WIDTH);
            }
        }
        // The view id comes from the URL's hash, so photos with the same URL get the same id.
        imageView.setId(url.hashCode());
        imageView.setOnClickListener(new ImageOnClickListener(position));
        imageView.setBackgroundColor(getResources().getColor(R.color.im_font_color_text_hint));
        GlideHelps.showImage(url + propotion, imageView);
        return imageView;
    }

    /**
     * Builds a new, unattached single-image view of the first photo; it needs a list already
     * stored by setList and uses the size limits computed there.
     */
    public ImageView getFirstImage() {
        return createImageView(0, false);
    }

    /**
     * Keeps the index fixed at creation so the callback reports which photo was tapped; taps do
     * nothing while no listener is set.
     */
    private class ImageOnClickListener implements View.OnClickListener {
        private int position;

        public ImageOnClickListener(int position) {
            this.position = position;
        }

        @Override
        public void onClick(View v) {
            if (mOnItemClickListener != null) {
                mOnItemClickListener.onItemClick(v, position);
            }
        }
    }


}
