/*
 * Binds village notice items into a two-column card grid that shows an image, a title, an unread
 * mark, and comment and like counts. Margins are set from the adapter position so the outer
 * gutters are wider than the gap between the columns. Each count is shown only when it parses
 * above zero.
 */
package com.albemex.cunshu.vp.villager.home;

import android.support.v7.widget.CardView;
import android.support.v7.widget.GridLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.albemex.cunshu.R;
import com.albemex.cunshu.global.GlideHelps;
import com.albemex.cunshu.model.villager.home.HomeNoticeModel;
import com.raltevia.common.base.Pub;
import com.raltevia.common.tool.BoolEnum;
import com.raltevia.core.tools.DensityUtil;

public class HomeVillageBusinessAdapter extends BaseQuickAdapter<HomeNoticeModel, BaseViewHolder> {

    private TextView tvComment;
    private TextView tvPraise;

    public HomeVillageBusinessAdapter(int layoutResId) {
        super(R.layout.item_home_business);
    }

    @Override
    protected void convert(BaseViewHolder helper, HomeNoticeModel item) {
        CardView cardView = helper.getView(R.id.card_view);
        // Even positions get 16dp on the left and 4dp on the right; odd positions mirror this. For
        // example, position 3 gets 4dp on the left and 16dp on the right. The cast requires the
        // row to sit in a GridLayoutManager.
        if (helper.getAdapterPosition() % 2 == 0) {
            GridLayoutManager.LayoutParams params = (GridLayoutManager.LayoutParams) cardView.getLayoutParams();
            params.leftMargin = DensityUtil.dp2px(mContext, 16);
            params.rightMargin = DensityUtil.dp2px(mContext, 4);
            cardView.setLayoutParams(params);
        } else {
            GridLayoutManager.LayoutParams params = (GridLayoutManager.LayoutParams) cardView.getLayoutParams();
            params.leftMargin = DensityUtil.dp2px(mContext, 4);
            params.rightMargin = DensityUtil.dp2px(mContext, 16);
            cardView.setLayoutParams(params);
        }

        ImageView iv = helper.getView(R.id.iv);
        TextView tv = helper.getView(R.id.tv);
        ImageView ivIcon = helper.getView(R.id.iv_icon);
        FrameLayout flContent = helper.getView(R.id.fl_content);
        flContent.setVisibility(View.VISIBLE);

        GlideHelps.showImage169Hold(item.getImg_url(), iv);
        tv.setText(item.getTitle());
        ivIcon.setVisibility(View.VISIBLE);
        /*未读时显示标记*/
        if (!BoolEnum.isTrue(item.getViewed())) {
            ivIcon.setVisibility(View.VISIBLE);
        } else {
            ivIcon.setVisibility(View.INVISIBLE);
        }
        tvComment = helper.getView(R.id.tv_comment);/*评论数*/
        tvPraise = helper.getView(R.id.tv_praise);/*点赞数*/
        // Example: a count of "5" shows "5评论", while an empty count shows a bare "0" with no
        // label.
        String comment = TextUtils.isEmpty(item.getComment_count()) ? "0" : item.getComment_count() + "评论";
        tvComment.setText(comment);
        String praise_count = TextUtils.isEmpty(item.getLike_count()) ? "0" : item.getLike_count() + "点赞";
        tvPraise.setText(praise_count);

        // A count that parses to 0 or less is hidden with INVISIBLE, which keeps its space in the
        // card layout.
        if (Pub.GetInt(item.getComment_count()) > 0) {
            tvComment.setVisibility(View.VISIBLE);
        } else {
            tvComment.setVisibility(View.INVISIBLE);
        }
        if (Pub.GetInt(item.getLike_count()) > 0) {
            tvPraise.setVisibility(View.VISIBLE);
        } else {
            tvPraise.setVisibility(View.INVISIBLE);
        }
    }
}
