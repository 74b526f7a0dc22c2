/*
 * Declares Retrofit endpoints for sign-in, phone verification codes, Getui push cid upload and
 * removal, common constants, user info and crash log upload. Each method returns an RxJava
 * Observable that sends the request when subscribed. The path constants are shared between the
 * annotations here and any code that compares request paths. GET methods send parameters in the
 * query string. @FormUrlEncoded POST methods send a FormBody, which is the shape
 * UrlUtil.parseParams reads back out.
 */
package com.albemex.cunshu.http.service;

import com.albemex.cunshu.http.WxMap;
import com.albemex.cunshu.model.CommonConstant;
import com.albemex.cunshu.model.User;
import com.albemex.cunshu.model.page.HttpModel;
import com.albemex.cunshu.model.user.LoginModel;
import com.raltevia.core.common.BaseEntity;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

/**
 * 所有的url统一管理
 */

public interface ApiService {
    String BIND_PHONE = "/v1/user/auth/register";
    String GET_CODE = "/v1/customer/code/get_code";
    String USER_TEL_LOGIN = "/v1/customer/auth/login";
    String LOGIN = "/v1/appoauth";
    String PLATE_LOGIN = "/v1/user/auth/auth_app";


    /**
     * 上传个推cid
     */
    String SAVE_GETUI_CID = "/v1/customer/getui/set_cid";
    String DEL_GETUI_CID = "/v1/customer/getui/del_cid";

    String GET_TREE = "/v1/common/tag_list";


    String SAVE_CRASH_LOG = "/v1/set_applog";

    String GET_TENCENT_SIGNATURE = "/v1/common/tencent/signature";


    @POST("/msi/save_share.php")
    Observable<BaseEntity> login(@QueryMap Map<String, String> params);


    /**
     * 检查手机号
     *
     * @param mobile
     * @return
     */
    @GET("/v1/customer/auth/check_mobile")
    Observable<HttpModel> checkMobile(@Query("mobile") String mobile, @Query("code") String code);

    /**
     * 发送验证码
     *
     * @param mobile
     * @return
     */
    @GET(GET_CODE)
    Observable<HttpModel> getCode(@Query("mobile") String mobile);

    /**
     * 将用户的个推cid上传到服务器
     *
     * @param cid
     * @return
     */
    @GET(SAVE_GETUI_CID)
    Observable<HttpModel> saveGeTuiCid(@Query("cid") String cid);

    /**
     * 删除用户的个推cid
     *
     * @param cid
     * @return
     */
    @GET(DEL_GETUI_CID)
    Observable<HttpModel> delGeTuiCid(@Query("cid") String cid);

    /**
     * 根据手机号与验证码登录
     *
     * @param maps
     * @return
     */
    @POST(USER_TEL_LOGIN)
    @FormUrlEncoded
    Observable<HttpModel<User>> userTelLogin(@FieldMap Map<String, String> maps);


    /**
     * 绑定手机号与微信
     *
     * @param maps
     * @return
     */
    @POST(BIND_PHONE)
    @FormUrlEncoded
    Observable<HttpModel<WxMap>> bindPhone(@FieldMap Map<String, String> maps);


    /**
     * Same path as LOGIN; a null argument omits that query parameter.
     */
    @GET("/v1/appoauth")
    Observable<HttpModel<LoginModel>> login(@Query("openid") String openid,
                                            @Query("unionid") String unionid,
                                            @Query("nickname") String nickname,
                                            @Query("sex") String sex,
                                            @Query("headimgurl") String headimgurl);


    @GET(PLATE_LOGIN)
    Observable<HttpModel<WxMap>> platLogin(@QueryMap Map<String, String> maps);


    @GET("/v1/common/constant/list")
    Observable<HttpModel<CommonConstant>> getCommonConstantList(@QueryMap WxMap wxMap);


    @GET("/v1/user/info/get")
    Observable<HttpModel<User>> getUserInfo(@QueryMap WxMap wxMap);

    /**
     * 将用户的异常信息发送到服务器储存
     *
     * @param logs
     * @return
     */
    @POST(SAVE_CRASH_LOG)
    @FormUrlEncoded
    Observable<HttpModel> saveCrashInfo(@Field("logs") String logs);
}
