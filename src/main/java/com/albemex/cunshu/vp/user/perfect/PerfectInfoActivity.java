/*
 * Collects a user's full name, ID number and detailed address to complete their profile, and
 * enables the save button only when all three are non-blank. In init(), the village model and
 * customer info passed in through show() prefill the region label, name and ID fields. The
 * location link opens a map fragment with the region text prefixed to the address. When a
 * GET_LATLNG_SUCCESS payload reaches event(), its coordinates are kept in the latitude and
 * longitude fields. Save passes the form values and those coordinates to the presenter, whose
 * success callback routes the user home.
 */
package com.albemex.cunshu.vp.user.perfect;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatRadioButton;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.OnClick;

import com.albemex.cunshu.R;
import com.albemex.cunshu.constant.WxAction;
import com.albemex.cunshu.global.StwActivityChangeUtil;
import com.albemex.cunshu.model.user.CustomerInfoBean;
import com.albemex.cunshu.model.user.VillageModel;
import com.albemex.cunshu.ui.BackType;
import com.albemex.cunshu.ui.WxButton;
import com.albemex.cunshu.ui.WxEditText;
import com.albemex.cunshu.ui.WxTextView;
import com.albemex.cunshu.vp.base.SimpleFragmentActivity;
import com.albemex.cunshu.vp.base.WxActivtiy;
import com.albemex.cunshu.vp.villager_manager.managesettings.familyinformation.HttpFamilyMember;
import com.albemex.cunshu.vp.villager_manager.managesettings.map.LocationMapFragment;
import com.google.gson.Gson;
import com.lvfq.pickerview.TimePickerView;
import com.raltevia.common.base.Pub;
import com.raltevia.common.tool.RadioTool;
import com.raltevia.core.tools.ToastTool;

import java.util.Date;

/**
 * 用户补全信息
 */

public class PerfectInfoActivity extends WxActivtiy<Object, PerfectInfoView, PerfectInfoPresenter> implements PerfectInfoView {
    @BindView(R.id.wx_birthday)
    WxTextView wxBirthday;
    @BindView(R.id.wx_btn_save)
    WxButton wxBtnSave;
    @BindView(R.id.wx_et_name)
    WxEditText wxEtName;
    @BindView(R.id.wx_et_id)
    WxEditText wxEtId;
    @BindView(R.id.et_address)
    WxEditText wxEtAddress;
    /**
     * Read from the intent in init(); only its regions value is used here.
     */
    private VillageModel villageModel;
    private CustomerInfoBean customerInfoBean;
    StringBuffer stringBuilder;
    private Date mStartDate;
    TimePickerView pickTimeStart;
    @BindView(R.id.tv_address_location)
    TextView tvAddressLocation;
    @BindView(R.id.tv_regions)
    TextView tvVillageAddress;
    @BindViews({R.id.radio_yes, R.id.radio_no, R.id.radio_disabled_yes, R.id.radio_disabled_no})
    AppCompatRadioButton[] radioButton;
    @BindViews({R.id.radio_gp, R.id.radio_disabled_gp})
    RadioGroup[] radioGroups;
    int mColorBlue;
    int mColorGray3;
    /**
     * latitude and longitude stay empty strings until an accepted location event sets them, and
     * save sends whatever they hold.
     */
    String latitude = "";
    String longitude = "";
    /**
     * Empty unless the village model has regions; it is prefixed to the typed address for the map
     * lookup.
     */
    String regions = "";

    /**
     * init() reads both extras back with getSerializableExtra under these same keys and casts
     * them, so the keys and types must match.
     */
    public static void show(Context context, VillageModel villageModel, CustomerInfoBean customerInfoBuilder) {
        Intent intent = new Intent(context, PerfectInfoActivity.class);
        intent.putExtra("villageModel", villageModel);
        intent.putExtra("customerInfoBean", customerInfoBuilder);
        context.startActivity(intent);
    }

    @Override
    public String setAppTitle() {
        return getContext().getString(R.string.user_perfect_info);
    }

    /**
     * Fields are trimmed first, so a whitespace-only value counts as empty and keeps the button
     * disabled.
     */
    private void validButtonEnable() {
        String name = wxEtName.getText().toString().trim();
        String idCode = wxEtId.getText().toString().trim();
        String address = wxEtAddress.getText().toString().trim();
        wxBtnSave.setEnabled(isEnableButton(name, idCode, address));
    }

    private boolean isEnableButton(String name, String idCode, String address) {
        return !TextUtils.isEmpty(name) && !TextUtils.isEmpty(idCode) && !TextUtils.isEmpty(address);
    }

    @NonNull
    @Override
    public PerfectInfoPresenter createPresenter() {
        return new PerfectInfoPresenter();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_perfect_info;
    }

