/*
 * Screen for picking households from a lettered list, with the current picks mirrored in a
 * horizontal strip at the bottom. init reads MemberParams from the intent into the presenter and
 * local flags, wires the side letter bar to scroll the list, and builds the strip around
 * selectedList. The strip adapter uses selectedList as its own data. Row clicks in doConvert flip
 * the model's selected flag, add the household to or remove it from selectedList, and refresh both
 * lists. The bottom button returns the strip's data with the configured action and closes the
 * screen.
 */
package com.albemex.cunshu.vp.villager_manager.home.member.family;

import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.albemex.cunshu.R;
import com.albemex.cunshu.constant.WxAction;
import com.albemex.cunshu.model.villager_manager.HttpFamilyList;
import com.albemex.cunshu.ui.WxButton;
import com.albemex.cunshu.ui.checkbox.WxCheckBox;
import com.albemex.cunshu.ui.slide.SideLetterXBar;
import com.albemex.cunshu.vp.base.basequick.BaseQuickControl;
import com.albemex.cunshu.vp.base.basequick.WxListQuickActivity;
import com.albemex.cunshu.vp.villager_manager.managesettings.familyinformation.HttpFamilyMember;
import com.albemex.cunshu.vp.villager_manager.managesettings.villagemanagement.all.MemberMessageView;
import com.albemex.cunshu.vp.villager_manager.managesettings.villagemanagement.all.MemberParams;
import com.raltevia.common.base.Pub;

import java.util.ArrayList;
import java.util.List;

public class ChooseFamilyActivity extends WxListQuickActivity<HttpFamilyList, ChooseFamilyView, ChooseFamilyPresenter> implements ChooseFamilyView {

    @BindView(R.id.side_letter_bar)
    SideLetterXBar sideLetterXBar;
    @BindView(R.id.bottom_recycler_view)
    RecyclerView recyclerViewBottom;
    @BindView(R.id.bottom_button)
    WxButton tvBottomButton;

    private ChooseFamilyAdapter memberAdapter;
    /**
     * When true, a new pick clears every other pick. Selection stays multiple when no params
     * arrive.
     */
    private boolean isSingleSelect = false;
    /**
     * Action sent back with the result. A value of 0 means none was given, and
     * WxAction.SELECT_USER_SUCCESS is used instead.
     */
    private int wxAction;

    //存储选择的数据
    List<HttpFamilyList> selectedList = new ArrayList<>();


    @NonNull
    @Override
    public ChooseFamilyPresenter createPresenter() {
        return new ChooseFamilyPresenter();
    }


    @Override
    protected void init() {
        super.init();
        // Params arrive as a Serializable extra under MemberParams. Without them, nothing is set
        // on the presenter.
        MemberParams memberParams = (MemberParams) getIntent().getSerializableExtra("MemberParams");
        if (memberParams != null) {
            getPresenter().setMemberParams(memberParams);
            isSingleSelect = memberParams.isSingleSelect();
            wxAction = memberParams.getWxAction();
            Pub.isListExists(memberParams.getSelectedMembers());
        }
        getIntent().getStringExtra("");


        sideLetterXBar.setOnLetterChangedListener(new SideLetterXBar.OnLetterChangedListener() {
            @Override
            public void onLetterChanged(String str) {
                int position = getAdapter().getData().indexOf(new HttpFamilyMember(str));
                mRecyclerView.scrollToPosition(position);
            }
        });

        initBottomRecycleView();
    }

    @Override
    protected BaseQuickControl.Builder initWxQuickParams() {
        // Uses two row layouts, household rows and letter label rows, which doConvert handles as
        // view types 0 and 1.
        return new BaseQuickControl.Builder()
                .setLayoutResId(R.layout.activity_choose_member)
                .setItemResourceIds(new int[]{R.layout.item_choose_member, R.layout.item_member_label})
                .setAppTitle("选择家庭")
                .setmAdpaterType((byte) 3);
    }

    @Override
    public boolean eventEnable() {
        return true;
    }

    @Override
    public void setSlidBarData(Object[] sections) {

    }

