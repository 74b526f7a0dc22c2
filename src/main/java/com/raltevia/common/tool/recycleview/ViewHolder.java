/*
 * Caches the children of a row, found by id, in a SparseArray, so repeated lookups on a recycled
 * row skip findViewById.
 */
package com.raltevia.common.tool.recycleview;

import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.View;
import android.widget.TextView;

/**
 * EasyAdapter的ViewHolder：按id缓存子View。
 */
public class ViewHolder extends RecyclerView.ViewHolder {
    private final SparseArray<View> mViews = new SparseArray<>();

    public ViewHolder(View itemView) {
        super(itemView);
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T getView(int id) {
        View view = mViews.get(id);
        // An id that is not in the row is cached as null. Null reads as a miss again, so that id
        // is searched on every call.
        if (view == null) {
            view = itemView.findViewById(id);
            mViews.put(id, view);
        }
        return (T) view;
    }

    public void setText(int id, String text) {
        // The view for id must be a TextView, or the cast fails with ClassCastException.
        TextView view = getView(id);
        view.setText(text);
    }
}
