/*
 * Collects phone number, SMS code, password, name and ID number for a new account, and keeps the
 * submit button enabled only while all five are non-empty. It hands those values, plus the village
 * id read from the launching intent, to RegisterPresenter. Callers start it through show(), which
 * stores the VillageModel under the key that init() reads back. On success the presenter calls
 * registerSuccess, which saves the token and user and then opens either the home screen or
 * SetFamilyActivity, depending on the returned village list.
 */
package com.albemex.cunshu.vp.user.register;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.OnClick;

import com.albemex.cunshu.R;
import com.albemex.cunshu.constant.Config;
import com.albemex.cunshu.global.StwActivityChangeUtil;
import com.albemex.cunshu.global.tool.RegexTool;
import com.albemex.cunshu.http.RetrofitClientCompat;
import com.albemex.cunshu.model.User;
import com.albemex.cunshu.model.user.VillageModel;
import com.albemex.cunshu.ui.BackType;
import com.albemex.cunshu.ui.WxButton;
import com.albemex.cunshu.ui.WxEditText;
import com.albemex.cunshu.ui.WxTextView;
import com.albemex.cunshu.ui.checkbox.WxCheckBox;
import com.albemex.cunshu.vp.base.WxActivtiy;
import com.albemex.cunshu.vp.base.h5.BaseWebViewActivity;
import com.albemex.cunshu.vp.user.register.family.SetFamilyActivity;
import com.raltevia.common.base.Pub;
import com.raltevia.core.tools.ToastTool;

import java.util.ArrayList;
import java.util.List;

public class RegisterActivity extends WxActivtiy<Object, RegisterView, RegisterPresenter> implements RegisterView {

    @BindView(R.id.btn_login)
    WxButton wxBtnLogin;
    @BindView(R.id.input_tel)
    WxEditText wxTelPhone;
    @BindView(R.id.get_validcode)
    WxTextView wxValidCode;
    @BindView(R.id.wx_valid_code)
    WxEditText wxInputCode;
    @BindView(R.id.et_name)
    WxEditText wxEtName;
    @BindView(R.id.et_password)
    EditText wxEtPassword;
    @BindView(R.id.password_iv)
    ImageView mIvPassword;
    @BindView(R.id.et_id_number)
    WxEditText wxEtNumber;

    @BindString(R.string.user_register)
    String mUserRegiseter;

    /**
     * Looked up with findViewById in init() instead of being bound like the other views, so it is
     * null until init() runs.
     */
    private WxCheckBox wxCheckBox;

    /**
     * Stays null when the intent carries no VillageModel, and is then passed as null to the
     * presenter and used as null in registerSuccess.
     */
    String mVillageId;
    private byte mType;

    @NonNull
    @Override
    public RegisterPresenter createPresenter() {
        return new RegisterPresenter();
    }

    /**
     * Passes the village as a Serializable extra under "model"; init() reads the same key, so the
     * two must change together.
     */
    public static void show(Context context, VillageModel villageModel) {
        Intent intent = new Intent(context, RegisterActivity.class);
        intent.putExtra("model", villageModel);
        context.startActivity(intent);
    }

    @Override
    protected void init() {
        super.init();
        wxCheckBox = findViewById(R.id.ck_protocol);
        wxCheckBox.setCheckBoxSelf();
        VillageModel villageModel = (VillageModel) getIntent().getSerializableExtra("model");
        if (null !=villageModel) {
            mVillageId = villageModel.getVillage_id();
        }
        wxBtnLogin.setText(getString(R.string.user_register));
        mTitleLayout.setAppTitle(mUserRegiseter);
        wxBtnLogin.setBackType(BackType.INSIDE_MAIN);
        //默认不可点击
        wxBtnLogin.setSelected(false);
        // One watcher is shared by all five inputs, so a change in any field rechecks all of them;
        // only afterTextChanged does any work.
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
        wxTelPhone.addTextChangedListener(watcher);
        wxInputCode.addTextChangedListener(watcher);
        wxEtPassword.addTextChangedListener(watcher);
        wxEtName.addTextChangedListener(watcher);
        wxEtNumber.addTextChangedListener(watcher);
        bindImagePassword();
    }

    /**
     * Starts false to match the hidden-text icon that bindImagePassword sets first; each tap flips
     * it.
     */
    private boolean isShowPassword = false;

