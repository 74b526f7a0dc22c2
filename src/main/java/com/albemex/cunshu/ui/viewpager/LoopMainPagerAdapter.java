package com.albemex.cunshu.ui.viewpager;

import com.albemex.cunshu.ui.photo.BasePagerAdapter;

import java.util.List;

/**
 * Pages of a WxLoopViewPager: getView builds the page of a real position (0..getCount()-1);
 * the pager turns its endless positions into real ones with toRealPosition.
 */
public abstract class LoopMainPagerAdapter<T> extends BasePagerAdapter<T> {

    public LoopMainPagerAdapter(List<T> datas) {
        replaceAll(datas);
    }

    public int toRealPosition(int position) {
        int count = getCount();
        return count == 0 ? 0 : position % count;
    }
}
