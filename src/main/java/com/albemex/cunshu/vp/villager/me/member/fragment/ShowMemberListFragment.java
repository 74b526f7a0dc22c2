/*
 * Shows one page of village members or families as a list whose rows are either member entries or
 * letter headers, with a side letter bar for jumping between headers. The arguments stored by
 * newInstance (params, position and an optional index) are read in init and handed to
 * ShowMemberListSubPresenter. The presenter loads and groups the data, then calls back
 * setSlidBarData and setAllMemberNum. The position chosen by the host decides whether load-more is
 * on, whether the letter bar shows and what a click does. Events carrying member JSON open a
 * full-size avatar view.
 */
package com.albemex.cunshu.vp.villager.me.member.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.albemex.cunshu.R;
import com.albemex.cunshu.constant.WxAction;
import com.albemex.cunshu.ui.slide.SideLetterXBar;
import com.albemex.cunshu.ui.swipe.EasySwipeMenuLayout;
import com.albemex.cunshu.vp.base.basequick.BaseQuickControl;
import com.albemex.cunshu.vp.base.basequick.WxListQuickFragment;
import com.albemex.cunshu.vp.villager.me.member.ShowMemberListActivity;
import com.albemex.cunshu.vp.villager_manager.managesettings.familyinformation.FamilyDetailPresenter;
import com.albemex.cunshu.vp.villager_manager.managesettings.familyinformation.HttpFamilyMember;
import com.albemex.cunshu.vp.villager_manager.managesettings.villagemanagement.all.MemberMessageView;
import com.albemex.cunshu.vp.villager_manager.managesettings.villagemanagement.all.MemberParams;
import com.albemex.cunshu.vp.villager_manager.managesettings.villagemanagement.all.bigimage.ShowBigImageFragment;
import com.google.gson.Gson;
import com.raltevia.common.base.BaseView;
import com.raltevia.common.base.Pub;

import java.util.List;

public class ShowMemberListFragment extends WxListQuickFragment<HttpFamilyMember, ShowMemberListSubView, ShowMemberListSubPresenter> implements ShowMemberListSubView {
    /**
     * Filters and role for the query; the role is also used when binding and clicking rows.
     */
    MemberParams mMemberParams = null;
    @BindView(R.id.side_letter_bar)
    SideLetterXBar sideLetterXBar;
    /**
     * Page position given by the host: 0 and 2 turn off load-more, 1 hides the letter bar, and
     * only 0 opens family details on click.
     */
    private int mPosition;
    /**
     * Extra index from the deprecated factory, -1 when absent; passed to the presenter as the
     * pager index reported back with the member total.
     */
    private int index;

    public static ShowMemberListFragment newInstance(MemberParams memberParams, int position) {
        ShowMemberListFragment showMemberListFragment = new ShowMemberListFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("MemberParams", memberParams);
        bundle.putInt("position", position);
        showMemberListFragment.setArguments(bundle);
        return showMemberListFragment;
    }

    /**
     * Same as the two-argument factory, but it also stores an index, which init reads back with a
     * default of -1.
     */
    @Deprecated
    public static ShowMemberListFragment newInstance(MemberParams memberParams, int position, int id) {
        ShowMemberListFragment showMemberListFragment = new ShowMemberListFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("MemberParams", memberParams);
        bundle.putInt("position", position);
        bundle.putInt("index", id);
        showMemberListFragment.setArguments(bundle);
        return showMemberListFragment;
    }

    @Override
    protected BaseQuickControl.Builder initWxQuickParams() {
        // Read here as well as in init because the load-more flag below depends on it.
        mPosition = getParamsInt("position");
        // Item layouts are listed in view-type order: type 0 is the member row and type 1 is the
        // letter header built by the presenter.
        return new BaseQuickControl.Builder()
                .setLayoutResId(R.layout.fragment_show_member_list)
                .setLoadEnable(isNeedLoadMore())
                .setmAdpaterType((byte) 3)
                .setItemResourceIds(new int[]{R.layout.item_me_village_all_member, R.layout.item_member_label});
    }

    private boolean isNeedLoadMore() {
        if (mPosition == 0 || mPosition == 2) {
            return false;
        }
        return true;
    }

