/*
 * Puts a tab strip above a pager in one FrameLayout. init inflates the layout, finds the
 * MagicIndicator and NoScrollViewPager, and creates one CommonNavigator that is reused from then
 * on. Each setAdapter call stores the pager adapter and labels, builds a new navigator adapter
 * that reads those fields, and installs one page listener. That listener forwards pager events to
 * the indicator and records the selected page in statue. Tapping a title moves the pager, and the
 * listener then updates the strip.
 */
package com.albemex.cunshu.ui.viewpager.noscrool;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.albemex.cunshu.R;
import com.albemex.cunshu.ui.viewpager.title.IWXViewPager;
import com.albemex.cunshu.ui.viewpager.title.WxViewPagerAdapter;
import com.raltevia.common.base.Pub;

import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

public class WxNoScrollViewPager extends FrameLayout {
    MagicIndicator mMagicIndicator;
    protected NoScrollViewPager mViewPager;
    protected CommonNavigator commonNavigator;
    private PagerAdapter mAdapter;
    private List<String> labels;
    /**
     * Last selected page index, written by the page listener. bindViewPager reapplies it whenever
     * a new adapter is set.
     */
    private int statue;
    /**
     * Read once in init from a color resource and used for both the selected title text and the
     * indicator line.
     */
    private int mainColor;
    /**
     * Passed to the navigator only in initMagicIndicator, so a change takes effect at the next
     * setAdapter call.
     */
    private boolean adjustMOdel=true;
    private CommonNavigatorAdapter commonNavigatorAdapter;


    public WxNoScrollViewPager(@NonNull Context context) {
        super(context);
        init(context);
    }

    public WxNoScrollViewPager(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public WxNoScrollViewPager(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        mainColor= ContextCompat.getColor(getContext(),R.color.blue1);
        View.inflate(getContext(), R.layout.wx_no_scroll_viewpager_layout, this);
        mMagicIndicator = UIUtil.dom(this, R.id.magic_indicator);
        mViewPager = UIUtil.dom(this, R.id.view_pager);
        mViewPager.setNoScroll(true);
        // Kept for the life of the view; each setAdapter call swaps only its adapter.
        commonNavigator = new CommonNavigator(context);
    }

    public void setOffscreenPageLimit(int limit){
        mViewPager.setOffscreenPageLimit(limit);
    }

    /**
     * The pager adapter comes from the fragment list and the titles from the same source, starting
     * on page 0. labels needs an entry for every fragment index.
     */
    public void setFragments(FragmentManager fm, IWXViewPager iWXViewPager){
        setAdapter(new WxViewPagerAdapter(fm,iWXViewPager.getFragments()),iWXViewPager.getLabels(),0);
    }

    public void setAdapter(PagerAdapter mAdapter, List<String> labels) {
        setAdapter(mAdapter,labels,0);
    }

    public PagerAdapter getmAdapter() {
        return mAdapter;
    }

    /**
     * The adapter and labels must be stored before initMagicIndicator, because the navigator
     * adapter's getCount and titles read them. The parameter shadows the statue field. For
     * example, if the old adapter was left on page 2, setAdapter(a, l, 0) first jumps to 2 in
     * bindViewPager and then to 0 here, and the listener records 0.
     */
    public void setAdapter(PagerAdapter mAdapter, List<String> labels, int statue) {
        this.mAdapter = mAdapter;
        mViewPager.setAdapter(this.mAdapter);
        this.labels = labels;
        initMagicIndicator();
        bindViewPager();
        mViewPager.setCurrentItem(statue);
    }

    private void initMagicIndicator() {
        commonNavigator.setAdjustMode(adjustMOdel);
        commonNavigatorAdapter = new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // The title count follows the pager adapter, not the label list, so labels.get
                // below needs at least this many entries.
                return mAdapter.getCount();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                SimplePagerTitleView simplePagerTitleView = new SimplePagerTitleView(context);
                simplePagerTitleView.setText(labels.get(index));
                simplePagerTitleView.setNormalColor(Pub.FONT_COLOR_BLACK);
                simplePagerTitleView.setSelectedColor(mainColor);
                // Only moves the pager; the listener added in bindViewPager then updates the
                // indicator and statue.
                simplePagerTitleView.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mViewPager.setCurrentItem(index);
                    }
                });
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setMode(1);
                indicator.setColors(mainColor);
                return indicator;
            }
        };
        commonNavigator.setAdapter(commonNavigatorAdapter);
        mMagicIndicator.setNavigator(commonNavigator);
    }

    private void bindViewPager() {
        // Drops every listener on the pager, including any that callers added through
        // getViewPager, so repeated setAdapter calls leave only one forwarding listener.
        mViewPager.clearOnPageChangeListeners();
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                mMagicIndicator.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }

            @Override
            public void onPageSelected(int position) {
                mMagicIndicator.onPageSelected(position);
                statue=position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                mMagicIndicator.onPageScrollStateChanged(state);
            }
        });
        mViewPager.setCurrentItem(statue);
        // Pushes the restored index straight to the navigator so the highlight matches before any
        // page event arrives.
        commonNavigator.onPageSelected(statue);
    }

    public boolean isAdjustMOdel() {
        return adjustMOdel;
    }

    public void setAdjustMOdel(boolean adjustMOdel) {
        this.adjustMOdel = adjustMOdel;
    }

    public CommonNavigator getCommonNavigator() {
        return commonNavigator;
    }

    public MagicIndicator getMagicIndicator() {
        return mMagicIndicator;
    }

    public ViewPager getViewPager() {
        return mViewPager;
    }

    public List<String> getLabels() {
        return labels;
    }

    /**
     * Before the first setAdapter there is no navigator adapter, so the list is only stored. After
     * that, the titles are rebuilt and read the new list.
     */
    public void setLabels(List<String> labels) {
        this.labels = labels;
        if(commonNavigatorAdapter!=null){
            commonNavigatorAdapter.notifyDataSetChanged();
        }
    }

    public CommonNavigatorAdapter getCommonNavigatorAdapter() {
        return commonNavigatorAdapter;
    }
}
