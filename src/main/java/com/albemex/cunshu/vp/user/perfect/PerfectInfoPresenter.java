/*
 * Sends the profile fields as a map to the village service's alterUserInfo call. On success, it
 * copies the name, ID card and sex value into the cached user's customer info before telling the
 * view.
 */
package com.albemex.cunshu.vp.user.perfect;

import com.albemex.cunshu.constant.Config;
import com.albemex.cunshu.http.RetrofitClientCompat;
import com.albemex.cunshu.http.WxMap;
import com.albemex.cunshu.model.User;
import com.albemex.cunshu.model.page.HttpModel;
import com.albemex.cunshu.model.user.CustomerInfoBean;
import com.albemex.cunshu.vp.base.presenter.AppPresenter;

/**
 * 补全个人用户信息
 */
public class PerfectInfoPresenter extends AppPresenter<PerfectInfoView> {
    public PerfectInfoPresenter() {

    }

    /**
     * 补全个人资料
     */
    public void saveInfo(final String name, final String idNo, final String sex, final String address, String latitude, String longitude) {
        WxMap map = new WxMap();
        map.put("fullname", name);
        // The sex argument is sent under the party_member key.
        map.put("party_member", sex);
        map.put("idcard", idNo);
        map.put("address", address);
        map.put("latitude", latitude);
        map.put("longitude", longitude);
        doHttp(RetrofitClientCompat.getVillageService().alterUserInfo(map),
                new WxNetWorkSubscriber<HttpModel<Object>>() {
                    @Override
                    public void onSuccess(HttpModel<Object> data) {
                        // If the view has detached, the local user copy is left unchanged.
                        if (getView() == null) {
                            return;
                        }
                        User user = Config.getUser();
                        CustomerInfoBean customerInfoBean;
                        // Existing customer info is reused or created fresh; address and
                        // coordinates are not copied locally.
                        if (user.getCustomer_info() != null) {
                            customerInfoBean = user.getCustomer_info();
                        } else {
                            customerInfoBean = new CustomerInfoBean();
                        }

                        customerInfoBean.setFullname(name);
                        customerInfoBean.setIdcard(idNo);
                        customerInfoBean.setParty_member(sex);
                        user.setCustomer_info(customerInfoBean);
                        // The updated user is written back before the view is notified.
                        Config.setUser(user);
                        getView().onSuccess();
                    }
                });
    }
}
