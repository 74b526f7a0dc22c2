/*
 * Declares the points API as a Retrofit interface in which every method is a GET that puts the
 * caller's WxMap into the query string and returns an RxJava Observable.
 */
package com.albemex.cunshu.http.service;

import com.albemex.cunshu.http.WxMap;
import com.albemex.cunshu.model.page.HttpListModel;
import com.albemex.cunshu.model.page.HttpModel;
import com.albemex.cunshu.model.page.HttpPageModel;
import com.albemex.cunshu.vp.point.get.GetPointModel;
import com.albemex.cunshu.vp.point.get.RuleModel;
import com.albemex.cunshu.vp.point.record.RuleRecord;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.QueryMap;

/**
 * 积分接口
 */
public interface PointService {
    /**
     * Calls the same evaluation path as ManageService.evaluationPoint but leaves the payload as
     * Object, so no HttpCommentsParty fields are bound.
     */
    @GET("/v1/customer/point/evaluation")
    Observable<HttpModel<Object>> getEvaluation(@QueryMap WxMap wxMap);

    @GET("/v1/customer/point/open_app")
    Observable<HttpModel<Object>> getLoginPoint(@QueryMap WxMap wxMap);

    @GET("/v1/customer/point/show")
    Observable<HttpModel<GetPointModel>> getPoint(@QueryMap WxMap wxMap);

    /**
     * Reads the same config_list path as ManageService.getConfigList, yet parses it as an
     * HttpListModel of RuleModel rather than as HttpModel<List<HttpPointConfig>>.
     */
    @GET("/v1/village/point/config_list")
    Observable<HttpListModel<RuleModel>> getPointList(@QueryMap WxMap wxMap);

    @GET("/v1/customer/point/logs")
    Observable<HttpPageModel<RuleRecord>> getPointRecord(@QueryMap WxMap wxMap);

    @GET("/v1/customer/point/rules")
    Observable<HttpListModel<RuleModel>> getPointRules(@QueryMap WxMap wxMap);

    @GET("/v1/customer/point/add_up_time")
    Observable<HttpModel<Object>> updatePointTime(@QueryMap WxMap wxMap);
}
