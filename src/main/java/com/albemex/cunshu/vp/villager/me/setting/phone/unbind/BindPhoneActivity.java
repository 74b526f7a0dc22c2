/*
 * Binds a new mobile number that the user types, after checking an SMS code on the server. A
 * single watcher is shared by the phone and code fields, so the save button is enabled only while
 * both hold non-blank text. The get-code click sends a code to whatever number is typed. Save
 * posts the number and code to bindNewMobile. On success, the number is stored in Config and the
 * app returns to AccountSettingActivity via showClearTop.
 */
package com.albemex.cunshu.vp.villager.me.setting.phone.unbind;

import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.albemex.cunshu.R;
import com.albemex.cunshu.constant.Config;
import com.albemex.cunshu.http.BaseNetWorkSubscriber;
import com.albemex.cunshu.http.HttpPackage;
import com.albemex.cunshu.http.RetrofitClientCompat;
import com.albemex.cunshu.http.WxMap;
import com.albemex.cunshu.model.page.HttpModel;
import com.albemex.cunshu.ui.WxButton;
import com.albemex.cunshu.ui.WxEditText;
import com.albemex.cunshu.ui.WxTextView;
import com.albemex.cunshu.vp.base.WxActivtiy;
import com.albemex.cunshu.vp.villager.me.setting.AccountSettingActivity;
import com.raltevia.common.base.BaseView;

/**
 * 绑定相关手机号
 */
public class BindPhoneActivity extends WxActivtiy {
    @BindView(R.id.input_tel)
    WxEditText mWxEtPhone;
    @BindView(R.id.input_validcode)
    WxEditText mWxEtCode;
    @BindView(R.id.get_validcode)
    WxTextView mWxGetCode;
    @BindView(R.id.wx_btn_save)
    WxButton mWxBtnSave;

    public static void show(Context context) {
        Intent intent = new Intent(context, BindPhoneActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void init() {
        super.init();
        // One instance is attached to both fields, so an edit to either one rechecks both values.
        TextWatcher textWatcher = new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                validButtonEnable();
            }
        };
        mWxEtCode.addTextChangedListener(textWatcher);
        mWxEtPhone.addTextChangedListener(textWatcher);
    }

    private void validButtonEnable() {
        String phone = mWxEtPhone.getText().toString().trim();
        String code = mWxEtCode.getText().toString().trim();
        // For example, phone "123" with code " " gives false, because the trimmed code is empty.
        mWxBtnSave.setEnabled(isEnableButton(phone, code));
    }

    private boolean isEnableButton(String phone, String code) {
        // Only checks that both values are non-empty; the phone number's format is not checked
        // here.
        return !TextUtils.isEmpty(phone) && !TextUtils.isEmpty(code);
    }

    @Override
    public String setAppTitle() {
        return getString(R.string.me_unbind_phone);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_unbind_phone;
    }

    @OnClick({R.id.wx_btn_save, R.id.get_validcode})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.get_validcode:
                // Not trimmed, unlike the save path, so surrounding spaces are passed to getCode
                // as typed.
                String mobile = mWxEtPhone.getText().toString();
                mWxGetCode.getCode(mobile, getHoldingActivity());
                break;
            case R.id.wx_btn_save:
                // Declared final because the anonymous subscriber uses it after the request
                // completes.
                final String phone = mWxEtPhone.getText().toString().trim();
                // There is no separate empty check here; the save path relies on the button state
                // set by validButtonEnable.
                String code = mWxEtCode.getText().toString().trim();
                WxMap wxMap = new WxMap();
                wxMap.put("mobile", phone);
                wxMap.put("code", code);
                HttpPackage.newInstance(RetrofitClientCompat.getUserService().bindNewMobile(wxMap))
                        .subscribe(new BaseNetWorkSubscriber<HttpModel<Object>>() {
                            @Override
                            protected BaseView getAttachedView() {
                                return BindPhoneActivity.this;
                            }
                            @Override
                            public void onSuccess(HttpModel<Object> data) {
                                // Config changes only after the server accepts the binding, so a
                                // failed request leaves the old number in place for
                                // UnBindPhoneActivity to read.
                                Config.setMobile(phone);
                                AccountSettingActivity.showClearTop(BindPhoneActivity.this.getContext());
                            }
                        }).subscribe();
                break;
        }
    }
}
