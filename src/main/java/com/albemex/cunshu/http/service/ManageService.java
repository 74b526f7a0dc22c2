/*
 * Declares the village-committee management calls as a Retrofit interface: each abstract method
 * stands for one HTTP endpoint and returns an RxJava Observable that performs the request when
 * subscribed. Requests take one of three shapes: @FormUrlEncoded POSTs whose fields come from a
 * WxMap via @FieldMap, GETs whose WxMap entries become query parameters via @QueryMap, and POSTs
 * whose typed params object is serialized as the body via @Body. Responses arrive in a
 * per-endpoint envelope: HttpModel for one object, HttpListModel for a list, and HttpPageModel or
 * its child page variants for pages. Paths starting with a slash resolve from the host root of the
 * base URL.
 */
package com.albemex.cunshu.http.service;

import com.albemex.cunshu.http.WxMap;
import com.albemex.cunshu.model.manager.HttpPersonAttendance;
import com.albemex.cunshu.model.manager.RoleAuthModel;
import com.albemex.cunshu.model.page.HttpListModel;
import com.albemex.cunshu.model.page.HttpModel;
import com.albemex.cunshu.model.page.HttpPageModel;
import com.albemex.cunshu.model.page.child.HttpManagePageModel;
import com.albemex.cunshu.model.page.child.HttpPageFamilyModel;
import com.albemex.cunshu.model.page.child.HttpPageNoticeModel;
import com.albemex.cunshu.model.request.AddGroup;
import com.albemex.cunshu.model.villager.DailyVisitDetail;
import com.albemex.cunshu.model.villager.home.HomeFlowsModel;
import com.albemex.cunshu.model.villager.home.HomeNoticeModel;
import com.albemex.cunshu.model.villager.task.HttpTaskModel;
import com.albemex.cunshu.model.villager_manager.ActiRegisteredData;
import com.albemex.cunshu.model.villager_manager.EventAppealModel;
import com.albemex.cunshu.model.villager_manager.HttpCustomerRole;
import com.albemex.cunshu.model.villager_manager.HttpFamilyList;
import com.albemex.cunshu.model.villager_manager.HttpGroupModel;
import com.albemex.cunshu.model.villager_manager.HttpPermission;
import com.albemex.cunshu.model.villager_manager.HttpRecallParams;
import com.albemex.cunshu.model.villager_manager.HttpRoleManagement;
import com.albemex.cunshu.model.villager_manager.ManageEmailCountModel;
import com.albemex.cunshu.model.villager_manager.ManageEventModel;
import com.albemex.cunshu.model.villager_manager.SituationModel;
import com.albemex.cunshu.model.villager_manager.VisitSituationDetail;
import com.albemex.cunshu.model.villager_manager.request.CallPhoneParams;
import com.albemex.cunshu.model.villager_manager.request.DistributeEventParams;
import com.albemex.cunshu.model.villager_manager.request.EditNoticeParams;
import com.albemex.cunshu.model.villager_manager.request.EventPointParams;
import com.albemex.cunshu.model.villager_manager.request.ResolveEventParams;
import com.albemex.cunshu.vp.circle.CommentParams;
import com.albemex.cunshu.vp.circle.HttpReminding;
import com.albemex.cunshu.vp.circle.HttpVillageCircle;
import com.albemex.cunshu.vp.circle.message.HttpMessageReminding;
import com.albemex.cunshu.vp.point.ranking.HttpPoints;
import com.albemex.cunshu.vp.user.comment.HttpCommentsParty;
import com.albemex.cunshu.vp.villager_manager.home.visit.HttpVisitModel;
import com.albemex.cunshu.vp.villager_manager.managesettings.HttpPartyMember;
import com.albemex.cunshu.vp.villager_manager.managesettings.familyinformation.HttpFamilyMember;
import com.albemex.cunshu.vp.villager_manager.managesettings.familyinformation.editaddress.EditFamilyAddressParams;
import com.albemex.cunshu.vp.villager_manager.managesettings.villagemanagement.all.add_member.AddMemberRoleParams;
import com.albemex.cunshu.vp.villager_manager.managesettings.villagemanagement.all.addvillage.addmessage.AddVillageParams;
import com.albemex.cunshu.vp.villager_manager.managesettings.villagemanagement.villager.AuditVillagerModel;
import com.albemex.cunshu.vp.villager_manager.managesettings.villagemanagement.villager.addrole.AddRoleParams;
import com.albemex.cunshu.vp.villager_manager.pointsmanager.dailypoints.HttpPointConfig;
import com.albemex.cunshu.vp.villager_manager.pointsmanager.designpoints.ActionEditParams;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.Body;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;

