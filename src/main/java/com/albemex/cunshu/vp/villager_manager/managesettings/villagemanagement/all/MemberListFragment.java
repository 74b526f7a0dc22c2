/*
 * Shows one tab of a village's people (families or members) as a list, with an A–Z side bar that
 * jumps to letter label rows. Setup reads the tab position and the presenter's MemberParams, then
 * builds the list config. doConvert binds member rows with swipe, edit, delete and click actions,
 * and binds label rows with a letter. The presenter pushes side-bar letters and the total back
 * through the MemberListView callbacks. Broadcast events either open detail screens from JSON data
 * or refresh the list after an add or edit succeeds.
 */
package com.albemex.cunshu.vp.villager_manager.managesettings.villagemanagement.all;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.albemex.cunshu.R;
import com.albemex.cunshu.constant.Config;
import com.albemex.cunshu.constant.WxAction;
import com.albemex.cunshu.ui.slide.SideLetterXBar;
import com.albemex.cunshu.ui.swipe.EasySwipeMenuLayout;
import com.albemex.cunshu.vp.base.SimpleFragmentActivity;
import com.albemex.cunshu.vp.base.basequick.BaseQuickControl;
import com.albemex.cunshu.vp.base.basequick.WxListQuickFragment;
import com.albemex.cunshu.vp.villager_manager.managesettings.familyinformation.FamilyDetailFragment;
import com.albemex.cunshu.vp.villager_manager.managesettings.familyinformation.HttpFamilyMember;
import com.albemex.cunshu.vp.villager_manager.managesettings.familyinformation.editaddress.EditFamilyAddressPresenter;
import com.albemex.cunshu.vp.villager_manager.managesettings.villagemanagement.all.add_member.AddMemberActivity;
import com.albemex.cunshu.vp.villager_manager.managesettings.villagemanagement.all.addvillage.addmessage.AddVillageMessagePresenter;
import com.albemex.cunshu.vp.villager_manager.managesettings.villagemanagement.all.addvillage.villagedtail.VillageDetailFragment;
import com.albemex.cunshu.vp.villager_manager.managesettings.villagemanagement.all.bigimage.ShowBigImageFragment;
import com.albemex.cunshu.vp.villager_manager.managesettings.villagemanagement.all.member.ManageMemberActivity;
import com.albemex.cunshu.vp.villager_manager.visit.DailyVisitStatisticsFragment;
import com.albemex.cunshu.vp.villager_manager.visit.ResponsibleFamilyFragment;
import com.google.gson.Gson;
import com.raltevia.common.base.BaseView;
import com.raltevia.common.base.Pub;
import com.raltevia.common.tool.BoolEnum;
import com.raltevia.common.tool.context.DialogModel;
import com.raltevia.core.tools.ToastTool;

import java.util.List;

public class MemberListFragment extends WxListQuickFragment<HttpFamilyMember, MemberListView, MemberListPresenter> implements MemberListView {
    @BindView(R.id.side_letter_bar)
    SideLetterXBar sideLetterXBar;
    private int rolePosition;
    MemberParams params = null;

    @Override
    protected BaseQuickControl.Builder initWxQuickParams() {
        // rolePosition and params must be set before the builder runs, because isNeedLoadMore
        // reads both.
        rolePosition = getArguments().getInt("position");
        params = getPresenter().getMemberParams();
        return new BaseQuickControl.Builder()
                .setLayoutResId(R.layout.activity_member_list)
                .setmAdpaterType((byte) 3)
                .setLoadEnable(isNeedLoadMore())
                .setItemResourceIds(new int[]{R.layout.item_me_all_member, R.layout.item_member_label});
    }

    @Override
    protected void init(View v) {
        super.init(v);
        sideLetterXBar.setOnLetterChangedListener(new SideLetterXBar.OnLetterChangedListener() {
            @Override
            public void onLetterChanged(String letter) {
                //根据字母得到对应的position
                List<HttpFamilyMember> list = getAdapter().getData();
                HttpFamilyMember member = new HttpFamilyMember(letter);
                // Finds the row index of the label for the tapped letter in the adapter's current
                // data.
                int idx = getPresenter().getCurrentLetterPosition(list, letter);
                if (idx != -1) {
                    LinearLayoutManager layoutManager = (LinearLayoutManager) mRecyclerView.getLayoutManager();
                    // An offset of 0 puts that label row at the top of the list, so the letter's
                    // group starts right under it.
                    layoutManager.scrollToPositionWithOffset(idx, 0);
                }
            }
        });

    }

    /*
     *选择性加载更多
     * */
    private boolean isNeedLoadMore() {
        // Load-more is turned off for tabs 0 and 2 and on for any other tab; those two tabs always
        // use the presenter's single large page.
        boolean isFamily = rolePosition == 0 || rolePosition == 2;
        if (isFamily && rolePosition == 1) {
            isFamily = params == null || BoolEnum.isTrue(params.getRole());
        }
        return !isFamily;
    }

    @Override
    @NonNull
    public MemberListPresenter createPresenter() {
        return new MemberListPresenter();
    }

