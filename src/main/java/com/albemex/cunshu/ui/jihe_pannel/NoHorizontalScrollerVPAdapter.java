/*
 * Adds no behaviour of its own; the pages come entirely from WxViewPagerAdapter.
 */
package com.albemex.cunshu.ui.jihe_pannel;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import com.albemex.cunshu.ui.viewpager.title.WxViewPagerAdapter;

import java.util.List;

/**
 * One page per fragment, as WxViewPagerAdapter.
 */
public class NoHorizontalScrollerVPAdapter extends WxViewPagerAdapter {

    /**
     * Both arguments go unchanged to the parent constructor.
     */
    public NoHorizontalScrollerVPAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm, fragments);
    }
}
