/*
 * Gives static access to the app's Retrofit service interfaces and to MainApplication's
 * login-point requests. Each getter asks RetrofitClient.createApi for the interface class, and the
 * login-point helpers go through the activity's Application.
 */
package com.albemex.cunshu.http;

import android.app.Activity;
import android.app.Application;

import com.albemex.cunshu.MainApplication;
import com.albemex.cunshu.http.service.ApiService;
import com.albemex.cunshu.http.service.CommentService;
import com.albemex.cunshu.http.service.GroupService;
import com.albemex.cunshu.http.service.ManageService;
import com.albemex.cunshu.http.service.PointService;
import com.albemex.cunshu.http.service.UserService;
import com.albemex.cunshu.http.service.VillageService;
import com.raltevia.core.http.retrofit.RetrofitClient;

public class RetrofitClientCompat {

    /**
     * Each call goes to createApi again; whether instances are reused depends on RetrofitClient.
     */
    public static ApiService getApiService() {
        return RetrofitClient.createApi(ApiService.class);
    }

    public static UserService getUserService() {
        return RetrofitClient.createApi(UserService.class);
    }
    public static VillageService getVillageService() {
        return RetrofitClient.createApi(VillageService.class);
    }

    public static ManageService getManageService() {
        return RetrofitClient.createApi(ManageService.class);
    }

    public static CommentService getCommentService() {
        return RetrofitClient.createApi(CommentService.class);
    }

    public static GroupService getGroupService(){
        return RetrofitClient.createApi(GroupService.class);
    }

    public static PointService getPointService(){
        return RetrofitClient.createApi(PointService.class);
    }
    /**
     * Acts only when the Application is a MainApplication; otherwise the call does nothing.
     */
    public static void getLoginPoint(Activity activity){
        Application application = activity.getApplication();
        if(application instanceof MainApplication){
            ((MainApplication) application).getLoginPoint();
        }
    }
    /**
     * Same as getLoginPoint, but passes true to MainApplication.getLoginPoint.
     */
    public static void getLoginPointForce(Activity activity){
        Application application = activity.getApplication();
        if(application instanceof MainApplication){
            ((MainApplication) application).getLoginPoint(true);
        }
    }
}