    private void initBottomRecycleView() {
        recyclerViewBottom.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        // setNewData hands selectedList itself to the strip adapter, so any change to either list
        // changes the other.
        memberAdapter = new ChooseFamilyAdapter(0);
        recyclerViewBottom.setAdapter(memberAdapter);
        memberAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (view.getId() == R.id.iv_delete) {
                    // Removing a chip also takes it out of selectedList, because the two share one
                    // list. The code then clears the household's flag and refreshes the main list
                    // so its checkbox unticks.
                    HttpFamilyList removed = memberAdapter.getData().get(position);
                    memberAdapter.remove(position);
                    removed.setSelected(false);
                    notifyDataSetChanged();
                    recyclerViewBottom.scrollToPosition(position);
                }
            }
        });
        memberAdapter.setNewData(selectedList);
    }

    @Override
    protected void doConvert(BaseViewHolder helper, final HttpFamilyList model, final int position) {
        switch (helper.getItemViewType()) {
            case 0:
                MemberMessageView villageMessage = helper.getView(R.id.village_message);
                final WxCheckBox itemCheckBox = helper.getView(R.id.contact_item_wxcheckbox);
                // Copies the household fields into a temporary HttpFamilyMember because
                // setChoseMemberView takes that type. It passes the lock name along, or an empty
                // string when there are no params.
                HttpFamilyMember member = new HttpFamilyMember();
                member.setAddress(model.getAddress());
                member.setMobile(model.getMaster_mobile());
                member.setFullname(model.getMaster_fullname());
                member.setMenber_count(model.getFamily_customers_count());
                villageMessage.setChoseMemberView(member, getPresenter().getMemberParams() != null ? getPresenter().getMemberParams().getLock_name() : "");

                //判断是否是单选
                helper.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        int selectedIndex = 0;
                        // Single mode: tapping a ticked row unticks it and drops it. Tapping an
                        // unticked row first clears every flag and selectedList, leaving only this
                        // household.
                        if (isSingleSelect) {
                            // The checkbox was set from model.isSelected at bind time, so it shows
                            // the row's current selection.
                            if (itemCheckBox.isCheck()) {
                                getData().get(position).setSelected(false);
                                if (selectedList.indexOf(model) != -1)
                                    selectedList.remove(model);
                            } else {
                                for (int i = 0; i < getData().size(); i++) {
                                    getData().get(i).setSelected(false);
                                }
                                selectedList.clear();
                                selectedList.add(model);
                                getData().get(position).setSelected(true);
                            }
                            notifyDataSetChanged();
                            memberAdapter.notifyDataSetChanged();

                        } else {
                            // Multi mode toggles only this row. A new pick is added to the end of
                            // selectedList.
                            if (itemCheckBox.isCheck()) {
                                getData().get(position).setSelected(false);
                                if (selectedList.indexOf(model) != -1)
                                    selectedList.remove(model);
                            } else {
                                getData().get(position).setSelected(true);
                                selectedList.add(model);
                                selectedIndex = selectedList.indexOf(model);
                            }
                            notifyDataSetChanged();
                            // Scrolls the strip to a newly added chip unless it sits at index 0.
                            // After a removal, selectedIndex stays 0, so no scroll happens.
                            if (selectedIndex != 0 && selectedIndex != -1)//除去第一个位置
                                recyclerViewBottom.scrollToPosition(selectedIndex);

                            memberAdapter.notifyDataSetChanged();
                        }
                    }
                });
                // Resets the checkbox from the model on every bind, since a recycled holder may
                // still show the previous row's state.
                if (model.isSelected()) {
                    itemCheckBox.setCheck(true);
                } else
                    itemCheckBox.setCheck(false);
                break;
            case 1:
                TextView tv = helper.getView(R.id.tv);
                // Label rows only show their letter.
                tv.setText(model.getCurrentLetter());
                break;
        }
    }

    @OnClick(R.id.bottom_button)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.bottom_button:
                // Returns the strip's data, which is selectedList, so the result holds exactly the
                // remaining picks in the order they were made.
                List<HttpFamilyList> List = memberAdapter.getData();
                if (wxAction != 0)
                    notifyListBack(wxAction, List);
                else
                    notifyListBack(WxAction.SELECT_USER_SUCCESS, List);
                finish();
                break;
        }
    }
}
