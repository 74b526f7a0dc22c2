/*
 * Declares account and authentication calls as a Retrofit interface returning RxJava Observables.
 * Most methods pass a WxMap as form fields or query parameters. saveUserInfo takes a plain
 * Map<String, String> instead. unBindAuth and exitOrganization send one named @Query value, and
 * getUsingVillageList sends none.
 */
package com.albemex.cunshu.http.service;

import com.albemex.cunshu.http.WxMap;
import com.albemex.cunshu.model.User;
import com.albemex.cunshu.model.page.HttpModel;
import com.albemex.cunshu.model.user.VillageListModel;
import com.albemex.cunshu.model.villager.me.HttpMeIndex;
import com.raltevia.common.base.mvp.NullModel;
import com.raltevia.core.common.BaseEntity;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

public interface UserService {
    /**
     * Interface fields are implicitly public static final, so these path strings are compile-time
     * constants that can be used as annotation values.
     */
    String GET_USER_CONTACTS = "/v1/user/contact/get";
    String CREATE_CONTACTS = "/v1/user/contact/create";
    String CONTACTS_LIST = "/v1/order/list_order_contacts";
    String GET_ADMIN_INFO = "/v1/organization/admin_group/admin_info";
    String DELETE_CONTACTS = "/v1/user/contact/remove";


    /**
     * 修改个人信息
     */
    @GET("/v1/customer/info/improved_customer")
    Observable<HttpModel<BaseEntity>> alterInfo(@QueryMap WxMap params);


    @GET("/v1/customer/info/mine_index")
    Observable<HttpModel<HttpMeIndex>> getMeIndex(@QueryMap WxMap params);

    /**
     * Posts to the same refresh_token endpoint as refreshToken below, with the same form map and
     * the same User result, so the two methods produce identical requests.
     */
    @FormUrlEncoded
    @POST("/v1/customer/auth/refresh_token")
    Observable<HttpModel<User>> getUserInfo(@FieldMap WxMap params);

    /**
     * 退出登录
     */
    @GET("/v1/customer/auth/logout")
    Observable<HttpModel<BaseEntity>> logout(@QueryMap WxMap params);

    @FormUrlEncoded
    @POST("/v1/customer/auth/refresh_token")
    Observable<HttpModel<User>> refreshToken(@FieldMap WxMap params);

    /**
     * 注册
     */
    @FormUrlEncoded
    @POST("/v1/customer/auth/register")
    Observable<HttpModel<User>> register(@FieldMap WxMap params);

    @FormUrlEncoded
    @POST("/v1/customer/auth/register_family")
    Observable<HttpModel<Object>> registerFamily(@FieldMap WxMap params);

    /**
     * Resets the password through the customer auth path. changePassword further down posts to the
     * user auth reset_password path instead and returns a NullModel result.
     */
    @FormUrlEncoded
    @POST("/v1/customer/auth/reset_password")
    Observable<HttpModel<Object>> resetPassword(@FieldMap WxMap params);

    /**
     * 保存用户信息
     */
    @FormUrlEncoded
    @POST("/v1/user/info/base")
    Observable<HttpModel<WxMap>> saveUserInfo(@FieldMap Map<String, String> map);


    /**
     * 设置密码
     */
    @GET("/v1/customer/auth/set_password")
    Observable<HttpModel<Object>> setPassword(@QueryMap WxMap params);

    @GET("/v1/customer/auth/binding_new_mobile")
    Observable<HttpModel<Object>> bindNewMobile(@QueryMap WxMap params);

    /**
     * 校验验证码是否正确
     */
    @GET("/v1/customer/code/check_code")
    Observable<HttpModel<Object>> checkCode(@QueryMap WxMap params);

    /**
     * 通过微信登录返回的code去绑定用户
     */
    @FormUrlEncoded
    @POST("/v1/user/auth/bind_auth_app")
    Observable<HttpModel<NullModel>> bindAuthApp(@FieldMap WxMap map);

    @FormUrlEncoded
    @POST("/v1/user/auth/modify_phone")
    Observable<HttpModel> modifyPhone(@FieldMap WxMap map);

    @FormUrlEncoded
    @POST("/v1/user/auth/reset_password")
    Observable<HttpModel<NullModel>> changePassword(@FieldMap WxMap map);


    /**
     * 获取用户绑定的村庄列表
     */
    @GET("/v1/common/region/using_village_list")
    Observable<HttpModel<VillageListModel>> getUsingVillageList();


    /**
     * Parses the payload into a HashMap of strings, so the response is read by key rather than
     * through a model class.
     */
    @GET("/v1/user/account/withdraw_action")
    Observable<HttpModel<HashMap<String, String>>> v1UserAccountWithdrawAction(@QueryMap WxMap wxMap);


    /**
     * Sends only the type query parameter. If type is null, Retrofit drops it from the URL instead
     * of sending an empty value.
     */
    @GET("/v1/user/info/unbind_auth")
    Observable<HttpModel> unBindAuth(@Query("type") String type);

    /**
     * 退出小区
     */
    @GET("/v1/organization/user/exit_organization")
    Observable<HttpModel> exitOrganization(@Query("organization_id") String villageId);
}
