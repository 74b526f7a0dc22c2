/*
 * Shows a village role's permissions as rows with switches and returns the chosen set through an
 * event. getParamsFromBundle reads the AddVillageRole that PermissionIndexPresenter.newInstance
 * stored under "model_params". onRefresh asks the presenter to load permissions for that role's
 * village, and the presenter calls setPermissionList. setPermissionList merges the loaded rows
 * with the role's current selection before filling the adapter. Row 0 is a select-all toggle that
 * stays in step with the other rows. The confirm button writes the checked permissions into the
 * role and posts the role as JSON.
 */
package com.albemex.cunshu.vp.villager_manager.managesettings.villagemanagement.villager.addrole.permission;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.albemex.cunshu.R;
import com.albemex.cunshu.constant.WxAction;
import com.albemex.cunshu.model.villager_manager.HttpPermission;
import com.albemex.cunshu.vp.base.WxFragment;
import com.albemex.cunshu.vp.villager_manager.managesettings.villagemanagement.villager.addrole.AddVillageRole;
import com.google.gson.Gson;
import com.raltevia.common.base.Pub;
import com.raltevia.common.tool.recycleview.EasyAdapter;
import com.raltevia.common.tool.recycleview.RecyclerViewUtils;
import com.raltevia.common.tool.recycleview.ViewHolder;
import com.raltevia.core.event.Event;
import com.raltevia.core.event.EventWrapper;

import java.util.List;

/**
 * @desc 分配权限
 */
public class PermissionIndexFragment extends WxFragment<HttpPermission, PermissionIndexView, PermissionIndexPresenter> implements PermissionIndexView {
    @BindView(R.id.recycle_view)
    RecyclerView mRecyclerView;
    private EasyAdapter                       mAdapter;
    /**
     * The role being edited. Its saved permission list sets which rows start checked, and it
     * receives the final selection on confirm; if the argument is absent it stays null and
     * onRefresh sends no request.
     */
    private AddVillageRole                      addVillageRole;

    @Override
    protected void getParamsFromBundle() {
        super.getParamsFromBundle();
        addVillageRole  = (AddVillageRole) getParams("model_params");
    }


    @Override
    public PermissionIndexPresenter createPresenter() {
        return new PermissionIndexPresenter();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_permission_index;
    }

    @Override
    public String setAppTitle() {
        return "分配权限";
    }


    @Override
    protected void init(View view) {
        super.init(view);
        RecyclerViewUtils.initRecyclerView(mRecyclerView, getContext());
        initAdapter();
        mRecyclerView.setAdapter(mAdapter);
    }

    private void initAdapter() {
        mAdapter = new EasyAdapter<HttpPermission, ViewHolder>(getContext(), R.layout.fragment_permission_index_item) {
            // Views are recycled, so convert first detaches the old switch listener. Otherwise
            // setChecked would fire the listener of the row this view showed before. The margins
            // are reset to zero for the same reason, so that a recycled view does not keep row 0's
            // bottom gap.
            @Override
            public void convert(ViewHolder holder, final HttpPermission model, final int position) {
                ((Switch)holder.getView(R.id.switch_button)).setOnCheckedChangeListener(null);
                LinearLayout.LayoutParams linearParams =(LinearLayout.LayoutParams) ((LinearLayout)holder.getView(R.id.item_layout)).getLayoutParams(); //取条目布局当前的布局参数
                linearParams.setMargins(0,0,0,0);// 重置边距
                if (position == 0){
                    linearParams.setMargins(0,0,0,20);// 第一项下方留出间距
                }
                ((LinearLayout)holder.getView(R.id.item_layout)).setLayoutParams(linearParams);

                ((Switch)holder.getView(R.id.switch_button)).setChecked(model.isChkeked());
                ((Switch)holder.getView(R.id.switch_button)).setClickable(model.isEnable());
                ((TextView)holder.getView(R.id.name)).setText(Pub.isStringNotEmpty(model.getName()) ? model.getName() : "");
                ((TextView)holder.getView(R.id.permission_desc)).setText(Pub.isStringNotEmpty(model.getDescription()) ? model.getDescription() : "");
                ((Switch)holder.getView(R.id.switch_button)).setOnCheckedChangeListener(

                        new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        // Row 0 is select-all: selectAll sets every row, row 0 included, to
                        // isChecked, and then forces ids 11 to 14 back on. Any other row updates
                        // its own flag and re-derives row 0 from the rows after it, so unchecking
                        // one row turns row 0 off. A full redraw is needed because one toggle can
                        // change several rows.
                        if (position == 0){
                            mAdapter.putList(getPresenter().selectAll(mAdapter.getListData(), isChecked));
                            notifyDataSetChanged();
                        }else {
                            model.setChkeked(isChecked);
                            mListData.get(0).setChkeked(getPresenter().isAllSelect(mListData));
                            notifyDataSetChanged();
                        }
                    }
                });


            }

        };
    }

    @OnClick(R.id.sure_button)
    void onClick(View view) {
        // Ignores a repeated tap so the event is not posted twice.
        if (Pub.isFastDoubleClick()) {
            return;
        }
        // Only checked rows whose id reads as a positive int are kept; the select-all row is built
        // in the presenter without an id being set.
        addVillageRole.setPermissionList(getPresenter().getSelectPermissionList(mAdapter.getListData()));
        // Receivers pick this event out by the SELECT_PERMISSION_SUCCESS action and rebuild the
        // role from its JSON, which now carries the new permission list.
        Event event = Event.create(R.id.event_notify_has_json);
        event.putParam(Integer.class, WxAction.SELECT_PERMISSION_SUCCESS);
        event.putParam(String.class, new Gson().toJson(addVillageRole));
        EventWrapper.post(event);
        OnLeftMenuClick();
    }

    @Override
    public void onRefresh() {
        super.onRefresh();
        // Without a role or a village id no request is sent and the list stays empty.
        if (addVillageRole != null && Pub.isStringNotEmpty(addVillageRole.getVillageId())){
            getPresenter().getPermission(addVillageRole.getVillageId());
        }
    }

    @Override
    public void setPermissionList(List<HttpPermission> list) {
        // reChangePermission adds the select-all row in front and checks the rows found in the
        // role's saved list. It returns an empty list, with no select-all row, when the server
        // sends no permissions.
        mAdapter.putList(getPresenter().reChangePermission(list, addVillageRole.getPermissionList()));
    }
}
