/*
 * Drives a manager's notice detail screen. It loads the notice header, the paged comment list, the
 * user's own like state and the comment permission, and it sends add-comment, delete-comment, like
 * and recall requests. notice_id and type go into most of these requests, so setNoticeId and
 * setType must run first. Results are pushed to ManageEventDetailView. A successful write
 * refreshes the list and broadcasts WxAction refreshes so that other list and home screens reload.
 */
package com.albemex.cunshu.vp.villager_manager.home.email.event.detail;

import android.text.TextUtils;

import com.albemex.cunshu.constant.Config;
import com.albemex.cunshu.constant.WxAction;
import com.albemex.cunshu.global.tool.VoiceTool;
import com.albemex.cunshu.http.RetrofitClientCompat;
import com.albemex.cunshu.http.WxMap;
import com.albemex.cunshu.http.service.ManageService;
import com.albemex.cunshu.model.manager.AddCommentParams;
import com.albemex.cunshu.model.manager.AddLikeParams;
import com.albemex.cunshu.model.manager.CommentModel;
import com.albemex.cunshu.model.manager.HttpIsSelfLike;
import com.albemex.cunshu.model.page.HttpModel;
import com.albemex.cunshu.model.page.HttpPageModel;
import com.albemex.cunshu.model.record.HomeServerModel;
import com.albemex.cunshu.model.villager.CommentResponseModel;
import com.albemex.cunshu.model.villager.home.HomeNoticeModel;
import com.albemex.cunshu.model.villager_manager.HttpRecallParams;
import com.albemex.cunshu.vp.base.basequick.view.WxListQuickPresenter;
import com.albemex.cunshu.vp.villager_manager.managesettings.familyinformation.HttpFamilyMember;
import com.raltevia.common.base.Pub;
import com.raltevia.common.tool.BoolEnum;
import com.raltevia.core.http.retrofit.RetrofitClient;

import io.reactivex.Observable;
import io.reactivex.Observer;

import java.util.ArrayList;
import java.util.List;

public class ManageEventDetailPresenter extends WxListQuickPresenter<ManageEventDetailView> {
    /**
     * Sent as notice_id for the header and as type_id for comments and likes; it is null until
     * setNoticeId runs.
     */
    protected String  notice_id;
    /**
     * The last known like state; addLike only reads it once isSetLike is true.
     */
    boolean     isLike      = false;
    /**
     * Becomes true only after getIsSelfLike gets data, and until then addLike does nothing.
     */
    boolean     isSetLike   = false;
    /**
     * Starts empty, and is sent as an empty value if setType is never called.
     */
    protected String type            = "";
    /**
     * While this is false, isCanComment and isCanNotComment both return false, so callers can tell
     * an unknown permission from a denied one.
     */
    boolean isGetPermission = false;
    private   boolean canTypeComment;


    public void setNoticeId(String notice_id) {
        this.notice_id = notice_id;
    }


    public void getCustomerDetail(String villageId, String customerId) {
        WxMap map = new WxMap();
        map.put("village_id", villageId);
        map.put("village_customer_id", customerId);
        doHttp(RetrofitClient.createApi(ManageService.class).getCustomerDetail(map), new WxNetWorkSubscriber<HttpModel<HttpFamilyMember>>() {
            @Override
            public void onSuccess(HttpModel<HttpFamilyMember> httpModel) {
                if (httpModel == null || httpModel.getData() == null) {
                    return;
                }
                // Both flags change only on a response that carries data, so a failed or empty
                // reply leaves the permission unknown.
                isGetPermission = true;
                canTypeComment = BoolEnum.isTrue(httpModel.getData().getCan_type_comment());
            }
        });
    }


    /**
     * For example, before any reply both checks give false; after a reply with can_type_comment
     * false, this gives true.
     */
    public boolean isCanNotComment() {
        return isGetPermission && !canTypeComment;
    }

