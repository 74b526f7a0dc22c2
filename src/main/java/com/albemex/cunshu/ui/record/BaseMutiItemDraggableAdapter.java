package com.albemex.cunshu.ui.record;

import android.support.v7.widget.RecyclerView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.chad.library.adapter.base.listener.OnItemSwipeListener;

import java.util.List;

/**
 * Multi-type adapter (one layout per item type) whose rows can also be swiped away, as
 * BaseItemDraggableAdapter allows for single-type lists. ItemMutiDragAndSwipeCallback drives the
 * swipe.
 */
public abstract class BaseMutiItemDraggableAdapter<T extends MultiItemEntity, K extends BaseViewHolder> extends BaseMultiItemQuickAdapter<T, K> {
    private boolean itemSwipeEnabled;
    private OnItemSwipeListener onItemSwipeListener;

    public BaseMutiItemDraggableAdapter(List<T> data) {
        super(data);
    }

    public void enableSwipeItem() {
        itemSwipeEnabled = true;
    }

    public boolean isItemSwipeEnable() {
        return itemSwipeEnabled;
    }

    public void setOnItemSwipeListener(OnItemSwipeListener onItemSwipeListener) {
        this.onItemSwipeListener = onItemSwipeListener;
    }

    /**
     * Tells the swipe listener and removes the swiped item.
     */
    public void onItemSwiped(RecyclerView.ViewHolder viewHolder) {
        int position = viewHolder.getAdapterPosition() - getHeaderLayoutCount();
        if (position < 0 || position >= getData().size()) {
            return;
        }
        if (onItemSwipeListener != null) {
            onItemSwipeListener.onItemSwiped(viewHolder, position);
        }
        getData().remove(position);
        notifyItemRemoved(viewHolder.getAdapterPosition());
    }
}
