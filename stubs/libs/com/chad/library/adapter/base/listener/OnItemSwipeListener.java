// Stand-in for BaseRecyclerViewAdapterHelper 2.x OnItemSwipeListener.
package com.chad.library.adapter.base.listener;

import android.graphics.Canvas;
import android.support.v7.widget.RecyclerView;

public interface OnItemSwipeListener {
    void onItemSwipeStart(RecyclerView.ViewHolder viewHolder, int pos);

    /** The swiped row was let go, whether or not it was removed. */
    void clearView(RecyclerView.ViewHolder viewHolder, int pos);

    /** The row was swiped out and its item removed from the data. */
    void onItemSwiped(RecyclerView.ViewHolder viewHolder, int pos);

    void onItemSwipeMoving(Canvas canvas, RecyclerView.ViewHolder viewHolder, float dX, float dY, boolean isCurrentlyActive);
}
