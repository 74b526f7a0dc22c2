/*
 * Lays out a banner: a ViewPager sized to a 16:9 strip of the window width, with a CardView pulled
 * up so it overlaps the pager. onMeasure records the target pager height and the card's measured
 * height. onLayout then applies both values as layout parameters, so what onLayout sets depends on
 * the measure pass that ran before it.
 */
package com.albemex.cunshu.ui.view.home;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.CardView;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.albemex.cunshu.R;
import com.raltevia.core.tools.DensityUtil;

public class HomeBannerView extends LinearLayout {

    private ViewPager viewPager;
    private CardView cardView;

    public HomeBannerView(Context context) {
        super(context);
        initView(context,null);
    }

    public HomeBannerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }

    public HomeBannerView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context,attrs);
    }

    private void initView(Context context, AttributeSet attrs) {
        View.inflate(context, R.layout.view_layout_banner, this);
        viewPager = (ViewPager) findViewById(R.id.vp_loop);
        cardView = (CardView) findViewById(R.id.card_view);
    }

    private float vpHeight;
    private int measuredHeight;
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // The height is 9/16 of the window width, not of this view's width; for a 1080 px wide
        // window this is about 607 px.
        vpHeight = DensityUtil.getWindowWidth(getContext() ) * 9 / 16;
        measuredHeight = cardView.getMeasuredHeight();
    }


    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        ViewGroup.LayoutParams layoutParams = viewPager.getLayoutParams();
        layoutParams.height = (int)vpHeight;
        viewPager.setLayoutParams(layoutParams);

        // the card overlaps the bottom half of the pager
        RelativeLayout.LayoutParams layoutParams2 = (RelativeLayout.LayoutParams) cardView.getLayoutParams();
        int dp2px10 = DensityUtil.dp2px(getContext(), 16);
        int dp2px3 = DensityUtil.dp2px(getContext(), 5);
        // A negative top margin of half the card's measured height pulls the card upward, so a 200
        // px card moves up 100 px. The cast requires the card's parent to be a RelativeLayout, and
        // the sides get 16 dp with 5 dp below.
        layoutParams2.setMargins(dp2px10,-measuredHeight/2,dp2px10,dp2px3);
        cardView.setLayoutParams(layoutParams2);
    }
}
