/*
 * Tabbed screen of village activities in three pages (to join, ended, cancelled), each a
 * HomeTaskSubPresenter fragment created with status "1", "2" or "3". init() builds the pager from
 * getFragments() and getLabels(), whose orders must match. It shows an add button only when
 * permission 16 is granted. Counts reach setTotal(), which rewrites the matching tab label and
 * refreshes the tab strip.
 */
package com.albemex.cunshu.vp.villager.home.task;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.view.View;

import butterknife.BindView;

import com.albemex.cunshu.R;
import com.albemex.cunshu.constant.Config;
import com.albemex.cunshu.ui.WxButton;
import com.albemex.cunshu.ui.viewpager.title.IWXViewPager;
import com.albemex.cunshu.ui.viewpager.title.WxViewPager;
import com.albemex.cunshu.ui.viewpager.title.WxViewPagerAdapter;
import com.albemex.cunshu.vp.base.WxActivtiy;
import com.albemex.cunshu.vp.villager.scene.activity.ReleaseActiActivity;
import com.albemex.cunshu.vp.villager_manager.home.email.fragment.HomeTaskSubPresenter;
import com.raltevia.common.base.BasePresenter;
import com.raltevia.common.base.Pub;

import java.util.ArrayList;
import java.util.List;

public class PartyActiActivity extends WxActivtiy implements IWXViewPager {
    @BindView(R.id.wx_view_pager)
    WxViewPager mWxViewPager;
    @BindView(R.id.wx_btn)
    WxButton wxButton;
    /**
     * Base label texts that setTotal() appends counts to; they match the getLabels() entries at
     * positions 0, 1 and 2.
     */
    private String sovle = "待参与";
    private String waitSolve = "已结束";
    private String alreadySolve = "已取消";

    public static void show(Context context) {
        context.startActivity(new Intent(context, PartyActiActivity.class));
    }

    @Override
    public String setAppTitle() {
        return getString(R.string.village_activity_task);
    }

    @NonNull
    @Override
    public BasePresenter createPresenter() {
        return super.createPresenter();
    }

    @Override
    protected void init() {
        super.init();
        wxButton.setText(getString(R.string.manage_add_activity_option));
        // The add button is hidden when Config.checkPermission(16) is false.
        wxButton.setVisibility(Config.checkPermission(16) ? View.VISIBLE : View.GONE);
        mWxViewPager.setAdapter(new WxViewPagerAdapter(getFragmentManagerDelegate().fragmentManager, getFragments()), getLabels());
        // A limit of 2 keeps all three pages held at once, whichever one is shown.
        mWxViewPager.setOffscreenPageLimit(2);
        wxButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ReleaseActiActivity.show(getContext(), 11);
            }
        });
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
        fragments.add(HomeTaskSubPresenter.newInstance("1"));
        fragments.add(HomeTaskSubPresenter.newInstance("2"));
        fragments.add(HomeTaskSubPresenter.newInstance("3"));
        return fragments;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.view_pager_has_title_has_normal_button;
    }

    /**
     * Parses type with Pub.GetInt and updates the label whose fragment used that status; for type
     * "2" and total 5, the second tab becomes 已结束(5). Any other status changes nothing.
     */
    public void setTotal(int total, String type) {
        int status = Pub.GetInt(type);
        List<String> titles = new ArrayList<>();
        if (status == 1) {
            mWxViewPager.getLabels().set(0, sovle + "(" + total + ")");
            mWxViewPager.getCommonNavigatorAdapter().notifyDataSetChanged();
        } else if (status == 2) {
            mWxViewPager.getLabels().set(1, waitSolve + "(" + total + ")");
            mWxViewPager.getCommonNavigatorAdapter().notifyDataSetChanged();
        } else if (status == 3) {
            mWxViewPager.getLabels().set(2, alreadySolve + "(" + total + ")");
            mWxViewPager.getCommonNavigatorAdapter().notifyDataSetChanged();
        }
    }
}
