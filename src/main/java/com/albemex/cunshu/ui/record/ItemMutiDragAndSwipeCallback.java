package com.albemex.cunshu.ui.record;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;

/**
 * ItemTouchHelper callback of a BaseMutiItemDraggableAdapter: rows are swiped sideways once the
 * adapter enabled swiping; they are not dragged.
 */
public class ItemMutiDragAndSwipeCallback extends ItemTouchHelper.Callback {
    private final BaseMutiItemDraggableAdapter adapter;

    public ItemMutiDragAndSwipeCallback(BaseMutiItemDraggableAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        // Header, footer, empty and load-more rows lie outside the data and are not swiped.
        int position = viewHolder.getAdapterPosition() - adapter.getHeaderLayoutCount();
        boolean isDataRow = position >= 0 && position < adapter.getData().size();
        return makeMovementFlags(0, adapter.isItemSwipeEnable() && isDataRow ? ItemTouchHelper.START | ItemTouchHelper.END : 0);
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder source, RecyclerView.ViewHolder target) {
        return false;
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
        adapter.onItemSwiped(viewHolder);
    }
}
