/*
 * Hands a fixed list of fragments to a ViewPager: FragmentPagerAdapter asks getCount for the
 * number of pages and getItem for the fragment at each position.
 */
package com.albemex.cunshu.ui.viewpager.title;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * One page per fragment of the list, in order.
 */
public class WxViewPagerAdapter extends FragmentPagerAdapter {
    /**
     * Kept by reference, so changes the caller makes to this list show up here.
     */
    private final List<? extends Fragment> fragments;

    public WxViewPagerAdapter(FragmentManager fm, List<? extends Fragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        // A null list counts as zero pages.
        return fragments == null ? 0 : fragments.size();
    }
}