    private void bindImagePassword() {
        mIvPassword.setBackgroundResource(R.drawable.ic_a_sign_notsee_xh);
        mIvPassword.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isShowPassword = !isShowPassword;
                // HideReturnsTransformationMethod shows the characters as typed and
                // PasswordTransformationMethod masks them; the icon is swapped to match each
                // state.
                if (isShowPassword) {
                    mIvPassword.setBackgroundResource(R.drawable.ic_a_sign_so_xh);
                    wxEtPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                } else {
                    mIvPassword.setBackgroundResource(R.drawable.ic_a_sign_notsee_xh);
                    wxEtPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }
            }
        });
    }

    /**
     * Values are trimmed, so a field holding only spaces counts as empty and keeps the button
     * disabled.
     */
    private void validButtonEnable() {
        //判断注册按钮能否点击
        String phoneNumber = wxTelPhone.getText().toString().trim();
        String validCode = wxInputCode.getText().toString().trim();
        String pWord = wxEtPassword.getText().toString().trim();
        String fullName = wxEtName.getText().toString().trim();
        String idCard = wxEtNumber.getText().toString().trim();
        wxBtnLogin.setEnabled(this.isEnableButton(phoneNumber, validCode, pWord, fullName, idCard));
    }

    private boolean isEnableButton(String phoneNumber, String validCode, String pWord,
                                   String fullName, String idNumber) {
        // Only checks for non-empty text; the one format check, on the password, happens later in
        // onClick.
        return !TextUtils.isEmpty(phoneNumber) && !TextUtils.isEmpty(validCode)
                && !TextUtils.isEmpty(pWord)
                && !TextUtils.isEmpty(fullName)
                && !TextUtils.isEmpty(idNumber);
    }

    @OnClick({R.id.get_validcode, R.id.btn_login,R.id.tv_protocol,R.id.tv_privacy})
    protected void onClick(View view) {
        // Returns early when Pub.isFastDoubleClick() is true, so the click is dropped before any
        // branch runs.
        if (Pub.isFastDoubleClick()) return;
        switch (view.getId()) {
            case R.id.get_validcode:
                String phoneNumber = wxTelPhone.getText().toString().trim();
                // Passes the trimmed number as typed, even when it is empty; any checking of it
                // happens inside WxTextView.getCodeValidPhone.
                wxValidCode.getCodeValidPhone(phoneNumber, getHoldingActivity());
                break;
            case R.id.btn_login:
                // Submission is refused with a toast until the agreement checkbox is ticked,
                // before any field is read.
                if (!wxCheckBox.isCheck()) {
                    ToastTool.showShortToast(getContext(), getString(R.string.service_privacy_alert));
                    return;
                }
                String idCard = wxEtNumber.getText().toString().trim();
                String password = wxEtPassword.getText().toString().trim();
                // The trimmed password must pass RegexTool.isPassword; the other fields are sent
                // as long as they are non-empty.
                if (!RegexTool.isPassword(password)) {
                    ToastTool.showShortToast(getContext(), getString(R.string.user_please_input_password));
                    return;
                }
                getPresenter().register(wxTelPhone.getText().toString().trim(),
                        wxInputCode.getText().toString().trim(), password
                        , wxEtName.getText().toString().trim(), idCard, mVillageId);
                break;
            case R.id.tv_privacy:
                BaseWebViewActivity.showPrivacy(getContext());
                break;
            case R.id.tv_protocol:
                BaseWebViewActivity.showProtocol(getContext());
                break;
        }
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_register;
    }

    @Override
    public String setAppTitle() {
        return mUserRegiseter;
    }

    @Override
    public void registerSuccess(User user) {
        // A null user is ignored and the screen stays as it is.
        if (null == user) return;
        // Token and user are stored before any navigation so the next screen can read them from
        // Config; the presenter has already stored this same user once.
        Config.setToken(user.getToken());
        Config.setUser(user);
        // Exactly one village: the app goes home only when its status is "1". Example: a single
        // entry with status "0" leads nowhere and the user stays on this screen.
        if (Pub.isListExists(user.getVillage_list()) && user.getVillage_list().size() == 1) {
            //只有一个村
            String status = user.getVillage_list().get(0).getStatus();
            String role = user.getVillage_list().get(0).getRole();
            String villageId = user.getVillage_list().get(0).getVillage_id();
            if (TextUtils.equals(status, "1")) {
                StwActivityChangeUtil.toHome(getIntent(), getHoldingActivity(), this.getMvpView());
            }
        } else if (Pub.isListExists(user.getVillage_list())) {
            List<VillageModel> list = user.getVillage_list();
            VillageModel model = new VillageModel();
            model.setVillage_id(mVillageId);
            if (list.contains(model)) {
                int indexItem = list.indexOf(model);
                VillageModel villageModel = user.getVillage_list().get(indexItem);
                List<VillageModel> temp = new ArrayList<>();
                temp.add(villageModel);
                user.setVillage_list(temp);
                Config.setUser(user);
                if (TextUtils.equals(villageModel.getStatus(), "1")) {
                    // Only this branch calls RetrofitClientCompat.getLoginPoint before going home.
                    RetrofitClientCompat.getLoginPoint(getHoldingActivity());
                    StwActivityChangeUtil.toHome(getIntent(), getHoldingActivity(), this.getMvpView());
                }
            } else {
                // No entry matches the registered village, so the user continues to
                // SetFamilyActivity with the requested village id.
                SetFamilyActivity.show(getContext(), user, mVillageId);
            }
        } else {
            // Reached when Pub.isListExists rejects the village list; this also continues to
            // SetFamilyActivity.
            SetFamilyActivity.show(getContext(), user, mVillageId);
        }
    }

}
