/*
 * Shows one family's linked households as a list and lets the user open a member, set the contact
 * person or edit the family address. getParamsFromBundle reads the family id and the is_manage
 * flag. onRefresh asks FamilyDetailPresenter for the family, and the presenter hands the result to
 * setFamilyDetail. That method stores it in familyInfo and fills the adapter. Each row's binding
 * then reads familyInfo together with Config.isOnManager(). Row actions come back as JSON through
 * event(int, String), and an address-update event triggers a new load.
 */
package com.albemex.cunshu.vp.villager_manager.managesettings.familyinformation;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.albemex.cunshu.R;
import com.albemex.cunshu.constant.Config;
import com.albemex.cunshu.constant.WxAction;
import com.albemex.cunshu.vp.base.WxFragment;
import com.albemex.cunshu.vp.common.SpannableUtils;
import com.albemex.cunshu.vp.villager_manager.managesettings.familyinformation.editaddress.EditFamilyAddressPresenter;
import com.albemex.cunshu.vp.villager_manager.managesettings.villagemanagement.all.addvillage.villagedtail.VillageDetailPresenter;
import com.google.gson.Gson;
import com.raltevia.common.base.BaseView;
import com.raltevia.common.base.Pub;
import com.raltevia.common.tool.BoolEnum;
import com.raltevia.common.tool.recycleview.EasyAdapter;
import com.raltevia.common.tool.recycleview.RecyclerViewUtils;
import com.raltevia.common.tool.recycleview.ViewHolder;

import java.util.ArrayList;
import java.util.List;

public class FamilyDetailFragment extends WxFragment<HttpFamilyMember, FamilyDetailView, FamilyDetailPresenter> implements FamilyDetailView {

    @BindView(R.id.family_recycle)
    RecyclerView mRecyclerView;
    private EasyAdapter mAdapter;
    /**
     * Set by setFamilyDetail and read by every row binding and by the link-man and address events.
     * It stays null until the first detail response arrives.
     */
    private HttpFamilyMember familyInfo;
    /**
     * Stays empty until getParamsFromBundle copies the "family_id" argument in.
     */
    private String familyId = "";
    /**
     * Forwarded unchanged to the member detail screen. It is true when the bundle carries no
     * "is_manage" entry, as with the one-argument newInstance.
     */
    private boolean isManage;

    @Override
    protected void init(View view) {
        super.init(view);
        // The adapter is built before it is attached, so setAdapter never receives a null
        // mAdapter.
        RecyclerViewUtils.initRecyclerView(mRecyclerView, getContext());
        initAdapter();
        mRecyclerView.setAdapter(mAdapter);
    }

    @Override
    protected void getParamsFromBundle() {
        super.getParamsFromBundle();
        familyId = getParamsString("family_id");
        isManage = getParamsBoolean("is_manage", true);
    }

    @Override
    public void onRefresh() {
        super.onRefresh();
        // Reloads with the current village from Config and the family id from the arguments. The
        // answer arrives later through setFamilyDetail.
        getPresenter().getFamilyDetail(Config.getVillageId(), familyId);
    }

