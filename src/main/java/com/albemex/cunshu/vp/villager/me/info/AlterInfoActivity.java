/*
 * Edits the user's full name. The caller passes the current name, party flag and avatar as extras,
 * and the screen pre-fills the name. The right menu button sends all three fields in one update
 * request. On a successful reply with data, it stores the name in Config, broadcasts a
 * personal-info refresh, and returns the trimmed name under the "model" extra with RESULT_OK
 * before closing.
 */
package com.albemex.cunshu.vp.villager.me.info;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;

import com.albemex.cunshu.R;
import com.albemex.cunshu.constant.Config;
import com.albemex.cunshu.constant.WxAction;
import com.albemex.cunshu.http.BaseNetWorkSubscriber;
import com.albemex.cunshu.http.HttpPackage;
import com.albemex.cunshu.http.RetrofitClientCompat;
import com.albemex.cunshu.http.WxMap;
import com.albemex.cunshu.model.page.HttpModel;
import com.albemex.cunshu.vp.base.WxActivtiy;
import com.raltevia.common.base.BaseView;
import com.raltevia.core.tools.ToastTool;

public class AlterInfoActivity extends WxActivtiy {

	@BindView(R.id.iv)
	ImageView imageView;
	@BindView(R.id.et_content)
	EditText editText;
	private String partyMember;

	private String avatar = "";

	/**
	 * Started for a result so the caller's onActivityResult receives the edited name; requestCode
	 * lets the caller tell this result apart.
	 */
	public static void showResult(Context context, Activity activity, String msg, String listPartyMember,String aver, int requestCode) {
		Intent intent = new Intent(context, AlterInfoActivity.class);
		intent.putExtra("fullName", msg);
		intent.putExtra("partyMember", listPartyMember);
		intent.putExtra("avatar",aver);
		activity.startActivityForResult(intent, requestCode);
	}


	@Override
	protected int getLayoutResId() {
		return R.layout.activity_alter_info;
	}

	@Override
	protected void init() {
		super.init();
		String msg = getIntent().getStringExtra("fullName");
		partyMember = getIntent().getStringExtra("partyMember");
		// partyMember and avatar are kept only to resend them unchanged with the new name.
		avatar = getIntent().getStringExtra("avatar");
		if (!TextUtils.isEmpty(msg)) {
			editText.setText(msg);
			// Places the cursor after the pre-filled name.
			editText.setSelection(msg.length());
		}

		imageView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// Clears the field; an empty name is then rejected on submit.
				editText.setText("");
			}
		});
		editText.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

			}

			@Override
			public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

			}

			@Override
			public void afterTextChanged(Editable editable) {

			}
		});
	}

	@Override
	public String setAppTitle() {
		return getString(R.string.alter_name);
	}

	@Override
	public String setRightTitleText() {
		return "完成";
	}

	@Override
	public void OnRightMenuClick() {
		super.OnRightMenuClick();
		// Input is trimmed first, so a name made only of spaces shows the prompt and sends
		// nothing.
		if (TextUtils.isEmpty(editText.getText().toString().trim())) {
			ToastTool.showShortToast(getContext(), "请输入姓名");
			return;
		}
		final String fullName = editText.getText().toString().trim();
		WxMap wxMap = new WxMap();
		wxMap.put("fullname", fullName);
		wxMap.put("party_member", partyMember);
		wxMap.put("avatar", avatar);
		HttpPackage.newInstance(RetrofitClientCompat.getVillageService().alterUserInfo(wxMap)).subscribe(new BaseNetWorkSubscriber<HttpModel<Object>>() {
			@Override
			protected BaseView getAttachedView() {
				return AlterInfoActivity.this;
			}

			@Override
			public void onSuccess(HttpModel<Object> objectHttpModel) {
				// A null reply or null data leaves the screen open with no result set.
				if (objectHttpModel == null || objectHttpModel.getData() == null)
					return;
				Config.setFullName(fullName);
				notifyOtherOnRefresh(WxAction.ALTER_PERSONAL_INFO);
				Intent intent = new Intent();
				// The "model" key is what EditInfoActivity reads back in onActivityResult.
				intent.putExtra("model", fullName);
				setResult(RESULT_OK, intent);
				finish();
			}
		}).subscribe();
	}

	@Override
	public int setViewInVisible() {
		return 17;
	}

}
