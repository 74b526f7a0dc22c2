/*
 * Screen for adding or editing a village role: a name, an enabled or disabled status, and a set of
 * linked permissions. It takes an AddVillageRole from its arguments. When a role id is present it
 * loads existing data through the presenter, then builds an AddRoleParams and submits it as an add
 * or an update. Permissions come back from the picker screen as a JSON event. A successful save
 * posts a refresh event and leaves the screen.
 */
package com.albemex.cunshu.vp.villager_manager.managesettings.villagemanagement.villager.addrole;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.albemex.cunshu.R;
import com.albemex.cunshu.constant.WxAction;
import com.albemex.cunshu.model.villager_manager.HttpRoleManagement;
import com.albemex.cunshu.vp.base.WxFragment;
import com.albemex.cunshu.vp.villager_manager.managesettings.villagemanagement.villager.addrole.permission.PermissionIndexPresenter;
import com.google.gson.Gson;
import com.raltevia.common.base.Pub;
import com.raltevia.common.tool.BoolEnum;
import com.raltevia.common.tool.KeyBoardUtils;
import com.raltevia.core.event.Event;
import com.raltevia.core.event.EventWrapper;

public class AddVillageRoleFragment extends WxFragment<HttpRoleManagement, AddVillageRoleView, AddVillageRolePresenter>
        implements AddVillageRoleView {

    /**
     * Supplies the mode, the ids and the can-edit flag; it stays null if no argument was passed,
     * and then clicks are ignored and no data loads.
     */
    private AddVillageRole mAddVillageRole;
    /**
     * Request body built up over the screen's life: ids are set in init, permission ids when data
     * loads or the picker returns, and status and name on save.
     */
    private AddRoleParams params;
    @BindView(R.id.role_type)
    TextView roleType;
    @BindView(R.id.role_name)
    EditText mRoleName;
    @BindView(R.id.start_using)
    TextView mStartUsing;
    @BindView(R.id.stop_using)
    TextView mStopUsing;
    @BindView(R.id.permission_area)
    TextView mPermissionArea;

    @OnClick({R.id.stop_using, R.id.start_using, R.id.add_permission, R.id.save})
    void onClick(View view) {
        // Guards every button, so a screen opened without a model is inert.
        if (mAddVillageRole == null) {
            return;
        }
        switch (view.getId()) {
            case R.id.stop_using:
                // Clears both status views first, so that exactly one of start and stop ends up
                // selected.
                initSelectView();
                mStopUsing.setSelected(true);
                break;
            case R.id.start_using:
                initSelectView();
                mStartUsing.setSelected(true);
                break;
            case R.id.add_permission:
                // Skips rapid repeat taps so the picker is not pushed twice.
                if (Pub.isFastDoubleClick()) return;
                KeyBoardUtils.closeKeybord(getContext());
                addFragment(PermissionIndexPresenter.newInstance(mAddVillageRole));
                break;
            case R.id.save:
                KeyBoardUtils.closeKeybord(getContext());
                String role = mRoleName.getText().toString().trim();
                if (Pub.isStringEmpty(role)) {
                    showToast("角色名称不能为空");
                    return;
                }
                // Permission ids are filled only by setRoleInfo or the picker event, so a new role
                // must pick permissions before it can be saved.
                if (!Pub.isListExists(params.getPermission_ids())) {
                    showToast("关联权限不能为空");
                    return;
                }
                // Status is "1" only when start is selected; any other state, including neither
                // view selected, sends "0".
                params.setStatus(mStartUsing.isSelected() ? "1" : "0");
                params.setRole_name(role);
                params.setVillage_id(mAddVillageRole.getVillageId());
                // The same params go to either endpoint; isAddRole alone picks the call.
                if (mAddVillageRole.isAddRole()) {
                    getPresenter().addRole(params);
                } else {
                    getPresenter().upDataRole(params);
                }
                break;
        }
    }

    @Override
    protected void init(View view) {
        super.init(view);
        // Created before the null check, so params exists even without a model.
        params = new AddRoleParams();
        initSelectView();
        if (mAddVillageRole != null) {
            mTitleLayout.setAppTitle(mAddVillageRole.isAddRole() ? "新增角色" : "编辑角色");
            roleType.setText(mAddVillageRole.getRoleType());
            params.setVillage_id(mAddVillageRole.getVillageId());
            params.setRole_id(mAddVillageRole.getRoleId());
        }
        // Enabled is the default for a new role; setRoleInfo later overwrites it with the stored
        // status when editing.
        mStartUsing.setSelected(true);
    }

    @Override
    protected void getParamsFromBundle() {
        super.getParamsFromBundle();
        // The model is read from the key that AddVillageRolePresenter.newInstance writes.
        mAddVillageRole = (AddVillageRole) getParams("model_params");
    }

    @Override
    public void onRefresh() {
        super.onRefresh();
        // Loads data only when both the village id and the role id are non-empty; in add mode with
        // no role id the form stays blank.
        if (mAddVillageRole != null && Pub.isStringNotEmpty(mAddVillageRole.getVillageId())) {
            if (Pub.isStringNotEmpty(mAddVillageRole.getRoleId())) {
                getPresenter().getRoleInfo(mAddVillageRole.getVillageId(), mAddVillageRole.getRoleId());
            }
        }
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_add_village_role;
    }

    @Override
    public AddVillageRolePresenter createPresenter() {
        return new AddVillageRolePresenter();
    }

    @Override
    public void setRoleInfo(HttpRoleManagement httpRoleManagement) {
        // Returns early on a missing response or model, leaving the form and params unchanged.
        if (httpRoleManagement == null || mAddVillageRole == null) return;
        mAddVillageRole.setPermissionList(httpRoleManagement.getPermissions());
        // Stores the loaded ids in params, so an edit can be saved without reopening the picker.
        params.setPermission_ids(getPresenter().getPermissionList(httpRoleManagement.getPermissions()));
        mRoleName.setEnabled(mAddVillageRole.isCanEdit());
        mRoleName.setText(Pub.isStringNotEmpty(httpRoleManagement.getDisplay_name()) ? httpRoleManagement.getDisplay_name() : "");
        // The two status views are set from one BoolEnum test, so exactly one is selected; for
        // example, a true status selects start and deselects stop.
        mStartUsing.setSelected(BoolEnum.isTrue(httpRoleManagement.getStatus()));
        mStopUsing.setSelected(!BoolEnum.isTrue(httpRoleManagement.getStatus()));
        mPermissionArea.setText(getPresenter().getPermissionStr(httpRoleManagement.getPermissions()));
    }

    private void initSelectView() {
        mStartUsing.setSelected(false);
        mStopUsing.setSelected(false);
    }

    @Override
    public void addRoleSuccess() {
        showToast(mAddVillageRole.isAddRole() ? "角色添加成功" : "编辑成功");
        // Posts ADD_ROLE_SUCCESS as a refresh event so that listeners can reload, then runs the
        // left-menu action.
        Event event =  Event.create(R.id.event_notify_onrefresh);
        event.putParam(Integer.class, WxAction.ADD_ROLE_SUCCESS);
        EventWrapper.post(event);
        OnLeftMenuClick();
    }

    @Override
    public void event(int code, String msg) {
        super.event(code, msg);
        // Only picker results are handled here; the message is JSON for an AddVillageRole, and
        // only its permission list is used.
        if (code == WxAction.SELECT_PERMISSION_SUCCESS) {
            if (Pub.isStringEmpty(msg)) return;
            AddVillageRole addVillageRole = new Gson().fromJson(msg, AddVillageRole.class);
            if (mAddVillageRole != null) {
                mAddVillageRole.setPermissionList(addVillageRole.getPermissionList());
            }
            // Updated even when mAddVillageRole is null, so the next save still sends the picked
            // ids.
            params.setPermission_ids(getPresenter().getPermissionList(addVillageRole.getPermissionList()));
            mPermissionArea.setText(getPresenter().getPermissionStr(addVillageRole.getPermissionList()));
        }
    }

    @Override
    public boolean eventEnable() {
        // Opts in to receiving events, which event() depends on.
        return true;
    }
}
