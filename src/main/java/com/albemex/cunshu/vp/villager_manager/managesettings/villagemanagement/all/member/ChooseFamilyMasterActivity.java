/*
 * Lists a village's members as a letter-sectioned list so the user can pick a family master.
 * show() puts MemberParams into the intent, and the presenter reads them, loads and sorts the
 * members, and sends section letters to the side bar. Picking a letter on the bar scrolls the list
 * to the matching label row. Tapping a member row posts that member as JSON under
 * SELECT_FAMILY_MASTER_SUCCESS and closes the screen. Incoming SHOW_BIG_IMAGE events open the
 * member's avatar full screen.
 */
package com.albemex.cunshu.vp.villager_manager.managesettings.villagemanagement.all.member;

import android.content.Context;
import android.content.Intent;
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
import com.albemex.cunshu.global.StwActivityChangeUtil;
import com.albemex.cunshu.ui.slide.SideLetterXBar;
import com.albemex.cunshu.ui.swipe.EasySwipeMenuLayout;
import com.albemex.cunshu.vp.base.basequick.BaseQuickControl;
import com.albemex.cunshu.vp.base.basequick.WxListQuickActivity;
import com.albemex.cunshu.vp.villager_manager.managesettings.familyinformation.HttpFamilyMember;
import com.albemex.cunshu.vp.villager_manager.managesettings.villagemanagement.all.MemberMessageView;
import com.albemex.cunshu.vp.villager_manager.managesettings.villagemanagement.all.MemberParams;
import com.albemex.cunshu.vp.villager_manager.managesettings.villagemanagement.all.bigimage.ShowBigImageFragment;
import com.google.gson.Gson;
import com.raltevia.common.base.BaseView;
import com.raltevia.core.event.Event;
import com.raltevia.core.event.EventWrapper;

import java.util.List;

/**
 * 选择家庭户主
 */
public class ChooseFamilyMasterActivity extends
        WxListQuickActivity<HttpFamilyMember, ChooseFamilyMasterView, ChooseFamilyMasterPresenter>
        implements ChooseFamilyMasterView {

    @BindView(R.id.side_letter_bar)
    SideLetterXBar sideLetterXBar;

    private MemberParams mParams;

    /**
     * MemberParams travels as a Serializable extra under the key "MemberParams", the same key the
     * presenter reads back.
     */
    public static void show(Context context, MemberParams params) {
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putSerializable("MemberParams", params);
        intent.putExtras(bundle);
        intent.setClass(context, ChooseFamilyMasterActivity.class);
        context.startActivity(intent);
    }

    /**
     * The two item layouts serve item type 0 (member) and type 1 (letter label, set by the
     * presenter's label rows); loading more is off because the presenter requests up to 10000 rows
     * in one call.
     */
    @Override
    protected BaseQuickControl.Builder initWxQuickParams() {
        return new BaseQuickControl.Builder()
                .setAppTitle("选择家庭户主")
                .setSetRightIcon(R.drawable.ic_sousuo_wdw_xh)
                .setSetViewInVisible(17)
                .setmAdpaterType((byte) 3)
                .setItemResourceIds(new int[]{R.layout.item_me_all_member, R.layout.item_member_label})
                .setLayoutResId(R.layout.activity_choose_family_master)
                .setLoadEnable(false)
                ;
    }

    @Override
    public void OnRightMenuClick() {
        // The search icon opens villager search with the same params.
        StwActivityChangeUtil.toVillagerSearchActivity(getContext(), mParams, true);
    }

    @Override
    protected void init() {
        super.init();
        // mParams is kept for the search button.
        mParams = getPresenter().getMemberParams();
        sideLetterXBar.setOnLetterChangedListener(new SideLetterXBar.OnLetterChangedListener() {
            @Override
            public void onLetterChanged(String letter) {
                // The adapter's data already includes the label rows, so the index found is an
                // adapter position that can be scrolled to directly.
                List<HttpFamilyMember> lsit = getAdapter().getData();
                int position = getPresenter().getCurrentLetterPosition(lsit, letter);
                if (position != -1) {
                    LinearLayoutManager mLayoutManager =
                            (LinearLayoutManager) mRecyclerView.getLayoutManager();
                    // Offset 0 puts the label row at the top of the list.
                    mLayoutManager.scrollToPositionWithOffset(position, 0);
                }
            }
        });
    }

    @NonNull
    @Override
    public ChooseFamilyMasterPresenter createPresenter() {
        return new ChooseFamilyMasterPresenter();
    }

    @Override
    protected void doConvert(BaseViewHolder holder, HttpFamilyMember model, int position) {
        switch (holder.getItemViewType()) {
            // Member row: swiping is disabled, the more icon is hidden, and the select mark shows
            // the member's selected flag; the family member field shows only while
            // Config.isOnManager() is true.
            case 0:
                ((EasySwipeMenuLayout) holder.getView(R.id.easy_swipe_layout)).setCanLeftSwipe(false);
                ((MemberMessageView) holder.getView(R.id.member_view_item)).setBaseView((BaseView) getMvpView());
                ((MemberMessageView) holder.getView(R.id.member_view_item)).setMemberData(model, 0, "");
                ((MemberMessageView) holder.getView(R.id.member_view_item)).getIconMore().setVisibility(View.GONE);
                ((MemberMessageView) holder.getView(R.id.member_view_item)).getSelectImage().setVisibility(View.VISIBLE);
                ((MemberMessageView) holder.getView(R.id.member_view_item)).getSelectImage().setSelected(model.isSelected());
                ((MemberMessageView) holder.getView(R.id.member_view_item)).getFamilyMember()
                        .setVisibility(Config.isOnManager() ? View.VISIBLE : View.GONE);
                ((MemberMessageView) holder.getView(R.id.member_view_item)).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ((MemberMessageView) holder.getView(R.id.member_view_item)).getSelectImage().setSelected(true);
                        // The chosen member is sent as Gson JSON so any subscriber of
                        // event_notify_has_json can rebuild it; the screen then finishes.
                        Event event = Event.create(R.id.event_notify_has_json);
                        event.putParam(Integer.class, WxAction.SELECT_FAMILY_MASTER_SUCCESS);
                        event.putParam(String.class, new Gson().toJson(model));
                        EventWrapper.post(event);
                        getHoldingActivity().finish();
                    }
                });
                break;
            // Label rows carry only the letter that getLabelList gave them.
            case 1:
                ((TextView) holder.getView(R.id.tv)).setText(model.getCurrentLetter());
                break;
        }
    }

    @Override
    public void setSlidBarData(Object[] sections) {
        sideLetterXBar.setLetters(sections);
    }

    @Override
    public void event(int eventType, String json) {
        super.event(eventType, json);
        // Events without JSON stop here after the base class has handled them; any JSON that
        // arrives is parsed as HttpFamilyMember before eventType is checked.
        if (json == null) return;
        HttpFamilyMember familyMember = new Gson().fromJson(json, HttpFamilyMember.class);
        switch (eventType) {
            // show the member's avatar full screen
            case WxAction.SHOW_BIG_IMAGE:
                addFragment(ShowBigImageFragment.newInstance(familyMember.getAvatar(), familyMember.getSex()));
                break;
        }
    }

    @Override
    public boolean eventEnable() {
        return true;
    }

}