/**
 * 村委应用管理端接口
 */
public interface ManageService {

    /**
     * 叫应
     */
    @FormUrlEncoded
    @POST("/v1/village/activity/member/called")
    Observable<HttpModel> activityMemberCalled(@FieldMap WxMap wxMap);

    /**
     * 村务签到
     */
    @FormUrlEncoded
    @POST("/v1/village/activity/member/signin")
    Observable<HttpModel> activityMemberSignin(@FieldMap WxMap wxMap);

    /**
     * 添加村务
     */
    @POST("/v1/village/activity/add")
    Observable<HttpModel> addActivity(@Body EditNoticeParams params);

    /**
     * 添加事件分发信息
     */
    @POST("/v1/village/event/ptcc/add")
    Observable<HttpModel<Object>> addEventDistirbute(@Body DistributeEventParams params);

    /**
     * 添加分组
     */
    @POST("/v1/village/group/add")
    Observable<HttpModel<HttpGroupModel>> addGroup(@Body AddGroup addGroup);

    /**
     * 添加通知公告
     */
    @POST("/v1/village/notice/add")
    Observable<HttpModel> addNotice(@Body EditNoticeParams params);

    /**
     * 添加角色
     */
    @POST("/v1/village/system/role/add")
    Observable<HttpModel> addRole(@Body AddRoleParams params);

    /**
     * 手动添加会员
     */
    @POST("/v1/village/customer/add_village_customer")
    Observable<HttpModel> addVillageCustomer(@Body AddVillageParams params);

    /**
     * 添加地址
     */
    @GET(" /v1/village/family/edit_family_address")
    Observable<HttpModel<Object>> alterFamilyAddress(@QueryMap WxMap wxMap);

    /**
     * 村委审核会员
     */
    @POST("/v1/village/customer/audit_customer")
    Observable<HttpModel> auditCustomer(@Body AuditVillagerModel addGroup);

    /**
     * 取消村务
     */
    @FormUrlEncoded
    @POST("v1/village/activity/cancel")
    Observable<HttpModel> cancelVillageActivity(@FieldMap WxMap wxMap);

    /**
     * 修改事件状态
     */
    @FormUrlEncoded
    @POST("/v1/village/point/change_action_status")
    Observable<HttpModel> changeActionStatus(@FieldMap WxMap params);

    /**
     * 修改角色对应权限
     */
    @FormUrlEncoded
    @POST("/v1/village/customer/customer_permission")
    Observable<HttpModel> changePermission(@FieldMap WxMap wxMap);

    /**
     * 创建评论
     */
    @POST("/v1/customer/share/create_comment")
    Observable<HttpModel> createComment(@Body CommentParams params);

    /**
     * 分享 删除评论
     */
    @GET("/v1/customer/share/del_comment")
    Observable<HttpModel> deleteComment(@QueryMap WxMap wxMap);

    /**
     * 删除
     */
    @FormUrlEncoded
    @POST("/v1/village/system/customer/role/delete")
    Observable<HttpModel> deleteCustomerRole(@FieldMap WxMap wxMap);

    /**
     * 删除
     */
    @POST("/v1/village/notice/delete")
    Observable<HttpModel<Object>> deleteNotice(@Body HttpRecallParams params);

    @FormUrlEncoded
    @POST("/v1/village/system/role/delete")
    Observable<HttpModel> deleteRole(@FieldMap WxMap wxMap);

    /**
     * Deletes a share with a GET, so every WxMap entry travels in the URL query string rather than
     * in a body. deleteComment above follows the same GET pattern on the share API, while
     * createComment posts a body.
     */
    @GET("/v1/customer/share/delete")
    Observable<HttpModel> deleteShare(@QueryMap WxMap wxMap);

    /**
     * 删除村务
     */
    @FormUrlEncoded
    @POST("/v1/village/activity/delete")
    Observable<HttpModel> deleteVillageActivity(@FieldMap WxMap wxMap);

    /**
     * 评价
     */
    @FormUrlEncoded
    @POST("/v1/customer/point/do_evaluate")
    Observable<HttpModel> doEvaluate(@FieldMap WxMap wxMap);

    /**
     * 完善事件信息
     */
    @POST("/v1/village/point/action_edit")
    Observable<HttpModel> editAction(@Body ActionEditParams params);

