/*
 * Shows a three-tab pager of villager events for one category, which arrives as the "type" extra,
 * and a right-hand title button whose OnRightMenuClick opens ManageEventActivity for the same
 * category. init reads the category, sets the title and right button, then binds the fragments
 * from getFragments to the labels from getLabels, so both lists must keep the same length and
 * order. Each label starts with a count of zero. setTotal rewrites one entry in the pager's label
 * list and refreshes the tab strip.
 */
package com.albemex.cunshu.vp.villager_manager.home.email;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.view.View;

import butterknife.BindView;

import com.albemex.cunshu.R;
import com.albemex.cunshu.constant.ConstatFuncation;
import com.albemex.cunshu.ui.viewpager.title.IWXViewPager;
import com.albemex.cunshu.ui.viewpager.title.WxViewPager;
import com.albemex.cunshu.ui.viewpager.title.WxViewPagerAdapter;
import com.albemex.cunshu.vp.base.WxActivtiy;
import com.albemex.cunshu.vp.villager_manager.home.email.event.ManageEventSubFragment;
import com.albemex.cunshu.vp.villager_manager.home.email.event.add.ManageEventActivity;
import com.raltevia.common.base.Pub;

import java.util.ArrayList;
import java.util.List;

public class ManageEventListActivity extends WxActivtiy<Object, ManagerEmailSolveView, ManageEventListPresenter> implements ManagerEmailSolveView, IWXViewPager {

    @BindView(R.id.wx_view_pager)
    WxViewPager mWxViewPager;

    /**
     * Label templates: %s takes the count for that tab.
     */
    String waitSolve = "待回复(%s)";
    String waitEvalutae = "待解决(%s)";
    String alreadyEvalute = "已评价(%s)";

    private String type;

    /**
     * The category goes in as the "type" extra, which init reads back. Without it, type stays
     * null.
     */
    public static void show(Context context, String type) {
        Intent intent = new Intent(context, ManageEventListActivity.class);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.view_pager_has_title;
    }

    @Override
    public String setAppTitle() {
        return null;
    }

    @Override
    protected void init() {
        super.init();
        type = getIntent().getStringExtra("type");
        // The same category text fills both the title and the right button label.
        String typeString = Pub.getTypeString(type);
        mTitleLayout.setAppTitle("村民" + typeString);
        mTitleLayout.setViewsVisible(17);
        // The button is shown only when the category's numeric value passes the manage-permission
        // check.
        if (ConstatFuncation.isGetManagePermission(Pub.GetInt(type))) {
            mTitleLayout.getTvRightComplete().setVisibility(View.VISIBLE);
        } else {
            mTitleLayout.getTvRightComplete().setVisibility(View.GONE);
        }
        // For category 4 the button reads "+" plus the category name, without the "新增" prefix.
        if (Pub.GetInt(type) != 4)
            mTitleLayout.setRightText("+新增" + typeString);
        else
            mTitleLayout.setRightText("+" + typeString);

        mWxViewPager.setAdapter(new WxViewPagerAdapter(getFragmentManagerDelegate().fragmentManager, getFragments()), getLabels());
        mWxViewPager.setOffscreenPageLimit(3);
    }


    @Override
    public void OnRightMenuClick() {
        super.OnRightMenuClick();
        ManageEventActivity.show(getContext(), type);
    }

    @NonNull
    @Override
    public ManageEventListPresenter createPresenter() {
        return new ManageEventListPresenter();
    }

    @Override
    public List<String> getLabels() {
        List<String> titles = new ArrayList<>();
        // Counts start at 0 until setTotal replaces these entries.
        titles.add(String.format(waitSolve, 0));
        titles.add(String.format(waitEvalutae, 0));
        titles.add(String.format(alreadyEvalute, 0));
        return titles;
    }

    @Override
    public List<? extends Fragment> getFragments() {
        List<Fragment> fragments = new ArrayList<>();
        // The second argument is the status code each tab lists: "0", "1" and "3" for tabs 0, 1
        // and 2. The third argument is the tab position, which lines up with the label index used
        // by setTotal.
        fragments.add(ManageEventSubFragment.newInstance(type, "0", 0));
        fragments.add(ManageEventSubFragment.newInstance(type, "1", 1));
        fragments.add(ManageEventSubFragment.newInstance(type, "3", 2));
        return fragments;
    }

    // Updates the count shown in the label of the tab at the given position.
    public void setTotal(int v1, int v2, int type) {
        // The parameter type hides the field of that name, so this branch tests the tab index, not
        // the category. Any value other than 0, 1 or 2 changes nothing.
        if (type == 0) {
            mWxViewPager.getLabels().set(0, String.format(waitSolve, v1));
            mWxViewPager.getCommonNavigatorAdapter().notifyDataSetChanged();
        } else if (type == 1) {
            mWxViewPager.getLabels().set(1, String.format(waitEvalutae, v1));
            mWxViewPager.getCommonNavigatorAdapter().notifyDataSetChanged();
        } else if (type == 2) {
            mWxViewPager.getLabels().set(2, String.format(alreadyEvalute, v1));
            mWxViewPager.getCommonNavigatorAdapter().notifyDataSetChanged();
        }
    }
}
