/*
 * Shows a three-page pager of household situation lists for one notice, using the notice model and
 * an integer type from the launching intent. Each page fragment receives both values. The tab
 * control and the pager stay in step. Picking a tab sets that page fragment's index and moves the
 * pager. Selecting a page by swiping also sets its fragment's index, which makes that fragment
 * reload its list.
 */
package com.albemex.cunshu.vp.villager_manager.home.situation.activity;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import butterknife.BindView;

import com.albemex.cunshu.R;
import com.albemex.cunshu.model.villager.home.HomeNoticeModel;
import com.albemex.cunshu.ui.view.manager.ManageSituationView;
import com.albemex.cunshu.vp.base.WxActivtiy;
import com.albemex.cunshu.vp.villager_manager.home.situation.fragment.SituationListFragment;
import com.raltevia.common.adapter.SimpleFragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class SituationActivity extends WxActivtiy {


    @BindView(R.id.view_pager)
    ViewPager viewPager;


    @BindView(R.id.view_sitution)
    ManageSituationView manageSituationView;

    /**
     * Read from the "type" extra, or -1 when it is absent; every page fragment sends it as text in
     * its requests.
     */
    private int type;

    @Override
    public String setAppTitle() {
        return getString(R.string.manager_check_situation);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_situation;
    }


    private HomeNoticeModel httpNoticeListModel;

    @Override
    protected void init() {
        super.init();
        httpNoticeListModel = (HomeNoticeModel) getIntent().getSerializableExtra("model");
        type = getIntent().getIntExtra("type", -1);

        manageSituationView.setOptionType();

        SimpleFragmentPagerAdapter simpleFragmentPagerAdapter = new SimpleFragmentPagerAdapter(getSupportFragmentManager());

        // The indexes 0, 1 and 2 choose both the query and the row layout inside each fragment, so
        // the order of the list must match them.
        final SituationListFragment situationListFragmentAction1 = SituationListFragment.newInstance(0, httpNoticeListModel, type);
        final SituationListFragment situationListFragmentAction2 = SituationListFragment.newInstance(1, httpNoticeListModel, type);
        final SituationListFragment situationListFragmentAction3 = SituationListFragment.newInstance(2, httpNoticeListModel, type);
        fragmentList = new ArrayList<>();
        fragmentList.add(situationListFragmentAction1);
        fragmentList.add(situationListFragmentAction2);
        fragmentList.add(situationListFragmentAction3);
        simpleFragmentPagerAdapter.setFragments(fragmentList);
        // New is used directly as an index into fragmentList, so the tab control's indexes must
        // stay from 0 to 2.
        manageSituationView.setOnTypeChangeListener(new ManageSituationView.OnTypeChangeListener() {
            @Override
            public void onChange(int Old, int New) {
                ((SituationListFragment) fragmentList.get(New)).setType(New);
                viewPager.setCurrentItem(New);
            }
        });
        // A limit of 3 is more than the two neighbours any of the three pages can have, so all
        // three pages stay alive while the user switches between them.
        viewPager.setOffscreenPageLimit(3);
        viewPager.setAdapter(simpleFragmentPagerAdapter);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                ((SituationListFragment) fragmentList.get(position)).setType(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * Filled in init and read later by both listeners; it holds the same fragment instances that
     * were given to the adapter.
     */
    private List<Fragment> fragmentList;

}
