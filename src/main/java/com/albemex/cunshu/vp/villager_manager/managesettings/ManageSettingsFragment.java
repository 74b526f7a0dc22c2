/*
 * Drives a village manager's settings screen: a profile header, family and related-family rows,
 * party-member visit totals with a chart, and entries to audit, role, resident-circle and points
 * pages, each row shown or hidden by a permission code. ManageSettingsPresenter answers requests
 * through the ManageSettingsView callbacks setIndexInfo, setPartVisitData, openCircleCount and
 * closeSwipeRefresh. requestData sends the presenter calls; it runs on pull-to-refresh and after
 * several bus events handled in event. The HttpMeIndex saved by setIndexInfo is the shared state
 * that the click handlers read, so the actions that need it do nothing until an index response has
 * been stored.
 */
package com.albemex.cunshu.vp.villager_manager.managesettings;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.albemex.cunshu.R;
import com.albemex.cunshu.constant.Config;
import com.albemex.cunshu.constant.WxAction;
import com.albemex.cunshu.global.GlideHelps;
import com.albemex.cunshu.global.tool.ToolsUtils;
import com.albemex.cunshu.model.villager.me.HttpMeIndex;
import com.albemex.cunshu.ui.ManageInfoView;
import com.albemex.cunshu.ui.view.MeRemarkView;
import com.albemex.cunshu.ui.view.me.MeFindVillagerRecycleView;
import com.albemex.cunshu.vp.base.SimpleFragmentActivity;
import com.albemex.cunshu.vp.base.WxFragment;
import com.albemex.cunshu.vp.chat_group.LocalGroupSettingFragment;
import com.albemex.cunshu.vp.common.SpannableUtils;
import com.albemex.cunshu.vp.villager.me.info.edit.EditInfoActivity;
import com.albemex.cunshu.vp.villager.me.setting.SettingActivity;
import com.albemex.cunshu.vp.villager_manager.managesettings.familyinformation.FamilyDetailPresenter;
import com.albemex.cunshu.vp.villager_manager.managesettings.familyinformation.editaddress.EditFamilyAddressFragment;
import com.albemex.cunshu.vp.villager_manager.managesettings.partymembermanagement.DailyVisitPresenter;
import com.albemex.cunshu.vp.villager_manager.managesettings.villagemanagement.VillageRoleManagementPresenter;
import com.albemex.cunshu.vp.villager_manager.managesettings.villagemanagement.all.member.ManageMemberActivity;
import com.albemex.cunshu.vp.villager_manager.managesettings.villagemanagement.villager.AuditVillagerPresenter;
import com.albemex.cunshu.vp.villager_manager.pointsmanager.PointsManagerFragment;
import com.raltevia.common.base.Pub;
import com.raltevia.common.tool.BoolEnum;
import com.raltevia.common.tool.SpUtils;
import com.raltevia.common.tool.recycleview.EasyAdapter;
import com.raltevia.common.tool.recycleview.RecyclerViewUtils;
import com.raltevia.common.tool.recycleview.ViewHolder;
import com.raltevia.core.event.LiveDataBus;

import java.util.Random;

public class ManageSettingsFragment extends WxFragment<Object,ManageSettingsView,ManageSettingsPresenter> implements ManageSettingsView {

    @BindView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout      mSwipeRefreshLayout;

    @BindView(R.id.view_me_info)
    ManageInfoView          mViewManageInfo;                // 用户信息

    @BindView(R.id.audit_village_layout)
    LinearLayout auditVillageLayout;
    @BindView(R.id.wait_audit)
    TextView waitAudit;                 // 待审核数
    @BindView(R.id.village_role_management)
    LinearLayout villageRoleManagement;

    @BindView(R.id.daily_visit_layout)
    LinearLayout dailyVisitLayout;
    @BindView(R.id.part_chart_view)
    RelativeLayout partChartView;
    @BindView(R.id.all_part_num)
    TextView allPartNum;
    @BindView(R.id.year)
    TextView year;
    @BindView(R.id.part_member)
    TextView partNumber;                 //管理家庭党员数
    @BindView(R.id.party_member_layout)
    LinearLayout partyMemberLayout;
    @BindView(R.id.member_chart_view)
    PartyMemberChartView mChartView;

