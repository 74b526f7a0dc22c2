/*
 * Screen where a village manager forwards an event to one person, copies it to another, or both,
 * with an optional reason. show starts it with a type string and an event model, and init takes
 * the event id from that model. onRefresh asks the presenter for the event detail and for both
 * candidate lists, and the presenter callbacks fill the header fields and the name arrays. Picking
 * a name in either dialog stores that customer id and enables Save. Save sends the event id, type,
 * both ids and the reason; a successful send broadcasts three refresh actions and closes the
 * screen.
 */
package com.albemex.cunshu.vp.villager_manager.home.distribute;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.albemex.cunshu.R;
import com.albemex.cunshu.constant.WxAction;
import com.albemex.cunshu.model.villager.home.DemanderFamilys;
import com.albemex.cunshu.model.villager.home.HomeEventModel;
import com.albemex.cunshu.model.villager.home.HomeFlowsModel;
import com.albemex.cunshu.model.villager_manager.EventAppealModel;
import com.albemex.cunshu.model.villager_manager.ManageEventModel;
import com.albemex.cunshu.ui.WxButton;
import com.albemex.cunshu.ui.WxEditText;
import com.albemex.cunshu.ui.WxTextView;
import com.albemex.cunshu.vp.base.WxActivtiy;
import com.albemex.cunshu.vp.circle.HttpContentArea;
import com.albemex.cunshu.vp.villager_manager.managesettings.villagemanagement.all.addvillage.villagedtail.VillageDetailPresenter;
import com.raltevia.common.base.Pub;
import com.raltevia.core.tools.ToastTool;

import java.util.ArrayList;
import java.util.List;

public class AppealDistributeActivity extends WxActivtiy<Object, AppealDistributeView, AppealDistributePresenter> implements AppealDistributeView {


    /**
     * Customer id picked from the distribute list and sent as pt_to; it stays null until a pick is
     * made.
     */
    private String mItemDownId;

    /**
     * Both overloads put the event model under "model" and the type under "type"; init reads the
     * model back with getSerializableExtra and tells the two classes apart with instanceof.
     */
    public static void show(Context context,String type, HomeEventModel homeEventModel) {
        Intent intent = new Intent(context, AppealDistributeActivity.class);
        intent.putExtra("type",type);
        intent.putExtra("model",homeEventModel);
        context.startActivity(intent);
    }

    public static void show(Context context, String type,  ManageEventModel manageEventModel) {
        Intent intent = new Intent(context, AppealDistributeActivity.class);
        intent.putExtra("type",type);
        intent.putExtra("model", manageEventModel);
        context.startActivity(intent);
    }

    @BindView(R.id.wx_btn_save)
    WxButton wxBtnSave;
    @BindView(R.id.tv_appeal_name)
    TextView tvAppealName;
    @BindView(R.id.tv_appeal_phone)
    TextView tvAppealPhone;
    @BindView(R.id.tv_appeal_address)
    TextView tvAppealAddress;
    @BindView(R.id.ll_distribute_user)
    LinearLayout llDistributeUser;
    @BindView(R.id.wx_tv_distribute_user)
    WxTextView wxDistributeUser;
    @BindView(R.id.ll_copy_user)
    LinearLayout llCopyUser;
    @BindView(R.id.wx_copy_user)
    WxTextView wxCopyUser;
    @BindView(R.id.wx_et_reason)
    WxEditText wxEtReason;
    @BindView(R.id.ll_content)
    LinearLayout contentLayout;
    private HomeFlowsModel mModel;
    private String eventId;
    private String type;
    /**
     * The lists as the presenter returned them; mItemUp and mItemDown hold their full names in the
     * same order, so an index from a dialog maps straight back to the right entry.
     */
    List<EventAppealModel> mItemUpList;
    List<EventAppealModel> mItemDownList;

    String[] mItemUp;
    String[] mItemDown;
    /**
     * Customer id picked from the copy list and sent as cc_to; it stays null until a pick is made.
     */
    private String mItemUpId;

