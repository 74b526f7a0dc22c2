package com.albemex.cunshu.ui.jihe_pannel;

import android.content.Context;
import android.util.AttributeSet;

import com.albemex.cunshu.ui.viewpager.noscrool.NoScrollViewPager;

/**
 * Pager of the emoji panel; its pages are never swiped.
 */
public class NoHorizontalScrollerViewPager extends NoScrollViewPager {

    public NoHorizontalScrollerViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        setNoScroll(true);
    }
}
