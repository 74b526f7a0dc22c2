/*
 * Shows one category of village members, picked by the integer "position" extra, in a single list
 * fragment placed in the frame container. The categories are 0 families, 1 party organization
 * members, 2 villagers, 3 village committee members and 4 other organization members. init reads
 * the extras, then sets the title, the search icon and the add button for that position. It also
 * fills mParams for the search menu and builds the fragment's own params from the role enum and
 * status. The add button routes by the same position to an add screen, and setTotal rewrites the
 * title with a count for positions 0 to 4. getLabels and getFragments pair two labels with two
 * list fragments built for status 0 and status 1.
 */
package com.albemex.cunshu.vp.villager_manager.managesettings.villagemanagement.all.member;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.albemex.cunshu.R;
import com.albemex.cunshu.constant.Config;
import com.albemex.cunshu.global.StwActivityChangeUtil;
import com.albemex.cunshu.ui.WxButton;
import com.albemex.cunshu.ui.viewpager.title.IWXViewPager;
import com.albemex.cunshu.vp.base.WxActivtiy;
import com.albemex.cunshu.vp.villager_manager.managesettings.villagemanagement.all.MemberListFragment;
import com.albemex.cunshu.vp.villager_manager.managesettings.villagemanagement.all.MemberListPresenter;
import com.albemex.cunshu.vp.villager_manager.managesettings.villagemanagement.all.MemberParams;
import com.albemex.cunshu.vp.villager_manager.managesettings.villagemanagement.all.MemberParamsRoleEnum;
import com.albemex.cunshu.vp.villager_manager.managesettings.villagemanagement.all.add_member.AddMemberActivity;
import com.raltevia.common.base.Pub;
import com.raltevia.common.tool.BoolEnum;

import java.util.ArrayList;
import java.util.List;

public class ManageMemberActivity extends WxActivtiy implements IWXViewPager {

    @BindView(R.id.fragment_container_s)
    FrameLayout frameLayout;
    @BindView(R.id.wx_button)
    WxButton mButton;
    /**
     * Category index from the intent, default 0. setButtonView, onClick and the title switch in
     * init all branch on it, and any value outside 0–4 hides the button and leaves the title
     * unset.
     */
    private int position;
    /**
     * Query params handed to the search screen from the right menu. init fills them with the
     * village id, plus the is_family flag for positions 0 and 2 and role "-1" for position 2.
     */
    private MemberParams mParams;
    /**
     * Role derived from position in init. getFragments reads it too, so it needs init to have run
     * first or it sees null.
     */
    private MemberParamsRoleEnum positionRoleEnum;
    /**
     * Status from the intent, default 0, forwarded to getManageParams for the single list built in
     * init.
     */
    private int statue = 0;


    /**
     * getLabels returns these two in this order, matching the status-0 and status-1 fragments that
     * getFragments builds.
     */
    String solve = "党组织成员";
    String waitSolve = "普通党员";

    /**
     * Starts the screen with only a position, so init reads status as 0.
     */
    public static void show(Context context, int position) {
        Intent intent = new Intent(context, ManageMemberActivity.class);
        intent.putExtra("position", position);
        context.startActivity(intent);
    }

    /**
     * Like the other show, but also passes statue under the "status" key, which is the key init
     * reads.
     */
    public static void show(Context context, int position,int statue) {
        Intent intent = new Intent(context, ManageMemberActivity.class);
        intent.putExtra("position", position);
        intent.putExtra("status", statue);
        context.startActivity(intent);
    }

