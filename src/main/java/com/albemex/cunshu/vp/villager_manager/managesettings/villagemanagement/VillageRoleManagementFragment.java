/*
 * Shows the village's roles as a list grouped by platform group, with header rows and per-row
 * action buttons chosen from a bit mask. onRefresh asks the presenter for the list, and the
 * presenter hands the rows back through setRoleManagement into the adapter. Each row's buttons
 * either open the add-role screen in add, edit or read-only mode, or ask the presenter to delete
 * the role. A successful delete refreshes the list, and so does an add-role success event.
 */
package com.albemex.cunshu.vp.villager_manager.managesettings.villagemanagement;

import android.content.DialogInterface;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.albemex.cunshu.R;
import com.albemex.cunshu.constant.Config;
import com.albemex.cunshu.constant.WxAction;
import com.albemex.cunshu.model.villager_manager.HttpRoleManagement;
import com.albemex.cunshu.vp.base.WxFragment;
import com.albemex.cunshu.vp.villager_manager.managesettings.villagemanagement.villager.addrole.AddVillageRole;
import com.albemex.cunshu.vp.villager_manager.managesettings.villagemanagement.villager.addrole.AddVillageRolePresenter;
import com.raltevia.common.base.Pub;
import com.raltevia.common.tool.context.DialogModel;
import com.raltevia.common.tool.recycleview.EasyAdapter;
import com.raltevia.common.tool.recycleview.RecyclerViewUtils;
import com.raltevia.common.tool.recycleview.ViewHolder;

import java.util.List;