    private void initAdapter() {
        mAdapter = new EasyAdapter<HttpFamilyMember, ViewHolder>(getContext(), R.layout.view_family_member_item) {
            @Override
            public void convert(ViewHolder holder, HttpFamilyMember httpFamilyMember, int position) {
                holder.<ViewFamilyMemberView>getView(R.id.view_family_member).setBaseView((BaseView) getMvpView());
                // Picks one of two weight strings for the row layout. The first applies only when
                // the user is not a manager and the family's in_the_family flag is not true.
                holder.<ViewFamilyMemberView>getView(R.id.view_family_member).setWeightStr(!Config.isOnManager() && !BoolEnum.isTrue(familyInfo.getIn_the_family()) ? "1:1:0:1" : "1:1:0:2");
                // An address row is shown only when the loaded family has an address and this
                // entry's type is not true.
                if (familyInfo != null && Pub.isStringNotEmpty(familyInfo.getAddress()) && !BoolEnum.isTrue(httpFamilyMember.getType())) {
                    if (!Config.isOnManager() && !BoolEnum.isTrue(familyInfo.getIn_the_family())) {
                        // Outside a managed or in-family view, the address and its edit link are
                        // hidden by clearing the description.
                        holder.<ViewFamilyMemberView>getView(R.id.view_family_member).setDescription("", null);
                    } else {
                        // The description is "家庭地址：" followed by regions and address joined
                        // without a separator, then "    编辑" as a styled edit link.
                        holder.<ViewFamilyMemberView>getView(R.id.view_family_member).setDescription("家庭地址：", SpannableUtils.getBlack1_Blue1_Abs(String.format("%s%s", familyInfo.getRegions(), familyInfo.getAddress()), "    编辑"));
                    }
                } else if (Config.isOnManager() || (!Config.isOnManager() && BoolEnum.isTrue(familyInfo.getIn_the_family()))) {
                    holder.<ViewFamilyMemberView>getView(R.id.view_family_member).setDescription(String.format("关联家庭%s", position), null);
                }
                // reChangeData puts a heading row at the front of this entry's customers list
                // before the row view receives it.
                httpFamilyMember.setCustomers(getPresenter().reChangeData(httpFamilyMember));
                // Copies the family-level in_the_family value onto each entry, so the row view
                // applies the same visibility rule as this fragment.
                httpFamilyMember.setIn_the_family(familyInfo.getIn_the_family());
                holder.<ViewFamilyMemberView>getView(R.id.view_family_member).setViewData(httpFamilyMember);
            }
        };
    }

    @Override
    public void setFamilyDetail(HttpFamilyMember info) {
        // familyInfo is assigned before putList, because the row bindings it triggers dereference
        // familyInfo.
        this.familyInfo = info;
        // Managers and in-family users see every linked household.
        if (Config.isOnManager() || (!Config.isOnManager() && BoolEnum.isTrue(info.getIn_the_family()))) {
            mAdapter.putList(info.getFamilys());
        } else {
            // Anyone else sees only the first household. get(0) needs getFamilys() to hold at
            // least one entry.
            List<HttpFamilyMember> list = new ArrayList<HttpFamilyMember>();
            list.add(info.getFamilys().get(0));
            mAdapter.putList(list);
        }
    }

    @Override
    public void setLinkManSuccess() {
        showToast("设置成功");
        // Reloads so the list shows the new contact person.
        onRefresh();
    }

    @Override
    public FamilyDetailPresenter createPresenter() {
        return new FamilyDetailPresenter();
    }

    @Override
    public void event(int event) {
        super.event(event);
        switch (event) {
            case WxAction.UP_DATE_FAMILY_ADDRESS_SUCCESS://刷新数据
                // The address editor signals success with this event, and reloading picks up the
                // new address.
                onRefresh();
                break;
        }
    }

    @Override
    public void event(int event, String data) {
        super.event(event, data);
        // The payload is one member serialized as JSON. Gson returns null for null input, and the
        // method then ignores the event.
        HttpFamilyMember info = new Gson().fromJson(data, HttpFamilyMember.class);
        if (info == null) {
            return;
        }
        switch (event) {
            case WxAction.SEE_FAMILY_DETAIL:
                // Opens the member's detail screen by customer id and passes on the is_manage flag
                // received from the caller.
                addFragment(VillageDetailPresenter.newInstance("", info.getCustomer_id(),isManage));
                break;
            case WxAction.SET_LINK_MAN://设置联系人
                // Setting a contact person needs the loaded family's id, so the event does nothing
                // before the first detail load.
                if (familyInfo != null) {
                    getPresenter().setLinkMan(Config.getVillageId(), familyInfo.getFamily_id(), info.getCustomer_id());
                }
                break;
            case WxAction.EDIT_FAMILY_DETAIL_ADDRESS://编辑家庭门牌
                if (familyInfo != null) {
                    // The address editor is opened for the loaded family's id, never for the
                    // familyId argument.
                    addFragment(EditFamilyAddressPresenter.newInstance(familyInfo.getFamily_id()));
                }
                break;
        }
    }

    @Override
    public boolean eventEnable() {
        return true;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.family_detail_layout;
    }

    @Override
    public String setAppTitle() {
        return "家庭详情";
    }
}
