/*
 * Checks for a newer app release: getCommonConstantList() fetches server constants,
 * versionUpdateTip() picks the Android entry and compares its version with the installed version
 * name, and a dialog offers to start UpdateApkService with the download URL. When the installed
 * version is also below the entry's lowest allowed version, the dialog is non-cancelable (a forced
 * update); otherwise an ordinary cancelable dialog is shown through the activity. getInstance()
 * creates the single instance and runs the check only at that moment, so the check happens once
 * per process and the first activity passed is the one used for dialogs.
 */
package com.albemex.cunshu.vp.common;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;

import com.albemex.cunshu.MainApplication;
import com.albemex.cunshu.http.BaseNetWorkSubscriber;
import com.albemex.cunshu.http.HttpPackage;
import com.albemex.cunshu.http.RetrofitClientCompat;
import com.albemex.cunshu.http.WxMap;
import com.albemex.cunshu.model.CommonConstant;
import com.albemex.cunshu.model.page.HttpModel;
import com.albemex.cunshu.vp.base.WxActivtiy;
import com.raltevia.common.base.BaseView;
import com.raltevia.common.base.Pub;
import com.raltevia.common.tool.context.DialogModel;
import com.raltevia.core.tools.AppTool;

import java.lang.reflect.Field;
import java.util.List;

public class CheckVersionUpdateUtil {

    private AlertDialog.Builder builder;
    WxActivtiy mActivtiy;

    private static CheckVersionUpdateUtil instance;

    /**
     * Later calls ignore their argument and return the existing instance without checking again;
     * call check() directly to repeat the check.
     */
    public static CheckVersionUpdateUtil getInstance(WxActivtiy mActivtiy) {
        if (instance == null) {
            instance = new CheckVersionUpdateUtil();
            instance.check(mActivtiy);
        }
        return instance;
    }


    public void check(WxActivtiy mActivtiy) {
        this.mActivtiy = mActivtiy;
        getCommonConstantList();
    }

    // 定义一个boolean值来标识是否正在下载
    boolean isBool = false;

    /**
     * 获取基础数据
     */
    public void getCommonConstantList() {
        WxMap wxMap = new WxMap();
        // getAttachedView() returns null, so no view is given to the subscriber. Nothing happens
        // when the data or its version list is absent.
        HttpPackage.newInstance(RetrofitClientCompat.getApiService()
                .getCommonConstantList(wxMap))
                .subscribe(new BaseNetWorkSubscriber<HttpModel<CommonConstant>>() {
                    @Override
                    public void onSuccess(HttpModel<CommonConstant> t) {
                        if (t.getData() != null) {
                            CommonConstant commonConstant = t.getData();
                            if (Pub.isListExists(commonConstant.getVersion())){
                                versionUpdateTip(commonConstant.getVersion());
                            }
                        }
                    }

                    @Override
                    protected BaseView getAttachedView() {
                        return null;
                    }
                }).subscribe();
    }