    /**
     * 家庭住户 修改家庭地址
     */
    @GET("/v1/village/family/edit_family_address")
    Observable<HttpModel<HttpFamilyMember>> editFamilyAddress(@QueryMap WxMap wxMap);

    /**
     * 获取评价数量
     */
    @GET("/v1/customer/point/evaluation")
    Observable<HttpModel<HttpCommentsParty>> evaluationPoint(@QueryMap WxMap wxMap);

    /**
     * 事件信息
     */
    @GET("/v1/village/point/action_detail")
    Observable<HttpModel<HttpPointConfig>> getActionDetail(@QueryMap WxMap params);

    /**
     * 访民诉求详情-下方列表
     */
    @GET("/v1/village/event/ptcc/pt/customer/index")
    Observable<HttpListModel<EventAppealModel>> getAppealDown(@QueryMap WxMap wxMap);

    /**
     * 访民诉求详情-上方列表
     */
    @GET("/v1/village/event/ptcc/cc/customer/index")
    Observable<HttpListModel<EventAppealModel>> getAppealUp(@QueryMap WxMap wxMap);

    /**
     * 待审核村民列表
     */
    @GET("/v1/village/customer/wait_audit_customers")
    Observable<HttpPageModel<HttpFamilyMember>> getAuditCustomers(@QueryMap WxMap params);

    /**
     * 积分配置列表
     */
    @GET("/v1/village/point/config_list")
    Observable<HttpModel<List<HttpPointConfig>>> getConfigList(@QueryMap WxMap params);

    /**
     * 村委查看用户详细资料
     */
    @GET("/v1/village/customer/customer_detail")
    Observable<HttpModel<HttpFamilyMember>> getCustomerDetail(@QueryMap WxMap params);

    /**
     * 村委端 会员列表
     */
    @GET("/v1/village/customer/customer_list")
    Observable<HttpPageModel<HttpFamilyMember>> getCustomerList(@QueryMap WxMap params);

    /**分享列表
     *
     */
    @GET("/v1/customer/share/list")
    Observable<HttpPageModel<HttpVillageCircle>> getCustomerShareList(@QueryMap WxMap params);

    /**
     * 查看详情
     */
    @GET("/v1/village/event/show")
    Observable<HttpModel<HomeFlowsModel>> getEmailDetail(@QueryMap WxMap params);

    /**
     * Fetches one page of SituationModel records from the family-scoped notice index.
     * getPeopleCondition below returns the same page and item types from the customer-scoped path,
     * so the two differ only in which endpoint the WxMap query is sent to.
     */
    @GET("/v1/village/notice/family/index")
    Observable<HttpPageModel<SituationModel>> getFamilyCondition(@QueryMap WxMap wxMap);

    /**
     * 家庭住户 详情
     */
    @GET("/v1/village/family/family_detail")
    Observable<HttpModel<HttpFamilyMember>> getFamilyDetail(@QueryMap WxMap wxMap);

    /**
     * 家庭住户 列表
     */
    @GET("/v1/village/family/family_list ")
    Observable<HttpPageModel<HttpFamilyMember>> getFamilyList(@QueryMap WxMap wxMap);

    /**
     * Despite the list-style name, the response is parsed as a single VisitSituationDetail inside
     * HttpModel rather than as a page, so callers receive one object without page metadata.
     */
    @GET("/v1/village/visit/part/family/visit/index")
    Observable<HttpModel<VisitSituationDetail>> getFamilyVisitList(@QueryMap WxMap wxMap);

    /**
     *  分组列表
     */
    @GET("/v1/village/group/index")
    Observable<HttpPageModel<HttpGroupModel>> getGroupList(@QueryMap WxMap params);

    /**
     * Reads party-visit data from the system/customer/part/visit/show path as one HttpVisitModel.
     * The query keys come entirely from the caller's WxMap, since no fixed parameters are declared
     * here.
     */
    @GET("/v1/village/system/customer/part/visit/show")
    Observable<HttpModel<HttpVisitModel>> getHomePartVisit(@QueryMap WxMap wxMap);

    /**
     * 获取用户信息
     */
    @GET("/v1/village/customer/get_idcard_info")
    Observable<HttpModel<HttpFamilyMember>> getIdCardInfo(@QueryMap WxMap params);

    /**
     * 获取邮件数量
     */
    @GET("/v1/village/event/count")
    Observable<HttpListModel<ManageEmailCountModel>> getManageEmailCount(@QueryMap WxMap params);

    /**
     * 访民诉求列表
     */
    @GET("/v1/village/event/index")
    Observable<HttpManagePageModel<ManageEventModel>> getManageEventList(@QueryMap WxMap params);

