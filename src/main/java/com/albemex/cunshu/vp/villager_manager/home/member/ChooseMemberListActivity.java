/*
 * Lets the user pick village members from an alphabetised list that has letter header rows, in
 * single- or multi-select mode. init reads MemberParams from the intent (mode, result action,
 * preselected members) and only then builds the bottom strip, which shows selectedList through
 * memberAdapter. Row checkboxes, the select-all row and the strip's delete button all keep three
 * things in step: each item's selected flag in the main data, selectedList, and the select-all
 * checkbox. The bottom button sends the strip's list back as an event under the chosen action and
 * closes the screen.
 */
package com.albemex.cunshu.vp.villager_manager.home.member;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.albemex.cunshu.R;
import com.albemex.cunshu.constant.WxAction;
import com.albemex.cunshu.ui.CommonSearchView;
import com.albemex.cunshu.ui.WxButton;
import com.albemex.cunshu.ui.checkbox.WxCheckBox;
import com.albemex.cunshu.ui.slide.SideLetterXBar;
import com.albemex.cunshu.vp.base.basequick.BaseQuickControl;
import com.albemex.cunshu.vp.base.basequick.WxListQuickActivity;
import com.albemex.cunshu.vp.villager_manager.home.member.adapter.ChooseMemberAdapter;
import com.albemex.cunshu.vp.villager_manager.managesettings.familyinformation.HttpFamilyMember;
import com.albemex.cunshu.vp.villager_manager.managesettings.villagemanagement.all.MemberMessageView;
import com.albemex.cunshu.vp.villager_manager.managesettings.villagemanagement.all.MemberParams;
import com.raltevia.common.base.Pub;

import java.util.ArrayList;
import java.util.List;

public class ChooseMemberListActivity extends WxListQuickActivity<HttpFamilyMember, ChooseMemberView, ChooseMemberPresenter> implements ChooseMemberView {
    public static final int TYPE_ALL_USER = 0;// 所有用户
    public static final int TYPE_PARTY = 1; // 党委
    public static final int TYPE_VILLAGER = 2; //村民

    @BindView(R.id.view_search)
    CommonSearchView mViewSearch;
    @BindView(R.id.ll_all)
    LinearLayout llAll;
    @BindView(R.id.contact_item_wxcheckbox)
    WxCheckBox wxCheckAll;
    @BindView(R.id.side_letter_bar)
    SideLetterXBar sideLetterXBar;

    @BindView(R.id.bottom_recycler_view)
    RecyclerView recyclerViewBottom;
    @BindView(R.id.bottom_button)
    WxButton tvBottomButton;

    /**
     * Handed to memberAdapter in initBottomRecycleView; later code edits this list and only
     * notifies memberAdapter, relying on setNewData keeping this same list.
     */
    List<HttpFamilyMember> selectedList = new ArrayList<>();
    private ChooseMemberAdapter memberAdapter;
    /**
     * Mirrors wxCheckAll, and the select-all row toggles based on it, so every selection change
     * must keep it current through checkSelectAll.
     */
    boolean isSelectAll;
    private boolean isSingleSelect;
    boolean isAllSelect;
    /**
     * 0 means no action was given, and the bottom button then falls back to
     * WxAction.SELECT_USER_SUCCESS.
     */
    private int wxAction;

    @Deprecated
    public static void showResult(Context context, Activity activity, int requestCode) {
        activity.startActivityForResult(new Intent(context, ChooseMemberListActivity.class), requestCode);
    }

