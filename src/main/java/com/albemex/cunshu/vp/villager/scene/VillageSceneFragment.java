/*
 * Shows a three-tab pager of village images, news and activities, and opens the page given by the
 * "index" argument. init builds the pager adapter from getFragments and getLabels, whose lists
 * must keep the same order because each child's total callback rewrites the label at a fixed
 * index. When Config.isOnManager() is true, the title bar's right-button text follows the selected
 * page. The click handler in initManagerView picks which screen to open by comparing that same
 * text, so the button text is state shared by the page listener and the click listener.
 */
package com.albemex.cunshu.vp.villager.scene;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.albemex.cunshu.R;
import com.albemex.cunshu.constant.Config;
import com.albemex.cunshu.ui.TitleLayout;
import com.albemex.cunshu.ui.viewpager.title.IWXViewPager;
import com.albemex.cunshu.ui.viewpager.title.WxViewPager;
import com.albemex.cunshu.ui.viewpager.title.WxViewPagerAdapter;
import com.albemex.cunshu.vp.base.WxFragment;
import com.albemex.cunshu.vp.villager.scene.activity.ReleaseActiActivity;
import com.albemex.cunshu.vp.villager.scene.image.VillageImageManagerActivity;
import com.albemex.cunshu.vp.villager.scene.news.ReleaseNewsActivity;

import java.util.ArrayList;
import java.util.List;

public class VillageSceneFragment extends WxFragment implements IWXViewPager {


    public static VillageSceneFragment newInstance(int index) {
        Bundle args = new Bundle();
        VillageSceneFragment fragment = new VillageSceneFragment();
        args.putInt("index", index);
        fragment.setArguments(args);
        return fragment;
    }

    @BindView(R.id.ll_content)
    LinearLayout llContent;
    @BindView(R.id.wx_view_pager)
    WxViewPager mWxViewPager;

    int index;

    @Override
    protected void init(View view) {
        super.init(view);
        // A limit of 2 matches the three pages, so no page is ever more than two away from the
        // selected one.
        mWxViewPager.setOffscreenPageLimit(2);
        // The fragments and labels are built once here, so the index-based label updates in
        // getFragments depend on this order being 0 images, 1 news, 2 activities.
        mWxViewPager.setAdapter(new WxViewPagerAdapter(getChildFragmentManagerDelegate(this).fragmentManager, getFragments()), getLabels());
        mWxViewPager.getViewPager().addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {
            }

            @Override
            public void onPageSelected(int i) {
                // Each text set here must equal a string that initManagerView compares against, or
                // the right button does nothing; for example, selecting page 1 sets "+发布新闻", which
                // opens ReleaseNewsActivity.
                if (Config.isOnManager()) {
                    if (i == 0) {
                        mTitleLayout.setRightText("+上传图片");
                    } else if (i == 1) {
                        mTitleLayout.setRightText("+发布新闻");
                    } else if (i == 2) {
                        mTitleLayout.setRightText("+发布活动");
                    }
                } else {
                    // Outside manager mode every selection passes 0 to setViewsVisible, and the
                    // right-button text is left alone.
                    mTitleLayout.setViewsVisible(0);
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {
            }
        });
        // This runs after the adapter is set and sets the button text for page 0; any other
        // starting page relies on onPageSelected to change it.
        initManagerView();

        index = getParamsInt("index");
        mWxViewPager.getViewPager().setCurrentItem(index);
    }

    /**
     * The null check covers calls made before the view is bound or after unbinding, when the field
     * holds no pager.
     */
    public void switchViewPager(int index) {
        if (mWxViewPager != null)
            mWxViewPager.getViewPager().setCurrentItem(index);
    }

    @Override
    protected void getParamsFromBundle() {
        super.getParamsFromBundle();
    }

    /**
     * Only in manager mode does this change the title bar: visibility is 1 or 0 depending on
     * Config.checkPermission(15). The listener reads the current right text, not the page index,
     * at click time.
     */
    public void initManagerView() {
        if (Config.isOnManager()) {
            mTitleLayout.setRightText("+上传图片");
            mTitleLayout.setViewsVisible(Config.checkPermission(15) ? 1 : 0);
            mTitleLayout.setOnRightButtonClickListener(new TitleLayout.OnRightButtonClickListener() {
                @Override
                public void onRightButtonClick(View rightView) {
                    if ("+上传图片".equals(mTitleLayout.getRightText())) {
                        startActivity(new Intent(getContext(), VillageImageManagerActivity.class));
                    } else if ("+发布新闻".equals(mTitleLayout.getRightText())) {
                        startActivity(new Intent(getContext(), ReleaseNewsActivity.class));
                    } else if ("+发布活动".equals(mTitleLayout.getRightText())) {
                        ReleaseActiActivity.show(getContext(), 10);
                    }
                }
            });
        }
    }

    /**
     * The order must match getFragments; the first label is a literal, and the image callback
     * rebuilds it from the same literal.
     */
    @Override
    public List<String> getLabels() {
        List<String> labels = new ArrayList<>();
        labels.add("村风村貌");
        labels.add(getString(R.string.village_news));
        labels.add(getString(R.string.village_activity));
        return labels;
    }

    /**
     * Each child reports its item count through a listener, which writes into the list returned by
     * mWxViewPager.getLabels() at that child's index and then redraws the tab titles. For example,
     * a news total of 12 turns label 1 into the village_news string followed by "(12)".
     */
    @Override
    public List<? extends Fragment> getFragments() {
        List<Fragment> fragments = new ArrayList<>();
        VillageImageFragment villageImageFragment = VillageImageFragment.newInstance();
        villageImageFragment.setOnGetTotalListener(new VillageImageFragment.OnGetTotalListener() {
            @Override
            public void setTotal(int total) {
                mWxViewPager.getLabels().set(0, "村风村貌(" + total + ")");
                mWxViewPager.getCommonNavigatorAdapter().notifyDataSetChanged();
            }
        });
        fragments.add(villageImageFragment);

        VillageNewsFragment villageNewsFragment = VillageNewsFragment.newInstance();
        villageNewsFragment.setOnGetTotalListener(new VillageNewsFragment.OnGetTotalListener() {
            @Override
            public void setTotal(int total) {
                mWxViewPager.getLabels().set(1, getString(R.string.village_news) + "(" + total + ")");
                mWxViewPager.getCommonNavigatorAdapter().notifyDataSetChanged();
            }
        });
        fragments.add(villageNewsFragment);

        VillageActivityFragment villageActivityFragment = VillageActivityFragment.newInstance();
        villageActivityFragment.setOnGetTotalListener(new VillageActivityFragment.OnGetTotalListener() {
            @Override
            public void setTotal(int total) {
                mWxViewPager.getLabels().set(2, getString(R.string.village_activity) + "(" + total + ")");
                mWxViewPager.getCommonNavigatorAdapter().notifyDataSetChanged();
            }
        });
        fragments.add(villageActivityFragment);
        return fragments;
    }


    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_village_scene;
    }

    @Override
    public String setAppTitle() {
        return "村里村外";
    }

    @Override
    public int setViewInVisible() {
        return 0;
    }
}
