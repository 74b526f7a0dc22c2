/*
 * Turns the develop-villager list into a search screen. It reuses the parent list fragment with
 * its own layout and with pull-to-refresh switched off, and it reloads the list only from what the
 * user types into the search view.
 */
package com.albemex.cunshu.vp.villager.develop.search;

import android.view.View;

import butterknife.BindView;

import com.albemex.cunshu.R;
import com.albemex.cunshu.ui.CommonSearchView;
import com.albemex.cunshu.vp.base.basequick.BaseQuickControl;
import com.albemex.cunshu.vp.villager.develop.developlist.DevelopVillagerListFragment;
import com.raltevia.common.base.Pub;

public class SearchDevelopVillagerFragment extends DevelopVillagerListFragment
{
    @BindView(R.id.view_search)
    CommonSearchView mSearchView;

    @Override
    protected BaseQuickControl.Builder initWxQuickParams()
    {
        // Refresh is disabled here and initRefresh below is empty, so the list loads only when a
        // keyword triggers onRefresh.
        return new BaseQuickControl.Builder()
                .setLayoutResId(R.layout.fragment_search_develop_villager)
                .setItemResourceIds(ids)//item根据的id
                .setRefreshEnable(false)//是否开始刷新
                .setmAdpaterType((byte) 3);//adapter类型
    }

    @Override
    protected void init(View v)
    {
        super.init(v);
        mSearchView.setOnKeyWordChangeListener((key_word, type) ->
        {
            // A non-empty keyword with type 1 is stored in the presenter before onRefresh, so the
            // refresh uses it. An empty keyword with type 0 calls OnLeftMenuClick instead. Every
            // other combination is ignored.
            if (Pub.isStringNotEmpty(key_word) && type == 1)
            {
                getPresenter().setKeywords(key_word);
                onRefresh();
            }
            else if (Pub.isStringEmpty(key_word) && type == 0)
            {
                OnLeftMenuClick();
            }
        });
    }

    /**
     * Overridden without calling super, so the parent's initRefresh never runs for this screen.
     */
    @Override
    protected void initRefresh()
    {

    }

}
