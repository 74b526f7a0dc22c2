/*
 * Declares Retrofit endpoints for village stations, sharing groups and the IM user signature.
 * Requests use one of three encodings: WxMap as query parameters on GET, WxMap as form fields on
 * @FormUrlEncoded POST, or an object body for group creation. Because WxMap never stores null
 * values, it meets Retrofit's rule that map entries in @QueryMap and @FieldMap are non-null.
 */
package com.albemex.cunshu.http.service;

import com.albemex.cunshu.http.WxMap;
import com.albemex.cunshu.model.chat.ChatGroupMember;
import com.albemex.cunshu.model.chat.ChatGroupModel;
import com.albemex.cunshu.model.chat.EditShareParams;
import com.albemex.cunshu.model.chat.VillageCircleModel;
import com.albemex.cunshu.model.page.HttpListModel;
import com.albemex.cunshu.model.page.HttpModel;
import com.albemex.cunshu.model.page.HttpPageModel;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;

public interface GroupService {

    @GET("/v1/customer/share/customer_info")
    Observable<HttpModel<VillageCircleModel>> getVillageCircleInfo(@QueryMap WxMap wxMap);

    @GET("/v1/village/station/list")
    Observable<HttpPageModel<ChatGroupModel>> getVillageStationList(@QueryMap WxMap wxMap);

    /**
     * Form-encoded, so the fields reach OkHttp as a FormBody that UrlUtil.parseParams can read.
     */
    @FormUrlEncoded
    @POST("/v1/customer/share/change_station")
    Observable<HttpModel<ChatGroupModel>> shareChangeStation(@FieldMap WxMap wxMap);

    @GET("/v1/im/get_user_sign")
    Observable<HttpModel<WxMap>> imGetUserSign(@QueryMap WxMap wxMap);

    @GET("/v1/village/station/change")
    Observable<HttpModel<WxMap>> villageStationChange(@QueryMap WxMap wxMap);


    /**
     * The response is a list model rather than a paged one, so no page parameters are expected
     * here.
     */
    @FormUrlEncoded
    @POST("/v1/customer/share/group_list")
    Observable<HttpListModel<ChatGroupMember>> customerShareGroupList(@FieldMap WxMap wxMap);

    @FormUrlEncoded
    @POST("/v1/customer/share/quit_group")
    Observable<HttpModel<String>> customerShareGuitGroup(@FieldMap WxMap wxMap);

    /**
     * The body is serialized by the converter, not form-encoded, so UrlUtil.parseParams returns
     * null for this request.
     */
    @POST("/v1/customer/share/create")
    Observable<HttpModel<WxMap>> customerShareCreate(@Body EditShareParams editShareParams);

}