    @Override
    protected void init(View rootView) {
        mMemberParams = (MemberParams) getParams("MemberParams");
        mPosition = getParamsInt("position");
        index = getParamsInt("index", -1);
        if (1 == mPosition) {
            sideLetterXBar.setVisibility(View.GONE);
        }
        // The presenter must get params and position before super.init runs, since its request map
        // and member-total callback read them.
        getPresenter().setMemberParams(mMemberParams);
        getPresenter().setPosition(mPosition, index);
        super.init(rootView);
        // Touching a letter scrolls its header row to the top of the list; offset 0 aligns the row
        // with the top edge.
        sideLetterXBar.setOnLetterChangedListener(new SideLetterXBar.OnLetterChangedListener() {
            @Override
            public void onLetterChanged(String letter) {
                List<HttpFamilyMember> listSearchPerson = getAdapter().getData();
                new HttpFamilyMember(letter);

                // The presenter returns the index of the first header whose letter matches, or 0
                // when none does, so an unmatched letter scrolls to the top.
                int position = getPresenter().getCurrentLetterPosition(listSearchPerson, letter);
                if (position != -1) {
                    ((LinearLayoutManager) mRecyclerView.getLayoutManager()).scrollToPositionWithOffset(position, 0);
                }
            }
        });
    }

    @NonNull
    @Override
    public ShowMemberListSubPresenter createPresenter() {
        ShowMemberListSubPresenter showMemberListSubPresenter = new ShowMemberListSubPresenter();
        showMemberListSubPresenter.attachView(this);
        return showMemberListSubPresenter;
    }

    @Override
    protected void doConvert(BaseViewHolder helper, HttpFamilyMember item, int position) {
        switch (helper.getItemViewType()) {
            // Member row: swiping left is turned off, and the view gets the current position and
            // role so it can vary what it shows.
            case 0:
                ((EasySwipeMenuLayout) helper.getView(R.id.easy_swipe_layout)).setCanLeftSwipe(false);
                ((MemberMessageView) helper.getView(R.id.member_view_item)).setBaseView((BaseView) getMvpView());
                ((MemberMessageView) helper.getView(R.id.member_view_item)).setMemberData(item, mPosition, mMemberParams.getRole());
                ((MemberMessageView) helper.getView(R.id.member_view_item)).setOnClickListener(
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                /**
                                 * 防止多次点击
                                 */
                                if (Pub.isFastDoubleClick()) {
                                    return;
                                }
                                itemClick(mMemberParams.getRole(), item, mPosition);
                            }
                        });

                break;
            // Header row produced by the presenter's getLabelList; only its letter is shown.
            case 1:
                TextView tv = helper.getView(R.id.tv);
                tv.setText(item.getCurrentLetter());
                break;
        }
    }

    /**
     * Only role 0 on position 0 does anything: it opens the family detail for the member's
     * family_id. Every other role or position is ignored.
     */
    public void itemClick(String role, HttpFamilyMember bean, int position) {
        switch (Pub.GetInt(role)) {
            case 0:
                if (position == 0) {
                    addFragment(FamilyDetailPresenter.newInstance(bean.getFamily_id(), false));
                }
                break;
        }
    }

    @Override
    public void setSlidBarData(Object[] allIndexLetters) {
        sideLetterXBar.setLetters(allIndexLetters);
    }

    /**
     * Forwards the total to the host, so this fragment must be attached to a
     * ShowMemberListActivity or the cast fails.
     */
    @Override
    public void setAllMemberNum(int Num, int position, int listCategory) {
        ((ShowMemberListActivity) getActivity()).setAllMemberNum(Num, position, listCategory);
    }

    @Override
    public boolean eventEnable() {
        return true;
    }

    @Override
    public void event(int msg, String data) {
        super.event(msg, data);
        // Events without data are handled only by the base class.
        if (data == null) {
            return;
        }
        // The payload is parsed as member JSON before the action is checked; for SHOW_BIG_IMAGE
        // its avatar and sex open the big image view.
        HttpFamilyMember httpFamilyMember = new Gson().fromJson(data, HttpFamilyMember.class);
        switch (msg) {
            /**
             * 显示大图
             */
            case WxAction.SHOW_BIG_IMAGE:
                addFragment(ShowBigImageFragment.newInstance(httpFamilyMember.getAvatar(), httpFamilyMember.getSex()));
                break;
        }
    }
}
