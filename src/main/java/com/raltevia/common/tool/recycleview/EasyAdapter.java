/*
 * Binds a list of items to a RecyclerView using one row layout. onCreateViewHolder inflates
 * mLayoutId into a ViewHolder, and onBindViewHolder passes each row's item and position to the
 * subclass's convert.
 */
package com.raltevia.common.tool.recycleview;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * 单一布局的RecyclerView适配器：每行用同一个layout，convert负责绑定。
 */
public abstract class EasyAdapter<T, VH extends ViewHolder> extends RecyclerView.Adapter<VH> {
    protected final Context mContext;
    /**
     * The list is held by reference: putList stores the caller's own list, so later changes to it
     * show only after a notify call.
     */
    protected List<T> mListData = new ArrayList<>();
    private final int mLayoutId;

    public EasyAdapter(Context context, int layoutId) {
        mContext = context;
        mLayoutId = layoutId;
    }

    public abstract void convert(VH holder, T model, int position);

    /**
     * Replaces the rows and redraws; null empties the list.
     */
    public void putList(List<T> list) {
        mListData = list == null ? new ArrayList<T>() : list;
        // Redraws every row, so the rows are not animated.
        notifyDataSetChanged();
    }

    public List<T> getListData() {
        return mListData;
    }

    @NonNull
    @Override
    @SuppressWarnings("unchecked")
    public VH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Always builds a plain ViewHolder, so VH must be ViewHolder itself; a subtype would fail
        // with ClassCastException wherever the holder is used as VH.
        return (VH) new ViewHolder(LayoutInflater.from(mContext).inflate(mLayoutId, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull VH holder, int position) {
        convert(holder, mListData.get(position), position);
    }

    @Override
    public int getItemCount() {
        return mListData.size();
    }
}
