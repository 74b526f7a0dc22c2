/*
 * Lists villagers waiting for review and lets the user approve or refuse the selected ones.
 * doConvert draws each HttpFamilyMember row, and its selector image toggles that row's selected
 * flag. onClick collects the selected customer ids through the presenter and builds an
 * AuditVillagerModel. After a confirm dialog it sends the model with type "1" to pass or "2" to
 * refuse. The presenter updates the pending count through setTotalNum, and refresh events reload
 * the list.
 */
package com.albemex.cunshu.vp.villager_manager.managesettings.villagemanagement.villager;

import android.content.DialogInterface;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.OnClick;

import com.chad.library.adapter.base.BaseViewHolder;
import com.albemex.cunshu.R;
import com.albemex.cunshu.constant.Config;
import com.albemex.cunshu.constant.WxAction;
import com.albemex.cunshu.vp.base.basequick.BaseQuickControl;
import com.albemex.cunshu.vp.base.basequick.WxListQuickFragment;
import com.albemex.cunshu.vp.villager_manager.managesettings.familyinformation.HttpFamilyMember;
import com.albemex.cunshu.vp.villager_manager.managesettings.villagemanagement.all.addvillage.villagedtail.VillageDetailPresenter;
import com.raltevia.common.base.Pub;
import com.raltevia.common.tool.context.DialogModel;

public class AuditVillagerFragment extends WxListQuickFragment<HttpFamilyMember, AuditVillagerView, AuditVillagerPresenter> implements AuditVillagerView {

    @Override
    protected BaseQuickControl.Builder initWxQuickParams() {
        // The title starts with a count of 0 and is replaced by setTotalNum after the list loads.
        int totalNum = 0;
        return new BaseQuickControl.Builder()
                .setAppTitle(String.format("待审核(%s人)", totalNum))
                .setLayoutResId(R.layout.fragment_audit_villager)
                .setItemResourceId(R.layout.fragment_audit_villager_item);
    }

    @OnClick({R.id.refuse_to_pass, R.id.pass_reviewed})
    void onClick(View view){
        if(Pub.isFastDoubleClick()) return;
        // With no row selected, a toast asks for a selection and nothing is sent. The ids are
        // gathered from the adapter's current data, once here to check and again below to fill the
        // model.
        if(!Pub.isListExists(getPresenter().getCustomerIdList(commonAdapter.getData()))) {
            showToast("请选择待审核村民");
            return;
        }
        // The model is built before the dialog opens, so the ids sent are those selected at tap
        // time, even if the selection changes while the dialog is showing.
        AuditVillagerModel villagerModel = new AuditVillagerModel();
        villagerModel.setCustomer_ids(getPresenter().getCustomerIdList(commonAdapter.getData()));
        villagerModel.setVillage_id(Config.getVillageId());

        switch (view.getId()){
            case R.id.refuse_to_pass:
                showDialog(new DialogModel("确认拒绝").setCancelText("取消").setSureText("确定").setSureClickListen(new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // type is set only inside the confirm callback, so cancelling sends
                        // nothing.
                        villagerModel.setType("2");
                        getPresenter().auditCustomer(villagerModel);
                    }
                }));
                break;

            case R.id.pass_reviewed:
                showDialog(new DialogModel("审核通过后，将成为该村村民").setSureText("确定").setCancelText("取消").setSureClickListen(new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        villagerModel.setType("1");
                        getPresenter().auditCustomer(villagerModel);
                    }
                }));
                break;
        }
    }

    @NonNull
    @Override
    public AuditVillagerPresenter createPresenter() {
        return new AuditVillagerPresenter();
    }

    @Override
    protected void doConvert(BaseViewHolder h, HttpFamilyMember model, int position) {
        ((ImageView)h.getView(R.id.select_image)).setSelected(model.isSelected());
        ((TextView)h.getView(R.id.fullname)).setText(Pub.isStringNotEmpty(model.getFullname())?model.getFullname():"");
        ((TextView)h.getView(R.id.mobile)).setText(Pub.getPhoneNum(model.getMobile()));
        ((TextView)h.getView(R.id.householder)).setText(Pub.isStringNotEmpty(model.getMaster_name())?"户主:"+ model.getMaster_name():"户主:");
        ((TextView)h.getView(R.id.create_time)).setText(String.format("申请时间：%s", model.getJoin_time()));
        ((LinearLayout)h.getView(R.id.item_layout)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(Pub.isFastDoubleClick()) return;
                // Tapping the row outside the selector opens the detail screen for that customer
                // id.
                addFragment(VillageDetailPresenter.newInstance(model.getCustomer_id()));
            }
        });
        ((ImageView)h.getView(R.id.select_image)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((ImageView)h.getView(R.id.select_image)).setSelected(!model.isSelected());
                // The image is set from !isSelected() before the model flips, so both end on the
                // same value. For example, false sets the image selected, then the model true.
                model.setSelected(!model.isSelected());
            }
        });
    }

    @Override
    public void setTotalNum(int totalNum) {
        // Called by the presenter with the server total on each load.
        mTitleLayout.setAppTitle(String.format("待审核(%s人)", totalNum));
    }

    @Override
    public void event(int eventId) {
        super.event(eventId);
        switch (eventId) {
            // Both actions reload the list. DESIGN_APPLY_SUCCESS is the value the presenter posts
            // after each pass or refuse.
            case WxAction.EDIT_CUSTOMER_SUCCESS:
            case WxAction.DESIGN_APPLY_SUCCESS:
                onRefresh();
                break;

        }
    }
    @Override
    public boolean eventEnable() {
        return true;
    }
}
