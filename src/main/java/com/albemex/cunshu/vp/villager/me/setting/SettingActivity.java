/*
 * Drives the settings screen. On init it shows the size of the app cache, wires the protocol and
 * privacy links, and fills the name and avatar from the stored user. Taps open account settings or
 * profile editing, clear the cache directory and refresh the size, or log out. Logout starts three
 * independent requests: removing the push client id, the server logout and the IM logout. The
 * server logout's callbacks clear the local session and return to the login screen whether it
 * succeeds or fails. The name and avatar are refreshed when ALTER_PERSONAL_INFO_SETTING arrives
 * through event().
 */
package com.albemex.cunshu.vp.villager.me.setting;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.albemex.cunshu.R;
import com.albemex.cunshu.constant.Config;
import com.albemex.cunshu.constant.WxAction;
import com.albemex.cunshu.global.GlideHelps;
import com.albemex.cunshu.global.tool.DataCleanMeanager;
import com.albemex.cunshu.http.BaseNetWorkSubscriber;
import com.albemex.cunshu.http.HttpPackage;
import com.albemex.cunshu.http.RetrofitClientCompat;
import com.albemex.cunshu.http.WxMap;
import com.albemex.cunshu.http.service.ApiService;
import com.albemex.cunshu.model.User;
import com.albemex.cunshu.model.page.HttpModel;
import com.albemex.cunshu.ui.WxButton;
import com.albemex.cunshu.vp.base.WxActivtiy;
import com.albemex.cunshu.vp.base.h5.BaseWebViewActivity;
import com.albemex.cunshu.vp.user.login.UserLoginActivity;
import com.albemex.cunshu.vp.villager.me.info.edit.EditInfoActivity;
import com.raltevia.common.base.BaseView;
import com.raltevia.common.base.Pub;
import com.raltevia.common.tool.SpUtils;
import com.raltevia.core.common.BaseEntity;
import com.raltevia.core.http.retrofit.RetrofitClient;
import com.raltevia.core.tools.ToastTool;
import com.tencent.imsdk.TIMCallBack;
import com.tencent.imsdk.TIMManager;

import java.io.File;

public class SettingActivity extends WxActivtiy {
    public static void show(Context context) {
        context.startActivity(new Intent(context, SettingActivity.class));
    }


    @BindView(R.id.ll_account)
    LinearLayout llAccount;
    @BindView(R.id.ll_clear_cache)
    LinearLayout llClearCache;
    @BindView(R.id.tv_size)
    TextView      tvSize;
    /**
     * Stays null when the user has no customer info, and in that case the name view is given null
     * text.
     */
    private String fullname;

    @Override
    public String setAppTitle() {
        return getString(R.string.setting);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_setting;
    }


    @BindView(R.id.ll_head)
    LinearLayout llHead;
    @BindView(R.id.tv_name)
    TextView     tvName;
    @BindView(R.id.iv)
    ImageView    imageView;

