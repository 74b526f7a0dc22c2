/*
 * Binds each MyMasterFamilyBean to an item_me_member row, with the type given at construction
 * choosing column weights, name length and icon behaviour. Position 0 is drawn as the header, with
 * dark text, no icon area and no divider line. Every other row uses the second colour and
 * type-specific icon rules. The option, icon and contact views are registered as child-click
 * targets, so the hosting screen reacts to them through the BaseQuickAdapter child-click listener.
 */
package com.albemex.cunshu.ui.view.me.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.albemex.cunshu.R;
import com.albemex.cunshu.model.villager.me.HttpMeIndex;
import com.raltevia.common.tool.BoolEnum;

public class MeMemberAdapter extends BaseQuickAdapter<HttpMeIndex.MyMasterFamilyBean, BaseViewHolder> {
    private int mType;
    private int blackColor;
    private int black2Color;

    /**
     * The row layout always comes from item_me_member. Both colours are resolved once here and
     * reused on every bind.
     */
    public MeMemberAdapter(Context context, int layoutResId, int type) {
        super(R.layout.item_me_member);
        mType = type;
        blackColor = ContextCompat.getColor(context, R.color.black1);
        black2Color = ContextCompat.getColor(context, R.color.black2);
    }


    @Override
    protected void convert(BaseViewHolder helper, HttpMeIndex.MyMasterFamilyBean item) {
        LinearLayout ll_option = (LinearLayout) helper.getView(R.id.ll_option);
        // Type 1 widens the option column to weight 2.5 and type 2 sets it to 1. Any other type
        // keeps the weight from the inflated layout.
        switch (mType) {
            case 1:
                LinearLayout.LayoutParams params3 = (LinearLayout.LayoutParams) ll_option.getLayoutParams();
                params3.weight = 2.5f;
                ll_option.setLayoutParams(params3);
                break;
            case 2:
                LinearLayout.LayoutParams params4 = (LinearLayout.LayoutParams) ll_option.getLayoutParams();
                params4.weight = 1f;
                ll_option.setLayoutParams(params4);
                break;
        }

        int position = helper.getAdapterPosition();
        LinearLayout ll_icon = helper.getView(R.id.ll_icon);
        ImageView iv_photo = helper.getView(R.id.iv_head_family);
        helper.addOnClickListener(R.id.ll_icon);
        View view = helper.getView(R.id.view_line);
        TextView tv_name = helper.getView(R.id.tv_name);
        TextView tv_tel = helper.getView(R.id.tv_contact);
        helper.addOnClickListener(R.id.tv_contact);
        TextView tv_from = helper.getView(R.id.tv_relation);
        TextView tv = helper.getView(R.id.tv);//操作

        if (!TextUtils.isEmpty(item.getOption())) {
            tv.setText(item.getOption());
        }


        //联系人
        if (BoolEnum.isTrue(item.getLink_man())) {
            iv_photo.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE rather than GONE keeps the photo's space, so the columns stay aligned
            // whether or not the row is the contact person.
            iv_photo.setVisibility(View.INVISIBLE);
        }

        helper.addOnClickListener(R.id.tv);
        // Names are cut to 3 characters for type 1 and to 5 otherwise, so "ABCDEFG" shows "ABC" or
        // "ABCDE". A null or empty name shows an empty string.
        switch (mType) {
            case 1:
                tv_name.setText(!TextUtils.isEmpty(item.getFullname()) ? item.getFullname().length() >= 3 ? item.getFullname().substring(0, 3) : item.getFullname() : "");
                break;
            default:
                tv_name.setText(!TextUtils.isEmpty(item.getFullname()) ? item.getFullname().length() >= 5 ? item.getFullname().substring(0, 5) : item.getFullname() : "");
                break;
        }

        tv_from.setText(item.getRelation_type());
        // Both branches set colours and visibility because holders are recycled. A holder that
        // drew the header may later bind a member row and must be reset.
        if (position == 0) {
            tv_name.setTextColor(blackColor);
            tv_from.setTextColor(blackColor);
            tv.setTextColor(blackColor);
            ll_icon.setVisibility(View.GONE);
            view.setVisibility(View.GONE);
        } else {
            switch (mType) {
                case 1:
                    ll_icon.setVisibility(View.VISIBLE);
                    if (BoolEnum.isTrue(item.getLink_man())) {
                        // In type 1 the contact action is hidden on the row already marked as the
                        // contact person and shown on the others.
                        tv_tel.setVisibility(View.INVISIBLE);
                    } else {
                        tv_tel.setVisibility(View.VISIBLE);
                    }
                    break;
                case 2:
                    ll_icon.setVisibility(View.INVISIBLE);
                    break;
            }

            view.setVisibility(View.INVISIBLE);
            tv_name.setTextColor(black2Color);
            tv_from.setTextColor(black2Color);
            tv.setTextColor(black2Color);
        }
    }
}