    /**
     * Positions 1–4 show the button with an add label for that category; position 0 and unknown
     * positions hide it.
     */
    private void setButtonView(int position) {
        switch (position) {
            case 1:
                mButton.setText("+添加党组织成员");
                mButton.setVisibility(View.VISIBLE);
                break;
            case 2:
                mButton.setText("+添加村民");
                mButton.setVisibility(View.VISIBLE);
                break;
            case 3:
                mButton.setText("+添加村组织成员");
                mButton.setVisibility(View.VISIBLE);
                break;
            case 4:
                mButton.setText("+添加其他组织成员");
                mButton.setVisibility(View.VISIBLE);
                break;
            default:
                mButton.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * Position 2 goes to the add-villager flow with the current village id. Positions 1, 3 and 4
     * open AddMemberActivity with the position so it knows the category. Other positions do
     * nothing, and setButtonView has hidden the button for them.
     */
    @OnClick(R.id.wx_button)
    void onClick(View view) {
        switch (position) {
            case 1:
                AddMemberActivity.show(getContext(), position);
                break;
            case 2:
                StwActivityChangeUtil.toAddVillageActivity(getContext(), Config.getVillageId());
                break;
            case 3:
                AddMemberActivity.show(getContext(), position);
                break;
            case 4:
                AddMemberActivity.show(getContext(), position);
                break;
            default:
                break;
        }
    }


    @Override
    protected int getLayoutResId() {
        return R.layout.activity_show_member_list;
    }

    @Override
    protected void init() {
        super.init();
        mParams = new MemberParams();
        mParams.setVillage_id(Config.getVillageId());
        // Extras must be read before setButtonView and the switch below, since both branch on
        // position.
        position = getIntent().getIntExtra("position", 0);
        statue = getIntent().getIntExtra("status", 0);
        setButtonView(position);
        mTitleLayout.setRightIcon(R.drawable.ic_sousuo_wdw_xh);
        // Positions 0 and 2 call setViewsVisible again in the switch below with a different value,
        // replacing this one.
        mTitleLayout.setViewsVisible(16);


        // The role comes from a fresh MemberParams, not mParams; only position affects it.
        positionRoleEnum = new MemberParams().getPositionRoleEnum(position);

        switch (position) {
            case 0:
                mTitleLayout.setAppTitle(getString(R.string.user_all_family));
                mTitleLayout.setViewsVisible(17);
                // is_family is set on the search params only. The list fragment's params are built
                // separately below and do not see it.
                mParams.setIs_family(true);
                break;
            case 1:
                mTitleLayout.setAppTitle(getString(R.string.user_members_of_party_organization));
                break;
            case 2:
                mTitleLayout.setAppTitle(getString(R.string.user_all_villager));
                mTitleLayout.setViewsVisible(17);
                mParams.setIs_family(false);
                mParams.setRole("-1");
                break;
            case 3:
                mTitleLayout.setAppTitle(getString(R.string.user_village_committee_members));
                break;
            case 4:
                mTitleLayout.setAppTitle(getString(R.string.user_other_organization_members));
                break;
            default:
                break;
        }

        frameLayout.setVisibility(View.VISIBLE);
        // The fragment's params come from a new MemberParams, the role and statue, independent of
        // mParams. For example, position 1 opened with status 1 passes position 1's role and
        // status 1 to getManageParams.
        MemberParams params = new MemberParams();
        MemberParams memberListParams = params.getManageParams(params, positionRoleEnum, statue);
        // The third argument is -1 here, while getFragments passes 0 and 1 for its two status
        // lists.
        MemberListFragment memeberFragFromIndex = MemberListPresenter.newInstance(memberListParams, position, -1);
        getFragmentManagerDelegate().addFragment(R.id.fragment_container_s, memeberFragFromIndex, true, 0, 0, 0, 0);
    }

    @Override
    public void OnRightMenuClick() {
        // The search screen gets mParams, so the village id and the position-specific flags set in
        // init carry over.
        StwActivityChangeUtil.toVillagerSearchActivity(getContext(), mParams);
    }

    @Override
    public void onBackPressed() {
        isOneFinished = true;
        super.onBackPressed();
    }

    @Override
    public String setAppTitle() {
        // Returns null; the title is set on mTitleLayout in init and setTotal instead.
        return null;
    }

    @Override
    public List<String> getLabels() {
        List<String> labels = new ArrayList<>();
        labels.add(solve);
        labels.add(waitSolve);
        return labels;
    }

    @Override
    public List<? extends Fragment> getFragments() {
        List<Fragment> fragments = new ArrayList<>();
        MemberParams doingBase = new MemberParams();
        // Both lists use the same role and differ only in status (0 vs 1). Both fragments get
        // position 1, whatever this activity's position is.
        MemberParams mDoingParams = doingBase.getManageParams(doingBase, positionRoleEnum, 0);
        MemberParams doneBase = new MemberParams();
        MemberParams mDoneParams = doneBase.getManageParams(doneBase, positionRoleEnum, 1);
        fragments.add(MemberListPresenter.newInstance(mDoingParams, 1, 0));
        fragments.add(MemberListPresenter.newInstance(mDoneParams, 1, 1));
        return fragments;
    }

    /**
     * Rewrites the title with a count for the given position, and any other position leaves it
     * unchanged. %s prints total in decimal, so total 12 at position 2 gives the villagers title
     * with 12 in the brackets.
     */
    public void setTotal(MemberParams mMemberParams, int total, int positon, int memberStatus) {
        switch (positon) {
            case 0:
                mTitleLayout.setAppTitle(String.format("所有家庭" + "(%s户)", total));
                break;
            case 1:

                // Position 1 uses the party-member-total wording only when params are non-null,
                // Pub.GetInt of the role gives 0 and is_pm is true. Otherwise it falls back to the
                // party organization member wording.
                if (mMemberParams != null && Pub.GetInt(mMemberParams.getRole()) == 0
                        && BoolEnum.isTrue(mMemberParams.getIs_pm())) {
                    mTitleLayout.setAppTitle(String.format("党员总人数(%s人)", total));
                } else {
                    mTitleLayout.setAppTitle(String.format("党组织成员(%s人)", total));
                }
                break;
            case 2:
                mTitleLayout.setAppTitle(String.format("所有村民(%s人)", total));
                break;
            case 3:
                mTitleLayout.setAppTitle(String.format("村委会成员(%s人)", total));
                break;
            case 4:
                mTitleLayout.setAppTitle(String.format("其他组织成员(%s户)", total));
                break;
        }
    }
}
