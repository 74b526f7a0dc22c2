/*
 * Edits the signed-in user's profile: avatar, name and party membership. init fills the screen
 * from the cached Config user. Tapping the header runs album pick, then square crop, then upload,
 * and sends the uploaded URL. Tapping the name opens AlterInfoActivity for a result, and tapping
 * the party row offers a one-time yes/no choice. Both avatar and party changes go through the
 * presenter's alterInfo, with the current full name and party flag in the map each time. success
 * updates only whichever of its two arguments is non-empty.
 */
package com.albemex.cunshu.vp.villager.me.info.edit;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.albemex.cunshu.R;
import com.albemex.cunshu.constant.Config;
import com.albemex.cunshu.constant.WxAction;
import com.albemex.cunshu.global.GlideHelps;
import com.albemex.cunshu.global.tool.ToolsUtils;
import com.albemex.cunshu.global.upload.HttpUpyun;
import com.albemex.cunshu.global.upload.WxUpload;
import com.albemex.cunshu.http.WxMap;
import com.albemex.cunshu.model.User;
import com.albemex.cunshu.model.villager.me.EditModel;
import com.albemex.cunshu.ui.WxButton;
import com.albemex.cunshu.ui.flowlayout.TagFlowLayout;
import com.albemex.cunshu.vp.album.AlbumActivity;
import com.albemex.cunshu.vp.album.AlbumConfig;
import com.albemex.cunshu.vp.album.Picture;
import com.albemex.cunshu.vp.base.WxActivtiy;
import com.albemex.cunshu.vp.villager.me.adpater.EditInfoTagAdapter;
import com.albemex.cunshu.vp.villager.me.info.AlterInfoActivity;
import com.raltevia.common.base.Pub;
import com.raltevia.core.event.Event;
import com.raltevia.core.event.EventWrapper;
import com.raltevia.core.tools.ToastTool;
import com.yalantis.ucrop.UCrop;
import com.yalantis.ucrop.util.FileUtils;

import java.io.File;
import java.util.Arrays;
import java.util.List;

public class EditInfoActivity extends WxActivtiy<Object, EditInfoView, EditPresenter> implements EditInfoView {

	@BindView(R.id.ll_head)
	LinearLayout llHeader;
	@BindView(R.id.ll_name)
	LinearLayout llName;
	@BindView(R.id.ll_phone_edit)
	LinearLayout llPhoneEdit;
	@BindView(R.id.ll_phone_show)
	LinearLayout llPhoneShow;
	@BindView(R.id.tv_name)
	TextView tvName;
	@BindView(R.id.et_head_name)
	EditText editText;

	@BindView(R.id.tv_alter_phone)
	TextView tvAlterPhone;
	@BindView(R.id.et_phone)
	EditText etPhone;
	@BindView(R.id.iv)
	ImageView ivUserHead;
	/**
	 * Current avatar URL, passed to AlterInfoActivity so a name change resends it; replaced in
	 * success after an upload.
	 */
	private String avatar;
	@BindView(R.id.tv_phone)
	TextView tvPhone;
	@BindView(R.id.tv_phone_confirm)
	TextView tvPhoneConfirm;

	@BindView(R.id.tv_sex)
	TextView tvSex;
	@BindView(R.id.wx_btn_save)
	WxButton wxBtnSave;
	@BindView(R.id.flow_layout)
	TagFlowLayout tagFlowLayout;
	@BindView(R.id.ll_party)
	LinearLayout llParty;
	@BindView(R.id.tv_is_party)
	TextView tvIsParty;
	@BindView(R.id.iv_is_party)
	ImageView ivIsParty;

	/**
	 * Sex code from the cached user, reused when redrawing the avatar after an upload.
	 */
	private String sex;
	private String fullname;
	/**
	 * Fixed file name in the cache dir, so each crop overwrites the previous crop output.
	 */
	public static String CROPPED_IMAGE_NAME = "CropImage.jpg";

	/**
	 * Party flag: "1", "0", or any other value for unset. It is sent with every avatar and party
	 * update and passed to AlterInfoActivity.
	 */
	private String party_member;


	public static void show(Context context) {
		Intent intent = new Intent(context, EditInfoActivity.class);
		context.startActivity(intent);
	}

	@Override
	protected int getLayoutResId() {
		return R.layout.activity_edit_info;
	}

