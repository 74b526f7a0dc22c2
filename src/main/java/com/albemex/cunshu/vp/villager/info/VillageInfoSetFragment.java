/*
 * Shows a summary of the village: its name, the number of background images and the address.
 * onRefresh asks the presenter for the record, and setIndexHead fills the three labels. Tapping a
 * row opens the name, background or address editor in a SimpleFragmentActivity. The name and
 * background editors broadcast MANAGE_VILLAGE_INFO_SUCCESS, and event reloads the summary when it
 * arrives.
 */
package com.albemex.cunshu.vp.villager.info;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.albemex.cunshu.R;
import com.albemex.cunshu.constant.WxAction;
import com.albemex.cunshu.model.villager.VillageInfoData;
import com.albemex.cunshu.vp.base.SimpleFragmentActivity;
import com.albemex.cunshu.vp.base.WxFragment;
import com.raltevia.common.base.Pub;

public class VillageInfoSetFragment extends WxFragment<Object, VillageInfoSetView, VillageInfoSetPresenter> implements VillageInfoSetView {


    @BindView(R.id.tv_name)
    TextView mName;
    @BindView(R.id.tv_bg)
    TextView mBg;
    @BindView(R.id.tv_address)
    TextView mAddress;


    @Override
    public VillageInfoSetPresenter createPresenter() {
        return new VillageInfoSetPresenter();
    }


    @Override
    public void onRefresh() {
        super.onRefresh();
        getPresenter().getInfo();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_village_info_set;
    }

    @Override
    public String setAppTitle() {
        return "村资料";
    }


    @OnClick({R.id.layout_name, R.id.layout_bg, R.id.layout_address})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.layout_name:
                Bundle bundle = new Bundle();
                SimpleFragmentActivity.gotoFragmentActivity(getContext(), VillageInfoNameFragment.class, bundle);
                break;
            case R.id.layout_bg:
                Bundle bundle1 = new Bundle();
                SimpleFragmentActivity.gotoFragmentActivity(getContext(), VillageInfoBgFragment.class, bundle1);
                break;
            case R.id.layout_address:
                Bundle bundle2 = new Bundle();
                SimpleFragmentActivity.gotoFragmentActivity(getContext(), EditVillageAddressFragment.class, bundle2);
                break;
        }
    }

    @Override
    public void setIndexHead(VillageInfoData data) {
        // A null record leaves the labels as they were.
        if (data != null) {
            mName.setText(data.getVillage_name());
            // The count gets a unit suffix, so 3 becomes "3张".
            mBg.setText(String.format("%s张", data.getBgimgs_count()));
            // Regions and address are joined with no separator, and an empty part adds nothing:
            // regions "A" with an empty address gives "A".
            mAddress.setText(String.format("%s%s", Pub.isStringEmpty(data.getRegions())?"":data.getRegions(), Pub.isStringEmpty(data.getAddress())?"":data.getAddress() ));
        }
    }


    @Override
    public void event(int requestCodge) {
        super.event(requestCodge);
        // Any other code reaches only the base handler.
        if (requestCodge == WxAction.MANAGE_VILLAGE_INFO_SUCCESS) {
            onRefresh();
        }
    }

    @Override
    public boolean eventEnable() {
        return true;
    }
}
