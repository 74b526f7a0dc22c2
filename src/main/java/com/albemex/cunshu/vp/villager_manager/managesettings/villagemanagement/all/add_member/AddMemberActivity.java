/*
 * Lets a user add a member to an organization or change an existing member's role, then hands the
 * role assignment to the presenter. Intent extras read in init choose add or edit mode and the
 * organization, which set the title and which member picker shows. Picking a role from the dialog
 * built in setModel runs initDialogView, which writes the role into the shared mParams and shows
 * zero, one or two subordinate pickers. Each picker opens a member-choosing screen whose result
 * returns through event, routed by action to the matching view; on save, onViewClicked checks the
 * visible pickers, fills mParams and calls updateRole.
 */
package com.albemex.cunshu.vp.villager_manager.managesettings.villagemanagement.all.add_member;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.albemex.cunshu.R;
import com.albemex.cunshu.constant.Config;
import com.albemex.cunshu.constant.WxAction;
import com.albemex.cunshu.global.StwActivityChangeUtil;
import com.albemex.cunshu.model.villager_manager.HttpCustomerRole;
import com.albemex.cunshu.model.villager_manager.HttpRoleManagement;
import com.albemex.cunshu.ui.CollageTextView;
import com.albemex.cunshu.ui.view.manager.ManagerAddMemberView;
import com.albemex.cunshu.vp.base.WxActivtiy;
import com.albemex.cunshu.vp.villager_manager.managesettings.familyinformation.HttpFamilyMember;
import com.albemex.cunshu.vp.villager_manager.managesettings.villagemanagement.all.MemberParams;
import com.raltevia.common.base.Pub;
import com.raltevia.core.event.Event;
import com.raltevia.core.event.EventWrapper;
import com.raltevia.core.tools.ToastTool;

import java.util.ArrayList;
import java.util.List;

/**
 * 添加/编辑成员  Activity
 */
public class AddMemberActivity extends WxActivtiy<Object, com.albemex.cunshu.vp.villager_manager.managesettings.villagemanagement.all.add_member.AddMemberView, AddMemberPresenter> implements com.albemex.cunshu.vp.villager_manager.managesettings.villagemanagement.all.add_member.AddMemberView {

    /**
     * Request body filled across the screen: village and customer id in init, role id and key in
     * initDialogView, subordinate and family ids at save time; one instance serves every save of
     * this activity.
     */
    private AddMemberRoleParams mParams;
    /**
     * True only when started through showEdit; the member is then fixed (name text shown, member
     * picker hidden) and save skips the member check.
     */
    private boolean isEdit;

    @BindView(R.id.tv_edit_name)
    TextView tvEditName;
    @BindView(R.id.ll_choose_role)
    LinearLayout llChooseRole;
    @BindView(R.id.view_manager_add_member)
    ManagerAddMemberView mViewManagerAddMember;
    @BindView(R.id.view_manager_add_next_member)
    ManagerAddMemberView mViewManagerAddNext;
    @BindView(R.id.view_manager_add_next_party)
    ManagerAddMemberView mViewManagerNextParty;
    @BindView(R.id.tv_role)
    TextView tvRole;
    @BindView(R.id.ll_next)
    LinearLayout llNext;
    @BindView(R.id.ll_next_party)
    LinearLayout llNextParty;
    @BindView(R.id.tv_next)
    CollageTextView tvNext;
    @BindView(R.id.tv_next_party)
    CollageTextView tvNextParty;


    /**
     * Organization code from the intent: 1 party, 3 village, 4 other, as showEdit documents; any
     * other value leaves the title empty and the member picker's is_pm unset.
     */
    private int position;
    /**
     * Read only by the title for position 1, where an edit launch with this flag set still shows
     * the add wording.
     */
    private boolean isAddMember;
    /**
     * Replaced in init by the intent extra, which is null when the screen was started through
     * show.
     */
    private String customerId = "";

    /**
     * Add mode: no customer_id is put, so idEdit and isAddMember fall back to false in init.
     */
    public static void show(Context ctx, int position) {
        Intent intent = new Intent(ctx, AddMemberActivity.class);
        intent.putExtra("position", position);
        ctx.startActivity(intent);
    }


