/*
 * Base multi-type adapter that registers one item layout per view type from an array, using each
 * layout's array index as its type.
 */
package com.albemex.cunshu.vp.base.basequick;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

public abstract class WxBaseMutltiItemQuickAdapter<T extends MultiItemEntity, K extends BaseViewHolder>
        extends BaseMultiItemQuickAdapter<T, K> {
    public WxBaseMutltiItemQuickAdapter(int[] layoutResIds, List<T> data) {
        super(data);
        // For example, {a, b} maps type 0 to layout a and type 1 to layout b.
        for (int i = 0; i < layoutResIds.length; i++) {
            addItemType(i, layoutResIds[i]);
        }
    }
}
