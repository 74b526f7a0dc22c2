/*
 * Sends the login request and routes a logged-in user to the next screen. userTelLogin posts
 * mobile, code and password; on success it saves the token and user in Config, then either opens
 * password setup with REQUST_SET_PASSWORD when pwd_done is not true, or calls loginSuccess
 * directly. An error with code 300 asks the view to offer registration. loginSuccess starts push,
 * then branches on the size of the user's village list and, for exactly one village, on its
 * statuses.
 */
package com.albemex.cunshu.vp.user.login;

import android.content.DialogInterface;
import android.text.TextUtils;

import com.albemex.cunshu.constant.Config;
import com.albemex.cunshu.constant.WxAction;
import com.albemex.cunshu.global.StwActivityChangeUtil;
import com.albemex.cunshu.global.service.PushService;
import com.albemex.cunshu.http.RetrofitClientCompat;
import com.albemex.cunshu.http.WxMap;
import com.albemex.cunshu.http.service.ApiService;
import com.albemex.cunshu.model.User;
import com.albemex.cunshu.model.page.HttpModel;
import com.albemex.cunshu.model.user.VillageModel;
import com.albemex.cunshu.vp.base.presenter.AppPresenter;
import com.albemex.cunshu.vp.user.info.VillageRequestListActivity;
import com.albemex.cunshu.vp.user.perfect.PerfectInfoActivity;
import com.albemex.cunshu.vp.user.register.choose.ChooseVillageActivity;
import com.albemex.cunshu.vp.user.register.password.SetPasswordActivity;
import com.raltevia.common.base.Pub;
import com.raltevia.common.tool.BoolEnum;
import com.raltevia.common.tool.context.DialogModel;
import com.raltevia.core.common.BaseEntity;
import com.raltevia.core.http.retrofit.RetrofitClient;

public class UserLoginPresenter extends AppPresenter<UserLoginView> {

    public void userTelLogin(UserParams userRegParams) {
        ApiService apiService = RetrofitClient.createApi(ApiService.class);
        WxMap params = new WxMap();
        params.put("mobile", userRegParams.getMobile());
        params.put("code", userRegParams.getCode());
        params.put("password", userRegParams.getPassword());
        // All three params are sent; the activity has already blanked the credential that does not
        // belong to the selected mode.
        doHttp(apiService.userTelLogin(params), new WxNetWorkSubscriber<HttpModel<User>>() {
            @Override
            public void onSuccess(HttpModel<User> o) {
                // The response is dropped when the view is detached or the body or its data is
                // missing.
                if (getView() == null || o == null ||o.getData()== null)
                    return;
                User user = o.getData();
                // Token and user are stored before branching, so after password setup the activity
                // can read the same user back from Config.
                Config.setToken(user.getToken());
                Config.setUser(user);

                // When pwd_done is not true, login stops here; the activity resumes through
                // onActivityResult or the SET_PASSWORD_BACK event.
                if (!BoolEnum.isTrue(user.getPwd_done())) {
                    SetPasswordActivity.showResult(getHoldingActivity(), UserLoginActivity.REQUST_SET_PASSWORD);
                    return;
                }
                loginSuccess(user);

            }

            @Override
            protected void onErrorCode(BaseEntity model, String msg) {
                super.onErrorCode(model, msg);
                // The base handling runs first; only code 300 additionally triggers the register
                // prompt, and only while a view is attached.
                if (model!=null&& Pub.GetInt(model.getCode()) == 300){
                    if(getView()!=null)getView().viewNoticeRegister();
                }
            }
        });
    }


    /**
     * Called after the response here, or from the activity once password setup ends.
     * PushService.init runs before the branching, in every case.
     */
    public void loginSuccess(User user) {

        PushService.init();
        // An empty village list leads to choosing a village.
        if (Pub.getListSize(user.getVillage_list())==0) {//没有村
            ChooseVillageActivity.show(getHoldingActivity());
        } else if (Pub.isListExists(user.getVillage_list()) && user.getVillage_list().size() == 1) {
            String root = user.getVillage_list().get(0).getStatus();
            String status = user.getVillage_list().get(0).getVillage_status();
            user.getVillage_list().get(0).getVillage_id();
            user.getVillage_list().get(0).getRole();
            String title = user.getVillage_list().get(0).getFamily_id();
            if (TextUtils.equals(status,"1")) {
                if (TextUtils.equals(root, "2")) {
                    VillageRequestListActivity.show(getHoldingActivity(), user.getCustomer_info());
                } else {
                    //验证信息完善没
                    if (Config.isOnManager() &&TextUtils.isEmpty(title)){
                        PerfectInfoActivity.show(getHoldingActivity(), user.getVillage_list().get(0), user.getCustomer_info());
                        return;
                    }
                    if (getHoldingActivity() != null) {
                       // getLoginPoint runs just before toHome, and both run only while a holding
                       // activity exists.
                       RetrofitClientCompat.getLoginPoint(getHoldingActivity());
                        StwActivityChangeUtil.toHome(getIntent(), getHoldingActivity(), getView());
                    }
                }
            } else {
                //村被停用了
                if (getView() != null) {
                    // Confirming the dialog lets the user choose another village; the cast on the
                    // next statement requires the view to be a UserLoginActivity.
                    DialogModel dialogModel = new DialogModel("该村已停止使用村书")
                            .setSureText("申请成为其他村村民>>").setCancelText("取消").setCancelable(true).setSureClickListen(new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    ChooseVillageActivity.show(getHoldingActivity());
                                }
                            });
                    ((UserLoginActivity) getView()).showDialog(dialogModel);
                }
            }
        } else {
            //多村 返回村申请界面
            VillageRequestListActivity.show(getHoldingActivity(), user.getCustomer_info());
        }
    }



    private void getUserInfo(String isAll) {
        getView().showToast("登录成功 ,验证个人信息中...");
        ApiService api = RetrofitClient.createApi(ApiService.class);
        WxMap params = new WxMap();
        params.put("is_all", isAll);
        doHttp(api.getUserInfo(params), new WxNetWorkSubscriber<HttpModel<User>>() {
            @Override
            public void onSuccess(HttpModel<User> httpModel) {
                Config.setUser(httpModel.getData());
            }

            @Override
            public void onError(Throwable t) {
                super.onError(t);
            }
        });
    }


    private void doAllReqOk() {
        if (Config.getUser() == null || !Pub.isListExists(Config.getUser().getTitles()) || Config.getUser().getPositions() == null) {
            getView().event(WxAction.PERFECT_INFO);
        }
        getView().event(WxAction.FINISH);
    }
}