    public boolean isCanComment() {
        return isGetPermission && canTypeComment;
    }

    public void getIsSelfLike() {
        WxMap map = new WxMap();
        map.put("type_id", notice_id);
        map.put("type", type);
        doHttpNoLoading(RetrofitClientCompat.getCommentService().isSelfLike(map), new WxNetWorkSubscriber<HttpModel<HttpIsSelfLike>>() {
            @Override
            public void onSuccess(HttpModel<HttpIsSelfLike> response) {
                if (getView() != null) {
                    if (response != null) {
                        HttpIsSelfLike data = response.getData();
                        if (data != null) {
                            isSetLike = true;
                            isLike = BoolEnum.isTrue(data.getAuth_islike());
                            // Passes false for isAnim so the first state is shown still, while
                            // addLike passes true.
                            getView().setIsLike(isLike, false);
                        }
                    }
                }
            }
        });
    }

    public void getHeaderData() {
        WxMap map = new WxMap();
        map.put("notice_id", notice_id);
        map.put("village_id", Config.getVillageId());
        doHttpNoLoading(RetrofitClientCompat.getManageService().getNoticeDetail(map), new WxNetWorkSubscriber<HttpModel<HomeNoticeModel>>() {
            @Override
            public void onSuccess(HttpModel<HomeNoticeModel> response) {
                if (getView() != null) {
                    if (response != null) {
                        // setMainData runs even when the data is null; the header list is then
                        // left empty.
                        getView().setMainData(response.getData());

                        List<HomeServerModel> list = new ArrayList<>();
                        if (response != null && response.getData() != null) {
                            // The notice content is split into HomeServerModel entries for the
                            // header list.
                            list = VoiceTool.getDivideFormatList(response.getData().getContent());
                        }
                        getView().setHeaderList(list);
                    }

                }
            }
        });
    }

    /**
     * Parameters for the comment list request that getObservable builds.
     */
    @Override
    protected void setMap(WxMap map) {
        map.put("type_id", notice_id);
        map.put("type", type);
        map.put("village_id", Config.getVillageId());
    }

    public void setType(String type) {
        this.type = type;
    }

    @Override
    protected Observable getObservable(WxMap map) {
        return RetrofitClientCompat.getCommentService().getManageCommentList(map);
    }

