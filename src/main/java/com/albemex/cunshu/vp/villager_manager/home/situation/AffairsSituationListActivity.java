/*
 * Lists families or people for one notice, with a condition bar that switches among three query
 * modes. The presenter uses the mode to pick the request and its filter. show() passes the notice
 * and a type through the intent, and init hands the notice id and type to the presenter as mode 0.
 * Changing the bar's option stores its position, switches the presenter mode and refreshes, and
 * each row is drawn according to that position. Tapping the phone icon dials the number and
 * reports the call, whose success broadcast makes this list refresh.
 */
package com.albemex.cunshu.vp.villager_manager.home.situation;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.albemex.cunshu.R;
import com.albemex.cunshu.constant.WxAction;
import com.albemex.cunshu.model.villager.home.HomeNoticeModel;
import com.albemex.cunshu.model.villager_manager.SituationModel;
import com.albemex.cunshu.ui.view.manager.ManageSituationView;
import com.albemex.cunshu.vp.base.basequick.BaseQuickControl;
import com.albemex.cunshu.vp.base.basequick.WxListQuickActivity;
import com.raltevia.common.base.Pub;
import com.raltevia.common.tool.BoolEnum;

@Deprecated
public class AffairsSituationListActivity extends WxListQuickActivity<SituationModel, AffairsSituationView, AffairsSituationPresenter> implements AffairsSituationView {

    private HomeNoticeModel httpNoticeListModel;
    private int type;
    private ManageSituationView manageSituationView;
     /**
      * Current option of the condition bar, 0 to 2; it picks both the presenter's query mode and
      * the row layout in doConvert.
      */
     int positionInt = 0;

    public static void show(Context context, HomeNoticeModel httpNoticeListModel,int type) {

        Intent intent = new Intent(context, AffairsSituationListActivity.class);
        intent.putExtra("model", httpNoticeListModel);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    @NonNull
    @Override
    public AffairsSituationPresenter createPresenter() {
        return new AffairsSituationPresenter();
    }

    @Override
    protected BaseQuickControl.Builder initWxQuickParams() {
        return new BaseQuickControl.Builder().setAppTitle(getString(R.string.manager_check_situation))
                .setItemResourceId(R.layout.item_affairs_situation).setLayoutResId(R.layout.recycler_rf_noc_hastitle).setHeadViewId(R.layout.view_condition_view);
    }

    @Override
    public void onRefresh() {
        super.onRefresh();
    }
    @Override
    protected void init() {
        super.init();
        httpNoticeListModel = (HomeNoticeModel) getIntent().getSerializableExtra("model");
        // A missing type reads as -1 and is still passed on as the string type id.
        type = getIntent().getIntExtra("type",-1);
        // Without a notice model the presenter keeps its default mode and has no notice id.
        if(httpNoticeListModel !=null){
            String notice_id = httpNoticeListModel.getNotice_id();
            getPresenter().setType(0,notice_id, String.valueOf(type));
        }
    }

    @Override
    protected void execHeadView() {
        super.execHeadView();
        manageSituationView = findHeadViewById(R.id.view_sitution);
        manageSituationView.setOptionType();
        manageSituationView.setOnTypeChangeListener(new ManageSituationView.OnTypeChangeListener() {
            @Override
            public void onChange(int type ,int position) {
                // Stored before refreshing so rows redrawn from the new response use the new
                // layout; the type argument is ignored.
                positionInt = position;
                getPresenter().setType(positionInt);
                AffairsSituationListActivity.this.onRefresh();
            }
        });
    }

    @Override
    public void event(int eventCode) {
        super.event(eventCode);
        // Refreshes on the broadcast sent after a call report succeeds.
        if (eventCode == WxAction.MANAGE_ACTI_SIGNUP_SUCCESS) {
            onRefresh();
        }
    }

    @Override
    protected void doConvert(BaseViewHolder helper, final SituationModel item, int pos) {
        TextView tvNumber=helper.getView(R.id.tv_name);
        TextView tvMember=helper.getView(R.id.tv_family_num);
        TextView tvCallTime=helper.getView(R.id.tv_status);
        TextView tvLocation=helper.getView(R.id.tv_address);
        TextView tvNumberData =helper.getView(R.id.tv_address_detail);
        ImageView imageView = helper.getView(R.id.iv_tel);

        tvNumber.setText(String.format("户主:%s",item.getFullname()));

        // Rows are recycled, so each case sets visibility explicitly. Mode 0 shows the family
        // count and the address label with the address. Modes 1 and 2 put the mobile number in the
        // address slot and hide the other two fields. Other values leave the views as the recycled
        // row had them.
        switch (positionInt){
            case 0:
                tvMember.setText(String.format("家庭成员:%s 人", item.getMember_count()));
                tvNumberData.setText(item.getAddress());
                tvNumberData.setVisibility(View.VISIBLE);
                tvMember.setVisibility(View.VISIBLE);
                tvLocation.setText("家庭地址:");
                break;
            case 1:
                tvLocation.setText(item.getMobile());
                tvMember.setVisibility(View.GONE);
                tvNumberData.setVisibility(View.GONE);
                break;
            case 2:
                tvLocation.setText(item.getMobile());
                tvMember.setVisibility(View.GONE);
                tvNumberData.setVisibility(View.GONE);
                break;
        }

        // getCalled is turned into a string and read by BoolEnum, so the note shows only when that
        // string counts as true.
        if(BoolEnum.isTrue(String.valueOf(item.getCalled()))){
            tvCallTime.setVisibility(View.VISIBLE);
            tvCallTime.setText("已拨打过电话");
        }else {
            tvCallTime.setVisibility(View.GONE);
        }

        // The icon is hidden for rows without a mobile number, so no call can be made or reported
        // for them.
        if(!TextUtils.isEmpty(item.getMobile())) {
            imageView.setVisibility(View.VISIBLE);
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The call is reported right after dialing starts; its success triggers the
                    // refresh in event.
                    Pub.callPhone(item.getMobile(), getContext());
                    getPresenter().callPhone(item);
                }
            });
        }else {
            imageView.setVisibility(View.GONE);
        }
    }

    @Override
    public void setTotal(int total , int count) {

    }

    @Override
    public boolean eventEnable() {
        return true;
    }
}