    @Override
    protected void init() {
        super.init();
        MemberParams params = (MemberParams) getIntent().getSerializableExtra("MemberParams");
        if (params != null) {
            getPresenter().setMemberParams(params);
            isSingleSelect = params.isSingleSelect();
            wxAction = params.getWxAction();

            // The preset list replaces selectedList only when non-empty, and this must happen
            // before initBottomRecycleView hands selectedList to the strip adapter.
            if (Pub.isListExists(params.getSelectedMembers())) {
                selectedList = params.getSelectedMembers();
            }
        }
        // Select-all is hidden in single-select mode, where only one member can be chosen.
        if (isSingleSelect) {
            llAll.setVisibility(View.GONE);
        } else {
            llAll.setVisibility(View.VISIBLE);
        }
        getIntent().getStringExtra("");
        sideLetterXBar.setOnLetterChangedListener(new SideLetterXBar.OnLetterChangedListener() {
            @Override
            public void onLetterChanged(String letter) {
                // Finds the header row by building a member from the letter, so the jump depends
                // on HttpFamilyMember.equals matching that header.
                int pos = getAdapter().getData().indexOf(new HttpFamilyMember(letter));
                mRecyclerView.scrollToPosition(pos);
            }
        });
        initBottomRecycleView();
    }

    private void initBottomRecycleView() {
        recyclerViewBottom.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        memberAdapter = new ChooseMemberAdapter(0);
        recyclerViewBottom.setAdapter(memberAdapter);

        memberAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.iv_delete:
                        // The removed entry is looked up again in the main data by equals, so the
                        // row there is unflagged even when it is a separate object from the strip
                        // entry.
                        HttpFamilyMember removed = memberAdapter.getData().get(position);
                        memberAdapter.remove(position);
                        removed.setSelected(false);
                        int dataIndex = getData().indexOf(removed);
                        if (dataIndex != -1) {
                            getData().get(dataIndex).setSelected(false);
                        }
                        // Removing a member means not everything is selected, so select-all is
                        // cleared without a scan.
                        checkSelectAll(false);
                        notifyDataSetChanged();
                        recyclerViewBottom.scrollToPosition(position);
                        break;
                }
            }
        });
        memberAdapter.setNewData(selectedList);
    }

    @Override
    @NonNull
    public ChooseMemberPresenter createPresenter() {
        return new ChooseMemberPresenter();
    }

    @Override
    protected BaseQuickControl.Builder initWxQuickParams() {
        // doConvert treats item type 0 as member rows and type 1 as letter labels; the two layouts
        // are listed in that order.
        return new BaseQuickControl.Builder()
                .setLayoutResId(R.layout.activity_choose_member)
                .setItemResourceIds(new int[]{R.layout.item_choose_member, R.layout.item_member_label})
                .setAppTitle("选择成员")
                .setmAdpaterType((byte) 3);
    }

    @Override
    protected void doConvert(BaseViewHolder holder, final HttpFamilyMember model, final int position) {
        switch (holder.getItemViewType()) {
            case 0:
                final WxCheckBox itemCheckBox = holder.getView(R.id.contact_item_wxcheckbox);

                MemberMessageView villageMessage = holder.getView(R.id.village_message);
                String lockName = "";
                if (getPresenter().getMemberParams() != null) {
                    lockName = getPresenter().getMemberParams().getLock_name();
                }
                villageMessage.setChoseMemberView(model, lockName);

                itemCheckBox.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // pos stays 0 unless a member is added in multi-select mode; 0 also skips
                        // scrolling, since the first strip item is already in view.
                        int pos = 0;
                        // Single-select: clicking the checked row clears it, while clicking
                        // another row clears every flag and selectedList and then selects only
                        // this member.
                        if (isSingleSelect) {
                            if (itemCheckBox.isCheck()) { //如果已选择
                                // position is the adapter position captured when this row was
                                // bound, and it is used to index the main data.
                                getData().get(position).setSelected(false);
                                if (selectedList.indexOf(model) != -1) {
                                    selectedList.remove(model);
                                }
                            } else {
                                for (int index = 0; index < getData().size(); index++) {
                                    getData().get(index).setSelected(false);
                                }
                                selectedList.clear();
                                selectedList.add(model);
                                getData().get(position).setSelected(true);

                            }
                            notifyDataSetChanged();
                            memberAdapter.notifyDataSetChanged();
                        } else {
                            // Multi-select toggles only this member; adding it as the third
                            // selection gives pos 2, and the strip scrolls there.
                            if (itemCheckBox.isCheck()) { //如果已选择
                                getData().get(position).setSelected(false);
                                if (selectedList.indexOf(model) != -1) {
                                    selectedList.remove(model);
                                }
                                checkSelectAll(false);
                            } else {
                                getData().get(position).setSelected(true);
                                selectedList.add(model);
                                pos = selectedList.indexOf(model);
                                checkSelectAll(true);
                            }
                            notifyDataSetChanged();
                            if (pos != 0 && pos != -1) {
                                recyclerViewBottom.scrollToPosition(pos);
                            }
                            memberAdapter.notifyDataSetChanged();
                        }
                    }
                });
                // The checkbox is drawn from the model's flag, so after notifyDataSetChanged each
                // row reflects the flags set in the click handlers.
                if (model.isSelected()) {
                    itemCheckBox.setCheck(true);
                } else {
                    itemCheckBox.setCheck(false);
                }
                break;
            case 1:
                TextView textView = holder.getView(R.id.tv);
                textView.setText(model.getCurrentLetter());
                break;
        }
    }

    /**
     * 是否全选
     *
     * @param isCheckItem
     */
    private void checkSelectAll(boolean isCheckItem) {
        // Unchecking can only break select-all, so it is cleared at once; checking scans only rows
        // of type 0. With members A, B and C where only A and B are selected, the scan stops at C
        // and leaves select-all off.
        if (!isCheckItem) {
            isSelectAll = false;
            wxCheckAll.setCheck(false);
        } else {
            List<HttpFamilyMember> datas = getData();
            for (int index = 0; index < datas.size(); index++) {
                if (!datas.get(index).isSelected() && datas.get(index).getItemType() == 0) {
                    isSelectAll = false;
                    wxCheckAll.setCheck(false);
                    return;
                }
            }
            isSelectAll = true;
            wxCheckAll.setCheck(true);
        }
    }

    @Override
    public boolean eventEnable() {
        return true;
    }

    @Override
    public void setSlidBarData(Object[] letters) {
        // Letters come from the presenter and feed the side bar that the scroll listener in init
        // reacts to.
        sideLetterXBar.setLetters(letters);
    }

    @OnClick({R.id.bottom_button, R.id.ll_all})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.bottom_button:
                // This is the strip adapter's list, which is selectedList, so the result holds
                // exactly the members shown in the strip.
                List<HttpFamilyMember> data = memberAdapter.getData();
                if (wxAction != 0) {
                    notifyListBack(wxAction, data);
                } else {
                    notifyListBack(WxAction.SELECT_USER_SUCCESS, data); //回传通知
                }

                this.finish();
                break;
            case R.id.ll_all:
                if (!isSelectAll) {
                    // Select-all flags every item, headers included, but only member rows of type
                    // 0 go into selectedList, so header flags never reach the result.
                    for (int index = 0; index < getData().size(); index++) {
                        getData().get(index).setSelected(true);
                    }
                    selectedList.clear();
                    for (int index = 0; index < getData().size(); index++) {
                        if (getData().get(index).getItemType() == 0) {
                            selectedList.add(getData().get(index));
                        }
                    }
                    wxCheckAll.setCheck(true);
                    notifyDataSetChanged();
                    memberAdapter.notifyDataSetChanged();
                    isSelectAll = true;
                } else {
                    // Deselect-all clears every flag and the whole list, so preselected members
                    // are dropped too.
                    for (int index = 0; index < getData().size(); index++) {
                        getData().get(index).setSelected(false);
                    }
                    selectedList.clear();
                    wxCheckAll.setCheck(false);
                    notifyDataSetChanged();
                    memberAdapter.notifyDataSetChanged();
                    isSelectAll = false;
                }
                break;
        }
    }
}
