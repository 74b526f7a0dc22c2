/*
 * Declares Retrofit endpoints for village comments and likes, in a customer set under /v1/customer
 * and a management set without that prefix. Listing and like checks send a WxMap as query
 * parameters. Adding and deleting send a params object as the request body, which is encoded by
 * the converter Retrofit is built with.
 */
package com.albemex.cunshu.http.service;

import com.albemex.cunshu.http.WxMap;
import com.albemex.cunshu.model.manager.AddCommentParams;
import com.albemex.cunshu.model.manager.AddLikeParams;
import com.albemex.cunshu.model.manager.CommentModel;
import com.albemex.cunshu.model.manager.HttpIsSelfLike;
import com.albemex.cunshu.model.page.HttpModel;
import com.albemex.cunshu.model.page.HttpPageModel;
import com.albemex.cunshu.model.villager.CommentResponseModel;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;

/**
 * <p>描述：评论<p>
 */

public interface CommentService {

    /**
     * Paging values set by WxMap.firstPage or nextPage travel in this query map and come back in
     * an HttpPageModel.
     */
    @GET("/v1/customer/village/comment/index")
    Observable<HttpPageModel<CommentModel>> getCommentList(@QueryMap WxMap wxMap);

    @GET("/v1/village/comment/index")
    Observable<HttpPageModel<CommentModel>> getManageCommentList(@QueryMap WxMap wxMap);

    /**
     * Takes AddLikeParams as its body type, the same type addLike and deleteLike use.
     */
    @POST("/v1/customer/village/comment/add")
    Observable<HttpModel<CommentResponseModel>> addComment(@Body AddLikeParams commentParams);

    @POST("/v1/customer/village/comment/delete")
    Observable<HttpModel<CommentResponseModel>> deleteComment(@Body AddCommentParams commentParams);

    @POST("/v1/village/comment/delete")
    Observable<HttpModel<CommentResponseModel>> deleteManageComment(@Body AddCommentParams commentParams);

    @POST("/v1/customer/village/like/add")
    Observable<HttpModel<CommentResponseModel>> addLike(@Body AddLikeParams likeParams);

    @POST("/v1/customer/village/like/delete")
    Observable<HttpModel<Object>> deleteLike(@Body AddLikeParams likeParams);

    @GET("/v1/customer/village/like/is")
    Observable<HttpModel<HttpIsSelfLike>> isSelfLike(@QueryMap WxMap wxMap);

}
