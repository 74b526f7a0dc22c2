/*
 * Base adapter for ListView and GridView. When no recycled view is given, getView inflates a row
 * from the subclass's getItemLayoutRes and stores a SimpleViewHolder in the view's tag. It then
 * calls onBindViewHolder with that holder for the position. Items live in one list that replaceAll
 * swaps out.
 */
package com.raltevia.common.adapter;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * ListView/GridView适配器：子类按位置给出布局，在onBindViewHolder里绑定。
 */
public abstract class SimpleViewHolderAdapter<T> extends BaseAdapter {

    /**
     * Caches one row's child views by id, so findViewById runs once for each id that is found in
     * that row.
     */
    public static class SimpleViewHolder {
        private final View mItemView;
        private final SparseArray<View> mViews = new SparseArray<>();

        SimpleViewHolder(View itemView) {
            mItemView = itemView;
        }

        public View getView(int id) {
            View view = mViews.get(id);
            if (view == null) {
                view = mItemView.findViewById(id);
                mViews.put(id, view);
            }
            return view;
        }

        public <V extends View> V getView(Class<V> type, int id) {
            // type.cast throws ClassCastException when the view has another class; a null view
            // passes through as null.
            return type.cast(getView(id));
        }
    }

    protected final Context mContext;
    private List<T> mData = new ArrayList<>();

    public SimpleViewHolderAdapter(Context context) {
        mContext = context;
    }

    public abstract int getItemLayoutRes(ViewGroup parent, int position);

    public abstract void onBindViewHolder(SimpleViewHolder holder, int position);

    /**
     * Replaces the items; returns this so it can go straight to setAdapter.
     */
    public SimpleViewHolderAdapter<T> replaceAll(List<T> data) {
        // A null argument becomes an empty list; any other list is kept as given, not copied.
        mData = data == null ? new ArrayList<T>() : data;
        notifyDataSetChanged();
        return this;
    }

    @Override
    public int getCount() {
        return mData.size();
    }

    @Override
    public T getItem(int position) {
        return mData.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so ids do not stay with an item when the data changes.
        return position;
    }

    /**
     * A recycled view is reused only for its own view type (getItemViewType).
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Passing parent with false takes layout params from the parent without attaching the
            // view. The layout is chosen by the position that first needs a new view.
            convertView = LayoutInflater.from(mContext).inflate(getItemLayoutRes(parent, position), parent, false);
            convertView.setTag(new SimpleViewHolder(convertView));
        }
        // Binding runs for new and recycled views alike, so onBindViewHolder must reset every view
        // it may have set for an earlier item.
        onBindViewHolder((SimpleViewHolder) convertView.getTag(), position);
        return convertView;
    }
}