    /**
     * Pub.isFastDoubleClick drops rapid repeat taps before either branch runs.
     */
    @OnClick({R.id.wx_btn_save, R.id.tv_address_location})
    protected void onClick(View view) {
        if (Pub.isFastDoubleClick()) return;
        switch (view.getId()) {
            case R.id.tv_address_location:
                String address = wxEtAddress.getText().toString().trim();
                // The map needs text to search for, so with no address a toast is shown and no
                // navigation happens.
                if (TextUtils.isEmpty(address)) {
                    ToastTool.showShortToast(getContext(), "请先输入详细地址");
                    return;
                }
                Bundle bundle = new Bundle();
                HttpFamilyMember httpFamilyMember = new HttpFamilyMember();
                // Joined with no separator: regions "A" and address "B" give "AB".
                httpFamilyMember.setAddress(regions + address);
                bundle.putSerializable("address", httpFamilyMember);
                bundle.putString("city", "");
                // Coordinates are applied only when a GET_LATLNG_SUCCESS event later reaches
                // event().
                SimpleFragmentActivity.gotoFragmentActivityFinish(getContext(), LocationMapFragment.class, bundle);
                break;
            case R.id.wx_btn_save:
                String name = wxEtName.getText().toString().trim();
                String idCode = wxEtId.getText().toString().trim();
                // Always "1"; the presenter sends it as party_member and stores it as the party
                // member value.
                String sex = "1";
                String address2 = wxEtAddress.getText().toString().trim();
                // latitude and longitude may still be empty strings if no location event was
                // accepted.
                getPresenter().saveInfo(name, idCode, sex, address2, latitude, longitude);
                break;
        }
    }

    /**
     * Empty payloads are ignored, and only GET_LATLNG_SUCCESS is handled; its payload is JSON
     * parsed into HttpFamilyMember.
     */
    @Override
    public void event(int what, String obj) {
        super.event(what, obj);
        if (Pub.isStringEmpty(obj)) {
            return;
        }
        if (what == WxAction.GET_LATLNG_SUCCESS) {
            Gson gson = new Gson();
            HttpFamilyMember info = gson.fromJson(obj, HttpFamilyMember.class);
            // If either coordinate converts to 0.0, a toast is shown and any previously stored
            // coordinates are kept.
            if (Pub.GetDouble(info.getLatitude()) == 0.0 || Pub.GetDouble(info.getLongitude()) == 0.0) {
                showToast("无法获取定位");
                return;
            }
            String address = info.getExactAddress();
            // The exact address replaces the typed text only when it is non-empty; setText fires
            // the watcher, which rechecks the save button.
            if (!TextUtils.isEmpty(address)) {
                wxEtAddress.setText(address);
            }
            latitude = info.getLatitude();
            longitude = info.getLongitude();
        }
    }

    /**
     * The button starts disabled. Prefilled name and ID are set before the watchers are attached,
     * so the button stays disabled until a field is edited.
     */
    @Override
    protected void init() {
        super.init();
        wxBtnSave.setEnabled(false);
        villageModel = (VillageModel) getIntent().getSerializableExtra("villageModel");
        customerInfoBean = (CustomerInfoBean) getIntent().getSerializableExtra("customerInfoBean");
        if (villageModel != null && !TextUtils.isEmpty(villageModel.getRegions())) {
            regions = villageModel.getRegions();
            tvVillageAddress.setText(villageModel.getRegions());
        }
        if (customerInfoBean != null) {
            if (!TextUtils.isEmpty(customerInfoBean.getIdcard())) {
                wxEtId.setText(customerInfoBean.getIdcard());
            }
            if (!TextUtils.isEmpty(customerInfoBean.getFullname())) {
                wxEtName.setText(customerInfoBean.getFullname());
            }
        }
        // Cached for the radio listener so it does not resolve colors on each change.
        mColorGray3 = ContextCompat.getColor(getContext(), R.color.gray3);
        mColorBlue = ContextCompat.getColor(getContext(), R.color.blue1);
        // RadioTool is given buttons 0/1 and 2/3 as pairs, matching the binding order of the
        // radioButton array.
        RadioTool.setRadioIcon(getContext(), radioButton[0], radioButton[1], R.color.blue1, R.color.gray3);
        RadioTool.setRadioIcon(getContext(), radioButton[2], radioButton[3], R.color.blue1, R.color.gray3);

        wxBtnSave.setBackType(BackType.INSIDE_MAIN);
        // One watcher instance is shared by all three fields; only afterTextChanged acts,
        // rechecking all three together.
        TextWatcher watcher = new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {


            }

            @Override
            public void afterTextChanged(Editable s) {
                validButtonEnable();
            }
        };
        wxEtName.addTextChangedListener(watcher);
        wxEtId.addTextChangedListener(watcher);
        wxEtAddress.addTextChangedListener(watcher);
        // Only the first group recolors its text: the checked button turns blue and the other
        // gray.
        radioGroups[0].setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == R.id.radio_yes) {
                    radioButton[0].setTextColor(mColorBlue);
                    radioButton[1].setTextColor(mColorGray3);
                } else if (checkedId == R.id.radio_no) {
                    radioButton[1].setTextColor(mColorBlue);
                    radioButton[0].setTextColor(mColorGray3);
                }
            }
        });
    }

    /**
     * Builds a full date-time picker whose selection is stored in mStartDate.
     */
    private void initTimePick() {
        pickTimeStart = new TimePickerView(getContext(), TimePickerView.Type.ALL);
        pickTimeStart.setOnTimeSelectListener(new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date) {
                mStartDate = date;
            }
        });
    }


    /**
     * Called by the presenter after a successful save; the launching intent is passed to toHome
     * along with the holding activity.
     */
    @Override
    public void onSuccess() {
        StwActivityChangeUtil.toHome(getIntent(), getHoldingActivity(), getMvpView());
    }

    @Override
    public boolean eventEnable() {
        return true;
    }
}
