/*
 * Lets the user set a password entered twice, with an eye icon beside each field that toggles
 * plain-text display. One shared text watcher enables the save button only when both trimmed
 * values are non-empty. On save, the two values must match and pass RegexTool.isPassword;
 * otherwise a toast explains the problem and nothing is sent. Valid values go to the user service
 * as password and confirm_password, and success finishes with RESULT_OK. Back and the right menu
 * also finish with RESULT_OK, so a caller started through showResult gets the same code whether or
 * not a password was set.
 */
package com.albemex.cunshu.vp.user.register.password;

import android.content.Intent;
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
import com.albemex.cunshu.constant.WxAction;
import com.albemex.cunshu.global.tool.RegexTool;
import com.albemex.cunshu.http.BaseNetWorkSubscriber;
import com.albemex.cunshu.http.HttpPackage;
import com.albemex.cunshu.http.RetrofitClientCompat;
import com.albemex.cunshu.http.WxMap;
import com.albemex.cunshu.model.page.HttpModel;
import com.albemex.cunshu.ui.WxButton;
import com.albemex.cunshu.ui.WxEditText;
import com.albemex.cunshu.vp.base.WxActivtiy;
import com.raltevia.common.base.BaseActivity;
import com.raltevia.common.base.BaseView;
import com.raltevia.core.tools.ToastTool;

public class SetPasswordActivity extends WxActivtiy {


    @BindView(R.id.wx_btn_save)
    WxButton wxBtnSave;
    @BindView(R.id.wx_et_password)
    WxEditText wxEtPassword;
    @BindView(R.id.et_password_again)
    WxEditText wxEtPasswordAgain;
    @BindView(R.id.password_iv)
    ImageView ivPassword;
    @BindView(R.id.iv_password_again)
    ImageView ivPasswordAgain;
    /**
     * Visibility state of each field; both start false, which matches the hidden icons set in
     * bindImagePassword.
     */
    private boolean isShowPasswordAgain;
    private boolean isShowPassword;

    @Override
    public int setViewInVisible() {
        return 17;
    }

    /**
     * Started for a result, so the caller receives RESULT_OK under the given requestCode.
     */
    public static void showResult(BaseActivity activity, int requestCode) {
        Intent intent = new Intent(activity, SetPasswordActivity.class);
        activity.startActivityForResult(intent, requestCode);

    }

    @Override
    public String setRightTitleText(boolean isHaveUnreadMsg) {
        return getString(R.string.user_jump);
    }

    @Override
    protected void init() {
        super.init();
        bindImagePassword();
        // One watcher serves both fields, because validButtonEnable reads both fields on every
        // change.
        TextWatcher textWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                validButtonEnable();
            }
        };
        wxEtPassword.addTextChangedListener(textWatcher);
        wxEtPasswordAgain.addTextChangedListener(textWatcher);
    }

    private void bindImagePassword() {
        // Starts with the hidden icon, so the first tap switches to plain text.
        ivPassword.setBackgroundResource(R.drawable.ic_a_sign_notsee_xh);
        ivPassword.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isShowPassword = !isShowPassword;
                if (isShowPassword) {
                    ivPassword.setBackgroundResource(R.drawable.ic_a_sign_so_xh);
                    // HideReturnsTransformationMethod shows the text as typed, and
                    // PasswordTransformationMethod masks it.
                    wxEtPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                } else {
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
                if (isShowPasswordAgain) {
                    ivPasswordAgain.setBackgroundResource(R.drawable.ic_a_sign_so_xh);
                    wxEtPasswordAgain.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                } else {
                    ivPasswordAgain.setBackgroundResource(R.drawable.ic_a_sign_notsee_xh);
                    wxEtPasswordAgain.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }
            }
        });

    }

    private void validButtonEnable() {
        // Example: "abc " and "abc" trim to non-empty values and enable the button; an empty
        // second field disables it.
        String password = wxEtPassword.getText().toString().trim();
        String passwordAgain = wxEtPasswordAgain.getText().toString().trim();
        wxBtnSave.setEnabled(isEnableButton(password, passwordAgain));
    }

    private boolean isEnableButton(String password, String passwordAgain) {
        // Only emptiness is checked here; matching and format are checked at click time.
        return !TextUtils.isEmpty(password) && !TextUtils.isEmpty(passwordAgain);
    }

    @Override
    public String setAppTitle() {
        return getString(R.string.user_set_password);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_set_password;
    }

    @OnClick(R.id.wx_btn_save)
    public void onViewClicked(View view) {
        if (view.getId() == R.id.wx_btn_save) {
            String password = wxEtPassword.getText().toString().trim();
            String password_again = wxEtPasswordAgain.getText().toString().trim();
            // Example: "abc123" against "abc124" shows the mismatch toast and returns before the
            // format check.
            if (!TextUtils.equals(password, password_again)) {
                ToastTool.showShortToast(getContext(), getString(R.string.user_password_not_same));
                return;
            }
            if (!RegexTool.isPassword(password)) {
                ToastTool.showShortToast(getContext(), getString(R.string.user_please_input_password));
                return;
            }

            WxMap passwordMap = new WxMap();
            passwordMap.put("password", password);
            passwordMap.put("confirm_password", password_again);
            // The subscriber reports to this activity as its BaseView through getAttachedView.
            HttpPackage.newInstance(RetrofitClientCompat.getUserService().setPassword(passwordMap)).subscribe(
                    new BaseNetWorkSubscriber<HttpModel<Object>>() {
                        @Override
                        public void onSuccess(HttpModel<Object> httpObject) {
                            // Setting RESULT_OK before finish delivers the result to the caller.
                            setResult(RESULT_OK);
                            finish();
                        }

                        @Override
                        protected BaseView getAttachedView() {
                            return SetPasswordActivity.this;
                        }

                    }
            ).subscribe();

        }
    }

    @Override
    public String setRightTitleText() {
        return getString(R.string.user_jump);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Back finishes with RESULT_OK, as a skip does, after sending the SET_PASSWORD_BACK
        // notice.
        notifyOtherOnRefresh(WxAction.SET_PASSWORD_BACK);
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void OnRightMenuClick() {
        // The right menu acts as a skip: it returns RESULT_OK without sending any password
        // request.
        super.OnRightMenuClick();
        setResult(RESULT_OK);
        finish();
    }

}
