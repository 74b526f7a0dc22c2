package com.albemex.cunshu.ui.viewpager;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

/**
 * Banner pager that loops: with more than one page the last page is followed by the first and
 * the first preceded by the last. setCount gives the number of real pages; listeners get looped
 * positions, which getmAdapter().toRealPosition turns into real ones.
 */
public class WxLoopViewPager extends ViewPager {
    /**
     * Looped pages on each side of the start page.
     */
    private static final int LOOPS = 500;
    private LoopMainPagerAdapter mAdapter;
    private int count;

    private final PagerAdapter loopAdapter = new PagerAdapter() {
        @Override
        public int getCount() {
            return count > 1 ? count * LOOPS * 2 : count;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            return mAdapter.instantiateItem(container, mAdapter.toRealPosition(position));
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            mAdapter.destroyItem(container, mAdapter.toRealPosition(position), object);
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return mAdapter.isViewFromObject(view, object);
        }

        @Override
        public int getItemPosition(@NonNull Object object) {
            return mAdapter.getItemPosition(object);
        }
    };

    public WxLoopViewPager(Context context) {
        super(context);
    }

    public WxLoopViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdapter(LoopMainPagerAdapter adapter) {
        mAdapter = adapter;
        super.setAdapter(loopAdapter);
    }

    public LoopMainPagerAdapter getmAdapter() {
        return mAdapter;
    }

    /**
     * Number of real pages; shows the first of them.
     */
    public void setCount(int count) {
        this.count = count;
        loopAdapter.notifyDataSetChanged();
        setCurrentItem(count > 1 ? count * LOOPS : 0, false);
    }

    public int getCount() {
        return count;
    }
}
