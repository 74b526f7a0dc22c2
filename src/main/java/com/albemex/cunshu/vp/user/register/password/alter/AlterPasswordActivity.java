/*
 * Lets a signed-in user set a new password for the mobile number held in Config, using a
 * verification code. init reads that number once, shows it through Pub.getPhoneNum, and attaches
 * one TextWatcher that enables the save button only while both the password and code fields hold
 * non-blank text. Tapping save checks the password format with RegexTool, then the activity itself
 * sends password, code and mobile to the user service's resetPassword. On success it shows any
 * server message, sets RESULT_OK and finishes.
 */
package com.albemex.cunshu.vp.user.register.password.alter;

import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.albemex.cunshu.R;
import com.albemex.cunshu.constant.Config;
import com.albemex.cunshu.global.tool.RegexTool;
import com.albemex.cunshu.http.BaseNetWorkSubscriber;
import com.albemex.cunshu.http.HttpPackage;
import com.albemex.cunshu.http.RetrofitClientCompat;
import com.albemex.cunshu.http.WxMap;
import com.albemex.cunshu.model.page.HttpModel;
import com.albemex.cunshu.ui.WxButton;
import com.albemex.cunshu.ui.WxEditText;
import com.albemex.cunshu.ui.WxTextView;
import com.albemex.cunshu.vp.base.WxActivtiy;
import com.raltevia.common.base.BaseView;
import com.raltevia.common.base.Pub;
import com.raltevia.core.tools.ToastTool;

/**
 *
 * 修改密码
 *
 */

public class AlterPasswordActivity extends WxActivtiy<Object, AlterPasswordView, AlterPasswordPresenter> {

    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.input_password)
    WxEditText mWxEtPassword;
    @BindView(R.id.password_iv)
    ImageView ivPassword;

    @BindView(R.id.input_validcode)
    WxEditText mWxEtCode;
    @BindView(R.id.get_validcode)
    WxTextView mWxGetCode;
    @BindView(R.id.wx_btn_save)
    WxButton wxBtnSave;
    /**
     * Read once in init and never edited here; it is used both for requesting the code and in the
     * reset request.
     */
    private String mobile;
    /**
     * Starts false, which matches the hidden-state icon that bindImagePassword sets first.
     */
    private boolean isShowPassword;

    /**
     * Uses startActivity, so the RESULT_OK set on success reaches a caller only if that caller
     * launches this screen for a result itself.
     */
    public static void show(Context context) {
        Intent i = new Intent(context, AlterPasswordActivity.class);
        context.startActivity(i);
    }

    @Override
    public String setAppTitle() {
        return getString(R.string.user_alter_password);
    }

    @Override
    protected void init() {
        super.init();

        mobile = Config.getMobile();

        tvPhone.setText(Pub.getPhoneNum(mobile));
        // Disabled at start, because the watcher only re-checks after an edit, so nothing else
        // would set the initial state.
        wxBtnSave.setEnabled(false);

        bindImagePassword();

        // One watcher is shared by both fields, and only afterTextChanged acts. It re-reads both
        // fields on every edit, so the button state always reflects both current values.
        TextWatcher textWatcher = new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence s, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                validButtonEnable();
            }
        };

        mWxEtPassword.addTextChangedListener(textWatcher);
        mWxEtCode.addTextChangedListener(textWatcher);

    }

    private void validButtonEnable() {
        String wxEtPassword = mWxEtPassword.getText().toString().trim();
        String wxEtCode = mWxEtCode.getText().toString().trim();

        wxBtnSave.setEnabled(isEnableButton(wxEtPassword, wxEtCode));
    }
    /**
     * Callers trim first, so whitespace-only input counts as empty: "  " becomes "", and the
     * button stays disabled.
     */
    private boolean isEnableButton(String wxEtPassword, String wxEtCode) {
        return !TextUtils.isEmpty(wxEtPassword) && !TextUtils.isEmpty(wxEtCode);
    }


    /**
     * Sets the hidden icon first so it agrees with isShowPassword being false. Each tap flips the
     * flag and swaps both the icon and the transformation; HideReturnsTransformationMethod shows
     * the text plainly.
     */
    private void bindImagePassword() {
        ivPassword.setBackgroundResource(R.drawable.ic_a_sign_notsee_xh);

        ivPassword.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isShowPassword = !isShowPassword;
                if(isShowPassword){
                    ivPassword.setBackgroundResource(R.drawable.ic_a_sign_so_xh);
                    mWxEtPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                }else{
                    ivPassword.setBackgroundResource(R.drawable.ic_a_sign_notsee_xh);
                    mWxEtPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }
            }
        });

    }

    @OnClick({R.id.get_validcode, R.id.wx_btn_save})
    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.get_validcode) {
            // The code request is handed to WxTextView with the stored mobile, not with anything
            // the user typed.
            mWxGetCode.getCode(mobile, getHoldingActivity());
        } else if (id == R.id.wx_btn_save) {

            String password = mWxEtPassword.getText().toString().trim();
            String code = mWxEtCode.getText().toString().trim();

            // Only the password gets a format check here. The code just has to be non-blank, which
            // the enabled-button rule already guarantees.
            if (!RegexTool.isPassword(password)) {
                ToastTool.showShortToast(getContext(),  getString(R.string.user_please_input_password));
                return;
            }

            WxMap map = new WxMap();
            map.put("password", password);
            map.put("code", code);
            map.put("mobile", mobile);

            // Goes straight from the activity to the user service, not through
            // AlterPasswordPresenter. getAttachedView ties the subscriber to this activity as its
            // BaseView.
            HttpPackage.newInstance(RetrofitClientCompat.getUserService().resetPassword(map))
                    .subscribe(new BaseNetWorkSubscriber<HttpModel<Object>>() {
                        @Override
                        protected BaseView getAttachedView() {
                            return AlterPasswordActivity.this;
                        }

                        @Override
                        public void onSuccess(HttpModel<Object> objectHttpModel) {

                            // A null model or an empty message skips the toast, but the screen
                            // still sets RESULT_OK and closes.
                            if (objectHttpModel != null
                                    && !TextUtils.isEmpty(objectHttpModel.getMessage())) {
                                ToastTool.showShortToast(AlterPasswordActivity.this.getContext(), objectHttpModel.getMessage());
                            }
                            setResult(RESULT_OK);
                            finish();
                        }
                    }).subscribe();
        }
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_alter_password;
    }
}
