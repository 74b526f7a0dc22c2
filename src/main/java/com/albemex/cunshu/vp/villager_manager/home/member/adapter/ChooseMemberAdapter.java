/*
 * Binds chosen members into tag chips that share one layout, each showing the member's full name.
 * Taps on a chip's delete icon are sent to the adapter's item child click listener, so whoever
 * owns the adapter can handle removal.
 */
package com.albemex.cunshu.vp.villager_manager.home.member.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.albemex.cunshu.R;
import com.albemex.cunshu.ui.WxTextView;
import com.albemex.cunshu.vp.villager_manager.managesettings.familyinformation.HttpFamilyMember;

public class ChooseMemberAdapter extends BaseQuickAdapter<HttpFamilyMember, BaseViewHolder> {

    public ChooseMemberAdapter(int type) {
        super(R.layout.view_layout_group_tag);
    }

    @Override
    protected void convert(BaseViewHolder helper, HttpFamilyMember model) {
        WxTextView ivTag = helper.getView(R.id.wx_tv);
        ImageView ivDelete = helper.getView(R.id.iv_delete);
        // Registering iv_delete is what sends delete taps to setOnItemChildClickListener.
        helper.addOnClickListener(R.id.iv_delete);
        ivTag.setText(model.getFullname());
    }
}
