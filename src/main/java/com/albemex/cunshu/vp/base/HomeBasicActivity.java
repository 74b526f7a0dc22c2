package com.albemex.cunshu.vp.base;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;

import com.albemex.cunshu.R;
import com.albemex.cunshu.constant.Config;
import com.albemex.cunshu.global.receiver.NetBroadcastReceiver;
import com.albemex.cunshu.http.BaseNetWorkSubscriber;
import com.albemex.cunshu.http.HttpPackage;
import com.albemex.cunshu.http.RetrofitClientCompat;
import com.albemex.cunshu.http.WxMap;
import com.albemex.cunshu.model.CallBack;
import com.albemex.cunshu.model.chat.VillageCircleModel;
import com.albemex.cunshu.model.page.HttpModel;
import com.albemex.cunshu.model.villager.me.HttpMeIndex;
import com.albemex.cunshu.vp.service.BadgeIntentService;
import com.raltevia.common.base.BasePresenter;
import com.raltevia.common.base.BaseView;
import com.raltevia.common.tool.CacheBridge;
import com.raltevia.common.tool.badgenumber.BadgeNumberManager;
import com.raltevia.common.tool.context.DialogModel;
import com.raltevia.core.event.LiveDataBus;
import com.raltevia.core.tools.ToastTool;
import com.tencent.imsdk.TIMConversation;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMOfflinePushSettings;
import com.tencent.imsdk.ext.message.TIMConversationExt;
import com.tencent.qcloud.uikit.TUIKit;
import com.tencent.qcloud.uikit.common.IUIKitCallBack;

public abstract class HomeBasicActivity<M, V extends BaseView<M>, P extends BasePresenter<V>> extends WxActivtiy {

    //是否全屏模式
    boolean mIsFullScreen = false;
    /**
     * 是否支持状态栏被下面的布局覆盖
     */
    boolean isStatusBarTranslate = false;
    private int isNetChangeIndex = 0;
    NetBroadcastReceiver mNetBroadcastReceiver;

    @Override
    protected void init() {
        super.init();
    }

    protected void finishNowActivity() {
        showDialog(new DialogModel("是否要退出" + getString(R.string.app_name) + "？").setSureText("确定").setSureClickListen(new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                getApplicationDelegate().quit();
            }
        }).setCancelText("取消").setCancelable(true));
    }

    @Override
    public void onRefresh() {
        super.onRefresh();

        if (Config.isLogin()) {
            HomeBasicActivity.loginIMSetp2(getContext(), new CallBack<Boolean>() {
                @Override
                public void call(Boolean aBoolean) {

                }
            });
        }

    }

    protected void initStatusBar() {
    }

    //登录im第一步
    public static void loginIMSetp1(Context context, CallBack<Boolean> callBack) {
        WxMap map = new WxMap();
        map.put("village_id", Config.getVillageId());
        HttpPackage.newInstance(RetrofitClientCompat.getUserService().getMeIndex(map))
                .subscribe(new BaseNetWorkSubscriber<HttpModel<HttpMeIndex>>() {
                    @Override
                    public void onSuccess(HttpModel<HttpMeIndex> model) {
                        if (model.getData() != null) {
                            TUIKit.getCustomInfo().nickName = model.getData().getFullname();
                            TUIKit.getCustomInfo().faceUrl = model.getData().getAvatar();
                            TUIKit.getCustomInfo().user_id = String.valueOf(model.getData().getCustomer_id());
                            //返回成功后 登录IM
                            loginIMSetp2(context, callBack);
                        }
                    }

                    @Override
                    protected BaseView getAttachedView() {
                        return null;
                    }
                }).subscribe();
    }

    //登录im第二步
    public static void loginIMSetp2(Context context, CallBack<Boolean> callBack) {
        WxMap map = new WxMap();
        HttpPackage.newInstance(RetrofitClientCompat.getGroupService().imGetUserSign(map))
                .subscribe(new BaseNetWorkSubscriber<HttpModel<WxMap>>() {
                    @Override
                    public void onSuccess(HttpModel<WxMap> model) {
                        WxMap wxMap = model.getData();
                        if (wxMap != null) {
                            imLoginStep3(context, wxMap.get("customer_id"), wxMap.get("user_sign"), callBack);
                        }
                    }

                    @Override
                    protected BaseView getAttachedView() {
                        return null;
                    }
                }).subscribe();
    }

    //登录im第三步
    private static void imLoginStep3(Context context, String userId, String userSign, CallBack<Boolean> callBack) {
        TUIKit.login(userId, userSign, new IUIKitCallBack() {
            @Override
            public void onSuccess(Object o) {
                //设置解析离线消息
                TIMOfflinePushSettings settings = new TIMOfflinePushSettings();
                settings.setEnabled(true);
                //打开离线推送
                TIMManager.getInstance().setOfflinePushSettings(settings);
                //获取当前用户所在的群id和群station id 保存
                loginIMSetp4(context);
                callBack.call(true);
            }

            @Override
            public void onError(String s, int i, String s1) {
                ToastTool.showShort(context,s1);
                callBack.call(false);
            }
        });


    }

    //登录im第四步
    public static void loginIMSetp4(Context context) {
        WxMap map = new WxMap();
        map.put("share_customer_id", "0");
        HttpPackage.newInstance(RetrofitClientCompat.getGroupService().getVillageCircleInfo(map))
                .subscribe(new BaseNetWorkSubscriber<HttpModel<VillageCircleModel>>() {
                    @Override
                    public void onSuccess(HttpModel<VillageCircleModel> model) {
                        VillageCircleModel sourceModel = model.getData();
                        if (sourceModel != null && sourceModel.getChat() != null) {
                            //本地保存在群ID
                            CacheBridge.put("key_group_id", sourceModel.getChat().getIm_group_id());
                            CacheBridge.put("key_station_id", sourceModel.getChat().getStation_id());

                            //获取该群的会话对象
                            TIMConversation conversation = TIMManager.getInstance()
                                    .getConversation(TIMConversationType.Group, sourceModel.getChat().getIm_group_id());

                            long unreadNum = new TIMConversationExt(conversation).getUnreadMessageNum();
                            if (!Build.MANUFACTURER.equalsIgnoreCase("Xiaomi")) {
                                BadgeNumberManager.from(context).setBadgeNumber((int) unreadNum);
                            } else {
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                                    context.startForegroundService(new Intent(context, BadgeIntentService.class).putExtra("badgeCount", (int) unreadNum));
                                } else {
                                    context.startService(new Intent(context, BadgeIntentService.class).putExtra("badgeCount", (int) unreadNum));
                                }
                            }
                            //存在该群
                            Integer num = new Integer((int) unreadNum);
                            LiveDataBus.get().with("im_group_unread", Integer.class).postValue(num);
                        } else {
                            CacheBridge.put("key_group_id", null);
                            CacheBridge.put("key_station_id", null);
                        }

                    }

                    @Override
                    protected BaseView getAttachedView() {
                        return null;
                    }
                }).subscribe();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mNetBroadcastReceiver != null) {
            unregisterReceiver(mNetBroadcastReceiver);
        }
    }

    @Override
    public void onBackPressed() {
        if (getSupportFragmentManager().getBackStackEntryCount() == 0) {
            finishNowActivity();
        } else {
            super.onBackPressed();
        }
    }
}
