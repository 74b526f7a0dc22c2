/*
 * Shows the villager's own profile screen: a header with avatar, name, points, logo and contact
 * phone, plus the family address, household members, related families and a find-family section.
 * Pull-to-refresh, onRefresh and certain bus events all start the presenter's three requests. The
 * presenter then calls setMeIndex and setUserInfo to fill the views, and closeSwipeRefresh to stop
 * the spinner. setMeIndex also keeps the loaded index in mUser, which the click handlers read for
 * family ids and regions, and it copies sex, avatar and full name into the cached Config user.
 * Taps open the settings, edit, member-list, family-detail, village-detail and address-edit
 * screens.
 */
package com.albemex.cunshu.vp.villager.me;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.albemex.cunshu.R;
import com.albemex.cunshu.constant.Config;
import com.albemex.cunshu.constant.WxAction;
import com.albemex.cunshu.global.GlideHelps;
import com.albemex.cunshu.global.tool.ToolsUtils;
import com.albemex.cunshu.model.User;
import com.albemex.cunshu.model.user.VillageModel;
import com.albemex.cunshu.model.villager.me.HttpMeIndex;
import com.albemex.cunshu.ui.ManageInfoView;
import com.albemex.cunshu.ui.WxImageView;
import com.albemex.cunshu.ui.view.MeRemarkView;
import com.albemex.cunshu.ui.view.me.MeFindVillagerRecycleView;
import com.albemex.cunshu.ui.view.me.MeMemberRecycleView;
import com.albemex.cunshu.ui.view.me.adapter.MeMemberAdapter;
import com.albemex.cunshu.vp.base.SimpleFragmentActivity;
import com.albemex.cunshu.vp.base.WxFragment;
import com.albemex.cunshu.vp.villager.me.info.edit.EditInfoActivity;
import com.albemex.cunshu.vp.villager.me.member.ShowMemberListActivity;
import com.albemex.cunshu.vp.villager.me.setting.SettingActivity;
import com.albemex.cunshu.vp.villager_manager.managesettings.familyinformation.FamilyDetailFragment;
import com.albemex.cunshu.vp.villager_manager.managesettings.familyinformation.editaddress.EditFamilyAddressFragment;
import com.albemex.cunshu.vp.villager_manager.managesettings.villagemanagement.all.addvillage.villagedtail.VillageDetailFragment;
import com.raltevia.common.base.Pub;
import com.raltevia.common.tool.BoolEnum;
import com.raltevia.common.tool.SpUtils;
import com.raltevia.common.tool.context.DialogModel;
import com.raltevia.core.event.LiveDataBus;

import java.util.List;
import java.util.Random;

