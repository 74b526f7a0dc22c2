/*
 * Hosts a one-to-one or group chat screen. The static starters put IS_GROUP, INTENT_DATA and, for
 * groups, station_id into the intent, and initChatGroup later reads those extras to choose
 * GroupChatFragment or PersonalChatFragment and passes it the whole bundle. init clears the
 * launcher badge, the cached notification and the group unread count, and onRefresh makes sure an
 * IM user is logged in before the fragment is built. finish tears down the chat manager that
 * matches the fragment that was created, and a QUIT_GROUP_SUCCESS event closes the screen.
 */
package com.albemex.cunshu.vp.chat_group;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;

import com.albemex.cunshu.MainApplication;
import com.albemex.cunshu.R;
import com.albemex.cunshu.constant.WxAction;
import com.albemex.cunshu.model.CallBack;
import com.albemex.cunshu.vp.base.HomeBasicActivity;
import com.albemex.cunshu.vp.base.WxActivtiy;
import com.raltevia.common.base.Pub;
import com.raltevia.common.tool.CacheBridge;
import com.raltevia.common.tool.badgenumber.BadgeNumberManager;
import com.raltevia.core.event.LiveDataBus;
import com.raltevia.core.tools.NetWorkUtils;
import com.raltevia.core.tools.ToastTool;
import com.tencent.imsdk.TIMManager;
import com.tencent.qcloud.uikit.TUIKit;
import com.tencent.qcloud.uikit.business.chat.c2c.model.C2CChatManager;
import com.tencent.qcloud.uikit.business.chat.group.model.GroupChatManager;
import com.tencent.qcloud.uikit.common.BaseFragment;

/**
 * 聊天界面
 */
public class ChatActivity extends WxActivtiy {
	/**
	 * Set only by initChatGroup, so it stays null until the IM login check succeeds; finish uses
	 * its runtime type to decide which chat manager to tear down.
	 */
	BaseFragment mCurrentFragment = null;

	@Override
	protected int getLayoutResId() {
		return R.layout.activity_chat;
	}

	@Override
	public String setAppTitle() {
		return null;
	}

	NotificationManager mNotificationManager;
	@Override
	protected void init() {
		super.init();
		//非小米手机才通过角标管理类清除角标
		if(!Build.MANUFACTURER.equalsIgnoreCase("Xiaomi")) {
			BadgeNumberManager.from(getContext()).setBadgeNumber(0);
		}
    
		mNotificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
		//启动未打包的消息
		GroupChatManager.getInstance().unpackMsgWorker();
		// When a cached id is present it must be an Integer for the cast to succeed; cancelling it
		// removes that notification from the tray.
		Object notificationId = CacheBridge.get("key_notification_id");
		if (notificationId != null) {
			mNotificationManager.cancel((Integer)notificationId);
		}
		//把未读数目设置为0
		LiveDataBus.get().with("im_group_unread", Integer.class).postValue(new Integer(0));
	}


	@Override
	public void onRefresh() {
		super.onRefresh();
		// The chat fragment is built from here, through checkIsLogin, and only once an IM user is
		// logged in.
		setAutoCloseInput(false);
		checkIsLogin();
	}

	public void checkIsLogin() {
		// An empty login user means there is no IM session. loginIMSetp1 is asked to log in, and
		// the fragment is built only if its callback reports true, so a failed login leaves the
		// screen without a chat fragment.
		if (Pub.isStringEmpty(TIMManager.getInstance().getLoginUser())) {
			HomeBasicActivity.loginIMSetp1(getContext(), new CallBack<Boolean>() {
				@Override
				public void call(Boolean bool) {
					if (bool) {
						initChatGroup();
					}
				}
			});
		} else {
			initChatGroup();
		}
	}

	public void initChatGroup() {
		// The login callback can arrive after the user has left the screen, and committing a
		// fragment transaction then would act on a dying activity.
		if (isFinishing() || isDestroyed()){
			return;
		}
		Bundle extras = getIntent().getExtras();
		// A false or missing IS_GROUP both give the one-to-one chat, because getBoolean defaults
		// to false.
		if (extras.getBoolean("IS_GROUP")) {
			mCurrentFragment = new GroupChatFragment();
		} else {
			mCurrentFragment = new PersonalChatFragment();
		}
		if (mCurrentFragment != null) {
			mCurrentFragment.setArguments(extras);
			// commitAllowingStateLoss lets the replace go through even when the asynchronous login
			// callback arrives after the activity state has been saved.
			getFragmentManager().beginTransaction().replace(R.id.empty_view,
					mCurrentFragment).commitAllowingStateLoss();
		}
	}

	public static void startC2CChat(Context context, String chatId) {
		Intent intent = new Intent(context, ChatActivity.class);
		intent.putExtra("IS_GROUP", false);
		intent.putExtra("INTENT_DATA", chatId);
		context.startActivity(intent);
	}

	public static void startGroupChat(Context context, String chatId, String station_id) {
		// The group starter only shows a toast and opens nothing when there is no network
		// connection; the one-to-one starter has no such check.
		if (!NetWorkUtils.isNetworkConnected()){
			ToastTool.showShort(MainApplication.getContext(), context.getString(R.string.please_check_net_connect));
			return;
		}
		Intent intent = new Intent(context, ChatActivity.class);
		intent.putExtra("IS_GROUP", true);
		intent.putExtra("station_id", station_id);
		intent.putExtra("INTENT_DATA", chatId);
		context.startActivity(intent);
	}

	@Override
	public void finish() {
		// If no fragment was ever created, neither manager is torn down, but the message queue is
		// still cleared.
		if ((mCurrentFragment instanceof GroupChatFragment)) {
			// Group messages are packed before the group chat is destroyed; unpackMsgWorker in
			// init is the matching step when the screen opens.
			GroupChatManager.getInstance().packMsgWorker();
			GroupChatManager.getInstance().destroyGroupChat();
		} else if (mCurrentFragment instanceof PersonalChatFragment) {
			C2CChatManager.getInstance().destroyC2CChat();
		}
		TUIKit.getMsgQue().clear();
		super.finish();
	}

	@Override
	public boolean eventEnable() {
		return true;
	}

	@Override
	public void event(int type) {
		super.event(type);
		//成员退出圈子后关闭聊天界面
		if (type == WxAction.QUIT_GROUP_SUCCESS){
			finish();
		}
	}
}
