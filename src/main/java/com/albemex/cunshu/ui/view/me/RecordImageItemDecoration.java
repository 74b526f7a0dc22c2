/*
 * Gives every item the same half gap on all four sides, so neighbours meet at a full 4dp.
 */
package com.albemex.cunshu.ui.view.me;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.raltevia.core.tools.DensityUtil;

/**
 * Even gaps (4dp) between the cells of the picked-image grid.
 */
public class RecordImageItemDecoration extends RecyclerView.ItemDecoration {
    private final int space;

    public RecordImageItemDecoration(Context context) {
        space = DensityUtil.dp2px(context, 4f);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Two adjacent cells add up to the whole space, while the grid's outer edge gets only half
        // of it.
        outRect.set(space / 2, space / 2, space / 2, space / 2);
    }
}