    /**
     * 查看详情
     */
    @GET("/v1/village/notice/show")
    Observable<HttpModel<HomeNoticeModel>> getNoticeDetail(@QueryMap WxMap params);

    /**
     * 通知公告列表
     */
    @GET("/v1/village/notice/index")
    Observable<HttpPageNoticeModel<HomeNoticeModel>> getNoticeList(@QueryMap WxMap params);

    /**
     * The response is parsed into HttpPageFamilyModel, one of the child page envelopes, rather
     * than the plain HttpPageModel that getFamilyList and getVisitList use; each item is an
     * HttpFamilyList.
     */
    @GET("/v1/village/visit/part/family/index")
    Observable<HttpPageFamilyModel<HttpFamilyList>> getPartFamilyList(@QueryMap WxMap wxMap);

    /**
     * Returns the all-members party visit data as one HttpPartyMember object. Like the other reads
     * here it takes only a query map, and an empty WxMap sends the request with no query string.
     */
    @GET("/v1/village/system/customer/all/part/visit")
    Observable<HttpModel<HttpPartyMember>> getPartVisitData(@QueryMap WxMap params);

    /**
     * Customer-scoped counterpart of getFamilyCondition: it has the same
     * HttpPageModel<SituationModel> response but is sent to the notice customer index instead of
     * the family index.
     */
    @GET("/v1/village/notice/customer/index")
    Observable<HttpPageModel<SituationModel>> getPeopleCondition(@QueryMap WxMap wxMap);

    /**
     * 权限列表
     */
    @GET("/v1/village/system/permission/index")
    Observable<HttpModel<List<HttpPermission>>> getPermission(@QueryMap WxMap wxMap);

    /**
     * 积分曲线图
     */
    @GET("/v1/customer/point/chart")
    Observable<HttpModel<HttpPoints>> getPointChart(@QueryMap WxMap wxMap);

    /**
     * 分享相关 提醒列表
     */
    @GET("/v1/customer/share/reminding_list")
    Observable<HttpPageModel<HttpMessageReminding>> getRemidingList(@QueryMap WxMap wxMap);

    /**
     * Calls the same reminding_list endpoint as getRemidingList, with the same query map, but
     * declares the page items as Object, so the items are not bound to HttpMessageReminding. Use
     * getRemidingList when those typed fields are needed.
     */
    @GET("/v1/customer/share/reminding_list")
    Observable<HttpPageModel<Object>> getRemindingList(@QueryMap WxMap wxMap);

    /**
     * 角色权限
     */
    @GET("/v1/village/system/role/auth")
    Observable<HttpModel<RoleAuthModel>> getRoleAuth(@QueryMap WxMap wxMap);

    /**
     * 查询角色 列表
     */
    @GET("/v1/village/system/role/index")
    Observable<HttpModel<List<HttpRoleManagement>>> getRoleIndex(@QueryMap WxMap wxMap);

    /**
     * 角色详情
     */
    @GET("/v1/village/system/role/show")
    Observable<HttpModel<HttpRoleManagement>> getRoleInfo(@QueryMap WxMap wxMap);

    /**
     * 获取党员角色列表
     */
    @GET("/v1/village/system/customer/role/index")
    Observable<HttpPageModel<HttpFamilyMember>> getRolePartyIndex(@QueryMap WxMap wxMap);

    /**
     * 获取党员角色详情
     */
    @GET("/v1/village/system/customer/role/show")
    Observable<HttpModel<HttpCustomerRole>> getRoleShow(@QueryMap WxMap wxMap);

    /**
     * 分享详情
     */
    @GET("/v1/customer/share/detail")
    Observable<HttpModel<HttpVillageCircle>> getShareDetail(@QueryMap WxMap wxMap);

    /**
     *  查看是否提醒
     */
    @GET("/v1/customer/share/reminding")
    Observable<HttpModel<HttpReminding>> getShareReminding(@QueryMap WxMap wxMap);

    /**
     * 党员工作 会员列表
     */
    @GET("/v1/village/system/customer/part/visit/index")
    Observable<HttpPageModel<HttpFamilyMember>> getVisitList(@QueryMap WxMap wxMap);

    /**
     * 撤回
     */
    @POST("/v1/village/notice/recall")
    Observable<HttpModel<Object>> recallNotice(@Body HttpRecallParams params);

    /**
     * 处理事件
     */
    @POST("/v1/village/event/flow/add")
    Observable<HttpListModel<ManageEmailCountModel>> resolveManageEvent(@Body ResolveEventParams params);

