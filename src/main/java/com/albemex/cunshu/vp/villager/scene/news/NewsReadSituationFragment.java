/*
 * Shows two switchable lists, a family list and a village list, behind two tab labels. A tap on
 * either label calls selectPage, which toggles the labels' checked look and leaves exactly one
 * RecyclerView visible. init() selects the family page first and then builds both lists. Each list
 * gets its own adapter over HttpFamilyMember rows and a custom load-more footer.
 */
package com.albemex.cunshu.vp.villager.scene.news;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.albemex.cunshu.R;
import com.albemex.cunshu.ui.WxTextView;
import com.albemex.cunshu.vp.base.WxFragment;
import com.albemex.cunshu.vp.base.basequick.CustomLoadMoreView;
import com.albemex.cunshu.vp.villager_manager.managesettings.familyinformation.HttpFamilyMember;
import com.raltevia.common.tool.recycleview.RecyclerViewUtils;

public class NewsReadSituationFragment extends WxFragment<Object, NewsReadSituationView, NewsReadSituationPresenter> implements NewsReadSituationView {

    /**
     * These views are assigned by NewsReadSituationFragment_ViewBinding, which also routes taps on
     * both labels to click().
     */
    @BindView(R.id.tv_family)
    WxTextView mTvFamily;
    @BindView(R.id.tv_village)
    WxTextView mTvVillage;
    @BindView(R.id.recycle_family)
    RecyclerView mRecycleFamily;
    @BindView(R.id.recycle_village)
    RecyclerView mRecyclerVillage;

    /**
     * Both adapters are created in initRecycle and are null until init has run.
     */
    BaseQuickAdapter familyAdapter;
    BaseQuickAdapter villageAdapter;

    @OnClick({R.id.tv_family, R.id.tv_village})
    public
    void click(final View v) {
        // Only the two bound labels reach this method, so any other id is ignored.
        switch (v.getId()) {
            case R.id.tv_family:
                selectPage(1);
                break;
            case R.id.tv_village:
                selectPage(2);
                break;

        }
    }


    @Override
    public NewsReadSituationPresenter createPresenter() {
        return new NewsReadSituationPresenter();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_news_read_situation;
    }

    @Override
    public String setAppTitle() {
        return "查看情况";
    }

    @Override
    protected void init(View view) {
        super.init(view);
        // selectPage can run before initRecycle because it only touches the bound views, not the
        // adapters.
        selectPage(1);
        initRecycle();
    }

    /**
     * Any index other than 1 shows the village page, so 2 and, for example, 0 behave the same.
     */
    protected void selectPage(int index) {
        if (index == 1) {
            mTvFamily.setCheckType2(true);
            mTvVillage.setCheckType2(false);
            mRecycleFamily.setVisibility(View.VISIBLE);
            mRecyclerVillage.setVisibility(View.GONE);
        } else {
            mTvFamily.setCheckType2(false);
            mTvVillage.setCheckType2(true);
            mRecycleFamily.setVisibility(View.GONE);
            mRecyclerVillage.setVisibility(View.VISIBLE);
        }
    }

    protected void initRecycle() {
        RecyclerViewUtils.initRecyclerView(mRecycleFamily, getContext());
        familyAdapter = new BaseQuickAdapter<HttpFamilyMember, BaseViewHolder>(R.layout.item_news_read_family) {
            @Override
            protected void convert(BaseViewHolder helper, HttpFamilyMember item) {

            }
        };
        // Each list gets its own footer view and its own load-more switch.
        familyAdapter.setLoadMoreView(new CustomLoadMoreView());
        familyAdapter.setEnableLoadMore(true);
        mRecycleFamily.setAdapter(familyAdapter);


        // The village list is set up the same way as the family list, with its own row layout.
        RecyclerViewUtils.initRecyclerView(mRecyclerVillage, getContext());

        villageAdapter = new BaseQuickAdapter<HttpFamilyMember, BaseViewHolder>(R.layout.item_news_read_village) {
            @Override
            protected void convert(BaseViewHolder helper, HttpFamilyMember item) {

            }
        };
        villageAdapter.setLoadMoreView(new CustomLoadMoreView());
        villageAdapter.setEnableLoadMore(true);
        mRecyclerVillage.setAdapter(villageAdapter);

    }
}
