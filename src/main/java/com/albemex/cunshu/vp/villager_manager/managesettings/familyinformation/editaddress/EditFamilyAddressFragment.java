/*
 * Edits one family's address. It loads the current region, address and coordinates, lets the user
 * type an address and pick coordinates on a map screen, and saves through one of two endpoints.
 * The family id and is_manage flag come from the arguments. init builds the request params, which
 * setFamilyAddress and the GET_LATLNG_SUCCESS event later fill with coordinates and the save click
 * reads. On success it posts a refresh event for other screens.
 */
package com.albemex.cunshu.vp.villager_manager.managesettings.familyinformation.editaddress;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.albemex.cunshu.R;
import com.albemex.cunshu.constant.Config;
import com.albemex.cunshu.constant.WxAction;
import com.albemex.cunshu.vp.base.WxFragment;
import com.albemex.cunshu.vp.villager_manager.managesettings.familyinformation.HttpFamilyMember;
import com.albemex.cunshu.vp.villager_manager.managesettings.map.LocationMapFragment;
import com.google.gson.Gson;
import com.raltevia.common.base.Pub;
import com.raltevia.common.tool.KeyBoardUtils;
import com.raltevia.core.event.Event;
import com.raltevia.core.event.EventWrapper;

public class EditFamilyAddressFragment extends WxFragment<HttpFamilyMember, EditFamilyAddressView, EditFamilyAddressPresenter> implements EditFamilyAddressView {
    @BindView(R.id.regions)
    TextView mRegions;
    @BindView(R.id.address)
    EditText address;

    /**
     * A single request body is reused across loads, map picks and saves; the village and family
     * ids are set once in init.
     */
    private EditFamilyAddressParams params;

    private String familyId = "";

    private HttpFamilyMember httpFamilyMember;

    /**
     * Chooses the save endpoint; it is read with true as the fallback argument, and newInstance in
     * the presenter puts only family_id.
     */
    private boolean isManage;


    @Override
    protected void getParamsFromBundle() {
        super.getParamsFromBundle();
        familyId = getParamsString("family_id");
        isManage = getParamsBoolean("is_manage", true);
    }

    @Override
    protected void init(View view) {
        super.init(view);
        params = new EditFamilyAddressParams();
        params.setVillage_id(Config.getVillageId());
        params.setFamily_id(familyId);
    }

    @Override
    public void onRefresh() {
        super.onRefresh();
        // Each refresh fetches the family again, overwriting the typed address and the coordinates
        // in params with the server's values.
        getPresenter().editFamilyAddress(Config.getVillageId(), familyId);
    }

    @Override
    public EditFamilyAddressPresenter createPresenter() {
        return new EditFamilyAddressPresenter();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_edit_family_address;
    }

    @Override
    public String setAppTitle() {
        return "编辑家庭地址";
    }

    @OnClick({R.id.save, R.id.address_location})
    void onClick(View v) {
        // The keyboard is closed for both buttons before either action runs.
        KeyBoardUtils.closeKeybord(getContext());
        switch (v.getId()) {
            case R.id.save:
                String addressStr = address.getText().toString().trim();
                if (Pub.isStringEmpty(addressStr)) {
                    showToast("地址不能为空");
                    return;
                }
                params.setAddress(addressStr);
                // Both coordinates must be non-zero as parsed by Pub.GetDouble, so a family with
                // no location, or with a latitude of "0", cannot be saved until a map pick sends
                // GET_LATLNG_SUCCESS.
                if (Pub.GetDouble(params.getLatitude()) == 0 || Pub.GetDouble(params.getLongitude()) == 0) {
                    showToast("请进行地图定位");
                    return;
                }
                // When is_manage is false, the village service gets four mapped fields; when true,
                // the whole params object goes through ManageService.
                if (!isManage) {
                    getPresenter().upDateVillageFamilyAddress(params);
                } else {
                    getPresenter().upDateFamilyAddress(params);
                }

                break;
            case R.id.address_location:
                // The map button does nothing until the load has returned; the typed text is
                // copied into the loaded member so the map screen receives the current address.
                if (httpFamilyMember != null) {
                    httpFamilyMember.setAddress(address.getText().toString().trim());
                    addFragment(LocationMapFragment.newInstance(httpFamilyMember, ""));
                }

                break;
            default:
                break;
        }
    }

    @Override
    public void setFamilyAddress(HttpFamilyMember familyMember) {
        // Seeds params with the server's coordinates so that saving without a new map pick still
        // passes the zero check.
        params.setLatitude(familyMember.getLatitude());
        params.setLongitude(familyMember.getLongitude());
        this.httpFamilyMember = familyMember;
        mRegions.setText(Pub.isStringNotEmpty(familyMember.getRegions()) ? familyMember.getRegions() : "");
        address.setText(Pub.isStringNotEmpty(familyMember.getAddress()) ? familyMember.getAddress() : "");
    }

    @Override
    public void upDateAddressSuccess() {
        showToast("编辑成功");
        // Screens listening for event_notify_onrefresh receive UP_DATE_FAMILY_ADDRESS_SUCCESS as
        // an Integer parameter.
        Event event = Event.create(R.id.event_notify_onrefresh);
        event.putParam(Integer.class, WxAction.UP_DATE_FAMILY_ADDRESS_SUCCESS);
        EventWrapper.post(event);
        OnLeftMenuClick();
    }

    @Override
    public void event(int eventId, String json) {
        super.event(eventId, json);
        // Empty payloads are dropped before parsing; only the coordinates of the parsed member are
        // used, and its address is ignored.
        if (Pub.isStringEmpty(json))
            return;
        switch (eventId) {
            // 更新定位坐标
            case WxAction.GET_LATLNG_SUCCESS:
                HttpFamilyMember familyMember = new Gson().fromJson(json, HttpFamilyMember.class);
                params.setLongitude(familyMember.getLongitude());
                params.setLatitude(familyMember.getLatitude());
                break;
            default:
                break;
        }
    }

    @Override
    public boolean eventEnable() {
        return true;
    }


}
