/*
 * Callbacks the presenter uses to push notice data, like state, counts and comment permission into
 * the detail screen, on top of list callbacks for CommentModel items.
 */
package com.albemex.cunshu.vp.villager.home.detail;

import com.albemex.cunshu.model.manager.CommentModel;
import com.albemex.cunshu.model.record.HomeServerModel;
import com.albemex.cunshu.model.villager.VisitDetial;
import com.albemex.cunshu.model.villager.home.HomeNoticeModel;
import com.albemex.cunshu.model.villager.task.HttpTaskModel;
import com.albemex.cunshu.vp.base.basequick.view.WxListQuickView;

import java.util.List;

public interface VillageEventDetailView extends WxListQuickView<CommentModel> {

  void setHeaderList(List<HomeServerModel> list);

  void setMainData(VisitDetial data);

  void setMainData(HomeNoticeModel data);

  void setMainData(HttpTaskModel data);

  /**
   * isSend is true after the user's own like request and false when the state comes from loading.
   */
  void setIsLike(boolean isLike, boolean isSend);

  void setLikeCount(String commentCount);

  void setCommentCount(String commentCount);

  void addCommentSuccess();

  /**
   * The first flag says whether permission has loaded, and the second whether commenting is
   * allowed.
   */
  void setIsGetPermission(boolean isSetPermission, boolean isCanComment);

  void setGetCommentList(boolean isSetPermission);
}
