/*
 * Collects an identity number typed into the et_name field and submits it, with a village id from
 * the launching intent, as a family registration through SetFamilyHeadPresenter. show() puts a
 * User under "model" and the village id under "villageId", and init() reads both back. A text
 * watcher keeps mIdNumber and the save button's enabled state in step with the field. A save
 * click, unless it is filtered as a fast double click, passes mIdNumber and mVillageId to
 * registerFamily. The presenter then calls onSuccess, which shows a toast and opens
 * VillageRequestListActivity.
 */
package com.albemex.cunshu.vp.user.register.head;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.albemex.cunshu.R;
import com.albemex.cunshu.model.User;
import com.albemex.cunshu.model.page.HttpModel;
import com.albemex.cunshu.ui.BackType;
import com.albemex.cunshu.ui.WxButton;
import com.albemex.cunshu.vp.base.WxActivtiy;
import com.albemex.cunshu.vp.user.info.VillageRequestListActivity;
import com.raltevia.common.base.Pub;

@Deprecated
public class SetFamilyHeadActivity extends WxActivtiy<Object, SetFamilyHeadView, SetFamilyHeadPresenter> implements SetFamilyHeadView {

    /**
     * Village id read from the intent in init and sent with each registration.
     */
    private String mVillageId;
    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.wx_btn_save)
    WxButton wxBtnSave;
    /**
     * Trimmed text of etName, refreshed after each edit; it stays null until the first edit.
     */
    private String mIdNumber;

    @Deprecated
    public static void show(Context context, User user, String villageId) {
        Intent intent = new Intent(context, SetFamilyHeadActivity.class);
        intent.putExtra("model", user);
        intent.putExtra("villageId", villageId);
        context.startActivity(intent);
    }

    @NonNull
    @Override
    public SetFamilyHeadPresenter createPresenter() {
        return new SetFamilyHeadPresenter();
    }

    @Override
    protected void init() {
        super.init();
        wxBtnSave.setBackType(BackType.INSIDE_MAIN);
        User model = (User) getIntent().getSerializableExtra("model");

        mVillageId = getIntent().getStringExtra("villageId");
        etName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Trimming means whitespace-only input such as "  " leaves the save button
                // disabled.
                mIdNumber = s.toString().trim();
                wxBtnSave.setEnabled(!TextUtils.isEmpty(mIdNumber));

            }
        });
    }

    @Override
    public String setAppTitle() {
        return getString(R.string.user_set_family_head);
    }

    @OnClick(R.id.wx_btn_save)
    public void onViewClicked(View view) {
        if (view.getId() == R.id.wx_btn_save) {
            // Taps arriving in quick succession are dropped, so one tap sends one request.
            if (Pub.isFastDoubleClick()) {
                return;
            }
            getPresenter().registerFamily(mIdNumber, mVillageId);

        }
    }

    @Override
    public void onSuccess(HttpModel httpObject) {
        // A null response shows no toast and does not navigate.
        if (httpObject != null) {
            showToast("注册成功，请等待村管理员审核");
            // The toast asks the user to await the village administrator's review, and the request
            // list opens next.
            VillageRequestListActivity.show(getContext(), null);
        }
    }

    @Override
    public void toTel() {
        // ACTION_CALL_BUTTON opens the dialer with no number filled in.
        Intent dialIntent = new Intent(Intent.ACTION_CALL_BUTTON);
        startActivity(dialIntent);
    }


    @Override
    protected int getLayoutResId() {
        return R.layout.activity_set_family_head;


    }
}
