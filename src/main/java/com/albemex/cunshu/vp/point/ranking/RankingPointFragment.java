/*
 * Builds the points-ranking screen as a titled view pager whose pages are ranking list fragments
 * made through RankingPointsListPresenter.newInstance. The first page is always type "1". A type
 * "2" page is added only when Config.isOnManager() is true, and the tab indicator is visible only
 * in that case.
 */
package com.albemex.cunshu.vp.point.ranking;

import android.support.v4.app.Fragment;
import android.view.View;

import butterknife.BindView;

import com.albemex.cunshu.R;
import com.albemex.cunshu.constant.Config;
import com.albemex.cunshu.ui.viewpager.title.WxViewPager;
import com.albemex.cunshu.ui.viewpager.title.WxViewPagerAdapter;
import com.albemex.cunshu.vp.base.WxFragment;

import java.util.ArrayList;
import java.util.List;

public class RankingPointFragment extends WxFragment {
    @BindView(R.id.wx_view_pager)
    WxViewPager mWxViewPager;


    @Override
    protected int getLayoutResId() {
        return R.layout.view_pager_has_title;
    }

    @Override
    protected void init(View rootView) {
        super.init(rootView);
        // The indicator visibility uses the same Config.isOnManager() test as getFragments, so
        // tabs appear exactly when there is a second page.
        mWxViewPager.getMagicIndicator().setVisibility(Config.isOnManager()?View.VISIBLE:View.GONE);
        mWxViewPager.setAdapter(new WxViewPagerAdapter(getChildFragmentManager(), getFragments()) ,getLabels());
    }

    @Override
    public String setAppTitle() {
        return "积分排行榜";
    }



    public List<Fragment> getFragments(){
        List<Fragment> list = new ArrayList<>();
        list.add(RankingPointsListPresenter.newInstance("1"));

        if(Config.isOnManager()){
            list.add(RankingPointsListPresenter.newInstance("2"));
        }
        return list;
    }

    /**
     * Labels are positional. Index 0 names the type "1" page and index 1 names the type "2" page,
     * so both lists must keep the same order.
     */
    public List<String> getLabels() {
        List<String> list = new ArrayList<>();
        list.add("村民排行榜");
        list.add("党员排行榜");

        return list;
    }
}
