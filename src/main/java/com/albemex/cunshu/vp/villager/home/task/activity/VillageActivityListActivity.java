/*
 * Shows a titled three-tab pager of village activity lists, with one list fragment per status, and
 * adds each tab's item count to its label. init installs the pager adapter with the fragments and
 * labels, and the two lists must be in the same order: the fragment built with type "1" sits at
 * index 0, "2" at index 1 and "3" at index 2. After loading, each fragment calls back into
 * setTotal with its type. setTotal rewrites the matching label in place and redraws the tab strip.
 */
package com.albemex.cunshu.vp.villager.home.task.activity;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;

import butterknife.BindView;

import com.albemex.cunshu.R;
import com.albemex.cunshu.ui.viewpager.title.IWXViewPager;
import com.albemex.cunshu.ui.viewpager.title.WxViewPager;
import com.albemex.cunshu.ui.viewpager.title.WxViewPagerAdapter;
import com.albemex.cunshu.vp.base.WxActivtiy;
import com.albemex.cunshu.vp.villager.home.task.activity.fragment.VillageActivityPresenter;
import com.raltevia.common.base.BasePresenter;
import com.raltevia.common.base.Pub;

import java.util.ArrayList;
import java.util.List;

public class VillageActivityListActivity extends WxActivtiy implements IWXViewPager {

    @BindView(R.id.wx_view_pager)
    WxViewPager mWxViewPager;

    /**
     * Base texts for the counted labels, picked by setTotal for types 1, 2 and 3; they repeat the
     * texts getLabels returns, so both places must change together.
     */
    private String sovle = "待参与";
    private String waitSolve = "已结束";
    private String alreadySolve = "已取消";

    public static void show(Context context) {
        context.startActivity(new Intent(context, VillageActivityListActivity.class));
    }

    @Override
    public String setAppTitle() {
        return getString(R.string.village_activity_task);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.view_pager_has_title;
    }

    @NonNull
    @Override
    public BasePresenter createPresenter() {
        return super.createPresenter();
    }

    @Override
    protected void init() {
        super.init();
        // Asks the pager to keep two pages on each side of the current one, so with three tabs
        // every page stays within that limit from any tab.
        mWxViewPager.setOffscreenPageLimit(2);
        mWxViewPager.setAdapter(new WxViewPagerAdapter(getFragmentManagerDelegate().fragmentManager, getFragments()), getLabels());
    }

    @Override
    public List<String> getLabels() {
        List<String> labels = new ArrayList<>();
        labels.add("待参与");
        labels.add("已结束");
        labels.add("已取消");
        return labels;
    }

    @Override
    public List<? extends Fragment> getFragments() {
        List<Fragment> fragments = new ArrayList<>();
        fragments.add(VillageActivityPresenter.newInstance("1"));
        fragments.add(VillageActivityPresenter.newInstance("2"));
        fragments.add(VillageActivityPresenter.newInstance("3"));
        return fragments;
    }

    /**
     * Appends the count to the label at index type minus one; for example, total 5 with type "2"
     * sets index 1 to waitSolve followed by "(5)". A type other than 1, 2 or 3 changes nothing.
     * Each call rebuilds the label from the base text, so repeated calls replace the count instead
     * of stacking counts.
     */
    public void setTotal(int total, String type) {
        int newType = Pub.GetInt(type);
        List<String> list = new ArrayList<>();
        if (newType == 1) {
            mWxViewPager.getLabels().set(0, sovle + "(" + total + ")");
            mWxViewPager.getCommonNavigatorAdapter().notifyDataSetChanged();
        } else if (newType == 2) {
            mWxViewPager.getLabels().set(1, waitSolve + "(" + total + ")");
            mWxViewPager.getCommonNavigatorAdapter().notifyDataSetChanged();
        } else if (newType == 3) {
            mWxViewPager.getLabels().set(2, alreadySolve + "(" + total + ")");
            mWxViewPager.getCommonNavigatorAdapter().notifyDataSetChanged();
        }
    }

}
