/*
 * Sets up process-wide state when the app starts. It keeps the application as a static context,
 * creates the AppDelegate and initialises the map wrapper. It also points the shared Retrofit
 * client at the server named by a system property, with an interceptor that adds the login token,
 * the platform and the member id to requests. getLoginPoint claims the app-open points once per
 * calendar day and records the date only after the server answers with success.
 */
package com.albemex.cunshu;

import android.app.Application;
import android.content.Context;

import com.albemex.cunshu.constant.Config;
import com.albemex.cunshu.http.BaseHttpParamInterceptor;
import com.albemex.cunshu.http.BaseNetWorkSubscriber;
import com.albemex.cunshu.http.HttpPackage;
import com.albemex.cunshu.http.RetrofitClientCompat;
import com.albemex.cunshu.http.WxMap;
import com.albemex.cunshu.model.page.HttpModel;
import com.albemex.cunshu.vp.base.AppDelegate;
import com.raltevia.common.base.BaseView;
import com.raltevia.core.http.retrofit.RetrofitClient;
import com.raltevia.core.tools.DateUtil;
import com.raltevia.map.amap.AMapWrapper;

import java.util.Date;
import java.util.LinkedHashMap;
import java.util.Map;

public class MainApplication extends Application {
    /**
     * 服务器地址的设置（系统属性），默认指向本机。
     */
    public static final String KEY_SERVER = "cunshu.server";

    /**
     * Assigned in onCreate; both getters return this same object, and it is null until onCreate
     * has run.
     */
    private static MainApplication sContext;

    public static Context getContext() {
        return sContext;
    }

    public static Context getAppContext() {
        return sContext;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Set before the other initialisers, so getContext already returns the application while
        // they run.
        sContext = this;
        new AppDelegate(this);
        // the map screens' location clients take this context
        AMapWrapper.init(this);
        // When the property is unset, requests go to port 8080 on the device itself.
        String server = System.getProperty(KEY_SERVER, "http://127.0.0.1:8080");
        // 每个请求带上登录凭证与公共参数
        RetrofitClient.init(server, new BaseHttpParamInterceptor() {
            @Override
            protected LinkedHashMap<String, String> changedParams(Map<String, String> map) {
                LinkedHashMap<String, String> params = new LinkedHashMap<>();
                params.put("token", Config.getToken());
                params.put("platform", "android");
                // A request about another member keeps that member's id.
                if (!map.containsKey("customer_id")) {
                    params.put("customer_id", Config.getCustomer_id());
                }
                return params;
            }
        });
    }

    public void getLoginPoint() {
        // The unforced form: nothing is sent if today's points were already recorded.
        getLoginPoint(false);
    }

    /**
     * 打开应用的积分每天领一次；force 时当天再领（如切换了村）。
     */
    public void getLoginPoint(boolean force) {
        // Uses the same yyyy-MM-dd form as the stored value, so one string compare tells whether
        // today was already claimed.
        final String today = DateUtil.formatDate(new Date(), "yyyy-MM-dd");
        if (!force && today.equals(Config.getLoginPoint())) {
            return;
        }
        WxMap map = new WxMap();
        map.put("village_id", Config.getVillageId());
        HttpPackage.newInstance(RetrofitClientCompat.getPointService().getLoginPoint(map))
                .subscribe(new BaseNetWorkSubscriber<HttpModel<Object>>() {
                    @Override
                    protected BaseView getAttachedView() {
                        return null;
                    }

                    @Override
                    public void onSuccess(HttpModel<Object> model) {
                        // Stored only on success, so a failed request is tried again on the next
                        // call that day. today was taken when the call began, so an answer
                        // arriving after midnight records the earlier day.
                        Config.setLoginPoint(today);
                    }
                }).subscribe();
    }
}
