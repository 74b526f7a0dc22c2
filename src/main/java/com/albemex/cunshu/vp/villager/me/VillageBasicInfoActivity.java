/*
 * Shows the activity_village_basic_info layout and binds its member info view, family remark view
 * and two family text views. show(Context) is the entry point, and the base activity drives setup
 * through init and setAppTitle.
 */
package com.albemex.cunshu.vp.villager.me;

import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import butterknife.BindView;

import com.albemex.cunshu.R;
import com.albemex.cunshu.ui.MeInfoView;
import com.albemex.cunshu.ui.view.MeRemarkView;
import com.albemex.cunshu.vp.base.WxActivtiy;

@Deprecated
public class VillageBasicInfoActivity extends WxActivtiy<Object, VillageBasicInfoView, VillageBasicInfoPresenter> {

	@BindView(R.id.view_me_info)
	MeInfoView viewMeInfo;
	@BindView(R.id.view_me_remark_family)
	MeRemarkView meRemarkFamilyView;
	@BindView(R.id.tv_family_num)
	TextView tvFamilyNum;
	@BindView(R.id.tv_family_address)
	TextView tvFamilyAddress;

	public static void show(Context context) {
		Intent intent = new Intent(context, VillageBasicInfoActivity.class);
		context.startActivity(intent);
	}

	@Override
	protected int getLayoutResId() {
		return R.layout.activity_village_basic_info;
	}

	@Override
	protected void init() {
		// Assigned before super.init() so the flag is already false when the inherited setup runs.
		isUserTitleLayout = false;
		super.init();

	}

	@Override
	public String setAppTitle() {
		return null;
	}
}
