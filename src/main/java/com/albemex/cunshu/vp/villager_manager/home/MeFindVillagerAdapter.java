/*
 * Fills item_me_find_village cards from FindVillagerModel items. Each card's icon colour is chosen
 * by its adapter position, and its side margin depends on whether the position is odd or even.
 * Manager items show a title, a pending count and a processing rate with the numbers in red. Other
 * items show a name and a count.
 */
package com.albemex.cunshu.vp.villager_manager.home;

import android.content.Context;
import android.text.Html;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.albemex.cunshu.R;
import com.albemex.cunshu.model.villager.me.FindVillagerModel;
import com.raltevia.core.tools.DensityUtil;

import java.util.ArrayList;
import java.util.List;

public class MeFindVillagerAdapter extends BaseQuickAdapter<FindVillagerModel, BaseViewHolder> {

    private int mType;

    /**
     * Converted once from dp to pixels: 4dp for the side gap and 8dp below each card.
     */
    private final int padding;
    private final int paddingBottom;

    private Context getContext() {
        return mContext;
    }

    public MeFindVillagerAdapter(int layoutResId, int mType, Context context) {
        super(R.layout.item_me_find_village);
        padding = DensityUtil.dp2px(context,4);
        paddingBottom = DensityUtil.dp2px(context,8);
        this.mType = mType;
    }

    @Override
    protected void convert(BaseViewHolder helper, FindVillagerModel item) {
        final int adapterPosition = helper.getAdapterPosition();
        LinearLayout divider = helper.getView(R.id.ll_content);
        ImageView ivIcon = helper.getView(R.id.iv_icon);
        TextView tvTitle = helper.getView(R.id.tv_title);
        TextView tvValue = helper.getView(R.id.tv_value);
        TextView tvValuePercent = helper.getView(R.id.tv_value_percent);
        // The icon is taken from getIconResource by adapter position. For example, position 2 gets
        // the yellow shape. That list has five entries.
        ivIcon.setImageResource(getIconResource().get(adapterPosition));
        try {
            // Odd positions put the 4dp gap on the left and even positions put it on the right.
            // For example, position 3 gets margins (4dp, 0, 0, 8dp) and position 2 gets (0, 0,
            // 4dp, 8dp). A fresh LayoutParams replaces the old one on every bind, so a recycled
            // view never keeps the other side's margin.
            if ((adapterPosition % 2) == 1) {
                LinearLayout.LayoutParams mLayoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                mLayoutParams.setMargins(padding, 0, 0, paddingBottom);
                helper.getConvertView().setLayoutParams(mLayoutParams);
            } else if ((adapterPosition % 2) == 0) {
                LinearLayout.LayoutParams mLayoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                mLayoutParams.setMargins(0, 0, padding, paddingBottom);
                helper.getConvertView().setLayoutParams(mLayoutParams);
            }
        } catch (Exception e) {
        }

        tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
        tvValue.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        tvValuePercent.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        // Manager items render the count and percent in red through Html.fromHtml; for example,
        // count 3 and percent 75 show a red 3 and a red 75%. Other items set the percent line to
        // GONE, so it takes no space.
        if (item.isManager()) {
            tvValuePercent.setVisibility(View.VISIBLE);
            tvTitle.setText(item.getTitle());
            tvValue.setText(Html.fromHtml("待处理<font color='#ff7d7d'>" + item.getCount() + "</font>条"));
            tvValuePercent.setText(Html.fromHtml("处理率<font color='#ff7d7d'>" + item.getPercent() + "</font><font color='#ff7d7d'>" + "%" + "</font>"));
        } else {
            tvValuePercent.setVisibility(View.GONE);
            tvTitle.setText(item.getName());
            tvValue.setText(item.getCount());
        }
    }

    /**
     * Builds a new list on each call, so convert allocates one per bind. The order of entries
     * fixes which colour each position gets.
     */
    public List<Integer> getIconResource() {
        List<Integer> list = new ArrayList<>();
        list.add(R.drawable.me_shape_r_blue);
        list.add(R.drawable.me_shape_r_red);
        list.add(R.drawable.me_shape_r_yellow);
        list.add(R.drawable.me_shape_r_green);
        list.add(R.drawable.me_shape_r_purple);
        return list;
    }
}
