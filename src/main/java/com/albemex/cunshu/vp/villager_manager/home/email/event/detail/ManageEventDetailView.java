/*
 * The screen contract that ManageEventDetailPresenter drives: like state and counts, the notice
 * header data and list, comment results, and the paged CommentModel list from the base view.
 */
package com.albemex.cunshu.vp.villager_manager.home.email.event.detail;

import com.albemex.cunshu.model.manager.CommentModel;
import com.albemex.cunshu.model.record.HomeServerModel;
import com.albemex.cunshu.model.villager.home.HomeNoticeModel;
import com.albemex.cunshu.model.villager.task.HttpTaskModel;
import com.albemex.cunshu.vp.base.basequick.view.WxListQuickView;

import java.util.List;

public interface ManageEventDetailView extends WxListQuickView<CommentModel> {
    /**
     * isAnim is false when the loaded state is first shown and true after a new like.
     */
    void setIsLike(boolean isLike, boolean isAnim);

    void setLikeCount(String likeCount);

    void setCommentCount(String total);

    void setMainData(HomeNoticeModel data);

    void setHeaderList(List<HomeServerModel> list);

    void addCommentSuccess();

    void setMainTaskData(HttpTaskModel data);
}