    @BindView(R.id.view_me_find_villager)
    MeFindVillagerRecycleView meFindView;               //村管理人员信息展示
    @BindView(R.id.family_num)
    TextView familyNum;                 // 家庭成员
    @BindView(R.id.family_address)
    TextView address;
    @BindView(R.id.related_family)
    RecyclerView relatedFamily;
    @BindView(R.id.managing_family_members)
    LinearLayout managingFamilyMembers;
    @BindView(R.id.part_member_view)
    MeRemarkView partMemberView;
    @BindView(R.id.village_management)
    MeRemarkView villageManagement;                 // 村子信息

    @BindView(R.id.managing_family)
    TextView managingFamily;                 // 管理家庭X人
    /**
     * Built in initRecycleAdapter before init attaches it, and refilled by setIndexInfo with the
     * related-family list.
     */
    private EasyAdapter mAdapter;

    @BindView(R.id.village_circle_view)
    MeRemarkView villageCircleView;
    @BindView(R.id.layout_circle)
    LinearLayout layoutCircle;

    @BindView(R.id.point_manager_view)
    MeRemarkView pointManageView;
    @BindView(R.id.layout_point)
    LinearLayout pointLayout;

    @BindView(R.id.tv_point_count)
    TextView tvPointCount;
    @BindView(R.id.tv_circle_count)
    TextView tvCircleCount;

    /**
     * The latest index response. It is null until setIndexInfo first runs, which is why the family
     * and phone handlers check it before use.
     */
    private HttpMeIndex info;

    @OnClick({R.id.audit_village_layout, R.id.daily_visit_layout, R.id.family_message
            ,R.id.family_num,R.id.managing_family_members,R.id.party_member_layout,R.id.village_role_management,R.id.layout_circle
        ,R.id.layout_point
    })
    void onClick(View view) {
        // Each case opens one page. The family cases read the stored index and do nothing while it
        // is still null.
        switch (view.getId()) {
            case R.id.audit_village_layout:                 // 审核村民
                addFragment(AuditVillagerPresenter.newInstance());
                break;
            case R.id.daily_visit_layout:                 // 党员日常走访
                addFragment(DailyVisitPresenter.newInstance());
                break;
            // Opens the address editor only when a customer id, a family id and region text all
            // exist. If any is missing, the tap is silently ignored.
            case R.id.family_message:
                if (info != null) {
                    if (!TextUtils.isEmpty(Config.getCustomer_id())
                            && info.getFamily_id() != null
                            && !TextUtils.isEmpty(String.valueOf(info.getFamily_id()))
                            && !TextUtils.isEmpty(info.getRegions())) {
                        Bundle bundle=new Bundle();
                        bundle.putString("village_id", Config.getVillageId());
                        bundle.putString("family_id", String.valueOf(info.getFamily_id()));
                        bundle.putBoolean("is_manage",false);
                        SimpleFragmentActivity.gotoFragmentActivityFinish(getContext(),EditFamilyAddressFragment.class,bundle);
                    }
                }
                break;
            // Passes the family id from the stored index to the family detail page.
            case R.id.family_num:                 // 家庭X人
                if (info != null) {
                    addFragment(FamilyDetailPresenter.newInstance(info.getFamily_id()));
                }
                break;
            case R.id.managing_family_members:     //点击查看管理家庭成员按钮 进入查看管理的家庭成员  新页面
                // Opens the same member page as party_member_layout. The two cases differ only in
                // the third argument: 0 here, 1 there.
                ManageMemberActivity.show(getContext(),1,0);
                break;
            case R.id.party_member_layout:     //点击查看管理的党员
                ManageMemberActivity.show(getContext(),1,1);
                break;
            case R.id.village_role_management:     //点击跳转村角色管理
               addFragment(VillageRoleManagementPresenter.newInstance());
                break;

            case R.id.layout_circle:     //点击跳转常住地设置
                addFragment(LocalGroupSettingFragment.newInstance());
                break;

            case R.id.layout_point:     //点击跳转积分管理
                addFragment(new PointsManagerFragment());
                break;

        }
    }