public class MeMainFragment extends WxFragment<Object, MeMainView, MeMainPresenter> implements MeMainView {
    @BindView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.view_related_family)
    MeRemarkView mViewRealatedFamily;
    //家庭成员
    @BindView(R.id.view_family_member_content)
    MeMemberRecycleView meMemberFamilyRecycleView;
    //关联家庭
    @BindView(R.id.recycle_view_related_family)
    MeMemberRecycleView meMemberRelateRecycleView;
    //头像部分
    @BindView(R.id.view_me_head)
    ManageInfoView mViewManageInfo;
    @BindView(R.id.view_family_member)
    MeRemarkView meRemarkView;
    @BindView(R.id.view_me_find_villager)
    MeFindVillagerRecycleView meFindVillagerRecycleView;
    @BindView(R.id.iv_background)
    WxImageView ivBackgroundX;
    @BindView(R.id.iv_user)
    ImageView ivUser;


    /**
     * Index from the last setMeIndex call. It stays null until the first response arrives, so
     * every handler that needs a family id or regions checks it first.
     */
    private HttpMeIndex mUser;
    /**
     * Raw points string from the last index, replaced on every setMeIndex call.
     */
    private String my_points;

    @BindView(R.id.tv_re_loacte)
    TextView tvRelocate;
    @BindView(R.id.tv_address)
    TextView tvAddress;

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_me;
    }

    @Override
    protected void init(View view) {
        super.init(view);
        initListener();
        initSwipeRefresh();
        // The call icon is shown on every load. Its tap handler later decides between the confirm
        // dialog and a toast.
        mViewManageInfo.getIvTel().setVisibility(View.VISIBLE);

        // nextInt(3) gives 0, 1 or 2, which indexes the three drawables below. The chosen drawable
        // is passed to GlideHelps together with the background URL saved under key_bg_image.
        int i = new Random().nextInt(3);
        int[] ids = new int[]{R.drawable.village_1, R.drawable.village_2, R.drawable.village_3};
        GlideHelps.showImageSelfHold(SpUtils.getString(getContext(), "key_bg_image"), mViewManageInfo.getIvBackGround(), ids[i]);
    }

    /**
     * The swipe gesture calls requestData directly, so unlike onRefresh it does not run
     * super.onRefresh.
     */
    private void initSwipeRefresh() {
        mSwipeRefreshLayout.setColorSchemeColors(ContextCompat.getColor(getContext(), R.color.blue1));
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                requestData();
            }
        });
    }

    /**
     * Each of the three requests calls this on both success and error. The first response stops
     * the spinner, and the later calls find it already stopped.
     */
    @Override
    public void closeSwipeRefresh() {
        if (mSwipeRefreshLayout.isRefreshing()) {
            mSwipeRefreshLayout.setRefreshing(false);
        }
    }

    /**
     * Called after the presenter's setLinkMan succeeds. The full reload brings in the updated
     * contact.
     */
    @Override
    public void setLinkManSuccess() {
        showToast("设置成功");
        onRefresh();

    }

    @Override
    public void event(int id) {
        // super.event receives every id before the switch. The ids for personal info, visit
        // content, attendance points and family address changes all lead to a full reload.
        super.event(id);
        switch (id) {
            case WxAction.ALTER_PERSONAL_INFO:
            case WxAction.ADD_VISIT_CONTENT_SUCCESS_ME:
            case WxAction.ADD_ATTENDANCE_RECORD_POINT:
                onRefresh();
                break;
            case WxAction.UP_DATE_FAMILY_ADDRESS_SUCCESS:
                onRefresh();
                break;
        }
    }

    @Override
    public boolean eventEnable() {
        return true;
    }

    @Override
    public MeMainPresenter createPresenter() {
        return new MeMainPresenter();
    }

    @Override
    public void onRefresh() {
        // super.onRefresh runs before the requests. This path is used by bus events and by
        // setLinkManSuccess, not by the swipe gesture.
        super.onRefresh();
        requestData();
    }

    /**
     * Starts the user info, me index and family address requests together. Their responses can
     * arrive in any order, and each one tries to close the spinner.
     */
    private void requestData() {
        getPresenter().getUserInfo();
        getPresenter().getMeIndex();
        getPresenter().alterFamilyAddress();
    }

    private void initListener() {

        //电话
        mViewManageInfo.getIvTel().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!TextUtils.isEmpty(mViewManageInfo.getPartyMemberPhone())) {
                    showDialog(new DialogModel("确认拨打" + mViewManageInfo.getPartyMemberPhone() + "?")
                            .setSureText("确定").setCancelText("取消")
                            .setSureClickListen(new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    ToolsUtils.call(getContext(), mViewManageInfo.getPartyMemberPhone());
                                }
                            }));
                } else {
                    showToast("暂未设置电话");
                }
            }
        });

        // The avatar and the settings icon both open SettingActivity, while tapping the name opens
        // EditInfoActivity.
        mViewManageInfo.getIvUser().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SettingActivity.show(getContext());
            }
        });
        mViewManageInfo.getIvSetting().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SettingActivity.show(getContext());
            }
        });
        mViewManageInfo.getUserName().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EditInfoActivity.show(getContext());
            }
        });
        // The tapped row position is passed unchanged to ShowMemberListActivity. The bottom link
        // below passes a fixed 4 instead.
        meFindVillagerRecycleView.getmAdapter().setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                ShowMemberListActivity.show(getContext(), position);
            }
        });
        meFindVillagerRecycleView.getLlBottom().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShowMemberListActivity.show(getContext(), 4);

            }
        });

        meMemberFamilyRecycleView.getmAdapter().setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                List<HttpMeIndex.MyMasterFamilyBean> data = adapter.getData();
                switch (view.getId()) {
                    case R.id.ll_icon:
                        // The icon dials the tapped member's mobile directly, without a confirm
                        // dialog.
                        Pub.callPhone(data.get(position).getMobile(), getContext());
                        break;
                    case R.id.tv_contact:
                        // The family id comes from the loaded index, so this tap does nothing
                        // until setMeIndex has run.
                        if (mUser != null) {
                            getPresenter().setLinkMan(data.get(position), mUser.getFamily_id());
                        }
                        break;
                    case R.id.tv:
                        // Runs only when Config has both a village id and a customer id. The
                        // member's customer_id is sent as a string, with is_manage set to false.
                        if (!TextUtils.isEmpty(Config.getVillageId()) && !TextUtils.isEmpty(Config.getCustomer_id())) {
                            Bundle b = new Bundle();
                            b.putString("village_id", Config.getVillageId());
                            b.putString("village_customer_id", String.valueOf(data.get(position).getCustomer_id()));
                            b.putBoolean("is_manage", false);
                            SimpleFragmentActivity.gotoFragmentActivityFinish(getContext(), VillageDetailFragment.class, b);
                        }
                        break;
                }
            }
        });

        final MeMemberAdapter meMemberAdapter = meMemberRelateRecycleView.getmAdapter();

        meMemberAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.tv:
                        // The item is read from the captured related-family adapter. Its famliy_id
                        // opens FamilyDetailFragment only when an index has loaded and the id is
                        // non-empty.
                        HttpMeIndex.MyMasterFamilyBean item = (HttpMeIndex.MyMasterFamilyBean) meMemberAdapter.getData().get(position);
                        String famliy_id = item.getFamliy_id();
                        if (mUser != null && !TextUtils.isEmpty(famliy_id)) {
                            Bundle b = new Bundle();
                            b.putString("village_id", Config.getVillageId());
                            b.putString("family_id", famliy_id);
                            SimpleFragmentActivity.gotoFragmentActivityFinish(getContext(), FamilyDetailFragment.class, b);
                        }
                        break;
                }
            }
        });
    }

    @OnClick({R.id.tv_re_loacte})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_re_loacte://地址
                // The address editor opens only when all of these hold: an index has loaded with a
                // non-null family id and non-empty regions, and Config has a customer id.
                // Otherwise the tap does nothing.
                if (mUser != null && !TextUtils.isEmpty(Config.getCustomer_id()) && mUser.getFamily_id() != null && !TextUtils.isEmpty(String.valueOf(mUser.getFamily_id())) && !TextUtils.isEmpty(mUser.getRegions())) {
                    Bundle bundle = new Bundle();
                    bundle.putString("village_id", Config.getVillageId());
                    bundle.putString("family_id", String.valueOf(mUser.getFamily_id()));
                    bundle.putBoolean("is_manage", false);
                    SimpleFragmentActivity.gotoFragmentActivityFinish(getContext(), EditFamilyAddressFragment.class, bundle);
                }
                break;
        }

    }



    @Override
    public void setMeIndex(HttpMeIndex user) {
        mUser = user;
        // Sex and avatar overwrite the cached Config user only when non-empty, so blank fields
        // keep the stored values. Full name is copied whenever customer_info exists, even if it is
        // blank. The user is then saved back with setUser.
        User config = Config.getUser();
        if (!TextUtils.isEmpty(user.getSex())) {
            config.setSex(user.getSex());
        }
        if (!TextUtils.isEmpty(user.getAvatar())) {
            config.setAvatar(user.getAvatar());
        }
        if (config.getCustomer_info() != null) {
            config.getCustomer_info().setFullname(user.getFullname());
        }
        Config.setUser(config);
        mViewManageInfo.setUserSex(user.getSex());
        mViewManageInfo.setUserImage(user.getAvatar(), user.getSex());
        mViewManageInfo.getUserName().setText(Pub.isStringNotEmpty(user.getFullname()) ? user.getFullname() : "");
        String party_menber_phone = user.getParty_menber_phone();
        mViewManageInfo.setPartyMemberPhone(party_menber_phone);
        //关联家庭
        List<HttpMeIndex.ClanFamilysBean> clan_familys = user.getClan_familys();
        //家庭成员
        List<HttpMeIndex.MyMasterFamilyBean> my_master_family = user.getMy_master_family();
        //找家人信息
        HttpMeIndex.VillageBean village = user.getVillage();
        //家庭人数
        meRemarkView.getTvSub().setText(Pub.getListSize(my_master_family) + "人");

        // An empty member or related list hides both the section title and its list. A later
        // refresh with data shows them again.
        if (Pub.isListExists(my_master_family)) {
            meRemarkView.setVisibility(View.VISIBLE);
            meMemberFamilyRecycleView.setVisibility(View.VISIBLE);
            meMemberFamilyRecycleView.setNewData(my_master_family);
        } else {
            meRemarkView.setVisibility(View.GONE);
            meMemberFamilyRecycleView.setVisibility(View.GONE);
        }
        if (Pub.isListExists(clan_familys)) {
            mViewRealatedFamily.setVisibility(View.VISIBLE);
            meMemberRelateRecycleView.setVisibility(View.VISIBLE);
            meMemberRelateRecycleView.setNewTransferData(clan_familys);
        } else {
            mViewRealatedFamily.setVisibility(View.GONE);
            meMemberRelateRecycleView.setVisibility(View.GONE);
        }
        meFindVillagerRecycleView.setServerData(village);

        //地址
        String address = "";
        if (!TextUtils.isEmpty(user.getRegions())) {
            address = address + user.getRegions();
        }
        if (!TextUtils.isEmpty(user.getAddress())) {
            address = address + user.getAddress();
        }
        tvAddress.setText(address);


        //关系
        String relation = "";
        if (BoolEnum.isTrue(user.getRelation_type())) {
            relation = relation + user.getRelation_name();
        }
        if (BoolEnum.isTrue(user.getParty_member())) {
            relation = relation + "\t党员";
        }

        // When the relation is empty, the label is cleared, so text from an earlier refresh does
        // not stay visible.
        if (!TextUtils.isEmpty(relation)) {
            mViewManageInfo.getRelation().setText(relation);
        } else {
            mViewManageInfo.getRelation().setText("");
        }
        //我的积分
        my_points = user.getMy_points();
        if (!TextUtils.isEmpty(user.getMy_points())) {
            mViewManageInfo.getTvMyPoint().setText(my_points);
            LiveDataBus.get().with(
                    "my_point", Integer.class).postValue(
                    Pub.GetInt(my_points));
        }
    }

    /**
     * The logo comes from the first village in village_list. If the list is missing or empty, the
     * previous logo stays.
     */
    @Override
    public void setUserInfo(User user) {
        //logo
        if (Pub.isListExists(user.getVillage_list())) {
            String logo = ((VillageModel) user.getVillage_list().get(0)).getLogo();
            mViewManageInfo.setLogo(logo);
        }
    }
}