    /**
     * 设置家庭联系人
     */
    @FormUrlEncoded
    @POST("/v1/village/family/set_link_man")
    Observable<HttpModel> setLinkMan(@FieldMap WxMap params);

    /**
     * 分享 点赞
     */
    @FormUrlEncoded
    @POST("/v1/customer/share/like")
    Observable<HttpModel> shareLike(@FieldMap WxMap wxMap);

    /**
     * 编辑角色
     */
    @POST("/v1/village/system/role/update")
    Observable<HttpModel> upDataRole(@Body AddRoleParams params);

    /**
     * 修改家庭地址
     */
    @POST("/v1/village/family/update_family_address")
    Observable<HttpModel> upDateFamilyAddress(@Body EditFamilyAddressParams params);

    /**
     * 分享 修改分享背景图
     */
    @FormUrlEncoded
    @POST("/v1/customer/share/update_share_bgi")
    Observable<HttpModel> upDateShareBg(@FieldMap WxMap wxMap);

    /**
     * 修改成员信息
     */
    @POST("/v1/village/customer/update_village_customer")
    Observable<HttpModel> updaeVillageCustomer(@Body AddVillageParams params);

    /**
     * 编辑村务
     */
    @POST("/v1/village/activity/update")
    Observable<HttpModel> updateActivity(@Body EditNoticeParams params);

    /**
     * 设置叫应size电话设置
     */
    @POST("/v1/village/notice/called/update")
    Observable<HttpModel<Object>> updateCallPhone(@Body CallPhoneParams params);

    /**
     * 事件评级
     */
    @POST("/v1/village/event/grade/update")
    Observable<HttpModel<Object>> updateEventPoint(@Body EventPointParams params);

    /**
     * 编辑
     */
    @POST("/v1/village/notice/update")
    Observable<HttpModel<Object>> updateNotice(@Body EditNoticeParams params);

    /**
     * 修改角色
     */
    @POST("/v1/village/system/customer/role/update")
    Observable<HttpModel> updateRole(@Body AddMemberRoleParams params);

    @GET("/v1/village/activity/index")
    Observable<HttpPageModel<HttpTaskModel>> villageActivityIndex(@QueryMap WxMap wxMap);

    /**
     * Pages through an activity's member records as ActiRegisteredData. The same activity/member
     * path prefix is used by activityMemberCalled and activityMemberSignin, which post form fields
     * instead of querying.
     */
    @GET("/v1/village/activity/member/index")
    Observable<HttpPageModel<ActiRegisteredData>> villageActivityMemberIndex(@QueryMap WxMap wxMap);

    /**
     * Fetches attendance figures for an activity's members as a single HttpPersonAttendance, from
     * the member stats path rather than the paged member index above.
     */
    @GET("/v1/village/activity/member/stats")
    Observable<HttpModel<HttpPersonAttendance>> villageActivityMemberStats(@QueryMap WxMap wxMap);

    /**
     * Returns the evaluation configuration parsed into a WxMap, the same map type the requests
     * use, so the configuration is read as keys and values rather than through a model class.
     * villageEvaluateConfigEdit below writes it back.
     */
    @GET("/v1/village/evaluate/evaluate_config")
    Observable<HttpModel<WxMap>> villageEvaluateConfig(@QueryMap WxMap wxMap);

    /**
     * Saves the evaluation configuration as form fields and expects a String payload in the
     * envelope. Retrofit throws IllegalArgumentException while building the request if the map
     * holds a null key or value, so remove null entries before calling.
     */
    @FormUrlEncoded
    @POST("/v1/village/evaluate/config_edit")
    Observable<HttpModel<String>> villageEvaluateConfigEdit(@FieldMap WxMap wxMap);

    /**
     * Pages through the customers reached by party visits as HttpFamilyMember items. It shares the
     * item type with getCustomerList and getVisitList but calls the visit/part/customer path.
     */
    @GET("/v1/village/visit/part/customer/index")
    Observable<HttpPageModel<HttpFamilyMember>> villageVisitPartCustomerIndex(@QueryMap WxMap wxMap);

    /**
     * Returns daily party-visit rows as an HttpListModel of DailyVisitDetail, a list envelope
     * without the paging wrapper that the customer index above uses.
     */
    @GET("/v1/village/visit/part/index")
    Observable<HttpListModel<DailyVisitDetail>> villageVisitPartIndex(@QueryMap WxMap wxMap);


}
