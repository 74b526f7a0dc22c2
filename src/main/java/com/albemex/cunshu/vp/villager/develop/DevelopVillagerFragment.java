/*
 * Shows category tabs in a titled view pager. On refresh it asks its presenter for categories. The
 * presenter's callback, setCategoryList, builds one list fragment and one tab label per category
 * from the same list. The right toolbar icon opens the search fragment.
 */
package com.albemex.cunshu.vp.villager.develop;

import android.support.v4.app.Fragment;
import android.view.View;

import butterknife.BindView;

import com.albemex.cunshu.R;
import com.albemex.cunshu.ui.viewpager.title.WxViewPager;
import com.albemex.cunshu.ui.viewpager.title.WxViewPagerAdapter;
import com.albemex.cunshu.vp.base.WxFragment;
import com.albemex.cunshu.vp.villager.develop.developlist.DevelopVillagerListPresenter;
import com.albemex.cunshu.vp.villager.develop.search.SearchDevelopVillagerFragment;
import com.raltevia.common.base.Pub;

import java.util.ArrayList;
import java.util.List;

public class DevelopVillagerFragment extends WxFragment<HttpDevelop,DevelopVillagerView,DevelopVillagerPresenter> implements DevelopVillagerView {


    @BindView(R.id.wx_view_pager)
    WxViewPager mViewPager;


    @Override
    protected void onRightMenuClick(View view) {
        super.onRightMenuClick(view);
        // Skips opening search when Pub.isFastDoubleClick reports true, so a fast repeated tap
        // doesn't add a second search fragment.
        if (Pub.isFastDoubleClick()) return;
        addFragment(new SearchDevelopVillagerFragment());
    }

    @Override
    public void onRefresh() {
        super.onRefresh();
        // The tabs are rebuilt only when this request's result reaches setCategoryList.
        getPresenter().getCategoryList();

    }

    @Override
    protected void init(View view) {
        super.init(view);
        // Configures the pager's label bar during init; the adapter itself is set later, in
        // setCategoryList.
        mViewPager.setAdjustMOdel(false);
        mViewPager.setLabelTxtSize(16);
    }

    @Override
    public int setRightIcon() {
        return R.drawable.ic_sousuo_wdw_xh;
    }

    @Override
    public String setAppTitle() {
        return "振兴乡村";
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.view_pager_has_title;
    }


    @Override
    public DevelopVillagerPresenter createPresenter() {
        return new DevelopVillagerPresenter();
    }

    @Override
    public int setViewInVisible() {
        return 1;
    }

    /**
     * Returns one label per category name, in list order. An empty list yields no labels, and the
     * list must not be null.
     */
    public List<String> getLabels(List<HttpCategoryList> list) {
        List<String> titles = new ArrayList<>();
        for (HttpCategoryList category_list : list) {
            titles.add(category_list.getName());
        }
        return titles;
    }

    /**
     * Builds one list fragment per category, each given that category's id. Index i here matches
     * label i from getLabels because both loops walk the same list.
     */
    public List<Fragment> getFragments(List<HttpCategoryList> list) {
        List<Fragment> Fragments = new ArrayList<>();
        for (HttpCategoryList category_list : list) {
            Fragments.add(DevelopVillagerListPresenter.newInstance(category_list.getCategory_id()));
        }
        return Fragments;
    }

    @Override
    public void setCategoryList(List<HttpCategoryList> category_lists) {
        // Each refresh builds a new adapter. The child fragment manager makes the page fragments
        // belong to this fragment.
        WxViewPagerAdapter adapter = new WxViewPagerAdapter(getChildFragmentManager(), getFragments(category_lists));
        mViewPager.setAdapter(adapter,getLabels(category_lists));
    }
}
