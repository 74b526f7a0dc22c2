/*
 * Forgot-password screen where the user types a phone number, a verification code and the new
 * password twice. A shared TextWatcher enables the reset button only while all four fields hold
 * non-blank text. A tap is dropped on a fast double click. Otherwise the two passwords must match
 * and pass RegexTool, and then ResetPasswordPresenter sends the request. On success the presenter
 * calls onSuccess, which shows a message and finishes. The code button uses whatever phone number
 * is typed at that moment.
 */
package com.albemex.cunshu.vp.user.register.password.reset;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.albemex.cunshu.R;
import com.albemex.cunshu.global.tool.RegexTool;
import com.albemex.cunshu.ui.WxButton;
import com.albemex.cunshu.ui.WxEditText;
import com.albemex.cunshu.ui.WxTextView;
import com.albemex.cunshu.vp.base.WxActivtiy;
import com.raltevia.common.base.Pub;
import com.raltevia.core.tools.ToastTool;

/**
 *
 * 忘记密码
 *
 */
public class ResetPasswordActivity extends WxActivtiy<Object, ResetPasswordView, ResetPasswordPresenter>
        implements ResetPasswordView{

    /**
     * The typed phone number is used both for the code request and for the reset itself.
     */
    @BindView(R.id.input_tel)
    WxEditText wxEtPhone;
    @BindView(R.id.get_validcode)
    WxTextView wxGetValidCode;
    @BindView(R.id.wx_valid_code)
    WxEditText wxEtCode;
    @BindView(R.id.input_password)
    WxEditText wxEtPassword;
    @BindView(R.id.et_password_again)
    WxEditText wxEtPasswordAgain;
    @BindView(R.id.btn_login)
    WxButton wxBtnLogin;
    @BindView(R.id.password_iv)
    ImageView ivPassword;
    @BindView(R.id.iv_password_agin)
    ImageView ivPasswordAgain;
    /**
     * Two independent flags, one per eye icon; both start false to match the hidden icons set in
     * bindImagePassword.
     */
    private boolean isShowPassword;
    private boolean isShowPasswordAgain;

    /**
     * Supplies the presenter whose resetPassword sends the request and calls back onSuccess on
     * this view.
     */
    @NonNull
    @Override
    public ResetPasswordPresenter createPresenter() {
        return new ResetPasswordPresenter();
    }

    public static void show(Context context){
        Intent i = new Intent(context, ResetPasswordActivity.class);
        context.startActivity(i);
    }

    @Override
    public String setAppTitle() {
        return getString(R.string.activity_forget_password);
    }

    /**
     * Each icon toggles only its own field. For example, tapping ivPasswordAgain reveals
     * wxEtPasswordAgain while wxEtPassword stays masked.
     */
    private void bindImagePassword() {
        ivPassword.setBackgroundResource(R.drawable.ic_a_sign_notsee_xh);

        ivPassword.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isShowPassword = !isShowPassword;
                if(isShowPassword){
                    ivPassword.setBackgroundResource(R.drawable.ic_a_sign_so_xh);
                    wxEtPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                }else{
                    ivPassword.setBackgroundResource(R.drawable.ic_a_sign_notsee_xh);
                    wxEtPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }
            }
        });


        ivPasswordAgain.setBackgroundResource(R.drawable.ic_a_sign_notsee_xh);

        ivPasswordAgain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isShowPasswordAgain = !isShowPasswordAgain;
                if(isShowPasswordAgain){
                    ivPasswordAgain.setBackgroundResource(R.drawable.ic_a_sign_so_xh);
                    wxEtPasswordAgain.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                }else{
                    ivPasswordAgain.setBackgroundResource(R.drawable.ic_a_sign_notsee_xh);
                    wxEtPasswordAgain.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }
            }
        });

    }

    @Override
    protected void init() {
        super.init();

        bindImagePassword();

        // One watcher serves all four fields, and each edit re-checks every field.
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

        wxEtPhone.addTextChangedListener(textWatcher);
        wxEtCode.addTextChangedListener(textWatcher);
        wxEtPassword.addTextChangedListener(textWatcher);
        wxEtPasswordAgain.addTextChangedListener(textWatcher);
    }

    private void validButtonEnable() {
        String tel = wxEtPhone.getText().toString().trim();
        String code = wxEtCode.getText().toString().trim();
        String password = wxEtPassword.getText().toString().trim();
        String passwordAgain = wxEtPasswordAgain.getText().toString().trim();

        wxBtnLogin.setEnabled(isEnableButton(tel, code, password, passwordAgain));
    }

    /**
     * All four must be non-blank after trimming. For example, tel "138", code "" disables the
     * button whatever the passwords hold.
     */
    private boolean isEnableButton(String tel, String code, String password, String passwordAgain) {
        return
                !TextUtils.isEmpty(tel) &&
                !TextUtils.isEmpty(code) &&
                !TextUtils.isEmpty(password) &&
                !TextUtils.isEmpty(passwordAgain);
    }

    @OnClick({R.id.btn_login, R.id.get_validcode})
    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.btn_login) {
            // When Pub.isFastDoubleClick reports true, the tap returns before any check or
            // request.
            if (Pub.isFastDoubleClick()) {
                return;
            } else {
                String resetPassword = wxEtPassword.getText().toString().trim();
                String repeatPassword = wxEtPasswordAgain.getText().toString().trim();

                // Matching is checked before format. So "abc" against "abd" shows the mismatch
                // message and RegexTool never runs.
                if(!TextUtils.equals(resetPassword, repeatPassword)) {
                    ToastTool.showShortToast(getContext(),  getString(R.string.user_password_not_same));
                    return;
                }
                // Only the first password is tested, since after the match check the repeat equals
                // it.
                if (!RegexTool.isPassword(resetPassword)) {
                    ToastTool.showShortToast(getContext(),  getString(R.string.user_please_input_password));
                    return;
                }

                // Phone and code are re-read and trimmed but get no format check beyond the
                // non-blank rule that gates the button.
                getPresenter().resetPassword(
                        wxEtPhone.getText().toString().trim(),
                        wxEtCode.getText().toString().trim(),
                        resetPassword,
                        repeatPassword
                        );
            }
        } else if (id == R.id.get_validcode) {
            // The code button is not gated by the watcher, so the phone is passed exactly as
            // trimmed, even when empty.
            String phone = wxEtPhone.getText().toString().trim();
            wxGetValidCode.getCode(phone, getHoldingActivity());
        }
    }

    /**
     * Reached only through the presenter after a successful response. No result code is set before
     * finishing.
     */
    @Override
    public void onSuccess() {
        ToastTool.showShortToast(getContext(), "密码重设成功");
        finish();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_reset_password;
    }
}
