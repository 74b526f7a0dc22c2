/*
 * Lists the households for one page of a notice's situation screen. The page index, notice model
 * and type come from the fragment arguments and go to the presenter, which picks the query. Rows
 * are drawn by page index. Page 0 shows the head of household, member count and address. Pages 1
 * and 2 show the head of household and the mobile number. Tapping the phone icon dials and reports
 * the call. When the report succeeds, the presenter broadcasts MANAGE_ACTI_SIGNUP_SUCCESS, and
 * this fragment answers it by refreshing, so the called marker appears.
 */
package com.albemex.cunshu.vp.villager_manager.home.situation.fragment;

import android.os.Bundle;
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
import com.albemex.cunshu.vp.base.basequick.BaseQuickControl;
import com.albemex.cunshu.vp.base.basequick.WxListQuickFragment;
import com.raltevia.common.base.Pub;
import com.raltevia.common.tool.BoolEnum;

public class SituationListFragment extends WxListQuickFragment<SituationModel, SituationView, SituationListPresenter>
        implements SituationView {

    /**
     * Page index from the "position" argument, set in init; doConvert uses it to choose the row
     * variant.
     */
    int positionInt = 0;

    public SituationListFragment() {
    }

    /**
     * The values go into the argument Bundle so the fragment can read them back in init, and the
     * empty public constructor above lets the framework re-create it.
     */
    public static SituationListFragment newInstance(int position, HomeNoticeModel httpTaskModel, int type) {
        Bundle b = new Bundle();
        b.putInt("position", position);
        b.putSerializable("model", httpTaskModel);
        b.putInt("type", type);
        SituationListFragment f = new SituationListFragment();
        f.setArguments(b);
        return f;
    }

    @Override
    protected BaseQuickControl.Builder initWxQuickParams() {
        return new BaseQuickControl.Builder()
                .setItemResourceId(R.layout.item_affairs_situation)
                .setLayoutResId(R.layout.recycler_rf_noc_notitle)
                .setRefreshEnable(true);
    }

    @Override
    protected void init(View v) {
        super.init(v);
        // The notice id comes from the model, and the integer type is sent as text; for example, a
        // missing intent extra becomes "-1".
        HomeNoticeModel homeNoticeModel = (HomeNoticeModel) getParamsSerializable("model");
        int type = getParamsInt("type");
        positionInt = getParamsInt("position");
        getPresenter().setType(positionInt, homeNoticeModel.getNotice_id(), String.valueOf(type));
    }

    @NonNull
    @Override
    public SituationListPresenter createPresenter() {
        return new SituationListPresenter();
    }

    @Override
    protected void doConvert(BaseViewHolder baseViewHolder, final SituationModel position, int layoutPosition) {
        TextView tv_name = baseViewHolder.getView(R.id.tv_name);
        TextView tv_family_num = baseViewHolder.getView(R.id.tv_family_num);
        TextView tv_status = baseViewHolder.getView(R.id.tv_status);
        TextView tv_address = baseViewHolder.getView(R.id.tv_address);
        TextView tv_address_detail = baseViewHolder.getView(R.id.tv_address_detail);
        ImageView iv_tel = baseViewHolder.getView(R.id.iv_tel);

        tv_name.setText(String.format("户主:%s", position.getFullname()));

        // Rows are recycled, so case 0 sets both extra views back to VISIBLE. Pages 1 and 2 reuse
        // tv_address for the mobile number and hide the other two views. Any other index leaves
        // those views as they were.
        switch (positionInt) {
            case 0:
                tv_family_num.setText(String.format("家庭成员:%s 人", position.getMember_count()));
                tv_address_detail.setText(position.getAddress());
                tv_address_detail.setVisibility(View.VISIBLE);
                tv_family_num.setVisibility(View.VISIBLE);
                tv_address.setText("家庭地址:");
                break;
            case 1:
                tv_address.setText(position.getMobile());
                tv_family_num.setVisibility(View.GONE);
                tv_address_detail.setVisibility(View.GONE);
                break;
            case 2:
                tv_address.setText(position.getMobile());
                tv_family_num.setVisibility(View.GONE);
                tv_address_detail.setVisibility(View.GONE);
                break;
        }
        // getCalled is turned into a string before BoolEnum judges it. The label is hidden
        // explicitly in the else branch so a recycled row cannot keep an old label.
        if (BoolEnum.isTrue(String.valueOf(position.getCalled()))) {
            tv_status.setVisibility(View.VISIBLE);
            tv_status.setText("已拨打过电话");
        } else {
            tv_status.setVisibility(View.GONE);
        }
        // The icon appears only for a non-empty mobile number. A click both starts dialing and
        // asks the presenter to record a call for this row's household.
        if (!TextUtils.isEmpty(position.getMobile())) {
            iv_tel.setVisibility(View.VISIBLE);
            iv_tel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Pub.callPhone(position.getMobile(), getContext());
                    getPresenter().callPhone(position);

                }
            });
        } else {
            iv_tel.setVisibility(View.GONE);
        }
    }

    @Override
    public boolean eventEnable() {
        return true;
    }

    @Override
    public void event(int what) {
        super.event(what);
        switch (what) {
            // Sent by the presenter after a call is recorded; reloading shows the updated called
            // status.
            case WxAction.MANAGE_ACTI_SIGNUP_SUCCESS:
                onRefresh();
                break;
        }
    }


    @Override
    public void setTotal(int position, int total) {

    }

    /**
     * Called by the host activity on a tab change or page selection; it replaces the presenter's
     * page index and then reloads the list through onRefresh.
     */
    public void setType(int position) {
        getPresenter().setType(position);
        onRefresh();
    }
}
