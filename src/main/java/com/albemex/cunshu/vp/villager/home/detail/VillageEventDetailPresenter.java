/*
 * Drives the event detail screen. It loads the notice header, the user's like state, whether the
 * user may comment, and pages of comments through the inherited list loading: setMap adds the
 * request keys, getObservable issues the request and getSubscriber handles each page. setNoticeId
 * and setType should run before any request, because the requests read notice_id and type from
 * fields. Adding or deleting a comment refreshes the view, marks the next successful page to
 * report setGetCommentList(true), and tells the affairs list and home screens to refresh. Liking
 * waits until getIsSelfLike has succeeded.
 */
package com.albemex.cunshu.vp.villager.home.detail;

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
import com.albemex.cunshu.vp.base.basequick.view.WxListQuickPresenter;
import com.albemex.cunshu.vp.villager_manager.managesettings.familyinformation.HttpFamilyMember;
import com.raltevia.common.base.Pub;
import com.raltevia.common.tool.BoolEnum;
import com.raltevia.core.http.retrofit.RetrofitClient;

import io.reactivex.Observable;
import io.reactivex.Observer;

import java.util.ArrayList;
import java.util.List;

public class VillageEventDetailPresenter extends WxListQuickPresenter<VillageEventDetailView> {


  /**
   * This is the last known like state, taken from getIsSelfLike and set to true after a successful
   * addLike.
   */
  boolean isLike = false;

  /**
   * This becomes true only after the server's like state has arrived; until then addLike returns
   * without sending.
   */
  boolean isSetLike = false;
  /**
   * Together with aTrue this gives three states: unknown, allowed and denied. isCanComment and
   * isCanNotComment both stay false until the permission response arrives.
   */
  boolean isGetPermission = false;
  /**
   * Set after a comment is added or deleted. The next successful comment page consumes it once,
   * and an error clears it.
   */
  private boolean isStartGetCommentList = false;

  /**
   * Defaults to an empty string, so requests sent before setType carry an empty type.
   */
  protected String type = "";

  protected String notice_id;

  /**
   * Loads the villager's details to find out whether they may comment.
   */
  public void getCustomerDetail(String vill, String customer) {
    WxMap map = new WxMap();
    map.put("village_id", vill);
    map.put("village_customer_id", customer);
    doHttp(RetrofitClient.createApi(ManageService.class)
        .getCustomerDetail(map), new WxNetWorkSubscriber<HttpModel<HttpFamilyMember>>() {
      @Override
      public void onSuccess(HttpModel<HttpFamilyMember> response) {
        // A missing body leaves the permission state unknown rather than denied.
        if (response == null || response.getData() == null) {
          return;
        }
        isGetPermission = true;
        // The can_type_comment value, read through BoolEnum.isTrue, decides whether commenting is
        // allowed.
        aTrue = BoolEnum.isTrue(response.getData().getCan_type_comment());
        if (getView() != null) {
          getView().setIsGetPermission(isGetPermission, aTrue);
        }
      }
    });
  }

  private boolean aTrue;

  public boolean isCanNotComment() {
    return isGetPermission && !aTrue;
  }

  public boolean isCanComment() {
    return isGetPermission && aTrue;
  }

  @Override
  public boolean eventEnable() {
    return true;
  }

  public void getHeaderData(){
    WxMap params = new WxMap();
    params.put("notice_id", notice_id);
    params.put("village_id", Config.getVillageId());
    doHttpNoLoading(RetrofitClientCompat.getVillageService().getNoticeDetail(params),
        new WxNetWorkSubscriber<HttpModel<HomeNoticeModel>>() {
          @Override
          public void onSuccess(HttpModel<HomeNoticeModel> response) {
            // The HomeNoticeModel overload of setMainData is chosen at compile time, so it
            // receives null when data is absent; the header list then stays empty.
            if (getView() != null && response != null) {
              getView().setMainData(response.getData());
              List<HomeServerModel> mList = new ArrayList<>();
              if (response != null && response.getData() != null) {
                // The notice content is split by VoiceTool into header rows.
                mList = VoiceTool.getDivideFormatList(response.getData().getContent());
              }
              getView().setHeaderList(mList);
            }
          }
        });
  }

  public void getIsSelfLike(){
    WxMap params = new WxMap();
    params.put("type_id", notice_id);
    params.put("type", type);
    doHttpNoLoading(RetrofitClientCompat.getCommentService().isSelfLike(params),
        new WxNetWorkSubscriber<HttpModel<HttpIsSelfLike>>() {
          @Override
          public void onSuccess(HttpModel<HttpIsSelfLike> response) {
            // isSetLike is set only here, so a reply without data keeps liking disabled.
            if (getView() != null  && response!= null && response.getData() != null) {
              isSetLike = true;
              isLike = BoolEnum.isTrue(response.getData().getAuth_islike());
              // The false flag marks this state as loaded from the server rather than produced by
              // the user's own like.
              getView().setIsLike(isLike, false);
            }
          }
        });
  }

