/*
 * Checks an SMS verification code sent to the user's currently stored mobile number, then moves on
 * to the screen that binds a new number. init reads the number from Config, shows it through
 * Pub.getPhoneNum, and keeps the save button disabled until the code field holds non-blank text. A
 * click on the get-code view asks mWxGetCode to send a code to that stored number. A click on save
 * posts the code and number to checkCode, and on success opens BindPhoneActivity.
 */
package com.albemex.cunshu.vp.villager.me.setting.phone;

import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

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
import com.albemex.cunshu.vp.villager.me.setting.phone.unbind.BindPhoneActivity;
import com.raltevia.common.base.BaseView;
import com.raltevia.common.base.Pub;
import com.raltevia.core.tools.ToastTool;

/**
 * 绑定相关手机号
 */
public class UnBindPhoneActivity extends WxActivtiy {

    @BindView(R.id.wx_btn_save)
    WxButton wxBtnSave;
    @BindView(R.id.input_validcode)
    WxEditText mWxEtCode;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.get_validcode)
    WxTextView mWxGetCode;
    /**
     * Read from Config in init and never edited on this screen; the same value is shown to the
     * user, sent the code, and checked against it.
     */
    private String mobile;

    /**
     * Passes no extras, because the activity reads the number itself from Config.
     */
    public static void show(Context context) {
        Intent intent = new Intent(context, UnBindPhoneActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void init() {
        super.init();
        mobile = Config.getMobile();
        tvPhone.setText("绑定手机:" + Pub.getPhoneNum(mobile));

        // Starts disabled because the code field starts empty; the watcher below turns it on only
        // after an edit leaves non-blank text.
        wxBtnSave.setEnabled(false);
        TextWatcher textWatcher = new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Runs after every change, deletions included, so clearing the field turns the
                // button off again.
                validButtonEnable();
            }
        };
        mWxEtCode.addTextChangedListener(textWatcher);
    }

    private void validButtonEnable() {
        // Trimming means a whitespace-only entry such as "  " counts as empty and keeps the button
        // off.
        String code = mWxEtCode.getText().toString().trim();
        wxBtnSave.setEnabled(isEnableButton(code));
    }

    /**
     * The only rule is non-empty; there is no length or digit check on the code.
     */
    private boolean isEnableButton(String code ) {
        return !TextUtils.isEmpty(code);
    }

    @Override
    public String setAppTitle() {
        return getString(R.string.me_unbind_phone);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_bind_phone;
    }

    @OnClick({R.id.wx_btn_save, R.id.get_validcode})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.get_validcode:
                // Hands the request for the stored number to the view, together with the hosting
                // activity.
                mWxGetCode.getCode(mobile, getHoldingActivity());
                break;
            case R.id.wx_btn_save:
                // This check uses the untrimmed text, so "  " would pass it, while the watcher
                // keeps the button disabled for such input.
                if (TextUtils.isEmpty(mWxEtCode.getText().toString())) {
                    ToastTool.showShortToast(getContext(), "验证码不能为空");
                    return;
                }
                WxMap wxMap = new WxMap();
                // The code is sent trimmed, and the number is sent exactly as read from Config.
                wxMap.put("code", mWxEtCode.getText().toString().trim());
                wxMap.put("mobile", mobile);
                // Only onSuccess is overridden; getAttachedView ties the request's handling to
                // this activity.
                HttpPackage.newInstance(RetrofitClientCompat.getUserService().checkCode(wxMap))
                        .subscribe(new BaseNetWorkSubscriber<HttpModel<Object>>() {
                            @Override
                            protected BaseView getAttachedView() {
                                return UnBindPhoneActivity.this;
                            }
                            @Override
                            public void onSuccess(HttpModel<Object> data) {
                                // Defaults to the empty string so a null response body does not
                                // break the read of its message.
                                String message = "";
                                if (data!=null){
                                     message = data.getMessage();
                                }
                                if (!TextUtils.isEmpty(message)){

                                }

                                // This screen is not finished here, so it stays below
                                // BindPhoneActivity in the task.
                                BindPhoneActivity.show(UnBindPhoneActivity.this.getContext());
                            }
                        })
                        .subscribe();
                break;
        }
    }
}