	@OnClick({R.id.ll_head, 2131297411, 2131297488, R.id.ll_party, R.id.ll_name})
	public void onViewClicked(View view) {
		switch (view.getId()) {
			case R.id.ll_head:
				// Ignores a rapid repeat tap so the album is not opened twice.
				if (Pub.isFastDoubleClick()) return;
				AlbumConfig.Builder builder = new AlbumConfig.Builder();
				builder.setMaxSelectedNum(1);
				builder.setCanTakePicture(true);
				builder.setSelectMode(AlbumActivity.SelectMode.SINGLE);
				// The same request code is checked in setPicture to route the chosen picture into
				// cropping.
				builder.setRequestCode(100002);
				AlbumConfig albumConfig = builder.getAlbumConfig();
				AlbumActivity.newInstance(getContext(), albumConfig);
				break;
			case R.id.ll_name:
				// requestCodeName routes the result back to the name branch of onActivityResult.
				AlterInfoActivity.showResult(getContext(), getHoldingActivity(), fullname, party_member, avatar, requestCodeName);
				break;
			case R.id.ll_party:
				// Party membership can only be set once
				if (tvIsParty.getText().toString().trim().equals("是") ||
						tvIsParty.getText().toString().trim().equals("否")) return;
				AlertDialog.Builder build = new AlertDialog.Builder(getContext());
				build.setItems(new String[]{"是", "否"}, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialogInterface, int i) {

						WxMap wxMap = new WxMap();
						// Maps the dialog index to the stored flag: item 0 "是" becomes "1" and
						// item 1 "否" becomes "0", so choosing 是 sends party_member=1 with the
						// label 是.
						if (i == 1) {i = 0;
							text = "否";}
						else if (i == 0){text = "是";i = 1;}
						// party_member is set before the request returns, so later avatar or name
						// updates carry the new choice.
						party_member = String.valueOf(i);
						wxMap.put("party_member", String.valueOf(i));
						wxMap.put("fullname", Config.getFullName());
						// The label is passed with an empty avatar URL, matching success, which
						// skips the avatar when its URL argument is empty.
						getPresenter().alterInfo(wxMap, text, "", String.valueOf(i));
					}
				});
				build.setNegativeButton(getString(R.string.user_cancel), new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialogInterface, int i) {
						if (null != alertDialogParty) {
							alertDialogParty.dismiss();
						}
					}
				});
				// Kept in a field so the cancel listener can dismiss it.
				alertDialogParty = build.create();
				alertDialogParty.show();
				break;
		}
	}

	/**
	 * Label chosen in the party dialog, passed on to alterInfo.
	 */
	String text = "";

	private AlertDialog alertDialogParty;

	@Override
	public String setAppTitle() {
		return getString(R.string.alter_info);
	}


	@Override
	public boolean eventEnable() {
		return true;
	}


	private void startCrop(@NonNull Uri uri) {
		String destinationFileName = CROPPED_IMAGE_NAME;
		// Crops to a 1:1 frame and writes a JPEG at quality 90 into the cache file; free-style
		// cropping is off so the ratio cannot be changed, and the bottom controls are hidden.
		UCrop uCrop = UCrop.of(uri, Uri.fromFile(new File(getCacheDir(), destinationFileName)))
				.withAspectRatio(1, 1);
		UCrop.Options options = new UCrop.Options();
		options.setCompressionFormat(Bitmap.CompressFormat.JPEG);
		options.setCompressionQuality(90);
		options.setHideBottomControls(true);
		options.setFreeStyleCropEnabled(false);
		uCrop = uCrop.withOptions(options);
		// The crop result comes back to onActivityResult under UCrop.REQUEST_CROP.
		uCrop.start(this);

	}

	@Override
	protected void setPicture(final Picture picture, int requestCode) {
		super.setPicture(picture, requestCode);
		if (requestCode == 100002) {
			// Starts the crop 300 ms later through llHeader's message queue rather than inside
			// this callback.
			llHeader.postDelayed(new Runnable() {
				@Override
				public void run() {
					Uri uri = ToolsUtils.file2Uri(getContext(), picture.getFile());
					startCrop(uri);
				}
			}, 300);
		}
	}

	@NonNull
	@Override
	public EditPresenter createPresenter() {
		return new EditPresenter();
	}

	@Override
	protected void init() {
		super.init();

		// Without a cached user, the avatar, sex, name and party views keep their layout defaults.
		if (Config.getUser() != null) {
			User user = Config.getUser();
			if (user != null) {

				avatar = user.getAvatar();
				sex = user.getSex();
				GlideHelps.showUserHeadImage(user.getAvatar(), ivUserHead, user.getSex());
				// Pub.GetInt turns the sex string into a code: 1 shows 男, 2 shows 女, and any other
				// value asks the presenter to fetch user info.
				switch (Pub.GetInt(user.getSex())) {
					case 1:
						tvSex.setText("男");
						break;
					case 2:
						tvSex.setText("女");
						break;
					default:
						getPresenter().getUserInfo();
						break;
				}
				party_member = user.getCustomer_info().getParty_member();


				// An empty stored name leaves fullname null and the label unchanged, so
				// AlterInfoActivity then opens with an empty field.
				if (!TextUtils.isEmpty(user.getCustomer_info().getFullname())) {
					fullname = user.getCustomer_info().getFullname();
					tvName.setText(user.getCustomer_info().getFullname());
				}

				// Example: "1" shows 是 and "0" shows 否, both with the indicator hidden. Null or
				// any other value shows 未知 with the indicator visible, and that is the only state
				// in which a party row tap opens the dialog.
				tvIsParty.setText(TextUtils.equals("1", party_member) ?
						"是" : TextUtils.equals("0", party_member) ? "否" : "未知");
				ivIsParty.setVisibility(TextUtils.equals("1", party_member) || TextUtils.equals("0", party_member) ? View.INVISIBLE : View.VISIBLE);
			}
		}

		// Four relationship tags with the first preselected; Arrays.asList gives a fixed-size list
		// that supports set() but not add or remove.
		List<EditModel> list =
				Arrays.asList(
						new EditModel(true, "户主"),
						new EditModel(false, "妻子"),
						new EditModel(false, "父子"),
						new EditModel(false, "父女")

				);
		tagFlowLayout.setAdapter(new EditInfoTagAdapter(list, getContext()));
		llPhoneEdit.setVisibility(View.VISIBLE);
	}


	/**
	 * Request code shared between the name launch and the onActivityResult check.
	 */
	int requestCodeName = 1;

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Results other than RESULT_OK are ignored for both request codes.
		if (resultCode == RESULT_OK) {
			// 裁剪成功
			if (requestCode == UCrop.REQUEST_CROP) {
				Uri uriProxy = UCrop.getOutput(data);
				final Picture picture = new Picture();
				// Resolves the crop output URI to a file path for the upload.
				String path = FileUtils.getPath(getContext(), uriProxy);
				picture.setFile(new File(path));
				WxUpload.upLoad(picture, new WxUpload.UploadListener() {
					@Override
					public void onSuccess(HttpUpyun httpUpyun) {
						final String fullUrl = httpUpyun.getFullUrl();
						WxMap wxMap = new WxMap();
						wxMap.put("avatar", fullUrl);
						// The full name and party flag are sent alongside the new avatar URL, so
						// the update carries all three fields.
						wxMap.put("fullname", Config.getFullName());
						wxMap.put("party_member", party_member);
						// An empty label argument, so success leaves the party row unchanged.
						getPresenter().alterInfo(wxMap, "", fullUrl, party_member);
					}

					@Override
					public void onProgress(int i) {

					}

					@Override
					public void onFail() {
						// On a failed upload only a toast is shown, and the displayed avatar stays
						// as it was.
						ToastTool.showShortToast(getContext(), getString(R.string.upload_falied));
					}
				});
			} else if (requestCode == requestCodeName) {
				// Reads the name returned under "model" by AlterInfoActivity; the label and
				// fullname change only when it is non-empty and tvName is still bound.
				String model = data.getStringExtra("model");
				if (!TextUtils.isEmpty(model) && tvName != null) {
					fullname = model;
					tvName.setText(model);
				}
				// The cached user's nickname is set to the returned value, and a CHANGE_USER_NAME
				// refresh event is posted.
				Config.getUser().setNickname(model);
				Event event = Event.create(R.id.event_notify_onrefresh);
				event.putParam(Integer.class, WxAction.CHANGE_USER_NAME);
				EventWrapper.post(event);

			}
		}

	}


	@Override
	public void success(String isParty, String avatarUrl) {

		// Skipped when avatarUrl is empty, as for a party-only update.
		if (!TextUtils.isEmpty(avatarUrl)) {
			Config.getUser().setAvatar(avatarUrl);
			avatar = avatarUrl;
			GlideHelps.showUserHeadImage(avatarUrl, ivUserHead, sex);
			// Posts the same CHANGE_USER_NAME refresh event used after a name change.
			Event event = Event.create(R.id.event_notify_onrefresh);
			event.putParam(Integer.class, WxAction.CHANGE_USER_NAME);
			EventWrapper.post(event);
		}
		if (!TextUtils.isEmpty(isParty)) {
			// tvIsParty is null once the views are unbound, so the label is only touched while
			// they are bound.
			if (null != tvIsParty) {
				tvIsParty.setText(isParty);
				// Hiding the indicator matches init's display for a set flag and keeps the row
				// from reopening the dialog.
				ivIsParty.setVisibility(View.INVISIBLE);
			}
		}
	}

	@Override
	public void setSex(String sex) {
		// Only codes 1 and 2 change the label; any other value leaves the current text.
		switch (Pub.GetInt(sex)) {
			case 1:
				tvSex.setText("男");
				break;
			case 2:
				tvSex.setText("女");
				break;
		}
	}
}
