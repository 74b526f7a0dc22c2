/*
 * Sends profile edits and fetches the current profile for the edit-info screen, reporting results
 * through EditInfoView. A successful edit updates the view and writes the new avatar and party
 * flag into the locally stored user. It then broadcasts three refresh actions so other screens can
 * reload. Every view callback is skipped when no view is attached.
 */
package com.albemex.cunshu.vp.villager.me.info.edit;

import com.albemex.cunshu.constant.Config;
import com.albemex.cunshu.constant.WxAction;
import com.albemex.cunshu.http.RetrofitClientCompat;
import com.albemex.cunshu.http.WxMap;
import com.albemex.cunshu.model.User;
import com.albemex.cunshu.model.page.HttpModel;
import com.albemex.cunshu.model.user.CustomerInfoBean;
import com.albemex.cunshu.model.villager.me.HttpMeIndex;
import com.albemex.cunshu.vp.base.presenter.AppPresenter;

public class EditPresenter extends AppPresenter<EditInfoView> {

    /**
     * The name and avtarUrl are only passed back to the view and the local cache; the request
     * itself carries whatever wxMap holds.
     */
    public void alterInfo(WxMap wxMap, final String name, final String avtarUrl, final String isParty) {
        doHttp(RetrofitClientCompat.getVillageService().alterUserInfo(wxMap), new WxNetWorkSubscriber<HttpModel<Object>>() {
            @Override
            public void onSuccess(HttpModel<Object> model) {
                if (getView() != null) {
                    getView().success(name, avtarUrl);
                }
                //修改本地数据
                User user = Config.getUser();
                // Only the avatar and the party flag are written locally; the name goes only to
                // the view.
                user.setAvatar(avtarUrl);
                CustomerInfoBean mCustomerInfoBean = user.getCustomer_info();
                // Without customer info the party flag is not stored locally, though the avatar
                // still is.
                if (mCustomerInfoBean != null) {
                    mCustomerInfoBean.setParty_member(isParty);
                }
                Config.setUser(user);
                //通知其他页面刷新
                notifyOtherOnRefresh(WxAction.ALTER_PERSONAL_INFO);
                notifyOtherOnRefresh(WxAction.ALTER_PERSONAL_INFO_SETTING);
                notifyOtherOnRefresh(WxAction.ALTER_PERSONAL_INFO_POINT);
            }
        });
    }


    /**
     * 获取人员信息
     */
    public void getUserInfo() {
        // A logged-out user triggers no request, so setSex is never called.
        if (Config.isLogin()) {
            doHttpNoLoading(RetrofitClientCompat.getUserService().getMeIndex(new WxMap()), new WxNetWorkSubscriber<HttpModel<HttpMeIndex>>() {
                        @Override
                        public void onSuccess(HttpModel<HttpMeIndex> model) {
                            // A successful response may carry no data; then setSex is not called.
                            if (getView() != null && model.getData() != null) {
                                String sex = model.getData().getSex();
                                getView().setSex(sex);
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            super.onError(e);
                        }
                    }
            );
        }
    }
}
