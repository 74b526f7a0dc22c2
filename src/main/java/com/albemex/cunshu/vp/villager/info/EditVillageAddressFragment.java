/*
 * Screen for editing a village's address: onRefresh asks the presenter for the village record, and
 * setVillageAddress fills the views and keeps that record. Tapping location opens a map fragment
 * seeded with the regions and typed address; the chosen point comes back through event as JSON and
 * its coordinates are written into the same record. Saving checks the text and coordinates, then
 * hands the whole record to the presenter, and on success a refresh event is posted before
 * leaving. Save and location do nothing until the record has loaded.
 */
package com.albemex.cunshu.vp.villager.info;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.albemex.cunshu.R;
import com.albemex.cunshu.constant.WxAction;
import com.albemex.cunshu.model.villager.VillageInfoData;
import com.albemex.cunshu.vp.base.WxFragment;
import com.albemex.cunshu.vp.villager_manager.managesettings.familyinformation.HttpFamilyMember;
import com.albemex.cunshu.vp.villager_manager.managesettings.map.LocationMapFragment;
import com.google.gson.Gson;
import com.raltevia.common.base.Pub;
import com.raltevia.common.tool.KeyBoardUtils;
import com.raltevia.core.event.Event;
import com.raltevia.core.event.EventWrapper;

//修改村子地址
public class EditVillageAddressFragment extends WxFragment<VillageInfoData, EditVillageAddressView, EditVillageAddressPresenter> implements EditVillageAddressView {
    /**
     * Both views are assigned by the generated binding class, not here.
     */
    @BindView(R.id.regions)
    TextView mRegions;
    @BindView(R.id.address)
    EditText address;
    /**
     * Null until the first load; the save, map and event paths all change this one instance, which
     * is then sent in full.
     */
    private VillageInfoData mVillageInfoData;


    @Override
    public void setVillageAddress(VillageInfoData data) {
        mVillageInfoData = data;
        // Missing values show as empty text rather than stale or null text.
        mRegions.setText(Pub.isStringNotEmpty(data.getRegions()) ? data.getRegions() : "");
        address.setText(Pub.isStringNotEmpty(data.getAddress()) ? data.getAddress() : "");
    }

    @OnClick({R.id.save, R.id.address_location})
    void onClick(View view) {
        // The keyboard is closed before either action, including a save that fails validation.
        KeyBoardUtils.closeKeybord(getContext());
        switch (view.getId()) {
            case R.id.save:
                String currAddress = address.getText().toString().trim();
                // Checks run in order: empty address shows a toast, no loaded record returns
                // silently, and a latitude or longitude that Pub.GetDouble reads as 0 means no
                // point has been picked yet.
                if (Pub.isStringEmpty(currAddress)) {
                    showToast("地址不能为空");return;
                }else if(mVillageInfoData == null){
                    return;
                }else if(Pub.GetDouble(mVillageInfoData.getLatitude())==0d||Pub.GetDouble(mVillageInfoData.getLongitude())==0d){
                    showToast("请进行地图定位");return;
                }
                // The trimmed text is written only after all checks pass.
                mVillageInfoData.setAddress(currAddress);
                getPresenter().villageInfoUpdate(mVillageInfoData);
                break;
            case R.id.address_location:
                if (mVillageInfoData != null) {
                    // The typed address is stored on the record before leaving, so it is not lost
                    // when this screen comes back.
                    mVillageInfoData.setAddress(address.getText().toString().trim());
                    HttpFamilyMember httpFamilyMember = new HttpFamilyMember();
                    httpFamilyMember.setRegions(mVillageInfoData.getRegions());
                    httpFamilyMember.setAddress(address.getText().toString().trim());
                    addFragment(LocationMapFragment.newInstance(httpFamilyMember, ""));
                }

                break;
        }
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_edit_family_address;
    }

    @Override
    protected void init(View v) {
        super.init(v);
    }

    @Override
    public String setAppTitle() {
        return "编辑村地址";
    }

    @Override
    public void onRefresh() {
        super.onRefresh();
        // The only place that loads data; the record and views stay empty until this response
        // arrives.
        getPresenter().getInfo();
    }

    @Override
    public EditVillageAddressPresenter createPresenter() {
        return new EditVillageAddressPresenter();
    }

    @Override
    public void upDateAddressSuccess() {
        showToast("更新成功");
        //通知更新村简介
        Event<Integer> notify= Event.create(R.id.event_notify_onrefresh);
        notify.putParam(Integer.class,WxAction.MANAGE_VILLAGE_INFO_SUCCESS);
        EventWrapper.post(notify);
        OnLeftMenuClick();
    }

    @Override
    public void event(int what, String eventData) {
        super.event(what, eventData);
        // An empty payload is dropped before any parsing.
        if(Pub.isStringEmpty(eventData))return;
        switch (what){
            // location picked on the map
            case WxAction.GET_LATLNG_SUCCESS:
                // Only longitude and latitude are copied from the map result; its address and
                // regions are ignored.
                HttpFamilyMember mHttpFamilyMember = new Gson().fromJson(eventData,HttpFamilyMember.class);
                mVillageInfoData.setLongitude(mHttpFamilyMember.getLongitude());
                mVillageInfoData.setLatitude(mHttpFamilyMember.getLatitude());
        }
    }

    @Override
    public boolean eventEnable() {
        return true;
    }
}