    @Override
    protected void init() {
        super.init();
        contentLayout.setVisibility(View.GONE);
        // Save stays disabled until a recipient is picked in either dialog.
        wxBtnSave.setEnabled(false);
        type = getIntent().getStringExtra("type");

        // If the extra is neither model class, eventId stays null and is sent that way.
        if(getIntent().getSerializableExtra("model") instanceof ManageEventModel) {
            ManageEventModel model = (ManageEventModel) getIntent().getSerializableExtra("model");
            if (model != null) {
                eventId = model.getEvent_id();
            }
        }else if(getIntent().getSerializableExtra("model") instanceof HomeEventModel){
            HomeEventModel model = (HomeEventModel) getIntent().getSerializableExtra("model");
            if (model != null) {
                eventId = model.getEvent_id();
            }
        }
    }

    @OnClick({R.id.wx_btn_save, R.id.ll_distribute_user, R.id.wx_tv_distribute_user, R.id.ll_copy_user, R.id.wx_copy_user, R.id.tv_detail, R.id.tv_appeal_phone})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.wx_btn_save:
                if (Pub.isFastDoubleClick()) return;
                // Either id on its own is enough; the tap stops here with a toast only when both
                // are empty.
                if(TextUtils.isEmpty(mItemUpId)  && TextUtils.isEmpty(mItemDownId)){
                    ToastTool.showShortToast(getContext(),"派发/抄送对象至少二选一");
                    return ;
                }
                String content = wxEtReason.getText().toString().trim();
                List<HttpContentArea> httpContentAreas = new ArrayList<>();
                // A blank or whitespace-only reason gives an empty list rather than an empty
                // paragraph; otherwise the trimmed text is sent as a single "p" area.
                if (!TextUtils.isEmpty(content)) {
                    HttpContentArea httpContentArea = new HttpContentArea();
                    httpContentArea.setType("p");
                    httpContentArea.setValue(content);
                    httpContentAreas.add(httpContentArea);
                }
                getPresenter().distributeEvent(eventId, type , mItemUpId, mItemDownId, httpContentAreas);
                break;
            case R.id.ll_distribute_user:
            case R.id.wx_tv_distribute_user:
                // Passing false lets the dialog request the list again if it has not arrived yet
                // or was empty.
                showItemDownDialog(false);
                break;
            case R.id.ll_copy_user:
            case R.id.wx_copy_user:
                showItemUpDialog(false);
                break;
            case R.id.tv_detail://用户详情
                if (Pub.isFastDoubleClick()) return;
                // mModel is set only by setMainData, so these taps do nothing until the detail
                // request has returned data.
                if (mModel == null) return;
                addFragment(VillageDetailPresenter.newInstance(mModel.getCustomer_id()));
                break;
            case R.id.tv_appeal_phone:
                if (Pub.isFastDoubleClick()) return;
                if (mModel == null) return;
                Pub.callPhone(mModel.getDemander_mobile(), getContext());
                break;
        }
    }

    @Override
    public void onRefresh() {
        super.onRefresh();
        // Passing false on both list requests caches the names without opening a dialog.
        getPresenter().getAppealDetail(eventId);
        getPresenter().getDown(false);

        getPresenter().getUp(false);

    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_appeal_distribute;
    }

    @NonNull
    @Override
    public AppealDistributePresenter createPresenter() {
        return new AppealDistributePresenter();
    }

    @Override
    public String setAppTitle() {
        return getString(R.string.manager_distribute);
    }


    @Override
    public void setUp(List<EventAppealModel> customers, boolean isShowDialog) {
        // When isShowDialog is true, this call answers a tap that found no names, so the dialog
        // opens now.
        mItemUpList = customers;
        List<String> mItem = new ArrayList<>();
        for (int i = 0; i < customers.size(); i++) {
            mItem.add(customers.get(i).getFullname());
        }
        mItemUp = new String[mItem.size()];
        mItem.toArray(mItemUp);
        if(isShowDialog) {
            showItemUpDialog(isShowDialog);
        }
    }


    @Override
    public void setDown(List<EventAppealModel> homeEventProvinces, boolean isShowDialog) {
        mItemDownList = homeEventProvinces;
        List<String> mItem = new ArrayList<>();
        for (int i = 0; i < mItemDownList.size(); i++) {
            mItem.add(mItemDownList.get(i).getFullname());
        }
        mItemDown = new String[mItem.size()];
        mItem.toArray(mItemDown);
        if(isShowDialog){
            showItemDownDialog(isShowDialog);
        }
    }


    AlertDialog mDialogDown;

    /**
     * With names cached, the dialog opens at once. Otherwise a tap (false) requests the list with
     * true, and setDown calls back here with true. If the list is still empty, the else branch is
     * skipped, so an empty server list costs one request per tap instead of a loop.
     */
    private void showItemDownDialog(boolean isShowDialog) {


        if (mItemDown != null && mItemDown.length > 0) {
            AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
            builder.setItems(mItemDown, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // which indexes both mItemDown and mItemDownList because both were built in
                    // the same order; picking again replaces the earlier id.
                    mItemDownId = mItemDownList.get(which).getCustomer_id();
                    wxDistributeUser.setText(mItemDownList.get(which).getFullname());
                    wxBtnSave.setEnabled(true);
                }
            });
            builder.setNegativeButton(getString(R.string.user_cancel), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // Cancel clears nothing, so an earlier pick and the enabled Save button stay
                    // as they were.
                    if (mDialogDown != null)
                        mDialogDown.dismiss();
                }
            });
            mDialogDown = builder.create();
            mDialogDown.show();
        } else if (!isShowDialog) {
            getPresenter().getDown(true);
        }
    }

    AlertDialog mDialogUp;

    /**
     * Same flow as showItemDownDialog, for the copy list, fetched with getUp.
     */
    private void showItemUpDialog(boolean isShowDialog) {

        if (mItemUp != null && mItemUp.length > 0) {
            AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
            builder.setItems(mItemUp, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    mItemUpId = mItemUpList.get(which).getCustomer_id();
                    wxCopyUser.setText(mItemUpList.get(which).getFullname());
                    wxBtnSave.setEnabled(true);
                }
            });
            builder.setNegativeButton(getString(R.string.user_cancel), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    if (mDialogUp != null)
                        mDialogUp.dismiss();
                }
            });
            mDialogUp = builder.create();
            mDialogUp.show();
        } else if (!isShowDialog) {
            getPresenter().getUp(true);
        }
    }




    @Override
    public void onSuccess() {
        // Three actions are broadcast so that listeners of any of them can reload before this
        // screen closes.
        notifyOtherOnRefresh(WxAction.MANAGE_EVENT_DISRTUIBUTE_SUCCESS);
        notifyOtherOnRefresh(WxAction.MANAGE_EVENT_DISRTUIBUTE_SUCCESS_HOME);
        notifyOtherOnRefresh(WxAction.MANAGE_EVENT_DISRTUIBUTE_SUCCESS_DETAIL);
        finish();
    }

    @Override
    public void setMainData(HomeFlowsModel flows) {
        // mModel is stored even when null, which keeps the phone and detail taps inactive.
        mModel = flows;
        if (flows == null) return;
        tvAppealName.setText(flows.getDemander_name());
        tvAppealPhone.setText(Pub.getPhoneNum(flows.getDemander_mobile()));

        // Only the address of the first family entry is shown; with no family list the address
        // field is left unchanged.
        if (flows != null && Pub.isListExists(flows.getDemander_familys())) {
            DemanderFamilys familys = flows.getDemander_familys().get(0);
            tvAppealAddress.setText(familys.getAddress());
        }
    }
}