    @Override
    protected void init() {
        super.init();
        setCacheSize();
        findViewById(R.id.tv_protocol).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BaseWebViewActivity.showProtocol(getContext());
            }
        });
        findViewById(R.id.tv_policy).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BaseWebViewActivity.showPrivacy(getContext());
            }
        });


        // With no stored user, the name and avatar views keep their layout defaults.
        User user = Config.getUser();
        if (null != user) {
            String avatar = user.getAvatar();
            if (user.getCustomer_info() != null) {
                fullname = user.getCustomer_info().getFullname();
            }
            setTvName(fullname);
            // Sex is kept in a field so that event() can reuse it when it redraws the avatar,
            // because that refresh reads only the avatar from the updated user.
            sex = user.getSex();
            setImageView(avatar, sex);
        }
    }

    private void setTvName(String fullname) {
        tvName.setText(fullname);
    }

    private void setImageView(String avatar, String sex) {
        if (null != imageView) {
            GlideHelps.showUserHeadImage(avatar, imageView, sex);
        }
    }

    /**
     * Computes the size of the app's internal cache directory and shows it; any failure is only
     * printed, and the previous text stays in place.
     */
    private void setCacheSize() {
        try {
            File cacheDir = getCacheDir();
            File file = new File(cacheDir.getPath());
            tvSize.setText(DataCleanMeanager.getCacheSize(file));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    @BindView(R.id.wx_btn_save)
    WxButton wxButton;

    @OnClick({R.id.ll_account, R.id.ll_clear_cache, R.id.ll_image, R.id.iv, R.id.wx_btn_save})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_account:
                AccountSettingActivity.show(getContext());
                break;
            case R.id.ll_clear_cache:
                try {
                    File cacheFile = new File(getCacheDir().getPath());
                    // Deletes the files inside the cache directory, then reads the size again so
                    // the label shows what remains; an exception skips both the toast and the
                    // refresh.
                    DataCleanMeanager.deleteFilesInDirectory(cacheFile);
                    ToastTool.showShortToast(getContext(), "清空缓存成功");
                    setCacheSize();
                } catch (Exception e) {
                    e.printStackTrace();
                }

                break;
            case R.id.ll_image:
                if (Pub.isFastDoubleClick()) {
                    return;
                }
                EditInfoActivity.show(getContext());
                break;
            case R.id.wx_btn_save:

                // This request has no attached view, and both its completion and its error clear
                // the local session, so the session is dropped even when the removal fails.
                String getuiCid = SpUtils.getString(getHoldingActivity(), "GETUI_CLIENT_ID");
                HttpPackage.newInstance(RetrofitClient.createApi(ApiService.class).delGeTuiCid
                        (getuiCid)).subscribe(new BaseNetWorkSubscriber<HttpModel>() {
                    @Override
                    protected BaseView getAttachedView() {
                        return null;
                    }

                    @Override
                    public void onSuccess(HttpModel httpModel) {

                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                        Config.logout();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        Config.logout();
                    }
                }).subscribe();


                // The server logout runs with an empty parameter map. Its success and error paths
                // both show a toast, clear the session and open the login screen with the task
                // cleared, so the user is signed out locally even when the call fails.
                WxMap map = new WxMap();
                HttpPackage.newInstance(RetrofitClientCompat.getUserService().logout(map)).subscribe(new BaseNetWorkSubscriber<HttpModel<BaseEntity>>() {
                    @Override
                    protected BaseView getAttachedView() {
                        return SettingActivity.this;
                    }

                    @Override
                    public void onSuccess(HttpModel<BaseEntity> baseEntityHttpModel) {
                        ToastTool.showShortToast(SettingActivity.this.getContext(), "退出登录");
                        //清除登录信息
                        Config.logout();
                        UserLoginActivity.showClearTask(SettingActivity.this.getContext());
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        ToastTool.showShortToast(SettingActivity.this.getContext(), "退出登录");
                        Config.logout();
                        UserLoginActivity.showClearTask(SettingActivity.this.getContext());
                    }
                }).subscribe();
                // The IM session is signed out alongside the two requests, and its result is not
                // acted on.
                TIMManager.getInstance().logout(new TIMCallBack() {
                    @Override
                    public void onSuccess() {

                    }

                    @Override
                    public void onError(int i, String s) {

                    }
                });

                break;
        }
    }


    @Override
    public void event(int code) {
        super.event(code);
        // Only this code is handled: the avatar is redrawn with the sex captured at init, and the
        // name is refreshed when customer info is present. Other codes reach only the base class.
        if (code == WxAction.ALTER_PERSONAL_INFO_SETTING) {
            User user = Config.getUser();
            if (null != user) {
                setImageView(user.getAvatar(), sex);
            }
            if (null != user && null != user.getCustomer_info()) {
                setTvName(user.getCustomer_info().getFullname());
            }

        }
    }

    private String sex;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public boolean eventEnable() {
        return true;
    }
}