    /**
     * The base refresh runs first, then every section is reloaded.
     */
    @Override
    public void onRefresh() {
        super.onRefresh();
        requestData();
    }

    /**
     * Sends independent presenter requests, each answered through its own view callback. The
     * resident-circle list is fetched only under permission 27, the same code that shows its rows
     * in setPermissionView.
     */
    private void requestData() {
        getPresenter().getSettingInfo();
        getPresenter().getPartVisitData();
        getPresenter().getPermission();

        if (Config.checkPermission(27)) {
            getPresenter().getVillageStationList();
        }
    }

    /**
     * Order matters: initRecycleAdapter must create mAdapter before setAdapter uses it.
     * setPermissionView is called only here in this class, so later refreshes do not recheck row
     * visibility.
     */
    @Override
    protected void init(View view) {
        super.init(view);
        initSwipeRefresh();
        setPermissionView();

        RecyclerViewUtils.initRecyclerView(relatedFamily, getContext());
        relatedFamily.setFocusable(false);
        initRecycleAdapter();
        relatedFamily.setAdapter(mAdapter);

        mViewManageInfo.getIvUser().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EditInfoActivity.show(getContext());
            }
        });

        mViewManageInfo.getUserName().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EditInfoActivity.show(getContext());
            }
        });

        mViewManageInfo.getIvSetting().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SettingActivity.show(getContext());
            }
        });

        // Dials the party-member phone from the stored index. With no index yet, or an empty
        // number, it shows a toast instead.
        mViewManageInfo.getIvTel().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (info != null && Pub.isStringNotEmpty(info.getParty_menber_phone())) {
                    ToolsUtils.call(getContext(), info.getParty_menber_phone());
                    return;
                }
                showToast("暂未设置电话");
            }
        });

        meFindView.getmAdapter().setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Position 1 uses the three-argument form with 0 as the last value. Every other
                // position uses the two-argument form.
                if(position==1)
                {
                    ManageMemberActivity.show(getContext(),position,0);
                }else {
                    ManageMemberActivity.show(getContext(),position);
                }
            }
        });

        // 点击底部全部，跳转管理所有人
        meFindView.getLlBottom().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The bottom "all" button opens the member page with 4 as its argument.
                ManageMemberActivity.show(getContext(), 4);
            }
        });
        // nextInt(3) returns 0, 1 or 2, matching the three indexes of back. The chosen drawable is
        // passed to GlideHelps together with the URL saved under key_bg_image.
        final int randomBack = new Random().nextInt(3);
        final int back[] = new int[]{R.drawable.village_1
                , R.drawable.village_2
                , R.drawable.village_3
        };
        final String url = SpUtils.getString(getContext(), "key_bg_image");
        GlideHelps.showImageRadiusHold(url, mViewManageInfo.getIvBackGround(), back[randomBack], 3);

    }

    /**
     * Groups rows by permission code. 19 controls village management, role management, audit and
     * the member finder; 16 controls the party-member rows, visit entry, chart and managed-family
     * button; 27 controls the resident-circle rows; 29 controls the points rows. Hidden rows are
     * set to GONE, so they take up no space.
     */
    private void setPermissionView()
    {
        villageManagement.setVisibility(Config.checkPermission(19) ? View.VISIBLE : View.GONE);
        villageRoleManagement.setVisibility(Config.checkPermission(19) ? View.VISIBLE : View.GONE);
        auditVillageLayout.setVisibility(Config.checkPermission(19) ? View.VISIBLE : View.GONE);
        meFindView.setVisibility(Config.checkPermission(19) ? View.VISIBLE : View.GONE);

        partMemberView.setVisibility(Config.checkPermission(16) ? View.VISIBLE : View.GONE);
        partyMemberLayout.setVisibility(Config.checkPermission(16) ? View.VISIBLE : View.GONE);
        dailyVisitLayout.setVisibility(Config.checkPermission(16) ? View.VISIBLE : View.GONE);
        partChartView.setVisibility(Config.checkPermission(16) ? View.VISIBLE : View.GONE);
        managingFamilyMembers.setVisibility(Config.checkPermission(16) ? View.VISIBLE : View.GONE);

        layoutCircle.setVisibility(Config.checkPermission(27) ? View.VISIBLE : View.GONE);
        villageCircleView.setVisibility(Config.checkPermission(27) ? View.VISIBLE : View.GONE);

        pointLayout.setVisibility(Config.checkPermission(29) ? View.VISIBLE:View.GONE);
        pointManageView.setVisibility(Config.checkPermission(29) ? View.VISIBLE:View.GONE);
    }

    /**
     * 关闭下拉刷新
     */
    @Override
    public void closeSwipeRefresh() {
        // Clears the spinner only if it is showing, so the call is harmless when no
        // pull-to-refresh is in progress.
        if (mSwipeRefreshLayout.isRefreshing()) {
            mSwipeRefreshLayout.setRefreshing(false);
        }
    }

    @Override
    public void setPartVisitData(HttpPartyMember data) {
        // Totals arrive as strings and go through Pub.GetInt before formatting. For example,
        // server_count "12" gives both "管理家庭党员12人" and "12人", because one value feeds both lines.
        // An empty visit_year leaves only the "年" suffix.
        allPartNum.setText(String.format("%s人",Pub.GetInt(data.getAll_part_total())));
        year.setText(String.format("%s年", Pub.isStringNotEmpty(data.getVisit_year())?data.getVisit_year():""));

        partNumber.setText(String.format("管理家庭党员%s人",Pub.GetInt(data.getServer_count())));
        managingFamily.setText(String.format("%s人",Pub.GetInt(data.getServer_count())));

        // The nested visit_stats list is passed through as is. The chart view decides how a null
        // or empty list is drawn.
        mChartView.initChartData(data.getVisit_stats());
    }

    @Override
    public void openCircleCount(int count) {
        // Uses the same full-width bracket text as the CHANGE_LOCAL_OPEN_STATUS event, which fills
        // in a string instead of an int.
        tvCircleCount.setText(String.format("启用中的常住地（%s）", count));
    }

    /**
     * 初始化下拉刷新控件
     */
    private void initSwipeRefresh() {
        // 设置下拉刷新监听
        mSwipeRefreshLayout.setColorSchemeColors(ContextCompat.getColor(getContext(), R.color.blue1));
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                requestData();
            }
        });
    }

    /**
     * 初始化适配器
     */
    private void initRecycleAdapter() {
        // Labels are numbered from 1: position 0 with member_count 3 shows "关联家庭1：家庭成员" followed
        // by "3人". SpannableUtils styles the two parts separately.
        mAdapter = new EasyAdapter<HttpMeIndex.ClanFamilysBean, ViewHolder>(getContext(), R.layout.view_related_family_item) {
            @Override
            public void convert(ViewHolder holder, final HttpMeIndex.ClanFamilysBean clanFamilysBean,final int position) {
                TextView mRelatedFamily = (TextView) holder.getView(R.id.related_member);
                mRelatedFamily.setText(SpannableUtils.getBlack1_Red1(String.format("关联家庭%s：家庭成员", position+1), String.format("%s人", clanFamilysBean.getMember_count())));

                // 点击跳转家庭成员
                mRelatedFamily.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Drops repeated fast taps so the same detail page is not added twice.
                        if (Pub.isFastDoubleClick()) return;
                        addFragment(FamilyDetailPresenter.newInstance(clanFamilysBean.getFamily_id()));
                    }
                });
            }
        };
    }

    @Override
    public ManageSettingsPresenter createPresenter() {
        return new ManageSettingsPresenter();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_manage_settings;
    }

    @Override
    public void setIndexInfo(HttpMeIndex data) {
        // Stores the response first so the click handlers see the new family id, regions and
        // phone.
        this.info = data;

        mViewManageInfo.getUserName().setText(Pub.isStringExists(data.getFullname())?data.getFullname():"");
        mViewManageInfo.setUserImage(data.getAvatar(),data.getSex());
        mViewManageInfo.setUserSex(data.getSex());
        // The relation name, followed by two spaces, appears only when relation_type is true, and
        // "党员" is added only for party members. Both true gives, for example, "户主  党员".
        String relationName = BoolEnum.isTrue(data.getRelation_type()) ? data.getRelation_name() + "  " : "";
        mViewManageInfo.getRelation().setText(String.format("%s%s", relationName, BoolEnum.isTrue(data.getParty_member()) ? "党员" : ""));//户主，家属
        this.familyNum.setText(String.format("家庭成员：%s人",Pub.getListSize(data.getMy_master_family())));
        address.setText(String.format("%s%s", Pub.isStringNotEmpty(data.getRegions()) ? data.getRegions() : "", Pub.isStringNotEmpty(data.getAddress()) ? data.getAddress() : ""));
        mAdapter.putList(data.getClan_familys());

        HttpMeIndex.VillageBean village = data.getVillage();
        // With no village data, the pending-audit count and role list keep whatever they showed
        // before.
        if (village != null) {
            waitAudit.setText(String.format("%s人",village.getWait_audit()));
            meFindView.setRoleNumList(getPresenter().getRoleNumber(village.getRole_member(), village.getAll_family()));
        }
        // The phone icon becomes visible after the first response. The tap handler still checks
        // that a number exists.
        mViewManageInfo.getIvTel().setVisibility(View.VISIBLE);

        // Only a non-empty points string updates the header and is posted on the "my_point"
        // LiveDataBus channel. For example, "120" posts the integer 120 to other observers.
        String myPoint= data.getMy_points();
        if(!TextUtils.isEmpty(data.getMy_points()))
        {
            mViewManageInfo.getTvMyPoint().setText(myPoint);
            LiveDataBus.get().with("my_point", Integer.class).postValue(Pub.GetInt(myPoint));
        }
        // The points count goes through Pub.GetInt before formatting, the same way the visit
        // totals do.
        tvPointCount.setText(String.format("启用中的积分项(%s)",Pub.GetInt(data.getPoints_num())));
    }

    /**
     * The message text is shown as received, so its format is up to whoever raises
     * CHANGE_LOCAL_OPEN_STATUS.
     */
    @Override
    public void event(int eventCode, String msg) {
        super.event(eventCode, msg);
        switch (eventCode) {
            case WxAction.CHANGE_LOCAL_OPEN_STATUS:
                tvCircleCount.setText(String.format("启用中的常住地（%s）", msg));
                break;
        }
    }

    /**
     * Five codes trigger a full refresh, including the pull-to-refresh base call.
     * DESIGN_POINTS_SUCCESS reloads only getSettingInfo and skips the visit, permission and circle
     * requests.
     */
    @Override
    public void event(int eventCode) {
        super.event(eventCode);
        switch (eventCode) {
            case WxAction.EDIT_CUSTOMER_SUCCESS:
            case WxAction.ALTER_PERSONAL_INFO:
            case WxAction.DESIGN_APPLY_SUCCESS:
            case WxAction.ADD_VISIT_CONTENT_SUCCESS_ME:
            case WxAction.ADD_ATTENDANCE_RECORD_POINT:
                onRefresh();
                break;
            case WxAction.DESIGN_POINTS_SUCCESS:
                getPresenter().getSettingInfo();
                break;
        }
    }


    /**
     * Always returns true, so events are enabled for this fragment whenever the base class asks.
     */
    @Override
    public boolean eventEnable() {
        return true;
    }
}
