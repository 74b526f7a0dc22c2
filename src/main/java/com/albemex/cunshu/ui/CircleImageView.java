/*
 * Shows up to four photos inside a FrameLayout, using one of four fixed arrangements. initView
 * inflates view_circle_image once and caches a single image view, three containers and their image
 * slots. setData cuts the list to four items and makes only the container that matches the count
 * visible, hiding the others. It then hands each photo URL to GlideHelps.showImageHold for the
 * matching slot. Each call to setData replaces the previous arrangement.
 */
package com.albemex.cunshu.ui;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.albemex.cunshu.R;
import com.albemex.cunshu.global.GlideHelps;
import com.albemex.cunshu.model.PhotoInfo;
import com.raltevia.common.base.Pub;

import java.util.ArrayList;
import java.util.List;

/**
 * 圈子图片，最多显示四张
 */
public class CircleImageView extends FrameLayout {
    /**
     * An ImageView, shown or hidden directly for the one-photo case rather than through a
     * container.
     */
    private ImageView llOne;
    /**
     * setData shows one of these at a time, for lists of two, three or four photos.
     */
    private LinearLayout llTwo;
    private LinearLayout llThree;
    private LinearLayout llFour;


    private ImageView ivTwo0;
    private ImageView ivTwo1;

    private ImageView ivThree0;
    private ImageView ivThree1;
    private ImageView ivThree2;

    private ImageView ivFour0;
    private ImageView ivFour1;
    private ImageView ivFour2;
    private ImageView ivFour3;

    public CircleImageView(Context context) {
        this(context, null);
    }

    public CircleImageView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CircleImageView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs);
    }


    /**
     * Each lookup is cast to the type listed here. A view of a different type in view_circle_image
     * fails at construction.
     */
    private void initView(Context context, AttributeSet attrs) {
        View.inflate(context, R.layout.view_circle_image, this);
        llOne = (ImageView) findViewById(R.id.iv_one);
        llTwo = (LinearLayout) findViewById(R.id.ll_two);
        llThree = (LinearLayout) findViewById(R.id.ll_three);
        llFour = (LinearLayout) findViewById(R.id.ll_four);
        ivTwo0 = (ImageView) findViewById(R.id.iv_two_0);
        ivTwo1 = (ImageView) findViewById(R.id.iv_two_1);
        ivThree0 = (ImageView) findViewById(R.id.iv_three_0);
        ivThree1 = (ImageView) findViewById(R.id.iv_three_1);
        ivThree2 = (ImageView) findViewById(R.id.iv_three_2);
        ivFour0 = (ImageView) findViewById(R.id.iv_four_0);
        ivFour1 = (ImageView) findViewById(R.id.iv_four_1);
        ivFour2 = (ImageView) findViewById(R.id.iv_four_2);
        ivFour3 = (ImageView) findViewById(R.id.iv_four_3);
    }

    public void setData(List<PhotoInfo> dataList) {
        List<PhotoInfo> lisPhoto = new ArrayList<>();
        // Longer lists are cut to their first four items with subList, which is a view backed by
        // the caller's list. For example, a list of 7 photos shows items 0–3 in the four-photo
        // arrangement.
        if (Pub.getListSize(dataList) > 4) {
            dataList = dataList.subList(0, 4);
        }
        // Each case makes exactly one container visible. A size of zero matches no case, so the
        // view keeps whatever arrangement and images an earlier call left.
        switch (Pub.getListSize(dataList)) {
            case 1:
                llOne.setVisibility(View.VISIBLE);
                llTwo.setVisibility(View.GONE);
                llThree.setVisibility(View.GONE);
                llFour.setVisibility(View.GONE);
                // Image loading is delegated to GlideHelps; this method only chooses the target
                // slot.
                GlideHelps.showImageHold(dataList.get(0).getUrl(), llOne);
                break;
            case 2:
                llOne.setVisibility(View.GONE);
                llTwo.setVisibility(View.VISIBLE);
                llThree.setVisibility(View.GONE);
                llFour.setVisibility(View.GONE);
                GlideHelps.showImageHold(dataList.get(0).getUrl(), ivTwo0);
                GlideHelps.showImageHold(dataList.get(1).getUrl(), ivTwo1);
                break;
            case 3:
                llOne.setVisibility(View.GONE);
                llTwo.setVisibility(View.GONE);
                llThree.setVisibility(View.VISIBLE);
                llFour.setVisibility(View.GONE);
                GlideHelps.showImageHold(dataList.get(0).getUrl(), ivThree0);
                GlideHelps.showImageHold(dataList.get(1).getUrl(), ivThree1);
                GlideHelps.showImageHold(dataList.get(2).getUrl(), ivThree2);
                break;
            case 4:
                llOne.setVisibility(View.GONE);
                llTwo.setVisibility(View.GONE);
                llThree.setVisibility(View.GONE);
                llFour.setVisibility(View.VISIBLE);
                GlideHelps.showImageHold(dataList.get(0).getUrl(), ivFour0);
                GlideHelps.showImageHold(dataList.get(1).getUrl(), ivFour1);
                GlideHelps.showImageHold(dataList.get(2).getUrl(), ivFour2);
                GlideHelps.showImageHold(dataList.get(3).getUrl(), ivFour3);
                break;
        }
    }
}
