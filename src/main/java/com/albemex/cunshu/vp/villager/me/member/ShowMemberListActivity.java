/*
 * Shows one member list of the current village in a single fragment container, chosen by a
 * position index passed in the launching intent. init builds the search filter, sets the title
 * from the position with a count of 0, and adds the list fragment. setAllMemberNum rewrites the
 * title with a new count. The search icon on the right of the title bar opens the villager search
 * with the same filter.
 */
package com.albemex.cunshu.vp.villager.me.member;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.BindView;

import com.albemex.cunshu.R;
import com.albemex.cunshu.constant.Config;
import com.albemex.cunshu.global.StwActivityChangeUtil;
import com.albemex.cunshu.ui.viewpager.title.WxViewPager;
import com.albemex.cunshu.vp.base.WxActivtiy;
import com.albemex.cunshu.vp.villager.me.member.fragment.ShowMemberListFragment;
import com.albemex.cunshu.vp.villager_manager.managesettings.villagemanagement.all.MemberParams;

public class ShowMemberListActivity extends WxActivtiy {


    @BindView(R.id.wx_view_pager)
    WxViewPager mWxViewPager;
    @BindView(R.id.fragment_container_s)
    FrameLayout frameLayout;
    private int position;

    /**
     * The position picks the list and its title, following the cases in setAppTitileByPosition;
     * values 0 to 4 have titles.
     */
    public static void show(Context context, int position) {
        Intent intent = new Intent(context, ShowMemberListActivity.class);
        intent.putExtra("position", position);
        context.startActivity(intent);
    }

    /**
     * 弃用
     *
     * @param context
     * @param position
     * @param isOneTab
     */
    @Deprecated
    public static void show(Context context, int position, boolean isOneTab) {
        Intent intent = new Intent(context, ShowMemberListActivity.class);
        intent.putExtra("position", position);
        intent.putExtra("isViewPager", isOneTab);
        context.startActivity(intent);
    }

    private boolean isViewPager;

    /**
     * Filter handed to the search screen. It holds the village id and, for positions 0 and 2, the
     * family and role filters set while the title is built.
     */
    private MemberParams mParams;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_village_show_member_list;
    }

    @Override
    protected void init() {
        super.init();
        mParams = new MemberParams();
        mParams.setVillage_id(Config.getVillageId());
        isViewPager = getIntent().getBooleanExtra("isViewPager", false);
        position = getIntent().getIntExtra("position", 0);
        //title icon 设置为right
        mTitleLayout.setRightIcon(R.drawable.ic_sousuo_wdw_xh);
        // Must come after mParams is created, since positions 0 and 2 write filters into it.
        setAppTitileByPosition(position, 0);

        // 弃用viewpager
        frameLayout.setVisibility(View.VISIBLE);
        // Only the fragment container is used; the pager stays hidden.
        mWxViewPager.setVisibility(View.GONE);
        MemberParams mParams = new MemberParams();
        // The fragment's arguments come from getPositionParams on the local MemberParams just
        // created, not from the field used for search.
        ShowMemberListFragment fragment = ShowMemberListFragment.newInstance(mParams.getPositionParams(position, mParams), position);
        getFragmentManagerDelegate().addFragment(R.id.fragment_container_s, fragment, true, 0, 0, 0, 0);

    }

    @Override
    public String setAppTitle() {
        // The title is set directly on mTitleLayout instead.
        return null;
    }

    @Override
    public void OnRightMenuClick() {
        StwActivityChangeUtil.toVillagerSearchActivity(getContext(), mParams);

    }

    @Override
    public void onBackPressed() {
        isOneFinished = true;
        super.onBackPressed();
    }

    /**
     * 刷新总人数
     *
     * @param familyNum
     */
    public void setAllMemberNum(int familyNum, int position, int oldFamilyNum) {
        // Only the new count is used; oldFamilyNum does not affect the title. Example:
        // setAllMemberNum(12, 1, 0) shows the party-member title with 12.
        setAppTitileByPosition(position, familyNum);
    }

    private void setAppTitileByPosition(int position, int memNumber) {
        mTitleLayout.setViewsVisible(16);

        // Positions outside 0 to 4 leave the title text unchanged. Example: position 2 with
        // memNumber 35 formats village_all_village with "35", then sets is_family to false and
        // role to "-1" on the search filter.
        switch (position) {
            case 0:
                mTitleLayout.setAppTitle(String.format(getString(R.string.village_all_family), String.valueOf(memNumber)));
                mTitleLayout.setViewsVisible(17);
                mParams.setIs_family(true);
                break;
            case 1:
                mTitleLayout.setAppTitle(String.format(getString(R.string.village_party_member), String.valueOf(memNumber)));
                break;
            case 2:
                mTitleLayout.setAppTitle(String.format(getString(R.string.village_all_village), String.valueOf(memNumber)));
                mTitleLayout.setViewsVisible(17);
                mParams.setIs_family(false);
                mParams.setRole("-1");
                break;
            case 3:
                mTitleLayout.setAppTitle(String.format(getString(R.string.village_village_committee), String.valueOf(memNumber)));
                break;
            case 4:
                mTitleLayout.setAppTitle(String.format(getString(R.string.village_other), String.valueOf(memNumber)));
                break;
        }
    }
}
