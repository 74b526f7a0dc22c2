/*
 * Declares the Retrofit endpoints for village info, village story images, home page header and
 * feeds, village events, notices, news, activities with attendance and leave, user info, family
 * address and relations, and visits. Retrofit builds the implementation from the annotations, and
 * with an RxJava 2 call adapter each call is a cold Observable, so no request goes out until
 * something subscribes. Each endpoint returns one of three envelopes: HttpModel for one object,
 * HttpListModel for a plain list, and HttpPageModel for a paged list. GET methods send a WxMap as
 * query parameters, form POSTs send a WxMap or LinkedHashMap as url-encoded fields, and only
 * addVillageVisit sends an object, EditVisitParams, as a request body through the configured
 * converter. Every path starts with a slash, so Retrofit resolves it against the host of the base
 * URL and drops any path segment the base URL carries.
 */
package com.albemex.cunshu.http.service;

import com.albemex.cunshu.http.WxMap;
import com.albemex.cunshu.model.page.HttpListModel;
import com.albemex.cunshu.model.page.HttpModel;
import com.albemex.cunshu.model.page.HttpPageModel;
import com.albemex.cunshu.model.request.EditVisitParams;
import com.albemex.cunshu.model.villager.HttpLikeCount;
import com.albemex.cunshu.model.villager.VillageImage;
import com.albemex.cunshu.model.villager.VillageInfoData;
import com.albemex.cunshu.model.villager.VisitDetial;
import com.albemex.cunshu.model.villager.home.HomeActivityModel;
import com.albemex.cunshu.model.villager.home.HomeBottomModel;
import com.albemex.cunshu.model.villager.home.HomeEventModel;
import com.albemex.cunshu.model.villager.home.HomeIndexHeaderModel;
import com.albemex.cunshu.model.villager.home.HomeNoticeModel;
import com.albemex.cunshu.model.villager.task.HttpTaskModel;
import com.albemex.cunshu.model.villager.task.attendance.HttpAttendanceModel;
import com.albemex.cunshu.vp.villager.develop.HttpCategoryList;
import com.albemex.cunshu.vp.villager.develop.HttpDevelop;
import com.albemex.cunshu.vp.villager.develop.HttpDevelopDetail;
import com.albemex.cunshu.vp.villager_manager.managesettings.familyinformation.HttpFamilyMember;

import io.reactivex.Observable;

import java.util.LinkedHashMap;
import java.util.List;

import retrofit2.http.Body;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;

public interface VillageService {

    /**
     * 村信息详情
     */
    @GET("/v1/village/info/show")
    Observable<HttpModel<VillageInfoData>> villageInfoShow(@QueryMap WxMap map);

    /**
     * 村信息更新
     */
    @FormUrlEncoded
    @POST("/v1/village/info/update")
    Observable<HttpModel> villageInfoUpdate(@FieldMap WxMap map);

    /**
     * 村故事列表
     */
    @GET("/v1/village/image/list")
    Observable<HttpPageModel<VillageImage>> villageImageList(@QueryMap WxMap map);

    /**
     * 村故事删除
     */
    @FormUrlEncoded
    @POST("/v1/village/image/delete")
    Observable<HttpModel<Object>> villageImageDelete(@FieldMap WxMap map);

    /**
     * 村故事添加/编辑
     */
    @FormUrlEncoded
    @POST("/v1/village/image/update")
    Observable<HttpModel<Object>> villageImageUpdate(@FieldMap WxMap map);

    /**
     * 村故事排序
     */
    @FormUrlEncoded
    @POST("/v1/village/image/update_sort")
    Observable<HttpModel<Object>> villageImageUpdateSort(@FieldMap WxMap map);

    /**
     * 首页 村貌 列表
     */
    @GET("/v1/customer/village/village_style")
    Observable<HttpPageModel<VillageImage>> villageVillageStyle(@QueryMap WxMap map);

    //获取首页数据

    /**
     * 首页头部数据
     */
    @GET("/v1/customer/index/index_header")
    Observable<HttpModel<HomeIndexHeaderModel>> getVillageInfo(@QueryMap WxMap map);

    /**
     * 通知公告
     */
    @GET("/v1/customer/index/index_notice_activity")
    Observable<HttpListModel<HomeActivityModel>> getNoticeActivity(@QueryMap WxMap map);

    /**
     * 村务活动
     */
    @GET("/v1/customer/index/index_event")
    Observable<HttpListModel<HomeBottomModel>> getIndexEvent(@QueryMap WxMap map);

    //村务活动start

    /**
     * 村务活动列表
     */
    @GET("/v1/customer/event/event_list")
    Observable<HttpPageModel<HomeEventModel>> getEventList(@QueryMap WxMap map);

    /**
     * 村务活动详情
     */
    @GET("/v1/village/event/show")
    Observable<HttpModel<HomeEventModel>> getEventShow(@QueryMap WxMap map);

    /**
     * 村貌 用户点赞
     */
    @FormUrlEncoded
    @POST("/v1/customer/village/act_like")
    Observable<HttpModel<HttpLikeCount>> getVillageStyleLike(@FieldMap WxMap map);

