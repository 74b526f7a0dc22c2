/*
 * Binds chosen households into tag chips that share one layout, each showing the household head's
 * name from getMaster_fullname. Taps on a chip's delete icon reach the item child click listener,
 * which ChooseFamilyActivity uses to unselect that household.
 */
package com.albemex.cunshu.vp.villager_manager.home.member.family;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.albemex.cunshu.R;
import com.albemex.cunshu.model.villager_manager.HttpFamilyList;
import com.albemex.cunshu.ui.WxTextView;

public class ChooseFamilyAdapter extends BaseQuickAdapter<HttpFamilyList, BaseViewHolder> {

    public ChooseFamilyAdapter(int type) {
        super(R.layout.view_layout_group_tag);
    }

    @Override
    protected void convert(BaseViewHolder helper, HttpFamilyList model) {
        WxTextView ivTag = helper.getView(R.id.wx_tv);
        ImageView ivDelete = helper.getView(R.id.iv_delete);
        helper.addOnClickListener(R.id.iv_delete);
        ivTag.setText(model.getMaster_fullname());
    }
}
