/*
 * A form that adds a villager or, when the bundle's isEdit flag is set, edits one, and builds the
 * AddVillageParams request that the presenter sends. init reads isEdit, villageId and
 * mHttpFamilyMember, so getParamsFromBundle must have filled them first. onRefresh asks the
 * presenter for the customer detail and the relation list, and the answers come back through
 * setCustomerInfo and setRelationList. The map location and a chosen family master arrive as JSON
 * through event and are written into mParams. saveMessage validates the form and calls add or
 * update, and upDataSuccess then posts a refresh event and leaves the screen.
 */
package com.albemex.cunshu.vp.villager_manager.managesettings.villagemanagement.all.addvillage.addmessage;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.albemex.cunshu.R;
import com.albemex.cunshu.constant.Config;
import com.albemex.cunshu.constant.WxAction;
import com.albemex.cunshu.vp.base.WxFragment;
import com.albemex.cunshu.vp.villager_manager.managesettings.familyinformation.HttpFamilyMember;
import com.albemex.cunshu.vp.villager_manager.managesettings.map.LocationMapFragment;
import com.albemex.cunshu.vp.villager_manager.managesettings.villagemanagement.all.MemberParams;
import com.albemex.cunshu.vp.villager_manager.managesettings.villagemanagement.all.member.ChooseFamilyMasterActivity;
import com.google.gson.Gson;
import com.lvfq.pickerview.OptionsPickerView;
import com.raltevia.common.base.Pub;
import com.raltevia.common.tool.BoolEnum;
import com.raltevia.common.tool.KeyBoardUtils;
import com.raltevia.core.event.Event;
import com.raltevia.core.event.EventWrapper;

import java.util.ArrayList;
import java.util.List;

public class AddVillageMessageFragment extends WxFragment<HttpFamilyMember, AddVillageMessageView, AddVillageMessagePresenter> implements AddVillageMessageView {
    @BindView(R.id.id_card)
    TextView mIdCard;
    @BindView(R.id.fullname)
    EditText mFullname;
    @BindView(R.id.is_party_member)
    TextView mIsPartyMember;
    @BindView(R.id.not_party_member)
    TextView mNotPartyMember;
    @BindView(R.id.mobile)
    EditText mMobile;
    @BindView(R.id.is_family_master)
    TextView mIsFamilyMaster;
    @BindView(R.id.not_family_master)
    TextView mNotFamilyMaster;
    @BindView(R.id.address)
    TextView mAddress;
    @BindView(R.id.detail_address)
    EditText mDetailAddress;
    @BindView(R.id.family_master_idcard_layout)
    LinearLayout family_master_idcard_layout;
    @BindView(R.id.family_master_idcard)
    TextView family_master_idcard;
    @BindView(R.id.detail_address_layout)
    RelativeLayout detail_address_layout;
    @BindView(R.id.family_master_relation_ship_layout)
    LinearLayout family_master_relation_ship_layout;
    @BindView(R.id.family_master_relation_ship)
    TextView familyMasterRelationShip;
    @BindView(R.id.family_master_layout)
    LinearLayout familyMasterLayout;
    @BindView(R.id.edit_message_layout)
    RelativeLayout editMessageLayout;
    @BindView(R.id.change_message_button)
    Switch changeMessageButton;
    @BindView(R.id.change_view)
    View changeView;

    /**
     * The request body. It is filled piece by piece from init, setCustomerInfo, the relation
     * picker, the map and family-master events, and finally saveMessage.
     */
    private AddVillageParams mParams;
    private OptionsPickerView mPickerView;
    /**
     * The member passed in the bundle, or null when none was given. setCustomerInfo copies
     * location and region into it, and the map button hands it to LocationMapFragment.
     */
    private HttpFamilyMember mHttpFamilyMember = null;
    private boolean isEdit = false;
    /**
     * Stays "" unless the bundle supplies village_id. It is copied into mParams and into the
     * detail and family-master requests.
     */
    private String villageId = "";