public class VillageRoleManagementFragment extends WxFragment<HttpRoleManagement,VillageRoleManagementView, VillageRoleManagementPresenter> implements VillageRoleManagementView{
    @BindView(R.id.recycle_view)
    RecyclerView mRecyclerView;
    /**
     * Holds the rows last passed to setRoleManagement; it is created in init before being attached
     * to the recycler view.
     */
    private EasyAdapter              mAdapter;
    @Override
    public String setAppTitle() {
        return "村角色管理";
    }
    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_village_role_management;
    }

    @Override
    protected void init(View view) {
        super.init(view);
        // The adapter is built and attached only after the recycler view is set up, so the first
        // putList has a list to fill.
        RecyclerViewUtils.initRecyclerView(mRecyclerView, getContext());
        initAdapter();
        mRecyclerView.setAdapter(mAdapter);
    }

    private void initAdapter() {
        mAdapter = new EasyAdapter<HttpRoleManagement, ViewHolder>(getContext(), R.layout.view_village_role_management_view_item) {
            @Override
            public void convert(ViewHolder holder, final HttpRoleManagement model,final int position) {
                // One request object per bound row, shared by that row's click listeners; each
                // listener sets the role id and its mode flags again before opening the screen,
                // because another listener of the same row may have changed them.
                final AddVillageRole addVillageRole =new AddVillageRole();
                addVillageRole.setRoleId(model.getId());
                addVillageRole.setVillageId(Config.getVillageId());
                addVillageRole.setPermissionList(null);
                // The role type is the display title of the group, e.g. "part" becomes "党组织角色".
                addVillageRole.setRoleType(getPresenter().setRoleTitle(model.getPlatform_group()));
                LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) ((LinearLayout) holder.getView(R.id.role_item_layout)).getLayoutParams();
                // Views are recycled, so the top margin and the group header are reset on every
                // bind before being set for this position.
                linearParams.setMargins(0, 0, 0,  0);
                ((LinearLayout) holder.getView(R.id.role_brand)).setVisibility(View.GONE);
                // A header is shown on the first row and wherever the group changes; groups part,
                // part, village give headers on rows 0 and 2, with a 20 top margin on row 2.
                if (position==0){
                    ((LinearLayout) holder.getView(R.id.role_brand)).setVisibility(View.VISIBLE);
                }
                else if (position>0 ){
                    // The previous row comes from the adapter's own list, so the grouping depends
                    // on the server returning rows of one group next to each other.
                    HttpRoleManagement beforeRole = mListData.get(position-1);
                    if (isDifferentRole(model,beforeRole)){
                        linearParams.setMargins(0, 20, 0,0);
                        ((LinearLayout) holder.getView(R.id.role_brand)).setVisibility(View.VISIBLE);
                    }
                }
                (holder.getView(R.id.role_item_layout)).setLayoutParams(linearParams);
                ((ImageView) holder.getView(R.id.role_image)).setImageResource(getPresenter().getRoleTitleIcon(model.getPlatform_group()));
                ((TextView) holder.getView(R.id.role_name)).setText(getPresenter().setRoleTitle(model.getPlatform_group()));
                ((TextView) holder.getView(R.id.add_role)).setVisibility(TextUtils.equals("other",model.getPlatform_group()) ? View.VISIBLE : View.GONE);
                ((TextView) holder.getView(R.id.display_name)).setText(Pub.isStringNotEmpty(model.getDisplay_name()) ? model.getDisplay_name() : "");
                ((TextView) holder.getView(R.id.delete)).setVisibility(getPresenter().getBaseModel(Pub.GetInt(model.getMod()),1)==1 ? View.VISIBLE : View.GONE);
                ((TextView) holder.getView(R.id.edit)).setVisibility(getPresenter().getBaseModel(Pub.GetInt(model.getMod()),2)==2 && getPresenter().getBaseModel(Pub.GetInt(model.getMod()),1)==1 ? View.VISIBLE : View.GONE);
                ((TextView) holder.getView(R.id.change_permission)).setVisibility(getPresenter().getBaseModel(Pub.GetInt(model.getMod()),1)!=1 ? View.VISIBLE : View.GONE);
                // mod is read as bits. If bit 1 is set, delete shows, and edit also shows when bit
                // 2 is set, while change_permission and the more icon are hidden. If bit 1 is
                // clear, change_permission shows. It reads "更改权限" with the icon visible when bit 2
                // is set, and "全部权限" with the icon invisible but still taking space when bit 2 is
                // clear. For example, mod 3 gives delete and edit, mod 2 gives "更改权限", and mod 0
                // gives "全部权限".
                ImageView img=(ImageView) holder.getView(R.id.icon_more);
                img.setVisibility(getPresenter().getBaseModel(Pub.GetInt(model.getMod()),1)==1 ? View.GONE : (getPresenter().getBaseModel(Pub.GetInt(model.getMod()),2)==2 ?View.VISIBLE : View.INVISIBLE));
                ((TextView) holder.getView(R.id.change_permission)).setText(getPresenter().getBaseModel(Pub.GetInt(model.getMod()),2)==2 ? "更改权限" : "全部权限");
                ((TextView) holder.getView(R.id.change_permission)).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Taps that come too quickly after the last one are ignored, so the screen
                        // is not opened twice.
                        if (Pub.isFastDoubleClick())
                            return;
                        // Nothing opens for a role whose lock name is "master"; any other or empty
                        // lock name opens the role's permissions.
                        if (!Pub.isStringNotEmpty(model.getLock_name()) || !TextUtils.equals("master",model.getLock_name())){
                            addVillageRole.setRoleId(model.getId());
                            addVillageRole.setAddRole(false);
                            // canEdit false opens the role screen for viewing only.
                            addVillageRole.setCanEdit(false);
                            addFragment(AddVillageRolePresenter.newInstance(addVillageRole));
                        }
                    }
                });
                ((TextView) holder.getView(R.id.delete)).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The delete request is sent only after the user confirms in the dialog.
                        showDialog(new DialogModel("确认删除角色").setCancelText("取消").setSureText("确定").setSureClickListen(new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // On success the presenter shows a toast and calls onRefresh, so
                                // the row disappears.
                                getPresenter().deleteRole(model.getId());
                            }
                        }));
                    }
                });
                ((TextView) holder.getView(R.id.edit)).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (Pub.isFastDoubleClick())
                            return;
                        addVillageRole.setRoleId(model.getId());
                        addVillageRole.setAddRole(false);
                        // The edit button opens the same screen as change_permission, but with
                        // editing allowed.
                        addVillageRole.setCanEdit(true);
                        addFragment(AddVillageRolePresenter.newInstance(addVillageRole));
                    }
                });
                ((TextView) holder.getView(R.id.add_role)).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (Pub.isFastDoubleClick())
                            return;
                        // An empty role id together with addRole true asks the screen to create a
                        // new role in this village; the button is only visible on rows of the
                        // "other" group.
                        addVillageRole.setRoleId("");
                        addVillageRole.setAddRole(true);
                        addVillageRole.setCanEdit(true);
                        addFragment(AddVillageRolePresenter.newInstance(addVillageRole));

                    }
                });
            }
        };
    }

    /**
     * Compares the groups of two rows and is symmetric, so argument order does not matter. It is
     * false if either row is null or has an empty group, so such rows never start a new header.
     */
    private boolean isDifferentRole(HttpRoleManagement beforeRole, HttpRoleManagement role) {
        boolean isDifferent = false;
        if (beforeRole!=null && role!=null && Pub.isStringNotEmpty(beforeRole.getPlatform_group()) && Pub.isStringNotEmpty(role.getPlatform_group())
                &&!TextUtils.equals(beforeRole.getPlatform_group(), role.getPlatform_group())){
            isDifferent=true;
        }
        return isDifferent;
    }

    @Override
    public void onRefresh() {
        super.onRefresh();
        // Fetches the role list again; the result arrives through setRoleManagement.
        getPresenter().getRoleList();
    }

    @NonNull
    @Override
    public VillageRoleManagementPresenter createPresenter() {
        return new VillageRoleManagementPresenter();
    }

    @Override
    public void setRoleManagement(List<HttpRoleManagement> data) {
        // Replaces the adapter's rows with the server data, and headers and margins are worked out
        // again as rows bind.
        mAdapter.putList(data);
    }

    @Override
    public void event(int eventCode) {
        // The base handling runs first, then this screen reloads the list when a role has been
        // added or changed elsewhere.
        super.event(eventCode);
        // 角色列表需要刷新的事件
        if (eventCode==WxAction.ADD_ROLE_SUCCESS){
            onRefresh();
        }
    }

    @Override
    public boolean eventEnable() {
        return true;
    }
}
