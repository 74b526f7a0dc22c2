/*
 * Loads each image string into the row's iv_show view through GlideHelps.showImageHold, using the
 * layout chosen by the caller.
 */
package com.albemex.cunshu.ui.view.villager_appeal.adpater;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.albemex.cunshu.R;
import com.albemex.cunshu.global.GlideHelps;

public class HomeAppealImageAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    public HomeAppealImageAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        GlideHelps.showImageHold(item, (ImageView) helper.getView(R.id.iv_show));
    }
}
