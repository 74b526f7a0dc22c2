/*
 * Shows the article detail screen for a revitalization notice by reusing the village event detail
 * screen with its own presenter, title bar text and header layouts. show() opens it with the
 * notice id as the "notice_id" extra, and init() then sets the presenter's type to "3". The
 * presenter supplies the header model and the item list; setMainData adds the creation time and
 * doConvertHeader fills title rows.
 */
package com.albemex.cunshu.model.villager.me;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.albemex.cunshu.R;
import com.albemex.cunshu.model.record.HomeServerModel;
import com.albemex.cunshu.model.villager.home.HomeNoticeModel;
import com.albemex.cunshu.vp.base.basequick.BaseQuickControl;
import com.albemex.cunshu.vp.villager.home.detail.VillageEventDetailActivity;
import com.raltevia.core.tools.DensityUtil;

/**
 * 乡村振兴
 */
public class VillageRevitalizeDetailActivity extends VillageEventDetailActivity<Object,VillageRevitalizeView,VillageRevitalizePresenter> implements VillageRevitalizeView {

    /**
     * Callers pass the id of the notice to display; it travels only as the "notice_id" intent
     * extra.
     */
    public static void show (Context context,String noticeID){
        Intent intent = new Intent(context, VillageRevitalizeDetailActivity.class);
        intent.putExtra("notice_id",noticeID);
        context.startActivity(intent);
    }

    @Override
    protected BaseQuickControl.Builder initWxQuickParams() {
        BaseQuickControl.Builder builder = super.initWxQuickParams();
        builder.setAppTitle("文章详情");
        return builder;
    }

    @NonNull
    @Override
    public VillageRevitalizePresenter createPresenter() {
        return new VillageRevitalizePresenter();
    }

    @Override
    protected void init() {
        super.init();
        getPresenter().setType("3");
    }

    @Override
    public void setMainData(HomeNoticeModel data) {
        super.setMainData(data);
        String created_at  = data.getCreated_at();
        // The base class fills the rest of the model; here the raw created_at string is shown as
        // is, unformatted.
        tvTime.setText(created_at);
    }

    @Override
    protected void doConvertHeader(BaseViewHolder helper, HomeServerModel item, int curPosition) {
        super.doConvertHeader(helper, item, curPosition);

        // 7 is the position of item_event_list_title in ids
        if (helper.getItemViewType() == 7) {
            // Other view types keep whatever the base conversion produced.
            TextView textView = helper.getView(R.id.tv_title);
            textView.setText(item.getValue());
        }
    }

    @Override
    protected void execHeadView() {
        // The array index serves as the header item type: 3 is the video layout the presenter puts
        // first, and 7 is the title layout filled in doConvertHeader. It is set before the super
        // call so that call sees these layouts.
        ids = new int[]{
                R.layout.item_event_list_voice,
                R.layout.item_event_list_p,
                R.layout.item_event_list_image,
                R.layout.item_event_list_video,
                R.layout.item_event_list_attachment_label,
                R.layout.item_event_list_attachment,
                R.layout.item_event_list_link,
                R.layout.item_event_list_title,
        };
        super.execHeadView();

        // Enlarged title text, 27 in TextView's default unit of scaled pixels.
        tvTitle.setTextSize(27);

        int negtiveTopMargin = DensityUtil.dp2px(getContext(),-1);
        int bottomMargin = DensityUtil.dp2px(getContext(),20);

        // mHeadView is read after super.execHeadView(); the top margin ends up as the negated -1dp
        // pixel value, and the bottom margin is 20dp.
        LinearLayout  llStatus = mHeadView.findViewById(R.id.ll_basic_content);
        LinearLayout.LayoutParams  layoutParams = (LinearLayout.LayoutParams) llStatus.getLayoutParams();
        layoutParams.topMargin = -negtiveTopMargin;
        layoutParams.bottomMargin = bottomMargin;
        llStatus.setLayoutParams(layoutParams);

    }

}
