/*
 * Shows a group's members as a list grouped by letter, with a letter side bar, and lets the user
 * search, enlarge an avatar, call a member and leave the group. show passes station_id, title and
 * groupChatId in a bundle. getParamsFromBundle reads station_id and title here, while the
 * presenter reads station_id and groupChatId. The presenter loads the list, inserts label rows,
 * and calls back setSlidBarData and setTotal. doConvert renders member rows and letter labels by
 * view type, and touching a letter scrolls to that letter's label row.
 */
package com.albemex.cunshu.vp.chat_group;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.albemex.cunshu.R;
import com.albemex.cunshu.constant.WxAction;
import com.albemex.cunshu.global.GlideHelps;
import com.albemex.cunshu.global.tool.ToolsUtils;
import com.albemex.cunshu.model.CallBack;
import com.albemex.cunshu.model.chat.ChatGroupMember;
import com.albemex.cunshu.ui.TitleLayout;
import com.albemex.cunshu.ui.WxButton;
import com.albemex.cunshu.ui.slide.SideLetterXBar;
import com.albemex.cunshu.vp.base.basequick.BaseQuickControl;
import com.albemex.cunshu.vp.base.basequick.WxListQuickActivity;
import com.albemex.cunshu.vp.villager_manager.managesettings.villagemanagement.all.bigimage.ShowBigImageFragment;
import com.raltevia.common.base.Pub;
import com.raltevia.common.tool.context.DialogModel;
import com.raltevia.core.tools.ToastTool;

import java.util.List;

public class ChatGroupMemManageActivity extends WxListQuickActivity<ChatGroupMember, ChatGroupMemManageView, ChatGroupMemManagePresenter>
		implements ChatGroupMemManageView {
	@BindView(R.id.side_letter_bar)
	SideLetterXBar sideLetterXBar;
	@BindView(R.id.wx_button)
	WxButton wxButton;
	String groupName = "";
	String station_id = "";
	String title = "";


	@Override
	protected void getParamsFromBundle() {
		super.getParamsFromBundle();
		station_id = getParamsString("station_id");
		title = getParamsString("title");
	}

	public static void show(Context context, String station_id, String title, String groupChatId){
		Intent intent = new Intent(context, ChatGroupMemManageActivity.class);
		Bundle bundle = new Bundle();
		bundle.putString("station_id", station_id);
		bundle.putString("title", title);
		bundle.putString("groupChatId", groupChatId);
		intent.putExtras(bundle);
		context.startActivity(intent);
	}

	@Override
	protected BaseQuickControl.Builder initWxQuickParams() {
		// Two item layouts are registered: doConvert treats view type 0 as a member row and 1 as a
		// letter label, which matches the item type 1 the presenter sets on label rows. Loading is
		// turned off because the presenter asks for up to 10000 members in one request.
		return new BaseQuickControl.Builder().setLayoutResId(R.layout.activity_chat_group_mem_manage).setmAdpaterType((byte) 3)
				.setLoadEnable(false).setItemResourceIds(new int[]{R.layout.item_chat_group_mem_manage, R.layout.item_member_label});
	}

	@NonNull
	@Override
	public ChatGroupMemManagePresenter createPresenter() {
		return new ChatGroupMemManagePresenter();
	}

	@Override
	public String setAppTitle() {
		return super.setAppTitle();
	}

	@Override
	protected void init() {
		super.init();
		mTitleLayout.setRightIcon(R.drawable.ic_sousuo_wdw_xh);
		mTitleLayout.setViewsVisible(17);
		mTitleLayout.setOnRightButtonClickListener(new TitleLayout.OnRightButtonClickListener() {
			@Override
			public void onRightButtonClick(View view) {
				// Search opens a separate screen with the same station_id.
				ChatGroupMemSearchActivity.show(getContext(), station_id);
			}
		});
		wxButton.setText("退出圈子");
		wxButton.setVisibility(View.VISIBLE);
		wxButton.setOnClickListener(view -> {
					// The presenter's callback decides the result. Only on true are other screens
					// notified with QUIT_GROUP_SUCCESS, the action on which ChatActivity.event
					// finishes, and then this screen closes.
					getPresenter().customerShareGuitGroup(station_id, new CallBack<Boolean>() {
						@Override
						public void call(Boolean aBoolean) {
							if (aBoolean){
								notifyOtherOnRefresh(WxAction.QUIT_GROUP_SUCCESS);
								ToastTool.showShort(getContext() , "退出成功");
								finish();
							}
						}
					});
		});
		sideLetterXBar.setOnLetterChangedListener(s -> {
			// The adapter data is the labelled list, so the index found points at the letter's
			// label row. For example, with rows [label A, Ann, label B, Bo], touching B scrolls to
			// index 2 and pins that row at the top (offset 0).
			List<ChatGroupMember> list = (List<ChatGroupMember>) getAdapter().getData();
			int index = getPresenter().getCurrentLetterPosition(list, s);
			if (index != -1) {
				((LinearLayoutManager) mRecyclerView.getLayoutManager()).scrollToPositionWithOffset(index, 0);
			}
		});
	}

	@Override
	protected void doConvert(BaseViewHolder helper, ChatGroupMember model, int position) {
		switch (helper.getItemViewType()) {
			case 0:
				helper.setText(R.id.fullname, model.getFullname());
				helper.getView(R.id.user_head).setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// Tapping the avatar opens it enlarged in a fragment over this screen.
						addFragment(ShowBigImageFragment.newInstance(model.getAvatar(), "3"));
					}
				});
				helper.setText(R.id.mobile, ToolsUtils.phoneStyle(model.getMobile()));
				GlideHelps.showRoundImage(model.getAvatar(), (ImageView) helper.getView(R.id.user_head), R.drawable.default_user_head);
				helper.getView(R.id.mobile).setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// A confirm dialog comes first, and the call is placed only from its sure
						// button.
						showDialog(new DialogModel(String.format("是否确定拨打电话%s", model.getMobile())).setSureText("确认").setCancelText("取消").setSureClickListen(new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
								Pub.callPhone(model.getMobile(), getHoldingActivity());
							}
						}));
					}
				});
				break;
			case 1:
				((TextView) helper.getView(R.id.tv)).setText(model.getCurrentLetter());
				break;
		}
	}


	/**
	 * The view interface requires this method, but this screen shows no member counts.
	 */
	@Override
	public void setAllMemberNum(int allNum, int newNum, int onlineNum) {

	}


	@Override
	public void setSlidBarData(Object[] object) {
		sideLetterXBar.setLetters(object);
	}

	@Override
	public void setTotal(int total) {
		// With title "Members" and 12 members this shows "Members(12人)". The total comes from the
		// server response, so the inserted label rows are not counted.
		mTitleLayout.getTitleTv().setText(title + "(" + String.valueOf(total) + "人)");
	}
}
