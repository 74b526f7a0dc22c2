/*
 * Declares the list view a presenter drives: pagination state, closing swipe refresh, load-more
 * outcomes, and replacing or reading items.
 */
package com.raltevia.common.base;

import java.util.List;

public interface BaseListView<M> extends BaseView<M> {
    void setCurrentPage(Object pagination);

    void closeSwipeRefresh();

    void loadMoreFalied();


    void noMoreData();

    void setList(List<M> list);

    void setList(List<M> list, boolean isLoadMoring);

    void notifyDataSetChanged();

    List getList();
}
