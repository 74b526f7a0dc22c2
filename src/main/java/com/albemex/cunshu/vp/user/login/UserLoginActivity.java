/*
 * Login screen with two modes picked by a TabLayout: tab position 1 is code login and any other
 * position is password login. Selecting a tab re-checks the login button, animates the code field
 * and the get-code button open or shut while the password field does the opposite, and flips
 * isFastLogin, which decides whether the password or the code is sent. The full heights and width
 * used by that animation are measured once, after the first layout pass. A tap on login checks the
 * agreement box and the phone number, fills UserParams and hands it to UserLoginPresenter. The
 * presenter reports an unregistered number through viewNoticeRegister, and a finished password
 * setup comes back through onActivityResult or event, which both continue with the presenter's
 * loginSuccess.
 */
package com.albemex.cunshu.vp.user.login;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.design.widget.TabLayout;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.albemex.cunshu.R;
import com.albemex.cunshu.constant.Config;
import com.albemex.cunshu.constant.WxAction;
import com.albemex.cunshu.global.tool.TabLayoutTool;
import com.albemex.cunshu.model.User;
import com.albemex.cunshu.ui.WxButton;
import com.albemex.cunshu.ui.WxEditText;
import com.albemex.cunshu.ui.WxTextView;
import com.albemex.cunshu.ui.checkbox.WxCheckBox;
import com.albemex.cunshu.vp.base.WxActivtiy;
import com.albemex.cunshu.vp.base.h5.BaseWebViewActivity;
import com.albemex.cunshu.vp.user.register.choose.ChooseVillageActivity;
import com.albemex.cunshu.vp.user.register.password.reset.ResetPasswordActivity;
import com.raltevia.common.base.Pub;
import com.raltevia.common.base.mvp.NullModel;
import com.raltevia.common.tool.context.DialogModel;
import com.raltevia.core.tools.ToastTool;

public class UserLoginActivity extends WxActivtiy<NullModel, UserLoginView, UserLoginPresenter> implements UserLoginView {
    /**
     * Request code the presenter passes to SetPasswordActivity.showResult; onActivityResult
     * matches it to resume login with the stored user.
     */
    public static int REQUST_SET_PASSWORD = 1;

    @BindView(R.id.input_tel)
    WxEditText telInput;
    @BindView(R.id.input_password)
    WxEditText passwordInput;
    @BindView(R.id.input_validcode)
    WxEditText validCodeInput;
    @BindView(R.id.get_validcode)
    WxTextView getValidCode;
    @BindView(R.id.please_input_password_layout)
    View passwordLayout;
    @BindView(R.id.please_input_validcode_layout)
    View validCodeLayout;
    @BindView(R.id.login_tablayout)
    TabLayout loginTablayout;
    @BindView(R.id.password_iv)
    ImageView passwordIv;
    @BindView(R.id.btn_login)
    WxButton btnLogin;
    @BindView(R.id.find_password)
    WxTextView findPassword;

    /**
     * Starts false, matching the masked state bindImagePassword sets up; each tap on the eye icon
     * flips it.
     */
    private boolean isShowPassword;
    private String type = "";
    private WxCheckBox wxCheckBox;
    /**
     * True while the code tab is selected; set only through findPasswordView, and read by
     * userTelLogin to choose which credential to send.
     */
    private boolean isFastLogin = false;

    public static void show(Context context) {
        context.startActivity(new Intent(context, UserLoginActivity.class));
    }

