/*
 * Fills a ViewPager with grid pages of emoticons. It sorts the emoticon names by their mapped
 * integer value and slices them into chunks of 20. Each chunk becomes a 7-column GridView sharing
 * one item click listener. The pages go into a pager adapter, and an indicator row of dots follows
 * the selected page.
 */
package com.albemex.cunshu.ui.jihe_pannel;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import butterknife.BindView;

import com.albemex.cunshu.R;
import com.albemex.cunshu.ui.photo.BasePagerAdapter;
import com.albemex.cunshu.vp.base.WxFragment;
import com.raltevia.core.tools.DensityUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * Emoji page of EmotionMainFragment: the ExpressUtils emoticons in pages of 3 rows by 7, each
 * page ending with a delete cell, and dots for the pages. Taps go to the EditText attached to
 * GlobalOnItemClickManagerUtils.
 */
public class EmotiomComplateFragment extends WxFragment<Object, EmotionComplateView, EmotiomComplatePresent> implements EmotionComplateView {
    private static final int COLUMNS = 7;
    /**
     * 3 rows of 7 give 21 cells; one is left free for the delete cell, so 20 emoticons fit on a
     * page.
     */
    private static final int PER_PAGE = COLUMNS * 3 - 1;

    @BindView(R.id.vp_complate_emotion_layout)
    ViewPager vp_complate_emotion_layout;
    @BindView(R.id.ll_point_group)
    EmojiIndicatorView ll_point_group;

    @Override
    protected int getLayoutResId() {
        return R.layout.view_emotiom_complate_fragment;
    }

    @Override
    public EmotiomComplatePresent createPresenter() {
        return new EmotiomComplatePresent();
    }

    @Override
    public void setEmotionData() {
        // Emoticon names in the order of their drawables (emotion_01_f000, f001, ...).
        List<Map.Entry<String, Integer>> entries = new ArrayList<>(ExpressUtils.sExpressUtilsMap.entrySet());
        // The sort makes the page order follow the integer values rather than the map's iteration
        // order.
        Collections.sort(entries, (a, b) -> a.getValue().compareTo(b.getValue()));
        List<String> names = new ArrayList<>();
        for (Map.Entry<String, Integer> entry : entries) {
            names.add(entry.getKey());
        }
        // The screen width split over 7 columns gives each cell's width; the cast drops the
        // fraction.
        int itemWidth = (int) (DensityUtil.getWindowWidth(getContext()) / COLUMNS);
        List<View> pages = new ArrayList<>();
        // For 45 names, pages start at 0, 20 and 40 and hold 20, 20 and 5 emoticons. An empty map
        // gives no pages.
        for (int start = 0; start < names.size(); start += PER_PAGE) {
            GridView gridView = new GridView(getContext());
            gridView.setNumColumns(COLUMNS);
            // subList gives a view over names, not a copy; names is not changed after this point.
            gridView.setAdapter(new EmotionGridViewAdapter(getContext(), names.subList(start, Math.min(start + PER_PAGE, names.size())), itemWidth));
            gridView.setOnItemClickListener(GlobalOnItemClickManagerUtils.getInstance(getContext()).getOnItemClickListener());
            pages.add(gridView);
        }
        BasePagerAdapter<View> adapter = new BasePagerAdapter<View>() {
            @Override
            protected View getView(ViewGroup container, int position) {
                // Pages are built up front, so the adapter just hands back the stored view for
                // each position.
                return getItem(position);
            }
        };
        adapter.replaceAll(pages);
        vp_complate_emotion_layout.setAdapter(adapter);
        // setCount already selects dot 0, matching the pager's first page; later pages update the
        // dots through the listener below.
        ll_point_group.setCount(pages.size());
        vp_complate_emotion_layout.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                ll_point_group.select(position);
            }
        });
    }
}
