/*
 * Contract a list screen implements so its presenter can push pages of items, force a refresh,
 * close the swipe-refresh indicator, and report a failed load-more or the end of the data.
 */
package com.albemex.cunshu.vp.base.basequick.view;

import com.raltevia.common.base.BaseListView;

import java.util.List;

public interface WxListQuickView<M> extends BaseListView<M> {

    void onRefreshForce();

    @Deprecated
    void setList(List<M> list, int current_page, boolean isLoadBegin, boolean hasMore);

    @Deprecated
    void setList(List<M> datas, boolean isLoadBegin, boolean toTop);

    void setList(List<M> datas, boolean hasMore);

    void loadMoreFalied();

    void closeSwipeRefresh();

    void noMoreData();
}