    /**
     * If an instance is already in the back stack, the activities above it are finished and that
     * instance is brought forward.
     */
    public static void showClearTop(Context context) {
        Intent intent = new Intent(context, UserLoginActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(intent);
    }

    public static void showClearTask(Context context) {
        //干掉之前所有的，重启新的activity。
        Intent intent = new Intent(context, UserLoginActivity.class);
        // CLEAR_TASK only takes effect together with NEW_TASK, so both flags are needed to leave
        // the login screen as the task's only activity.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        context.startActivity(intent);
    }


    @OnClick({R.id.btn_login, R.id.register_user, R.id.get_validcode, R.id.find_password,R.id.tv_protocol,R.id.tv_privacy})
    protected void onClick(View v) {
        // Returns early when Pub.isFastDoubleClick reports a repeat tap, so one gesture cannot
        // start two logins or two code requests.
        if (Pub.isFastDoubleClick()) return;
        switch (v.getId()) {
            case R.id.btn_login:
                userTelLogin();
                break;
            case R.id.tv_protocol:
                BaseWebViewActivity.showProtocol(getContext());
                break;
            case R.id.tv_privacy:
                BaseWebViewActivity.showPrivacy(getContext());
                break;
            case R.id.register_user:
                toRegisterRoute();
                break;
            case R.id.get_validcode:
                // The phone number is read at tap time and passed with this activity to the
                // button's own getCode.
                String mTel = telInput.getText().toString().trim();
                getValidCode.getCode(mTel, getHoldingActivity());
                break;
            case R.id.find_password:
                ResetPasswordActivity.show(getContext());
                break;
        }
    }

    private void toRegisterRoute() {
        ChooseVillageActivity.showNewAccount(getContext());
    }


    @Override
    protected int getLayoutResId() {
        return R.layout.activity_user_login;
    }

    @Override
    public String setAppTitle() {
        return "村书登录";
    }

    /**
     * The icon starts in the not-see state to match the masked password; each tap swaps both the
     * icon and the transformation so they never disagree.
     */
    private void bindImagePassword() {
        passwordIv.setBackgroundResource(R.drawable.ic_a_sign_notsee_xh);
        passwordIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isShowPassword = !isShowPassword;
                if (isShowPassword) {
                    passwordIv.setBackgroundResource(R.drawable.ic_a_sign_so_xh);
                    // HideReturnsTransformationMethod shows the typed characters plainly, undoing
                    // the password masking.
                    passwordInput.setTransformationMethod(HideReturnsTransformationMethod.getInstance());

                } else {
                    passwordIv.setBackgroundResource(R.drawable.ic_a_sign_notsee_xh);
                    passwordInput.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }
            }
        });
    }


    @Override
    protected void init() {
        super.init();
        wxCheckBox=findViewById(R.id.ck_protocol);
        wxCheckBox.setCheckBoxSelf();

        TabLayoutTool.reflex(loginTablayout);
        findPassword.setVisibility(View.VISIBLE);
        bindImagePassword();
        validButtonEnable();
        addListeners();
        // Posted so it runs after layout, when getWidth and getHeight return measured sizes. It
        // records the full sizes, then collapses the code field to height 0 and the get-code
        // button to width 0, so the screen opens in password mode and the animation has real sizes
        // to grow back to.
        validCodeLayout.post(new Runnable() {
            @Override
            public void run() {
                getValidCodeWidth = getValidCode.getWidth();
                validCodeLayoutHeight = validCodeLayout.getHeight();
                passwordLayoutHeight = passwordLayout.getHeight();
                ViewGroup.LayoutParams validCodeLl = validCodeLayout.getLayoutParams();
                validCodeLl.height = 0;
                validCodeLayout.setLayoutParams(validCodeLl);
                ViewGroup.LayoutParams ll = getValidCode.getLayoutParams();
                ll.width = 0;
                getValidCode.setLayoutParams(ll);
            }
        });
    }

    @NonNull
    @Override
    public UserLoginPresenter createPresenter() {
        return new UserLoginPresenter();
    }

    /**
     * Checks run in order (agreement box, empty phone, phone format) and each failure shows a
     * toast and stops before any request is made.
     */
    private void userTelLogin() {
        if(!wxCheckBox.isCheck()){
            ToastTool.showShortToast(getContext(),getString(R.string.service_privacy_alert));
            return;
        }
        String mTel = telInput.getText().toString().trim();
        String mPassword = passwordInput.getText().toString().trim();
        String mValidCode = validCodeInput.getText().toString().trim();
        if (Pub.isStringEmpty(mTel)) {
            ToastTool.showShortToast(getContext(), getString(R.string.user_phone_not_null));
            return;
        }

        if (!Pub.isCellphone(mTel)) {
            ToastTool.showShortToast(getContext(), "手机号码格式错误");
            return;
        }

        // Only the active mode's credential is sent. Example: code tab selected with password
        // "abc" and code "1234" typed, so password becomes "" and code stays "1234"; on the
        // password tab it is the reverse.
        mPassword = isFastLogin ? "" : mPassword;
        mValidCode = isFastLogin ? mValidCode : "";

        UserParams userRegParams = new UserParams();
        userRegParams.setMobile(mTel);
        userRegParams.setCode(mValidCode);
        userRegParams.setPassword(mPassword);
        getPresenter().userTelLogin(userRegParams);
    }

    private boolean isLoginSuccess(User data) {
        return Pub.GetInt(data.getCustomer_id()) > 0 && Pub.isStringNotEmpty(data.getToken());
    }


    /**
     * isShow is true for the code tab. INVISIBLE hides the find-password link but keeps its space,
     * so the layout does not shift.
     */
    protected void findPasswordView(boolean isShow) {
        isFastLogin = isShow;
        findPassword.setVisibility(!isShow ? View.VISIBLE : View.INVISIBLE);
    }

    /**
     * A single watcher is shared by all three fields; after any edit it recomputes whether the
     * login button is enabled.
     */
    private void addListeners() {
        TextWatcher watcher = new TextWatcher() {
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

        telInput.addTextChangedListener(watcher);
        passwordInput.addTextChangedListener(watcher);
        validCodeInput.addTextChangedListener(watcher);

        loginTablayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                beginAnimate(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
    }

    /**
     * These three sizes are filled by the post in init and stay 0 before it runs; the animation
     * scales them between 0 and full.
     */
    private int validCodeLayoutHeight;
    private int passwordLayoutHeight;
    private int getValidCodeWidth;


    /**
     * Re-checks the button for the newly selected mode, then runs the field animation and sets
     * isFastLogin through findPasswordView.
     */
    private void beginAnimate(int position) {
        validButtonEnable();
        validCodeAnimate(isOpenValidCode(position));
        findPasswordView(isOpenValidCode(position));
    }


    /**
     * Runs for 300 ms, from 0 to 1 when opening the code mode and from 1 to 0 when closing it.
     * Example at value 0.5 with both field heights 120 and button width 200: code field 60, button
     * 100, password field 60.
     */
    private void validCodeAnimate(boolean isOpen) {
        //动画效果：当输入验证码 获取验证码 和密码输入框三者之间的过渡
        //当点到验证码登录，验证码输入框从0->1，获取验证码按钮宽度 0->1
        //密码输入框高度1 ->0

        //当点到密码登录时反过来呈现
        ValueAnimator valueAnimator = ValueAnimator.ofFloat(isOpen ? 0 : 1, isOpen ? 1 : 0);
        valueAnimator.setDuration(300);
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float changeRate = (float) animation.getAnimatedValue();
                ViewGroup.LayoutParams validCodeLl = validCodeLayout.getLayoutParams();
                validCodeLl.height = (int) (validCodeLayoutHeight * changeRate);
                validCodeLayout.setLayoutParams(validCodeLl);

                ViewGroup.LayoutParams ll = getValidCode.getLayoutParams();
                ll.width = (int) (getValidCodeWidth * changeRate);
                getValidCode.setLayoutParams(ll);

                // The password field takes the complement of the animated value, so as one field
                // grows the other shrinks by the same fraction.
                float hiddenRate = 1f - (float) animation.getAnimatedValue();
                ViewGroup.LayoutParams layoutParams = passwordLayout.getLayoutParams();
                layoutParams.height = (int) (passwordLayoutHeight * hiddenRate);
                passwordLayout.setLayoutParams(layoutParams);
            }
        });
        valueAnimator.start();
    }

    private void validButtonEnable() {

        String mTel = telInput.getText().toString().trim();
        String mPassword = passwordInput.getText().toString().trim();
        String mValidCode = validCodeInput.getText().toString().trim();
        btnLogin.setEnabled(isEnableButton(mTel, mPassword, mValidCode));
    }

    /**
     * Values arrive trimmed, so spaces-only input counts as empty. Code mode needs phone and code;
     * password mode needs phone and password.
     */
    private boolean isEnableButton(String mTel, String mPassword, String mValidCode) {

        if (isOpenValidCode(loginTablayout.getSelectedTabPosition())) {
            return !"".equals(mTel) && !"".equals(mValidCode);
        } else {
            return !"".equals(mTel) && !"".equals(mPassword);
        }
    }

    /**
     * Tab index 1 means code login; every other index means password login.
     */
    private boolean isOpenValidCode(int tabPosition) {
        return tabPosition == 1;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK results are handled; for REQUST_SET_PASSWORD, the user the presenter
        // saved in Config before launching setup is passed on to loginSuccess.
        if (resultCode == RESULT_OK) {
            if (requestCode == 2003) {
                return;
            }
            if (requestCode == REQUST_SET_PASSWORD) {
                User user = Config.getUser();
                getPresenter().loginSuccess(user);
                return;
            }
        }
    }

    @Override
    public boolean eventEnable() {
        return true;
    }

    /**
     * SET_PASSWORD_BACK takes the same path as the REQUST_SET_PASSWORD result: the user saved in
     * Config goes to loginSuccess.
     */
    @Override
    public void event(int changeCode) {
        super.event(changeCode);
        switch (changeCode) {
            case WxAction.SET_PASSWORD_BACK:
                User user = Config.getUser();
                getPresenter().loginSuccess(user);
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // Runs before super.onDestroy; the null check covers the case where the bound field has
        // already been cleared by unbind.
        if (getValidCode != null) getValidCode.cancal();
        super.onDestroy();
    }

    /**
     * Called by the presenter when login returns error code 300; confirming takes the same
     * register route as the register link.
     */
    @Override
    public void viewNoticeRegister() {
        DialogModel dialogModel = new DialogModel("该手机号还未注册村书，是否立即注册？")
                .setSureText("立即注册").setCancelText("取消").setCancelable(true).setSureClickListen(new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        toRegisterRoute();
                    }
                });
        showDialog(dialogModel);
    }

    /**
     * Returned to getValidCode.getCode and to the presenter, which uses it to start other screens.
     */
    @Override
    public UserLoginActivity getHoldingActivity() {
        return this;
    }
}