    /**
     * 编辑成员时，直接调用此方法
     *
     * @param ctx
     * @param customerId 成员id
     * @param position   1:党组织成员 3:村组织成员 4:其他组织成员
     */
    public static void showEdit(Context ctx, String customerId, int position) {
        // Passes isAddMember false, so a position 1 screen is titled as an edit.
        showEdit(ctx, customerId, position, false);
    }

    /**
     * @param ctx
     * @param customerId
     * @param position
     * @param isAddMember 是否为添加成员
     */
    public static void showEdit(Context ctx, String customerId, int position, boolean isAddMember) {
        Intent intent = new Intent(ctx, AddMemberActivity.class);
        intent.putExtra("position", position);
        intent.putExtra("customer_id", customerId);
        // The key "idEdit" must match the one init reads, or edit mode is never entered.
        intent.putExtra("idEdit", true);
        intent.putExtra("isAddMember", isAddMember);
        ctx.startActivity(intent);
    }

    /**
     * 添加/编辑成员  当前角色
     */
    private HttpRoleManagement mCurrentRoleManagement;


    /**
     * The role row and the save button both reach here through the debounced listeners set by the
     * view binding.
     */
    @OnClick({R.id.ll_choose_role, R.id.wx_save})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_choose_role://选择角色
                // The presenter loads the roles and returns them through setModel, which shows the
                // choice dialog.
                getPresenter().getAllRole();
                break;
            case R.id.wx_save://保存
                // In add mode the chosen member supplies the customer id; only the first entry is
                // read because that picker is single-select.
                if (!isEdit){
                    if (Pub.getListSize(mViewManagerAddMember.getDatas()) == 0) {
                        showToast("成员" + "不能为空");
                        return;
                    }else {
                        mParams.setCustomer_id(((HttpFamilyMember) mViewManagerAddMember.getDatas().get(0)).getCustomer_id());
                    }
                }
                // A role id that reads as 0 means no role has been picked yet, so nothing is sent.
                if (Pub.GetInt(mParams.getRole_id()) == 0) {
                    showToast("角色" + "不能为空");
                    return;
                }
                // isShown is true only when this row and all its ancestors are visible, so a
                // picker hidden for the chosen role is neither required nor read.
                if (llNext.isShown()) {
                    if (Pub.getListSize(mViewManagerAddNext.getDatas()) == 0) {
                        showToast("下级成员" + "不能为空");
                        return;
                    }else {
                        // The boolean passed to getIds is false for subordinate members here and
                        // true for families below.
                        mParams.setOther_ids(getPresenter().getIds(mViewManagerAddNext.getDatas(),false));
                    }
                }
                if (llNextParty.isShown()) {
                    if (Pub.getListSize(mViewManagerNextParty.getDatas()) == 0) {
                        showToast("管理家庭" + "不能为空");
                        return;
                    }else {
                        mParams.setFamily_ids(getPresenter().getIds(mViewManagerNextParty.getDatas(),true));
                    }
                }
                // On success the presenter calls back addOrEditSuccess.
                getPresenter().updateRole(mParams);
                break;
        }
    }


    /**
     * 初始化布局
     */
    @Override
    protected void init() {
        super.init();
        // Extras are read first because the title, picker visibility and presenter position below
        // all depend on them.
        position = getIntent().getIntExtra("position", 0);
        isEdit = getIntent().getBooleanExtra("idEdit", false);
        isAddMember = getIntent().getBooleanExtra("isAddMember", false);
        customerId = getIntent().getStringExtra("customer_id");
        mParams = new AddMemberRoleParams();
        mParams.setVillage_id(Config.getVillageId());
        // In edit mode this is the member being changed; in add mode it is null until save takes
        // it from the member picker.
        mParams.setCustomer_id(customerId);
        // Given to the presenter before any picker click can call getPlatformGroup or other
        // presenter methods.
        getPresenter().setPosition(position);
        tvEditName.setVisibility(isEdit ? View.VISIBLE : View.GONE);
        mViewManagerAddMember.setVisibility(isEdit ? View.GONE : View.VISIBLE);
        setAppTitleView();
        // Member picker: single selection, role filter "0", and is_pm "0" for village or other
        // organizations but "2" for the party one; its result comes back as
        // SELECT_MEMBER_SUCCESS_SINGLE.
        mViewManagerAddMember.getWxAddGroup().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MemberParams params = new MemberParams();
                params.setVillage_id(Config.getVillageId());
                params.setRole("0");
                params.setSingleSelect(true);
                switch (position) {
                    case 3:
                    case 4:
                        params.setIs_pm("0");
                        break;
                    case 1:
                        params.setIs_pm("2");
                        break;
                }
                params.setSelectedMembers(mViewManagerAddMember.getDatas());
                params.setWxAction(WxAction.SELECT_MEMBER_SUCCESS_SINGLE);
                StwActivityChangeUtil.toChooseMemberResultActivity(getContext(), getHoldingActivity(), params, 3);
            }
        });

        // Subordinate picker: needs a chosen role and the subordinate role that initDialogView
        // attached to this view, whose belongto and lock name filter the candidates; multi-select
        // over statuses 0 and 1, returning as SELECT_MEMBER_SUCCESS_NEXT.
        mViewManagerAddNext.getWxAddGroup().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCurrentRoleManagement == null || mViewManagerAddNext.getRoleManagement() == null) {
                    ToastTool.showShortToast(getContext(), "请先选择角色");
                    return;
                }
                MemberParams params = new MemberParams();
                params.setVillage_id(Config.getVillageId());
                params.setStatusArray(new String[]{"0", "1"});
                params.setSingleSelect(false);
                params.setSelectedMembers(mViewManagerAddNext.getDatas());
                params.setWxAction(WxAction.SELECT_MEMBER_SUCCESS_NEXT);
                HttpRoleManagement httpRoleManagement = (HttpRoleManagement) mViewManagerAddNext.getRoleManagement();
                params.setIs_pm("1");
                params.setPlatform_group(getPresenter().getPlatformGroup());
                params.setBelongto(httpRoleManagement.getBelongto());
                params.setLock_name(httpRoleManagement.getLockName());
                params.setIs_belong("0");
                StwActivityChangeUtil.toChooseMemberResultActivity(getContext(), getHoldingActivity(), params, 2);
            }
        });
        // Family picker: multi-select over status "1", filtered by the family role attached to
        // this view, returning as SELECT_MEMBER_SUCCESS_NEXT_PARTY.
        mViewManagerNextParty.getWxAddGroup().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCurrentRoleManagement == null || mViewManagerAddNext.getRoleManagement() == null) {
                    ToastTool.showShortToast(getContext(), "请先选择角色");
                    return;
                }
                MemberParams params = new MemberParams();
                params.setVillage_id(Config.getVillageId());
                params.setStatus("1");
                params.setSingleSelect(false);
                params.setSelectedMembers(mViewManagerNextParty.getDatas());
                params.setWxAction(WxAction.SELECT_MEMBER_SUCCESS_NEXT_PARTY);
                HttpRoleManagement httpRoleManagement = (HttpRoleManagement) mViewManagerNextParty.getRoleManagement();
                params.setIs_pm("1");
                params.setPlatform_group(getPresenter().getPlatformGroup());
                if (httpRoleManagement != null) {
                    params.setLock_name(httpRoleManagement.getLockName());
                }
                params.setBelongto(httpRoleManagement.getBelongto());
                params.setIs_belong("0");
                StwActivityChangeUtil.toChooseMemberResultActivity(getContext(), getHoldingActivity(), params, 2);
            }
        });
    }


    @Override
    public void onRefresh() {
        super.onRefresh();
        // Existing roles load only in edit mode with a non-empty id; the presenter answers through
        // setCustomerRole.
        if (isEdit &&Pub.isStringNotEmpty(customerId)){
            getPresenter().getRoleShow(customerId);
        }

    }

    private void setAppTitleView() {
        String title = "";
        switch (position) {
            case 1:
                // For example position 1 with isEdit true and isAddMember true yields the add
                // title; positions 3 and 4 look only at isEdit.
                title = String.format("%s党组织成员", isEdit&&!isAddMember ? "编辑" : "添加");
                break;
            case 3:
                title = String.format("%s村组织成员", isEdit ? "编辑" : "添加");
                break;
            case 4:
                title = String.format("%s其他组织成员", isEdit ? "编辑" : "添加");
                break;
        }
        mTitleLayout.setAppTitle(title);
    }

    @Override
    public void setModel(final List<HttpRoleManagement> data) {
        // A missing or empty role list shows no dialog at all.
        if (!Pub.isListExists(data)) {
            return;
        }
        // Names are added in the same order as data, so the index the dialog reports maps straight
        // back through data.get(which).
        List<String> dataStr = new ArrayList<>();
        for (int i = 0; i < data.size(); i++) {
            dataStr.add(data.get(i).getDisplay_name());
        }
        // Kept in fields so the cancel button can dismiss the dialog created below.
        items = new String[dataStr.size()];
        dataStr.toArray(items);
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setItems(items, new DialogInterface.OnClickListener() {
            //Action to perform when an item is selected.
            public void onClick(final DialogInterface dialog, final int which) {
                initDialogView(data.get(which));

            }

        });

        builder.setNegativeButton(getString(R.string.user_cancel), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(final DialogInterface dialog, int which) {
                if (alertDialog != null) {
                    alertDialog.dismiss();
                }
            }
        });


        alertDialog = builder.create();
        alertDialog.show();


    }

    String[] items = {};
    AlertDialog alertDialog;

    /**
     * 选择角色后的需要处理的逻辑
     *
     * @param roleManagement
     */
    private void initDialogView(HttpRoleManagement roleManagement) {
        // Stored before the null check, so a null role clears the current one and both subordinate
        // pickers then refuse to open.
        mCurrentRoleManagement = roleManagement;
        if (mCurrentRoleManagement == null) {
            return;
        }
        tvRole.setText(Pub.isStringNotEmpty(roleManagement.getDisplay_name()) ? roleManagement.getDisplay_name() : "");
        mParams.setRole_id(roleManagement.getId());
        mParams.setRole_key(roleManagement.getLockName());

        if (roleManagement != null) {
            // Chosen role decides the rows: part leader manages employer members; part server
            // manages grouper members and families; village grouper manages mate members; other
            // employer manages server members; other roles hide them. The role object passed to
            // setWxAddGroup is what the picker click handlers later read back through
            // getRoleManagement.
            if (roleManagement.getPlatform_group().equals("part")) {
                if (roleManagement.getLockName().equals("leader")) {
                    llNext.setVisibility(View.VISIBLE);
                    llNextParty.setVisibility(View.GONE);
                    tvNext.setBrandTextAfter("*管理网格员:");
                    HttpRoleManagement httpRoleManagement = new HttpRoleManagement();
                    httpRoleManagement.setLockName("employer");
                    httpRoleManagement.setBelongto("leader");
                    httpRoleManagement.setDisplay_name("专职网格员");
                    mViewManagerAddNext.setWxAddGroup(httpRoleManagement);
                } else if (roleManagement.getLockName().equals("server")) {
                    llNext.setVisibility(View.VISIBLE);
                    llNextParty.setVisibility(View.VISIBLE);
                    tvNext.setBrandTextAfter("*管理小组长:");
                    tvNextParty.setBrandTextAfter("*分配家庭:");
                    HttpRoleManagement httpRoleManagement = new HttpRoleManagement();
                    httpRoleManagement.setLockName("grouper");
                    httpRoleManagement.setDisplay_name("小组长");
                    httpRoleManagement.setBelongto("server");
                    mViewManagerAddNext.setWxAddGroup(httpRoleManagement);

                    HttpRoleManagement family = new HttpRoleManagement();
                    family.setLockName("family");
                    family.setBelongto("server");
                    family.setDisplay_name("家庭");
                    mViewManagerNextParty.setWxAddGroup(family);
                } else {
                    llNext.setVisibility(View.GONE);
                    llNextParty.setVisibility(View.GONE);
                }
            } else if (roleManagement.getPlatform_group().equals("village")) {
                if (roleManagement.getLockName().equals("grouper")) {
                    llNext.setVisibility(View.VISIBLE);
                    tvNext.setBrandTextAfter("*管理村民代表:");
                    HttpRoleManagement v = new HttpRoleManagement();
                    v.setLockName("mate");
                    v.setBelongto("grouper");
                    v.setDisplay_name("村民代表");
                    mViewManagerAddNext.setWxAddGroup(v);
                } else {
                    llNext.setVisibility(View.GONE);
                }
            } else if (roleManagement.getPlatform_group().equals("other")) {
                if (roleManagement.getLockName().equals("employer")) {
                    llNext.setVisibility(View.VISIBLE);
                    tvNext.setBrandTextAfter("*管理党员:");
                    HttpRoleManagement v = new HttpRoleManagement();
                    v.setBelongto("employer");
                    v.setLockName("server");
                    v.setDisplay_name("党员");
                    mViewManagerAddNext.setWxAddGroup(v);
                } else {
                    llNext.setVisibility(View.GONE);
                }
            }
        }
    }


    /**
     * 初始化成员角色信息
     *
     * @param role 成员角色
     */
    @Override
    public void setCustomerRole(HttpCustomerRole role) {
        // A null role leaves the screen unchanged.
        if (role == null) {
            return;
        }
        mParams.setCustomer_id(role.getCustomer_id());
        tvEditName.setText(Pub.isStringNotEmpty(role.getFullname()) ? role.getFullname() : "");
        // Existing subordinates and families are fed to the pickers as if picked, so save resends
        // them unless the user changes them.
        mViewManagerAddNext.event(WxAction.SELECT_MEMBER_SUCCESS_NEXT, role.getSubordinates());
        mViewManagerAddNext.changeLabelText(role.getSubordinates());
        mViewManagerNextParty.event(WxAction.SELECT_MEMBER_SUCCESS_NEXT_PARTY, getPresenter().getFamilyList(role.getMng_familys()));
        // Only the first role is used; its platform group is replaced with the presenter's so
        // initDialogView takes this organization's branch.
        HttpRoleManagement httpRoleManagement = null;
        if (Pub.isListExists(role.getRoles())) {
            httpRoleManagement = role.getRoles().get(0);
        }
        if (httpRoleManagement != null) {
            httpRoleManagement.setPlatform_group(getPresenter().getPlatformGroup());
        }
        initDialogView(httpRoleManagement);
    }

    @Override
    public void addOrEditSuccess() {
        //刷新上一个界面
        Event event = Event.create(R.id.event_notify_onrefresh);
        // Other screens listening for this refresh event get ADD_OR_EDIT_MEMBER_SUCCESS so they
        // can reload; this screen then closes through OnLeftMenuClick.
        event.putParam(Integer.class, WxAction.ADD_OR_EDIT_MEMBER_SUCCESS);
        EventWrapper.post(event);
        OnLeftMenuClick();
    }


    @NonNull
    @Override
    public AddMemberPresenter createPresenter() {
        return new AddMemberPresenter();
    }

    /**
     * Picker results are routed by action to the matching view; only the subordinate picker also
     * updates its label text.
     */
    @Override
    public void event(int action, List responses) {
        super.event(action, responses);
        switch (action) {
            case WxAction.SELECT_MEMBER_SUCCESS_SINGLE:
                mViewManagerAddMember.event(action, responses);
                break;
            case WxAction.SELECT_MEMBER_SUCCESS_NEXT:
                mViewManagerAddNext.event(action, responses);
                mViewManagerAddNext.changeLabelText(responses);
                break;
            case WxAction.SELECT_MEMBER_SUCCESS_NEXT_PARTY:
                mViewManagerNextParty.event(action, responses);
                break;
        }
    }

    @Override
    public String setAppTitle() {
        return null;
    }

    @Override
    public boolean eventEnable() {
        return true;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_add_member;
    }


}
