/*
 * Shows the villagers a manager is responsible for, as a list grouped by pinyin initial with a
 * side letter bar. The presenter downloads the members, sorts them and inserts a letter label row
 * before each new initial. This fragment binds member rows and label rows, and scrolls to a
 * letter's first row when that letter is tapped on the bar. The title shows the server's total,
 * and the list reloads after the two customer-update events handled in event.
 */
package com.albemex.cunshu.vp.villager_manager.visit;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.albemex.cunshu.R;
import com.albemex.cunshu.constant.Config;
import com.albemex.cunshu.constant.WxAction;
import com.albemex.cunshu.ui.slide.SideLetterXBar;
import com.albemex.cunshu.ui.swipe.EasySwipeMenuLayout;
import com.albemex.cunshu.vp.base.basequick.BaseQuickControl;
import com.albemex.cunshu.vp.base.basequick.WxListQuickFragment;
import com.albemex.cunshu.vp.villager_manager.managesettings.familyinformation.HttpFamilyMember;
import com.albemex.cunshu.vp.villager_manager.managesettings.villagemanagement.all.MemberListView;
import com.albemex.cunshu.vp.villager_manager.managesettings.villagemanagement.all.MemberMessageView;
import com.albemex.cunshu.vp.villager_manager.managesettings.villagemanagement.all.MemberParams;
import com.albemex.cunshu.vp.villager_manager.managesettings.villagemanagement.all.addvillage.addmessage.AddVillageMessagePresenter;
import com.albemex.cunshu.vp.villager_manager.managesettings.villagemanagement.all.addvillage.villagedtail.VillageDetailPresenter;
import com.raltevia.common.base.Pub;

import java.util.List;

/**
 * 负责村民
 */

public class ResponsibleVillagersFragment extends WxListQuickFragment<HttpFamilyMember,MemberListView,ResponsibleVillagersPresenter> implements MemberListView {
    /**
     * Filled by the view binding class; its letters are supplied by setSlidBarData once the
     * presenter has sorted the data.
     */
    @BindView(R.id.side_letter_bar)
    SideLetterXBar sideLetterXBar;
    /**
     * Stays null until init copies it from the presenter; doConvert and setAllMemberNum draw
     * nothing while it is null.
     */
    MemberParams params=null;
    /**
     * The bundle key "MemberParams" must match the key the presenter reads in handleArguments, or
     * the presenter's params stay null.
     */
    public static ResponsibleVillagersFragment newInstance(MemberParams params){
        Bundle bundle = new Bundle();
        bundle.putSerializable("MemberParams",params);
        ResponsibleVillagersFragment fragment = new ResponsibleVillagersFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected BaseQuickControl.Builder initWxQuickParams() {
        // Load-more is off because the presenter asks for up to 99999 rows in one request; the two
        // item layouts are the member row and the letter label row.
        return new BaseQuickControl.Builder()
                .setLayoutResId(R.layout.fragment_responsible_villagers)
                .setLoadEnable(false)
                .setAppTitle("负责村民")
                .setmAdpaterType((byte) 3)
                .setItemResourceIds(new int[]{R.layout.item_me_all_member,  R.layout.item_member_label});
    }

    @Override
    protected void init(View view) {
        super.init(view);
        sideLetterXBar.setOnLetterChangedListener(new SideLetterXBar.OnLetterChangedListener() {
            @Override
            public void onLetterChanged(String s) {
                // The adapter data includes the label rows, so the match is usually the label row,
                // and an offset of 0 puts it at the top of the list.
                List<HttpFamilyMember> list=getAdapter().getData();
                int pos=getCurrentLetterPosition(list,s);
                if (pos!=-1)
                {
                    ((LinearLayoutManager)mRecyclerView.getLayoutManager()).scrollToPositionWithOffset(pos,0);
                }
            }
        });
        // Must run after the presenter has handled the arguments from newInstance; it copies that
        // same params object into this fragment.
        params = getPresenter().getMemberParams();
    }

    @NonNull
    @Override
    public ResponsibleVillagersPresenter createPresenter() {
        return new ResponsibleVillagersPresenter();
    }

    @Override
    protected void doConvert(BaseViewHolder baseViewHolder, final HttpFamilyMember majorEvent, int position) {
        if (params==null)return;
        // Type 1 rows are the labels the presenter builds with item type 1; they carry only the
        // letter, so they just show it.
        switch (baseViewHolder.getItemViewType()) {
            case 0:
                EasySwipeMenuLayout easySwipeMenuLayout = baseViewHolder.getView(R.id.easy_swipe_layout);
                // Left swipe is disabled when the role parses to 4, so those users cannot swipe a
                // row open.
                easySwipeMenuLayout.setCanLeftSwipe(Pub.GetInt(params.getRole())!=4);
                ((MemberMessageView)baseViewHolder.getView(R.id.member_view_item)).setMemberData(majorEvent,2,params.getRole());
                ((MemberMessageView)baseViewHolder.getView(R.id.member_view_item)).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (Pub.isFastDoubleClick())return;
                        // The fast-double-click guard drops repeated taps so only one detail page
                        // is added; the detail page is looked up by the member's customer id.
                        addFragment(VillageDetailPresenter.newInstance(majorEvent.getCustomer_id()));
                    }
                });
                ((TextView)baseViewHolder.getView(R.id.delete)).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (Pub.isFastDoubleClick())return;
                        // Opens AddVillageMessagePresenter for this member with the flag true and
                        // the configured village id.
                        addFragment(AddVillageMessagePresenter.newInstance(majorEvent,true, Config.getVillageId()));
                    }
                });
                break;

        case 1:
            ((TextView)baseViewHolder.getView(R.id.tv)).setText(majorEvent.getCurrentLetter());
            break;
    }

}

    @Override
    public void setSlidBarData(Object[] sections) {
        sideLetterXBar.setLetters(sections);
    }

    @Override
    public void setAllMemberNum(int num, int out_num, int error_num) {
        if (params==null)return;
        // Only the total is shown and the other two counts are ignored; a total of 37 gives the
        // title "负责村民(37人)".
        mTitleLayout.setAppTitle(String.format("负责村民(%s人)",num));
    }
    @Override
    public void event(int event) {
        super.event(event);
        switch (event)
        {
            case WxAction.UPDATE_VILLAGE_CUSTOMER_SUCCESS:
            case WxAction.EDIT_CUSTOMER_SUCCESS:
                // Reloads the whole list, so the sorting, labels and side bar letters are rebuilt
                // after a customer is updated or edited.
                onRefresh();
                break;
        }
    }

    @Override
    public boolean eventEnable() {
        return true;
    }

    /**
     * 获取当前字母的位置
     */
    public int getCurrentLetterPosition(List<HttpFamilyMember> mListData, String mSelectIndicator){
        // Returns the index of the first item whose letter equals the tapped letter, or 0 when the
        // list is missing, the letter is empty or nothing matches. For [label A, a1, label B, b1]
        // and "B", it returns 2.
        int position=0;
        if (!Pub.isListExists(mListData)||!Pub.isStringNotEmpty(mSelectIndicator)){
            return 0;
        }

        for (int i=0;i<Pub.getListSize(mListData);i++){
            HttpFamilyMember contactBo=mListData.get(i);
            if (contactBo!=null&&Pub.isStringNotEmpty(contactBo.getCurrentLetter())&& TextUtils.equals(mSelectIndicator,contactBo.getCurrentLetter()))
            {
                return i;
            }
        }
        return position;
    }
}