    @Override
    protected Observer getSubscriber(final boolean isLoadMore, final boolean isRefresh) {
        return new WxNetWorkSubscriber<HttpPageModel<CommentModel>>() {
            @Override
            public void onSuccess(HttpPageModel<CommentModel> data) {
                if (getView() == null) {
                    return;
                }
                if (data != null) {
                    if (data.getData() != null) {
                        List<CommentModel> data1 = formData(data.getData().getTotal(), data.getData().getData());

                        // isLoadMore is passed to setList unchanged, so the view decides whether
                        // to append or replace.
                        getView().setList(data1, isLoadMore);
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }
        };
    }

    /**
     * Writes the page total onto each comment in place and returns the same list, not a copy; if
     * Pub.isListExists rejects the list, it comes back unchanged. For example, total 12 on a page
     * of 10 gives all 10 comments total 12.
     */
    private List<CommentModel> formData(int total, List<CommentModel> list) {
        List<CommentModel> templist = list;
        if (Pub.isListExists(list)) {
            for (int i = 0; i < list.size(); i++) {
                templist.get(i).setTotal(total);
            }
        }
        return templist;
    }

    public void recallNotice(String id, String reason) {
        // Recalls the notice named by the id argument and the current type, not by notice_id.
        final HttpRecallParams httpRecallParams = new HttpRecallParams(Config.getVillageId(), id, type);
        doHttp(RetrofitClientCompat.getManageService().recallNotice(httpRecallParams), new WxNetWorkSubscriber<HttpModel<Object>>() {
            @Override
            public void onSuccess(HttpModel<Object> data) {
                if (getView() == null) return;
                // The broadcast goes out first, then the screen closes by casting the view back to
                // ManageEventDetailActivity.
                notifyOtherOnRefresh(WxAction.MANAGE_RECALL_NEWS_SUCCESS);
                ((ManageEventDetailActivity) getView()).finish();
            }
        });
    }

    /**
     * Joins group names with "、" and then cuts the last separator. For example, groups A and B
     * give "A、B、" and then "A、B"; an empty list gives "".
     */
    public String getPushGroupNme(List<HomeNoticeModel> data) {
        String groupName = "";
        if (Pub.isListExists(data)) {
            for (HomeNoticeModel model : data) {
                groupName = groupName + model.getGroup_name() + "、";
            }
        }
        if (Pub.isStringNotEmpty(groupName)) {
            groupName = groupName.substring(0, groupName.length() - 1);
        }
        return groupName;
    }

    public void addComment(String content) {
        // The constructor that takes content builds a comment request, while addLike uses the same
        // class without content.
        AddLikeParams addLikeParams = new AddLikeParams(Config.getVillageId(), notice_id, type, content);
        doHttp(RetrofitClientCompat.getCommentService().addComment(addLikeParams), new WxNetWorkSubscriber<HttpModel<CommentResponseModel>>() {
            @Override
            public void onSuccess(HttpModel<CommentResponseModel> data) {
                if (getView() == null) return;
                // Reloads the comments, tells the view the comment went through, updates the count
                // from type_count, then tells the affairs list and home screens to reload.
                getView().onRefresh();
                getView().addCommentSuccess();
                if (data.getData() != null) {
                    getView().setCommentCount(data.getData().getType_count());
                }
                notifyOtherOnRefresh(WxAction.MANAGE_AFFAIRS_LIST);
                notifyOtherOnRefresh(WxAction.MANAGE_AFFAIRS_HOME);
            }
        });
    }

    public void deleteComment(CommentModel data) {
        // Returns without a request when there is no comment or comment_id is empty.
        if (data == null) return;
        if (TextUtils.isEmpty(data.getComment_id())) return;
        AddCommentParams addCommentParams = new AddCommentParams(Config.getVillageId(), notice_id, type, data.getComment_id());
        doHttp(RetrofitClientCompat.getCommentService().deleteManageComment(addCommentParams), new WxNetWorkSubscriber<HttpModel<CommentResponseModel>>() {
            @Override
            public void onSuccess(HttpModel<CommentResponseModel> data) {
                if (getView() == null) return;
                getView().onRefresh();
                if (data.getData() != null) {
                    getView().setCommentCount(data.getData().getType_count());
                }
                notifyOtherOnRefresh(WxAction.MANAGE_AFFAIRS_LIST);
                notifyOtherOnRefresh(WxAction.MANAGE_AFFAIRS_HOME);
            }
        });
    }


    public void addLike() {
        // Sends nothing until the like state is known, and nothing once liked, so there is no
        // unlike here.
        if (!isSetLike) {
            return;
        }
        if (isLike) {
            return;
        }
        AddLikeParams addLikeParams = new AddLikeParams(Config.getVillageId(), notice_id, type);
        doHttp(RetrofitClientCompat.getCommentService().addLike(addLikeParams), new WxNetWorkSubscriber<HttpModel<CommentResponseModel>>() {
            @Override
            public void onSuccess(HttpModel<CommentResponseModel> data) {
                if (getView() == null) return;
                getView().setIsLike(true, true);
                getView().onRefresh();
                if (data.getData() != null) {
                    getView().setLikeCount(data.getData().getType_count());
                }
                notifyOtherOnRefresh(WxAction.MANAGE_LIKE_LIST);
                notifyOtherOnRefresh(WxAction.MANAGE_LIKE_HOME);
                // Set only after success, so later calls return at the isLike guard.
                isLike = true;
            }
        });
    }


}