  @Override
  protected void setMap(WxMap map) {
    map.put("type_id", notice_id);
    map.put("type", type);
  }

  @Override
  protected Observable getObservable(WxMap map) {
    return RetrofitClientCompat.getCommentService().getCommentList(map);
  }

  @Override
  protected Observer getSubscriber(final boolean isLoadMore, boolean isRefresh) {

    return new WxNetWorkSubscriber<HttpPageModel<CommentModel>>() {
      @Override
      public void onSuccess(HttpPageModel<CommentModel> response) {
        if (getView() != null &&  response!= null && response.getData() != null) {
          List<CommentModel> mList = formData(response.getData().getTotal(),
              response.getData().getData());
          getView().setList(mList, isLoadMore);
          // Only the first page after an add or delete reports setGetCommentList(true); the flag
          // is then reset.
          if(isStartGetCommentList){
            getView().setGetCommentList(true);
            isStartGetCommentList = false;
          }
        }
      }

      @Override
      public void onError(Throwable e) {
        super.onError(e);
        isStartGetCommentList = false;
      }
    };
  }

  /**
   * Stamps the page's total count onto each item. For example, a total of 25 with 10 items sets 25
   * on all 10. An empty or null list is returned unchanged.
   */
  protected List<CommentModel> formData(int total, List<CommentModel> list) {
    if (Pub.isListExists(list)) {
      for (int i = 0; i < list.size(); i++) {
        list.get(i)
            .setTotal(total);
      }
    }
    return list;
  }

  public void setNoticeId(String notice_id) {
    this.notice_id = notice_id;
  }

  public void setType(String type) {
    this.type = type;
  }

  public void deleteComment(CommentModel commentModel) {
    // A null comment or an empty comment id sends nothing.
    if (commentModel != null && !TextUtils.isEmpty(commentModel.getComment_id())) {
      AddCommentParams params = new AddCommentParams(Config.getVillageId(), notice_id, type,
          commentModel.getComment_id());
      doHttp(RetrofitClientCompat.getCommentService().deleteComment(params),
          new WxNetWorkSubscriber<HttpModel<CommentResponseModel>>() {
            @Override
            public void onSuccess(HttpModel<CommentResponseModel> response) {
              if(getView() != null){
                getView().onRefresh();
                isStartGetCommentList = true;
                if(response.getData() != null){
                  // type_count from the response is shown as the new comment count.
                  getView().setCommentCount(response.getData().getType_count());
                }
                // The affairs list and home screens are told to reload so their counts match.
                notifyOtherOnRefresh(WxAction.VILLAGE_AFFAIRS_LIST);
                notifyOtherOnRefresh(WxAction.VILLAGE_AFFAIRS_HOME);
              }
            }
          });
    }
  }

  /**
   * Unlike deleteComment, this sends the text without checking it, and on success it also calls
   * addCommentSuccess.
   */
  public void addComment(String comment) {
    AddLikeParams params = new AddLikeParams(Config.getVillageId(), notice_id, type, comment);
    doHttp(RetrofitClientCompat.getCommentService().addComment(params),
        new WxNetWorkSubscriber<HttpModel<CommentResponseModel>>() {
          @Override
          public void onSuccess(HttpModel<CommentResponseModel> response) {
            if(getView() != null){
              getView().onRefresh();
              getView().addCommentSuccess();
              isStartGetCommentList = true;
              if(response.getData() != null){
                getView().setCommentCount(response.getData().getType_count());
              }
              notifyOtherOnRefresh(WxAction.VILLAGE_AFFAIRS_LIST);
              notifyOtherOnRefresh(WxAction.VILLAGE_AFFAIRS_HOME);
            }
          }
        });
  }

  /**
   * There is no unlike path; once isLike is true, further calls do nothing.
   */
  public void addLike() {
    if(!isSetLike){
      return;
    }
    if (!isLike) {
      AddLikeParams params = new AddLikeParams(Config.getVillageId(), notice_id, type);
      doHttp(RetrofitClientCompat.getCommentService().addLike(params),
          new WxNetWorkSubscriber<HttpModel<CommentResponseModel>>() {
            @Override
            public void onSuccess(HttpModel<CommentResponseModel> response) {
              if (getView() != null) {
                // The true second flag marks this as the user's own like, as opposed to the false
                // passed when loading.
                getView().setIsLike(true, true);
                getView().onRefresh();
                if (response.getData() != null) {
                  getView().setLikeCount(response.getData().getType_count());
                }
                // Like-related screens are notified, while comment changes notify the affairs
                // screens.
                notifyOtherOnRefresh(WxAction.MANAGE_LIKE_LIST);
                notifyOtherOnRefresh(WxAction.MANAGE_LIKE_HOME);
                isLike = true;
              }
            }
          });
    }
  }
}
