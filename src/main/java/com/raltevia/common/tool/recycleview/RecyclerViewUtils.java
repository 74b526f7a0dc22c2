/*
 * Sets a RecyclerView's layout manager for a vertical list, a horizontal or reversed list, a
 * fixed-column grid or a two-column staggered grid. It can also switch off the view's nested
 * scrolling. Each call replaces whatever manager the view had before.
 */
package com.raltevia.common.tool.recycleview;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;

/**
 * RecyclerView的LayoutManager设置
 */
public class RecyclerViewUtils {

    /**
     * A vertical list.
     */
    public static void initRecyclerView(RecyclerView recyclerView, Context context) {
        // Delegates, so both entry points get the same default vertical LinearLayoutManager.
        initRecyclerViews(recyclerView, context);
    }

    public static void initRecyclerView(RecyclerView recyclerView, Context context, int orientation, boolean reverseLayout) {
        // orientation is LinearLayoutManager.HORIZONTAL or VERTICAL. When reverseLayout is true,
        // items are laid out from the end, as in a chat list that starts at the bottom.
        recyclerView.setLayoutManager(new LinearLayoutManager(context, orientation, reverseLayout));
    }

    /**
     * A vertical list; returns its layout manager.
     */
    public static LinearLayoutManager initRecyclerViews(RecyclerView recyclerView, Context context) {
        LinearLayoutManager manager = new LinearLayoutManager(context);
        recyclerView.setLayoutManager(manager);
        return manager;
    }

    /**
     * A vertical list, as initRecyclerView.
     */
    public static void initScrollRecyclerView(RecyclerView recyclerView, Context context) {
        // Reaches initRecyclerViews through initRecyclerView.
        initRecyclerView(recyclerView, context);
    }

    public static void initGridRecyclerView(RecyclerView recyclerView, Context context, int spanCount) {
        // spanCount is the number of columns in a vertical grid: with 3, items 0 to 2 fill the
        // first row. GridLayoutManager throws IllegalArgumentException when spanCount is below 1.
        recyclerView.setLayoutManager(new GridLayoutManager(context, spanCount));
    }

    /**
     * Two staggered columns.
     */
    public static void initStaggeredGridLayoutRecyclerView(RecyclerView recyclerView, Context context) {
        // The column count is fixed at 2. Each item keeps its own height, so the rows do not line
        // up.
        recyclerView.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
    }

    /**
     * Lets a list inside a ScrollView scroll with its parent.
     */
    public static void setNestedScrollFalse(RecyclerView recyclerView) {
        // Turns off the list's own nested scrolling, so the enclosing scroll parent handles the
        // gesture.
        recyclerView.setNestedScrollingEnabled(false);
    }
}