    private void versionUpdateTip(List<CommonConstant.VersionBean> versionList) {
        CommonConstant.VersionBean versionBean = null;
        // Matching ignores case, and the last Android entry in the list wins.
        for (CommonConstant.VersionBean element : versionList) {
            if ("android".equals(element.getPlatform().toLowerCase())) {
                versionBean = element;
            }
        }
        // No Android entry means no prompt. compareVersion(online, installed) returns 1 only when
        // the online version is strictly higher.
        if (versionBean == null) return;
        // 线上的版本》现在的版本
        if (1 == compareVersion(versionBean.getVersion_code(), AppTool.getVersionName(MainApplication.getContext()))) {
            String url = versionBean.getVersion_url();
            if (Pub.isStringEmpty(url)) return;
            // The update is forced when the installed version is below version_lowest. For
            // example, lowest 1.1.0 against installed 1.0.9 differs at the second part (1 > 0) and
            // returns 1; installed 1.1.0 returns 0 and falls through to the ordinary dialog.
            if (1 == compareVersion(versionBean.getVersion_lowest(), AppTool.getVersionName(MainApplication.getContext()))) {
                // 强制更新
                builder = new AlertDialog.Builder(mActivtiy);
                // Being non-cancelable blocks the back button and outside taps, so the only way
                // out of the dialog is the update button.
                builder.setCancelable(false)
                        .setTitle("更新提示")
                        .setMessage(versionBean.getVersion_desc())
                        .setNegativeButton("更新", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                try {
                                    // isBool is set only after the service has started and the
                                    // second dialog has been shown, so an exception earlier in
                                    // this block leaves it false and a later tap tries again.
                                    if (!isBool) {
                                        // 如果没有在更新，就通过意图启动service（开启更新）
                                        Intent intent = new Intent(mActivtiy, UpdateApkService.class);

                                        intent.putExtra("UPDATE_URL", url);
                                        // Only this forced path adds force=1 and
                                        // FLAG_ACTIVITY_NEW_TASK; the ordinary path sends just the
                                        // URL.
                                        intent.putExtra("force", 1);
                                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                        mActivtiy.startService(intent);

                                        // 要求：点击更新按钮后，对话框不消失
                                        // 方法：通过反射，修改对话框底层 mShowing = false
                                        Field field = dialogInterface.getClass().getSuperclass().getDeclaredField("mShowing");
                                        // mShowing is declared in android.app.Dialog, the
                                        // superclass of the AlertDialog passed in. With it false,
                                        // the dismissal triggered by the button click finds the
                                        // dialog not showing and leaves it on screen.
                                        field.setAccessible(true);
                                        field.set(dialogInterface, false);

                                        // 正在下载时不响应更新按钮，显示“正在更新中”
                                        builder.setNegativeButton("正在更新中...", new DialogInterface.OnClickListener() {
                                            // This relabelled button is set on the shared builder
                                            // and only keeps its dialog open, so the dialog
                                            // created by the .show() below cannot be closed from
                                            // it.
                                            @Override
                                            public void onClick(DialogInterface dialogInterface, int i) {
                                                try {
                                                    Field field = dialogInterface.getClass().getSuperclass().getDeclaredField("mShowing");
                                                    field.setAccessible(true);
                                                    field.set(dialogInterface, false);
                                                } catch (Exception e) {
                                                    e.printStackTrace();
                                                }
                                            }

                                        }).setCancelable(false).show();
                                        isBool = true;
                                    }

                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        });
                builder.create().show();
            } else {
                // 普通更新
                mActivtiy.showDialog(new DialogModel(versionBean.getVersion_desc()).setTitle("更新提示").setSureText("更新").setCancelText("暂不更新").setCancelable(true)
                        .setSureClickListen(new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                Intent intent = new Intent(mActivtiy, UpdateApkService.class);
                                intent.putExtra("UPDATE_URL", url);
                                mActivtiy.startService(intent);
                            }
                        }));
            }

        }
    }

    /***
     * 比较 1.0.0 版本大小
     *
     * @return 返回 1表示前面版本大  -1表示后面版本大  0表示版本相同
     */
    public static int compareVersion(String Version1, String Version2) {
        // Each version fills up to three slots from its dot-separated parts. Missing trailing
        // parts stay 0, so "2" against "2.0.0" returns 0.
        Integer[] Version1i = {0, 0, 0};
        Integer[] Version2i = {0, 0, 0};

        String[] Version1s = Version1.split("\\.");
        String[] Version2s = Version2.split("\\.");
        for (int i = 0; i < Version1s.length; i++)
            Version1i[i] = Pub.GetInt(Version1s[i]);
        for (int i = 0; i < Version2s.length; i++)
            Version2i[i] = Pub.GetInt(Version2s[i]);

        // Parts are compared as integers from left to right, and the first unequal pair decides;
        // later parts matter only when all earlier ones are equal.
        if (Version1i[0] > Version2i[0]) {
            return 1;
        } else if (Version1i[0] < Version2i[0]) {
            return -1;
        } else if (Version1i[1] > Version2i[1]) {
            return 1;
        } else if (Version1i[1] < Version2i[1]) {
            return -1;
        } else if (Version1i[2] > Version2i[2]) {
            return 1;
        } else if (Version1i[2] < Version2i[2]) {
            return -1;
        }
        return 0;
    }
}
