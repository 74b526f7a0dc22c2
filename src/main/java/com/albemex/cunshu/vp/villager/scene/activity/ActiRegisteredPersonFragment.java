/*
 * Lists the people registered for one activity, whose id is passed as the "activity_id" argument
 * and read by the presenter. Each row shows name, mobile, a sign-in yes/no and a "called" marker.
 * Rows offer three actions: a popup to set sign-in, a tap on the row to open the customer's
 * detail, and a tap on the mobile to mark the person called and offer to dial. The presenter's
 * sign-in and called requests refresh the list on success, so the row redraws from server data
 * rather than being changed locally.
 */
package com.albemex.cunshu.vp.villager.scene.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.MenuItem;
import android.view.View;
import android.widget.PopupMenu;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.albemex.cunshu.R;
import com.albemex.cunshu.model.villager_manager.ActiRegisteredData;
import com.albemex.cunshu.vp.base.basequick.BaseQuickControl;
import com.albemex.cunshu.vp.base.basequick.WxListQuickFragment;
import com.albemex.cunshu.vp.villager_manager.managesettings.villagemanagement.all.addvillage.villagedtail.VillageDetailPresenter;
import com.raltevia.common.base.Pub;
import com.raltevia.common.tool.context.DialogModel;

public class ActiRegisteredPersonFragment extends WxListQuickFragment<ActiRegisteredData, ActiRegisteredPersonView, ActiRegisteredPersonPresenter> implements ActiRegisteredPersonView {


    /**
     * The key "activity_id" must match the key ActiRegisteredPersonPresenter.handleArguments
     * reads.
     */
    public static ActiRegisteredPersonFragment newInstance(String activity_id) {
        ActiRegisteredPersonFragment fragment = new ActiRegisteredPersonFragment();
        Bundle bundle = new Bundle();
        bundle.putString("activity_id", activity_id);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected BaseQuickControl.Builder initWxQuickParams() {
        return new BaseQuickControl.Builder()
                .setLayoutResId(R.layout.recycler_rf_noc_hastitle)
                .setItemResourceId(R.layout.item_acti_registered_person)
                .setAppTitle("已报名人员");
    }

    @Override
    protected void init(View view) {
        super.init(view);
    }

    @NonNull
    @Override
    public ActiRegisteredPersonPresenter createPresenter() {
        return new ActiRegisteredPersonPresenter();
    }

    @Override
    protected void doConvert(BaseViewHolder helper, final ActiRegisteredData model, final int position) {
        TextView name = helper.getView(R.id.name);
        TextView mobile = helper.getView(R.id.mobile);
        TextView tv_yes_no = helper.getView(R.id.tv_yes_no);
        TextView tv_has_call = helper.getView(R.id.tv_has_call);

        name.setText(model.getCustomer_name());
        mobile.setText(model.getCustomer_mobile());
        // The sign-in value is turned into a number with Pub.GetInt; only 1 shows "是", and any
        // other result shows "否".
        tv_yes_no.setText(Pub.GetInt(model.getSign_in()) == 1 ? "是" : "否");
        // The called marker is shown only when the called value turns into 1; otherwise it is
        // removed from the layout.
        tv_has_call.setVisibility(Pub.GetInt(model.getCalled()) == 1 ? View.VISIBLE : View.GONE);

        helper.getView(R.id.layout_show_select).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Menu item id 1 ("是") sends signin "1", and id 2 ("否") sends "0"; the row only
                // changes after the presenter's request succeeds and the list refreshes.
                PopupMenu popup = new PopupMenu(getContext(), v);
                popup.getMenu().add(0, 1, 1, "是");
                popup.getMenu().add(0, 2, 1, "否");
                popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                    public boolean onMenuItemClick(MenuItem item) {
                        if (item.getItemId() == 1) {
                            getPresenter().activityMemberSignin(model.getCustomer_id(), "1");
                        } else if (item.getItemId() == 2) {
                            getPresenter().activityMemberSignin(model.getCustomer_id(), "0");
                        }
                        return false;
                    }
                });
                popup.show();

            }
        });
        helper.getConvertView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A tap on the row, outside the mobile and the sign-in selector, which have their
                // own listeners, opens the customer's detail by adding the fragment built by
                // VillageDetailPresenter.newInstance.
                addFragment(VillageDetailPresenter.newInstance(model.getCustomer_id()));
            }
        });
        mobile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The called request is sent before the dialog appears, so the person is marked
                // called whether the user dials or cancels.
                getPresenter().activityMemberCalled(model.getCustomer_id());
                showDialog(new DialogModel("拨打电话？").setSureText("拨打").setSureClickListen(new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // ACTION_DIAL only opens the dialer with the number filled in; it does not
                        // place the call.
                        Intent dialIntent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + model.getCustomer_mobile()));
                        dialIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        getContext().startActivity(dialIntent);
                    }
                }).setCancelText("取消"));
            }
        });
    }
}