    /**
     * 村务活动详情
     */
    @GET("/v1/customer/event/event_detail")
    Observable<HttpModel<HomeEventModel>> getEventDetail(@QueryMap WxMap map);

    /**
     * 村务活动 取消报名
     */
    @GET("/v1/customer/event/cancel_event")
    Observable<HttpModel<Object>> cancelEvent(@QueryMap WxMap map);

    //村务活动end

    //通知公告start

    /**
     * 通知公告列表
     */
    @GET("/v1/customer/notice/notice_list")
    Observable<HttpPageModel<HomeNoticeModel>> getNoticeList(@QueryMap WxMap map);

    /**
     * 通知公告 详情
     */
    @GET("/v1/customer/notice/notice_detail")
    Observable<HttpModel<HomeNoticeModel>> getNoticeDetail(@QueryMap WxMap map);

    //通知公告end

    //最新动态start

    /**
     * 最新动态列表
     */
    @GET("/v1/customer/notice/new_list")
    Observable<HttpPageModel<HttpDevelop>> getNewList(@QueryMap WxMap map);

    /**
     * 最新动态详情
     */
    @GET("/v1/customer/notice/new_detail")
    Observable<HttpModel<HttpDevelopDetail>> getNewDetail(@QueryMap WxMap map);

    //最新动态end

    //村务活动start

    /**
     * 村务活动 新增
     */
    @FormUrlEncoded
    @POST("/v1/customer/event/add_event")
    Observable<HttpModel<Object>> addEvent(@FieldMap LinkedHashMap<String, String> map);

    /**
     * 村务活动 新增 有图片
     */
    @FormUrlEncoded
    @POST("/v1/customer/event/add_event")
    Observable<HttpModel<Object>> addEvent(@FieldMap LinkedHashMap<String, String> map, @FieldMap LinkedHashMap<String, String> part);

    /**
     * Sends a GET to the same event-detail path as getEventDetail, with the WxMap as query
     * parameters. It types the payload as Object rather than HomeEventModel, so callers get
     * whatever the converter produces for the data field.
     */
    @GET("/v1/customer/event/event_detail")
    Observable<HttpModel<Object>> insertEvent(@QueryMap WxMap map);

    /**
     * 活动类型 列表
     */
    @GET("/v1/common/category/list")
    Observable<HttpModel<List<HttpCategoryList>>> getCategoryList(@QueryMap WxMap map);
    //村务活动end

    //签到start

    /**
     * 签到记录 新增
     */
    @FormUrlEncoded
    @POST("/v1/customer/activity/activity_checking_in")
    Observable<HttpModel<Object>> addAttendanceRecord(@FieldMap WxMap map);

    /**
     * 签到记录详情
     */
    @GET("/v1/customer/activity/activity_checking_detail")
    Observable<HttpModel<HttpAttendanceModel>> getActivityCheckDetail(@QueryMap WxMap map);


    /**
     * 活动列表
     */
    @GET("/v1/customer/activity/village_activity_list")
    Observable<HttpPageModel<HttpTaskModel>> getActivityList(@QueryMap WxMap map);


    /**
     * 党员 活动列表
     */
    @GET("/v1/customer/activity/party_activity_list")
    Observable<HttpPageModel<HttpTaskModel>> getPartyActivityList(@QueryMap WxMap map);

    /**
     * 活动详情
     */
    @GET("/v1/customer/activity/activity_detail")
    Observable<HttpModel<HttpTaskModel>> getActivityDetail(@QueryMap WxMap map);

    /**
     * 活动详情（管理端）
     */
    @GET("/v1/village/activity/show")
    Observable<HttpModel<HttpTaskModel>> getActivityDetailShow(@QueryMap WxMap map);


    /**
     * 请假
     */
    @FormUrlEncoded
    @POST("/v1/customer/activity/activity_leaving")
    Observable<HttpModel<Object>> addActivityLeaving(@FieldMap LinkedHashMap<String, String> map);

    /**
     * 完善用户信息
     */
    @FormUrlEncoded
    @POST("/v1/customer/info/improved_customer")
    Observable<HttpModel<Object>> alterUserInfo(@FieldMap WxMap map);


    /**
     * 报名
     */
    @GET("/v1/customer/activity/apply_inner_activity")
    Observable<HttpModel> applyInnnerActivity(@QueryMap WxMap map);

    //签到end

    /**
     * 更新家庭地址
     */
    @FormUrlEncoded
    @POST("/v1/customer/village/update_family_address")
    Observable<HttpModel<Object>> updateFamilyAddress(@FieldMap WxMap map);

    /**
     * 家庭关系列表
     */
    @GET("/v1/village/family/relation_list")
    Observable<HttpPageModel<HttpFamilyMember>> getRelationList(@QueryMap WxMap map);

    //添加走访的家庭
    @POST("/v1/village/visit/add")
    Observable<HttpModel<Object>> addVillageVisit(@Body EditVisitParams params);

    /**
     * 获取指定走访信息
     */
    @GET("/v1/village/visit/show")
    Observable<HttpModel<VisitDetial>> getVisitDetail(@QueryMap WxMap map);

}