    @Override
    protected void init(View view) {
        super.init(view);
        mParams = new AddVillageParams();
        mParams.setVillage_id(villageId);
        initPartyView();
        initFamilyMasterView();
        // Both party views are cleared and then "not a party member" becomes the default. The
        // family-master pair is left unselected, so in add mode the user has to pick one.
        mNotPartyMember.setSelected(true);
        mTitleLayout.setAppTitle(isEdit ? "编辑村民" : "添加村民");
        // In edit mode the change switch is shown and the family-master section stays hidden until
        // the switch is turned on.
        this.editMessageLayout.setVisibility(isEdit ? View.VISIBLE : View.GONE);
        this.familyMasterLayout.setVisibility(isEdit ? View.GONE : View.VISIBLE);
        this.changeView.setVisibility(isEdit ? View.VISIBLE : View.GONE);
        this.changeMessageButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Shows the sub-rows that match the current choice. For example, checked with "not
                // family master" selected shows the id-card and relation rows and hides the detail
                // address. Unchecked hides all three rows.
                familyMasterLayout.setVisibility(isChecked ? View.VISIBLE : View.GONE);
                family_master_idcard_layout.setVisibility(isChecked && mNotFamilyMaster.isSelected() ? View.VISIBLE : View.GONE);
                family_master_relation_ship_layout.setVisibility(isChecked && mNotFamilyMaster.isSelected() ? View.VISIBLE : View.GONE);
                detail_address_layout.setVisibility(isChecked && mIsFamilyMaster.isSelected() ? View.VISIBLE : View.GONE);
            }
        });
        // Fills the form from the bundle member. In edit mode onRefresh may fill it again from the
        // fetched detail.
        if (mHttpFamilyMember != null) {
            setCustomerInfo(mHttpFamilyMember);
        }
    }

    @Override
    public void onRefresh() {
        super.onRefresh();
        // The detail is fetched only when editing and the member has a non-empty customer id.
        if (isEdit && mHttpFamilyMember != null) {
            if (Pub.isStringNotEmpty(mHttpFamilyMember.getCustomer_id())) {
                getPresenter().getCustomerDetail(villageId, mHttpFamilyMember.getCustomer_id());
            }
        }
        // The relation list is always requested, because the relation picker exists only after
        // setRelationList has run.
        getPresenter().getRelationList();
    }

    @Override
    protected void getParamsFromBundle() {
        super.getParamsFromBundle();
        mHttpFamilyMember = (HttpFamilyMember) getParams("HttpFamilyMember");
        isEdit = getParamsBoolean("isEdit");
        villageId = getParamsString("village_id");
    }

    @OnClick({R.id.get_map_address, R.id.is_family_master, R.id.is_party_member, R.id.not_family_master, R.id.not_party_member, R.id.save, R.id.family_master_relation_ship, R.id.family_master_idcard})
    void onClick(View view) {
        switch (view.getId()) {
            // initFamilyMasterView clears both views before one is selected, so the two act as a
            // radio pair. Choosing "is master" shows the address row and hides the master-chooser
            // rows.
            case R.id.is_family_master:
                detail_address_layout.setVisibility(View.VISIBLE);
                family_master_idcard_layout.setVisibility(View.GONE);
                family_master_relation_ship_layout.setVisibility(View.GONE);
                initFamilyMasterView();
                mIsFamilyMaster.setSelected(true);
                break;
            case R.id.not_family_master:
                detail_address_layout.setVisibility(View.GONE);
                family_master_idcard_layout.setVisibility(View.VISIBLE);
                family_master_relation_ship_layout.setVisibility(View.VISIBLE);
                initFamilyMasterView();
                mNotFamilyMaster.setSelected(true);
                break;

            // The same radio-pair pattern as above, applied to the party-member views.
            case R.id.is_party_member:
                initPartyView();
                mIsPartyMember.setSelected(true);
                break;
            case R.id.not_party_member:
                initPartyView();
                mNotPartyMember.setSelected(true);
                break;
            case R.id.save:
                // The keyboard is closed before validation, so the toasts are not hidden behind
                // it.
                KeyBoardUtils.closeKeybord(getContext());
                saveMessage();
                break;
            case R.id.get_map_address:
                // A detail address is required first. It is copied into mHttpFamilyMember, which
                // is passed to the map. The picked coordinates return later as a
                // GET_LATLNG_SUCCESS event.
                if (Pub.isStringEmpty(mDetailAddress.getText().toString().trim())) {
                    showToast("请先输入详细地址");
                    return;
                }
                mHttpFamilyMember.setAddress(mDetailAddress.getText().toString().trim());
                addFragment(LocationMapFragment.newInstance(mHttpFamilyMember, ""));
                break;
            case R.id.family_master_relation_ship:
                // mPickerView stays null until the relation list has loaded, and until then this
                // click does nothing.
                if (mPickerView != null) {
                    mPickerView.show();
                }
                break;
            case R.id.family_master_idcard:
                // Opens the chooser preselected with the current family_master_id. The result
                // returns as a SELECT_FAMILY_MASTER_SUCCESS event.
                MemberParams params = new MemberParams();
                params.setVillage_id(villageId);
                params.setFamily_master_id(mParams.getFamily_master_id());
                params.setIs_family(true);
                params.setSelectFamilyMaster(true);
                ChooseFamilyMasterActivity.show(getContext(), params);
                break;
        }
    }

    /**
     * The checks run in order, and the first one that fails shows its toast and stops the save.
     * Repeated fast taps are dropped by the Pub.isFastDoubleClick guard.
     */
    private void saveMessage() {
        if (Pub.isFastDoubleClick()) {
            return;
        }
        // mIdCard is a TextView whose text is set only by setCustomerInfo, which also puts the
        // same id into mParams. So only emptiness is checked here.
        if (Pub.isStringEmpty(mIdCard.getText().toString().trim())) {
            showToast("公民身份证号码不能为空");
            return;
        }
        String name = mFullname.getText().toString().trim();
        if (Pub.isStringEmpty(name)) {
            showToast("姓名不能为空");
            return;
        }
        if (!mIsPartyMember.isSelected() && !mNotPartyMember.isSelected()) {
            showToast("是否是党员不能为空");
            return;
        }
        String mobile = mMobile.getText().toString().trim();
        if (Pub.isStringEmpty(mobile)) {
            showToast("联系电话不能为空");
            return;
        }
        // This returns true when a required family-master choice is missing. See
        // checkIsFamilyMaster.
        if (checkIsFamilyMaster()) {
            showToast("户主是否为本人不能为空");
            return;
        }
        String address = mDetailAddress.getText().toString().trim();
        String idCard = family_master_idcard.getText().toString().trim();
        String relaton_ship = familyMasterRelationShip.getText().toString().trim();
        // When neither view is selected (edit mode with the switch off), neither branch runs, and
        // an empty address or master is accepted.
        if (mIsFamilyMaster.isSelected()) {
            if (Pub.isStringEmpty(address)) {
                showToast("家庭地址不能为空");
                return;
            }
        } else if (mNotFamilyMaster.isSelected()) {
            if (Pub.isStringEmpty(idCard)) {
                showToast("家庭户主不能为空");
                return;
            }
            if (Pub.isStringEmpty(relaton_ship)) {
                showToast("与户主关系不能为空");
                return;
            }
        }
        mParams.setFullname(name);
        // The selection booleans are sent as "1" or "0".
        mParams.setParty_member(mIsPartyMember.isSelected() ? "1" : "0");
        mParams.setMobile(mobile);
        mParams.setFamily_master(mIsFamilyMaster.isSelected() ? "1" : "0");
        mParams.setAddress(address);
        // An update also carries the customer id and the change_family flag taken from the switch.
        if (isEdit) {
            if (mHttpFamilyMember != null) {
                mParams.setVillage_customer_id(mHttpFamilyMember.getCustomer_id());
            }
            mParams.setChange_family(changeMessageButton.isChecked() ? "1" : "0");
            getPresenter().updateVillageCustomer(mParams);
        } else {
            getPresenter().addVillageCustomer(mParams);
        }
    }

    /**
     * In add mode a choice is always required. In edit mode it is required only while the switch
     * is on. For example, editing with the switch off and neither view selected gives false, and
     * the save goes ahead.
     */
    private boolean checkIsFamilyMaster() {
        return !isEdit && !mIsFamilyMaster.isSelected() && !mNotFamilyMaster.isSelected()
                || isEdit && changeMessageButton.isChecked() && !mIsFamilyMaster.isSelected() && !mNotFamilyMaster.isSelected();
    }

    @Override
    public void upDataSuccess() {
        // Notifies listeners with UPDATE_VILLAGE_CUSTOMER_SUCCESS so they can reload.
        Event event = Event.create(R.id.event_notify_onrefresh);
        event.putParam(Integer.class, WxAction.UPDATE_VILLAGE_CUSTOMER_SUCCESS);
        EventWrapper.post(event);
        // In edit mode only this fragment is closed, while adding finishes the whole holding
        // activity.
        if (isEdit) {
            OnLeftMenuClick();
        } else {
            getHoldingActivity().finish();
        }
    }

    /**
     * Copies the ids, location and relation into mParams, and copies location and region into
     * mHttpFamilyMember. Each text field gets "" when its value is empty.
     */
    @Override
    public void setCustomerInfo(HttpFamilyMember httpFamilyMember) {
        mParams.setIdcard(httpFamilyMember.getIdcard());
        mParams.setLatitude(httpFamilyMember.getLatitude());
        mParams.setLongitude(httpFamilyMember.getLongitude());
        mParams.setRelation_type(httpFamilyMember.getRelation_type());
        mParams.setFamily_master_id(httpFamilyMember.getFamily_master_id());
        mHttpFamilyMember.setLatitude(httpFamilyMember.getLatitude());
        mHttpFamilyMember.setLongitude(httpFamilyMember.getLongitude());
        mHttpFamilyMember.setRegions(httpFamilyMember.getRegions());

        mIdCard.setText(Pub.isStringNotEmpty(httpFamilyMember.getIdcard()) ? httpFamilyMember.getIdcard() : "");
        mAddress.setText(Pub.isStringNotEmpty(httpFamilyMember.getRegions()) ? httpFamilyMember.getRegions() : "");
        mDetailAddress.setText(Pub.isStringNotEmpty(httpFamilyMember.getAddress()) ? httpFamilyMember.getAddress() : "");
        mFullname.setText(Pub.isStringNotEmpty(httpFamilyMember.getFullname()) ? httpFamilyMember.getFullname() : "");
        mIsPartyMember.setSelected(BoolEnum.isTrue(httpFamilyMember.getParty_member()));
        mNotPartyMember.setSelected(!BoolEnum.isTrue(httpFamilyMember.getParty_member()));
        mMobile.setText(Pub.isStringNotEmpty(httpFamilyMember.getMobile()) ? httpFamilyMember.getMobile() : "");
        family_master_idcard.setText(Pub.isStringNotEmpty(httpFamilyMember.getFamily_master_name()) ? httpFamilyMember.getFamily_master_name() : "");
        familyMasterRelationShip.setText(Pub.isStringNotEmpty(httpFamilyMember.getRelation_name()) ? httpFamilyMember.getRelation_name() : "");
        // The family-master pair is preset only in edit mode. For example, a relation_type that
        // parses to 1 selects "is master", and any other value selects "not". In add mode both
        // views stay cleared.
        mIsFamilyMaster.setSelected(isEdit && Pub.GetInt(httpFamilyMember.getRelation_type()) == 1);
        mNotFamilyMaster.setSelected(isEdit && !(Pub.GetInt(httpFamilyMember.getRelation_type()) == 1));
    }

    @Override
    public void setRelationList(final List<HttpFamilyMember> relationList) {
        List<String> options = getPresenter().getNames(relationList);
        if (mPickerView == null) {
            mPickerView = new OptionsPickerView(getContext());
            mPickerView.setTextSize(16f);
            mPickerView.setOnoptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {
                @Override
                public void onOptionsSelect(int options1, int option2, int options3) {
                    // options1 is the picked index into relationList. The name is shown and its
                    // relation_type is stored in mParams.
                    familyMasterRelationShip.setText(relationList.get(options1).getName());
                    mParams.setRelation_type(relationList.get(options1).getRelation_type());
                }
            });
        }
        mPickerView.setPicker((ArrayList<String>) options);
    }

    private void initPartyView() {
        mIsPartyMember.setSelected(false);
        mNotPartyMember.setSelected(false);
    }

    private void initFamilyMasterView() {
        mIsFamilyMaster.setSelected(false);
        mNotFamilyMaster.setSelected(false);
    }

    @Override
    public boolean eventEnable() {
        return true;
    }

    @Override
    public AddVillageMessagePresenter createPresenter() {
        return new AddVillageMessagePresenter();
    }

    /**
     * Empty messages are ignored. Both handled events parse the message as a HttpFamilyMember.
     */
    @Override
    public void event(int eventId, String eventMessage) {
        super.event(eventId, eventMessage);
        if (Pub.isStringEmpty(eventMessage)) {
            return;
        }
        HttpFamilyMember bean = new Gson().fromJson(eventMessage, HttpFamilyMember.class);
        switch (eventId) {
            // location picked on the map
            case WxAction.GET_LATLNG_SUCCESS:
                // A latitude or longitude of zero counts as a failed lookup, and mParams keeps its
                // previous coordinates.
                if (Pub.GetDouble(bean.getLatitude()) == 0 || Pub.GetDouble(bean.getLongitude()) == 0) {
                    showToast("无法获取定位");
                    return;
                }
                mParams.setLatitude(bean.getLatitude());
                mParams.setLongitude(bean.getLongitude());
                break;
            // family master chosen
            case WxAction.SELECT_FAMILY_MASTER_SUCCESS:
                family_master_idcard.setText(Pub.isStringNotEmpty(bean.getFullname()) ? bean.getFullname() : "");
                // The chosen master's id goes into mParams, and its full name is shown in the
                // id-card row.
                mParams.setFamily_master_id(bean.getFamily_master_id());
                break;
        }
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_add_village_message;
    }

    @Override
    public void onDestroy() {
        // The picker is dismissed if it is still showing, before the fragment is destroyed.
        if (mPickerView != null && mPickerView.isShowing()) {
            mPickerView.dismiss();
        }
        super.onDestroy();
    }
}