    @Override
    protected void doConvert(BaseViewHolder helper, final HttpFamilyMember model, int positionData) {
        // Without MemberParams nothing decides the row's permissions, so the row stays unbound.
        if (params == null) return;
        switch (helper.getItemViewType()) {
            case 0:
                ((EasySwipeMenuLayout) helper.getView(R.id.easy_swipe_layout)).setCanLeftSwipe(!params.isIs_family() &&
                        (Pub.GetInt(params.getRole()) != 0 || !BoolEnum.isTrue(params.getIs_pm())));
                ((MemberMessageView) helper.getView(R.id.member_view_item)).setBaseView((BaseView) getMvpView());
                ((MemberMessageView) helper.getView(R.id.member_view_item)).setShowButton(Config.isOnManager());
                ((MemberMessageView) helper.getView(R.id.member_view_item)).setMemberData(model, rolePosition, params.getRole());
                // Delete shows only when the filter role or is_pm reads as true through BoolEnum;
                // otherwise only edit is reachable in the swipe menu.
                helper.getView(R.id.delete).setVisibility(BoolEnum.isTrue(params.getRole()) || BoolEnum.isTrue(params.getIs_pm()) ? View.VISIBLE : View.GONE);
                ((MemberMessageView) helper.getView(R.id.member_view_item)).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Ignores a second tap in quick succession so the detail screen is not
                        // opened twice.
                        if (Pub.isFastDoubleClick()) {
                            return;
                        }
                        // 点击事件
                        if (rolePosition == 0) {
                            Bundle bundle = new Bundle();
                            bundle.putString("family_id", model.getFamily_id());
                            SimpleFragmentActivity.gotoFragmentActivity(getContext(),
                                    FamilyDetailFragment.class, bundle);
                        } else {
                            Bundle mBundle = new Bundle();
                            mBundle.putString("village_customer_id", model.getCustomer_id());
                            // On tab 2 the village detail opens only in manager mode and when the
                            // logged-in role is not 2. Every other non-zero tab opens it
                            // unconditionally.
                            if ((rolePosition == 2 && Pub.GetInt(Config.getRole()) != 2 && Config.isOnManager())
                                    || rolePosition != 2) {
                                SimpleFragmentActivity.gotoFragmentActivity(getContext(),
                                        VillageDetailFragment.class, mBundle);
                            }
                        }
                    }
                });
                ((TextView) helper.getView(R.id.edit)).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // 编辑
                        if (Pub.isFastDoubleClick()) {
                            return;
                        }
                        // Tab 0 edits the family address, tabs 1, 3 and 4 open the member editor
                        // with the tab as its type, and tab 2 edits the village profile for the
                        // current village. Any other tab does nothing.
                        switch (rolePosition) {
                            case 0:
                                addFragment(EditFamilyAddressPresenter.newInstance(model.getFamily_id()));
                                break;
                            case 1:
                            case 3:
                            case 4:
                                AddMemberActivity.showEdit(getContext(), model.getCustomer_id(), rolePosition);
                                break;
                            case 2:
                                addFragment(AddVillageMessagePresenter.newInstance(model, true, Config.getVillageId()));
                                break;
                        }
                    }
                });
                helper.getView(R.id.delete).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // 删除
                        if (model.getCustomer_id().equals(Config.getCustomer_id())) {
                            ToastTool.showShortToast(getContext(), "不能删除自己");
                            return;
                        }
                        showDialog(new DialogModel("是否确认删除")
                                .setSureText("确定")
                                .setCancelText("取消").setSureClickListen(new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        // 确定
                                        getPresenter().deleteRole(model.getCustomer_id());
                                    }
                                }));

                    }
                });
                break;
            case 1:
                // Label rows only show the group letter stored on the label bean.
                TextView tv = helper.getView(R.id.tv);
                tv.setText(model.getCurrentLetter());
                break;
        }
    }

    @Override
    public void setSlidBarData(Object[] fliterString) {
        // Receives the distinct initials in list order, as computed by the presenter's
        // getSections.
        sideLetterXBar.setLetters(fliterString);
    }

    @Override
    public void setAllMemberNum(int allMemberNum, int position, int index) {
        if (params == null) {
            return;
        }

        ((ManageMemberActivity) getActivity()).setTotal(params, allMemberNum, position, index);
    }


    @Override
    public void event(int event, String data) {
        super.event(event, data);
        if (data == null) {
            return;
        }
        // The payload is a JSON HttpFamilyMember. It is parsed before the switch, so it is parsed
        // even for events this method ignores.
        HttpFamilyMember httpFamilyMember = new Gson().fromJson(data, HttpFamilyMember.class);
        switch (event) {
            case WxAction.SEE_RESPONSIBLE_FAMILY:
                Bundle mBundle = new Bundle();
                mBundle.putString("customer_id", httpFamilyMember.getCustomer_id());
                SimpleFragmentActivity.gotoFragmentActivity(getContext(),
                        ResponsibleFamilyFragment.class, mBundle);
                break;
            case WxAction.SEE_DAILY_VISIT_STATISTICS:
                Bundle mBundleResponse = new Bundle();
                mBundleResponse.putString("visit_member_id", httpFamilyMember.getCustomer_id());
                SimpleFragmentActivity.gotoFragmentActivity(getContext(),
                        DailyVisitStatisticsFragment.class, mBundleResponse);
                break;
            case WxAction.SHOW_BIG_IMAGE:
                addFragment(ShowBigImageFragment.newInstance(httpFamilyMember.getAvatar(), httpFamilyMember.getSex()));
                break;
            case WxAction.SET_MEMBERS_OF_THE_PARTY_ORGANIZATION:
                // Opens the member editor as type 1, with the extra true flag, for the party
                // organization action.
                AddMemberActivity.showEdit(getContext(), httpFamilyMember.getCustomer_id(), 1, true);
                break;
        }
    }


    @Override
    public void event(int event) {
        super.event(event);
        switch (event) {
            case WxAction.ADD_OR_EDIT_MEMBER_SUCCESS:
            case WxAction.UPDATE_VILLAGE_CUSTOMER_SUCCESS:
            case WxAction.EDIT_CUSTOMER_SUCCESS:
                // Any of these successful saves reloads the list from the first page so the edits
                // and labels are rebuilt.
                onRefresh();
                break;
            default:
                break;
        }
    }

    @Override
    public boolean eventEnable() {
        return true;
    }

}
