/*
 * Shows one villager's details and, for managers, lets them audit the villager and toggle their
 * permissions. onRefresh asks the presenter for the record using the village id from Config and
 * the customer id from the arguments. The presenter answers through setCustomerInfo, which fills
 * the views and decides which sections to show. It also stores the member and writes the customer
 * id into the audit model that init creates, so init must run before any detail arrives. The
 * permission switches and the audit dialogs then send requests built from that stored member and
 * model.
 */
package com.albemex.cunshu.vp.villager_manager.managesettings.villagemanagement.all.addvillage.villagedtail;

import android.content.DialogInterface;
import android.os.Handler;
import android.support.v4.widget.NestedScrollView;
import android.text.TextUtils;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.albemex.cunshu.R;
import com.albemex.cunshu.constant.Config;
import com.albemex.cunshu.global.GlideHelps;
import com.albemex.cunshu.ui.MeInfoView;
import com.albemex.cunshu.vp.base.WxFragment;
import com.albemex.cunshu.vp.villager_manager.managesettings.familyinformation.FamilyDetailPresenter;
import com.albemex.cunshu.vp.villager_manager.managesettings.familyinformation.HttpFamilyMember;
import com.albemex.cunshu.vp.villager_manager.managesettings.villagemanagement.all.bigimage.ShowBigImageFragment;
import com.albemex.cunshu.vp.villager_manager.managesettings.villagemanagement.villager.AuditVillagerModel;
import com.kyleduo.switchbutton.SwitchButton;
import com.raltevia.common.base.Pub;
import com.raltevia.common.tool.BoolEnum;
import com.raltevia.common.tool.SpUtils;
import com.raltevia.common.tool.context.DialogModel;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class VillageDetailFragment extends WxFragment<HttpFamilyMember, VillageDetailView, VillageDetailPresenter>
        implements VillageDetailView {

    @BindView(R.id.me_info_view)
    MeInfoView meInfoView;

    @BindView(R.id.phone)
    TextView phoneNum;
    @BindView(R.id.id_card)
    TextView mIdCard;
    @BindView(R.id.party_member)
    TextView mPartyMember;
    @BindView(R.id.family_master)
    TextView mFamilyMaster;
    @BindView(R.id.relation_type)
    TextView mRelationType;
    @BindView(R.id.link_man)
    TextView mLinkMan;
    @BindView(R.id.address)
    TextView mAddress;
    @BindView(R.id.button_layout)
    LinearLayout mButtonLayout;

    @BindView(R.id.scroll_view)
    NestedScrollView scrollView;
    @BindView(R.id.permission_layout)
    LinearLayout permissionLayout;
    @BindView(R.id.comment_permission)
    SwitchButton commentPermission;
    @BindView(R.id.share_permission)
    SwitchButton sharePermission;
    @BindView(R.id.group_permission)
    SwitchButton groupPermission;
    @BindView(R.id.comment_layout)
    RelativeLayout commentLayout;
    @BindView(R.id.share_layout)
    RelativeLayout shareLayout;
    @BindView(R.id.group_layout)
    RelativeLayout groupLayout;

    /**
     * Starts empty until the arguments are read. The same id drives the detail request and the
     * check that blocks calling your own number.
     */
    private String villageCustomerId = "";
    private boolean isManager;
    /**
     * Stays null until setCustomerInfo runs. Every click and switch listener checks it first, so
     * they do nothing before data loads.
     */
    private HttpFamilyMember mFamilyMember;
    private String mobile;
    /**
     * The audit request. init sets its village id, setCustomerInfo sets its customer ids, and the
     * dialogs set its type just before sending.
     */
    private AuditVillagerModel model;

    @Override
    protected void getParamsFromBundle() {
        super.getParamsFromBundle();
        villageCustomerId = getParamsString("village_customer_id");
        // When "is_manage" is absent, the screen defaults to manager mode.
        isManager = getParamsBoolean("is_manage",true);
    }

    @Override
    public void onRefresh() {
        super.onRefresh();
        // The detail is fetched again on every refresh, so the views and the audit model reflect
        // the latest server state.
        getPresenter().getCustomerDetail(Config.getVillageId(),villageCustomerId);
    }
    @Override
    protected void init(View view) {
        super.init(view);
        model= new AuditVillagerModel();
        model.setVillage_id(Config.getVillageId());
        // Hides the manager sections before any data arrives. setCustomerInfo recomputes both
        // visibilities later.
        if (!isManager){
            mButtonLayout.setVisibility(View.GONE);
            permissionLayout.setVisibility(View.GONE);
        }
        meInfoView.getIvPhone().setVisibility(View.GONE);
        meInfoView.getIvUser().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mFamilyMember != null) {
                    addFragment(ShowBigImageFragment.newInstance(mFamilyMember.getAvatar(), mFamilyMember.getSex()));
                }
            }
        });
        // nextInt(3) yields 0, 1 or 2 and picks one of the three village drawables. For example, 1
        // selects village_2. That drawable goes to GlideHelps together with the saved
        // "key_bg_image" string.
        Random random = new Random();
        int [] resArray = new int[]{R.drawable.village_1,R.drawable.village_2,R.drawable.village_3};
        int res = random.nextInt(resArray.length);
        GlideHelps.showImageRadiusHold(SpUtils.getString(getContext(),"key_bg_image"), meInfoView.getIvBackGround(), resArray[res],3);
        // Each switch sends the member's customer id, its own fixed code ("1", "2" or "3"), and
        // "1" when turned on or "0" when turned off.
        commentPermission.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                if (mFamilyMember != null) {
                    getPresenter().changePermission(mFamilyMember.getCustomer_id(),"1",isChecked ? "1": "0");
                }
            }
        });
        sharePermission.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                if (mFamilyMember != null) {
                    getPresenter().changePermission(mFamilyMember.getCustomer_id(),"2",isChecked ? "1": "0");
                }
            }
        });
        groupPermission.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                if (mFamilyMember != null) {
                    getPresenter().changePermission(mFamilyMember.getCustomer_id(),"3",isChecked ? "1": "0");
                }
            }
        });

    }

    @Override
    public VillageDetailPresenter createPresenter() {
        return new VillageDetailPresenter();
    }

    @Override
    public void setCustomerInfo(HttpFamilyMember familyMember) {
        // The member is stored even when it is null, which keeps every listener inert. A null
        // member also leaves all views as they were.
        mFamilyMember = familyMember;
        if (familyMember == null) {
            return;
        }
        // The status is parsed with Pub.GetInt. A status of 2 shows the first badge drawable and 0
        // shows the second. Any other value hides the badge and passes 0 as the resource.
        meInfoView.setBrandImageVisibility(Pub.GetInt(familyMember.getStatus())==2||Pub.GetInt(familyMember.getStatus())==0);
        meInfoView.setBrandImageResource(Pub.GetInt(familyMember.getStatus())==2?R.drawable.ic_c_a_daishenh_xh:
                Pub.GetInt(familyMember.getStatus())==0?R.drawable.ic_c_a_daijihuo_xh:0);
        meInfoView.setUserImage(familyMember.getAvatar(), familyMember.getSex());
        meInfoView.setUserSex(familyMember.getSex());
        meInfoView.getUserName().setText(Pub.isStringNotEmpty(familyMember.getFullname()) ? familyMember.getFullname() : "");
        // The number is kept for the phone click. With no mobile, the phone row is grayed out and
        // disabled.
        mobile = familyMember.getMobile();
        meInfoView.getRelation().setText(Pub.getPhoneNum(familyMember.getMobile()));
        phoneNum.setBackgroundColor(Pub.isStringNotEmpty(familyMember.getMobile())?
                Pub.FONT_COLOR_MAIN: Pub.FONT_COLOR_GRAY3);
        phoneNum.setEnabled(Pub.isStringNotEmpty(familyMember.getMobile()));
        mIdCard.setText(Pub.isStringNotEmpty(familyMember.getIdcard()) ? familyMember.getIdcard() : "");
        // BoolEnum flags for party member and link man become yes/no text. A missing relation name
        // shows "/", while the other text fields fall back to empty.
        mPartyMember.setText(BoolEnum.isTrue(familyMember.getParty_member()) ? "是" : "否");
        mFamilyMaster.setText(Pub.isStringNotEmpty(familyMember.getFamily_master_name()) ?  familyMember.getFamily_master_name() : "");
        mRelationType.setText(Pub.isStringNotEmpty(familyMember.getRelation_name()) ? familyMember.getRelation_name():"/");
        mLinkMan.setText(BoolEnum.isTrue(familyMember.getLink_man()) ? "是" : "否");
        mAddress.setText(Pub.isStringNotEmpty(familyMember.getAddress()) ? familyMember.getAddress() : "");

        // The audit buttons appear only for a manager viewing a status-2 member. This overrides
        // whatever init set.
        mButtonLayout.setVisibility(isManager &&Pub.GetInt(familyMember.getStatus())==2? View.VISIBLE:View.GONE);
        // The permission section needs manager mode plus checkPermission(28) or
        // checkPermission(26). Inside it, the comment row follows 28 and the share and group rows
        // follow 26. For example, a manager holding only 26 sees the section with the share and
        // group rows.
        permissionLayout.setVisibility(((isManager&&Config.checkPermission(28))||(isManager&&Config.checkPermission(26)))?View.VISIBLE:View.GONE);
        commentLayout.setVisibility(Config.checkPermission(28) ? View.VISIBLE:View.GONE);
        shareLayout.setVisibility(Config.checkPermission(26) ?View.VISIBLE:View.GONE);
        groupLayout.setVisibility(Config.checkPermission(26) ? View.VISIBLE:View.GONE);
        if (isManager &&Pub.GetInt(familyMember.getStatus())==2) {
            // The scroll is posted so that it runs after the layout pass triggered by the
            // visibility changes above. Scrolling immediately would measure the old content
            // height.
            new Handler().post(new Runnable() {
                @Override
                public void run() {
                    scrollView.fullScroll(View.FOCUS_DOWN);
                }
            });
        }
        // customer_ids is replaced with a one-element list on every load, so an audit always
        // targets the member currently shown.
        List<String> items = new ArrayList<>();
        items.add(familyMember.getCustomer_id());
        model.setCustomer_ids(items);
        // setCheckedNoEvent restores the server state without firing the listeners. Otherwise each
        // load would send changePermission back to the server.
        commentPermission.setCheckedNoEvent(BoolEnum.isTrue(familyMember.getCan_type_comment()));
        sharePermission.setCheckedNoEvent(BoolEnum.isTrue(familyMember.getCan_share()));
        groupPermission.setCheckedNoEvent(BoolEnum.isTrue(familyMember.getCan_room()));
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_village_detail;
    }

    @Override
    public String setAppTitle() {
        return "村民详情";
    }

    @OnClick({R.id.refuse_pass,R.id.allow_pass,R.id.see_family,R.id.phone})
    void onClick(View v) {
        switch (v.getId()) {
            case R.id.phone:{
                // Nothing happens when the record being viewed is the current user's own record.
                if(TextUtils.equals(villageCustomerId, Config.getCustomer_id())){
                    return;
                }
                if (TextUtils.isEmpty(mobile)){
                    return;
                }
                Pub.callPhone(mobile,getContext());
                break;
            }
            case R.id.refuse_pass:{
                showDialog(new DialogModel("确认拒绝？").setSureText("确定").setCancelText("取消").setSureClickListen(new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        // The type is set only after the user confirms, so "2" for refuse or "1"
                        // for allow never lingers from a cancelled dialog. The request reuses the
                        // model that setCustomerInfo filled.
                        model.setType("2");
                        getPresenter().auditCustomer(model);
                    }
                }));
                break;
            }
            case R.id.allow_pass:{
                showDialog(new DialogModel("审核通过后，将成为该村村民").setSureText("确定").setCancelText("取消").setSureClickListen(new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        model.setType("1");
                        getPresenter().auditCustomer(model);
                    }
                }));
                break;
            }
            case R.id.see_family:{
                // Pub.isFastDoubleClick stops a quick double tap from opening the family screen
                // twice.
                if (!Pub.isFastDoubleClick()&&mFamilyMember!=null) {
                    addFragment(FamilyDetailPresenter.newInstance(mFamilyMember.getFamily_id(),isManager));
                }
                break;
            }
        }
    }
}
