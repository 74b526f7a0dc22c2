// Stand-in for the IM ui kit's TUIKit entry: logs in through the imsdk, or keeps a local session where the imsdk's native core can't load.
package com.tencent.qcloud.uikit;

import android.content.Context;
import android.text.TextUtils;

import com.albemex.cunshu.MainApplication;
import com.tencent.imsdk.TIMCallBack;
import com.tencent.imsdk.TIMManager;
import com.tencent.qcloud.uikit.common.IUIKitCallBack;

import java.util.ArrayList;
import java.util.List;

public class TUIKit {
    private static final String MODULE = "TUIKit";
    private static final CustomInfo sCustomInfo = new CustomInfo();
    private static final List<MsgWork> sMsgQue = new ArrayList<>();
    private static Boolean sImCoreLoaded;
    private static String sLocalUser;

    /**
     * The logged-in user's profile as the app fills it in.
     */
    public static class CustomInfo {
        public String nickName;
        public String faceUrl;
        public String user_id;
    }

    public static CustomInfo getCustomInfo() {
        return sCustomInfo;
    }

    public static List<MsgWork> getMsgQue() {
        return sMsgQue;
    }

    public static Context getAppContext() {
        return MainApplication.getContext();
    }

    /**
     * The same image host that the app's own GlideHelps puts before relative paths.
     */
    public static String getImageAddress() {
        return "http://img.example";
    }

    /**
     * Probed once: the imsdk's Java classes load anywhere, but where no native core fits the host
     * its calls throw (UnsatisfiedLinkError) or, under Robolectric, answer with nothing.
     */
    public static boolean isImCoreLoaded() {
        if (sImCoreLoaded == null) {
            try {
                sImCoreLoaded = !TextUtils.isEmpty(TIMManager.getInstance().getVersion());
            } catch (Throwable e) {
                sImCoreLoaded = false;
            }
        }
        return sImCoreLoaded;
    }

    /**
     * The user that the local session logged in, null before a login.
     */
    public static String getLocalUser() {
        return sLocalUser;
    }

    public static void login(String userId, String userSig, final IUIKitCallBack callBack) {
        if (isImCoreLoaded()) {
            TIMManager.getInstance().login(userId, userSig, new TIMCallBack() {
                @Override
                public void onError(int code, String desc) {
                    callBack.onError(MODULE, code, desc);
                }

                @Override
                public void onSuccess() {
                    callBack.onSuccess(null);
                }
            });
        } else if (TextUtils.isEmpty(userId) || TextUtils.isEmpty(userSig)) {
            // The same answer the imsdk gives before it asks its core.
            callBack.onError(MODULE, 6017, "userID or userSig is empty");
        } else {
            sLocalUser = userId;
            callBack.onSuccess(null);
        }
    }
}
