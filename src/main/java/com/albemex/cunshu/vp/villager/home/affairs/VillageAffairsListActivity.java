/*
 * Shows a paged, refreshable list of village notices for one category, chosen by the integer
 * "type" extra that show() puts in the launch intent. init() reads that type, picks the screen
 * title and hands the type to VillageBusinessPresenter, which sends it with each list request.
 * Result rows come back through setList and are bound one at a time in doConvert. Tapping a row,
 * or its like or comment area, opens the detail screen through toDetail. The list reloads when
 * event() receives either of two refresh codes.
 */
package com.albemex.cunshu.vp.villager.home.affairs;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.albemex.cunshu.R;
import com.albemex.cunshu.constant.WxAction;
import com.albemex.cunshu.global.GlideHelps;
import com.albemex.cunshu.global.StwActivityChangeUtil;
import com.albemex.cunshu.model.villager.home.HomeNoticeModel;
import com.albemex.cunshu.ui.PraiseItemView;
import com.albemex.cunshu.ui.WxButton;
import com.albemex.cunshu.ui.WxImageView;
import com.albemex.cunshu.vp.base.basequick.BaseQuickControl;
import com.albemex.cunshu.vp.point.PointCollectActivity;
import com.albemex.cunshu.vp.villager.home.detail.VillageEventDetailActivity;
import com.raltevia.common.tool.BoolEnum;

public class VillageAffairsListActivity extends PointCollectActivity<HomeNoticeModel, VillageBusinessView, VillageBusinessPresenter> implements VillageBusinessView {

    /**
     * The type travels as the int extra "type" and is read back in init() with a default of 0, so
     * callers should pass one of the types init() handles.
     */
    public static void show(Context context, int type){
        Intent intent = new Intent(context, VillageAffairsListActivity.class);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }
    @Override
    public void event(int code) {
        super.event(code);
        // Both codes lead to the same full reload through onRefresh(); any other code only reaches
        // super.event().
        if (code == WxAction.VILLAGE_AFFAIRS_LIST) {
            onRefresh();
        }else if (code == WxAction.MANAGE_LIKE_LIST){
            onRefresh();
        }
    }
    @Override

    @NonNull
    public VillageBusinessPresenter createPresenter() {
        return new VillageBusinessPresenter();
    }

    @Override
    protected void init()
    {
        super.init();
        // A missing extra yields 0; types other than 5, 7, 8 and 9 leave the title untouched by
        // this method.
        int type = getIntent().getIntExtra("type", 0);
        if (type == 5){
            mTitleLayout.setAppTitle(getString(R.string.village_business_open));
        }else if (type == 7){
            mTitleLayout.setAppTitle(getString(R.string.home_village_accounting_open));
        }else if (type == 9){
            mTitleLayout.setAppTitle(getString(R.string.home_village_study));
        }else if (type == 8){
            mTitleLayout.setAppTitle(getString(R.string.village_party_open));
        }
        wxButton.setVisibility(View.GONE);
        wxButton.setText("新增公告");
        wxButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only types 5 and 7 react to a button tap, and both pass the type as a string to
                // StwActivityChangeUtil.toVillagerEvent.
                if (type == 5)
                    StwActivityChangeUtil.toVillagerEvent(getContext(), String.valueOf(type));
                else if (type == 7)
                    StwActivityChangeUtil.toVillagerEvent(getContext(), String.valueOf(type));
            }
        });
        // The presenter gets the type last in init(); VillageBusinessPresenter.setMap reads it for
        // every request, so a request made before this call would send type 0.
        getPresenter().setType(type);
    }

    @Override
    protected boolean isInitRefresh() {
        return false;
    }

    @Override
    protected BaseQuickControl.Builder initWxQuickParams()
    {
        // The title given here is the type 5 title; init() sets its own title for types 5, 7, 8
        // and 9.
        return new BaseQuickControl.Builder()
                .setAppTitle(getString(R.string.village_business_open))
                .setItemResourceId(R.layout.item_village_business)
                .setLayoutResId(R.layout.recycler_rf_noc_hastitle_button);
    }

    @BindView(R.id.wx_button)
    WxButton wxButton;

    @Override
    protected void doConvert(com.chad.library.adapter.base.BaseViewHolder viewHolder, final HomeNoticeModel item, int position) {
        WxImageView imageView = viewHolder.getView(R.id.iv_big);
        GlideHelps.showImage(item.getImage(), imageView);
        ImageView iconView = (ImageView)viewHolder.getView(R.id.iv_icon);
        iconView.setVisibility(View.GONE);
        TextView tvContent = (TextView)viewHolder.getView(R.id.tv_content);
        TextView tvPublisher = (TextView)viewHolder.getView(R.id.tv_publisher);
        TextView tvTime = (TextView)viewHolder.getView(R.id.tv_time);
        // Rows the user has already viewed draw their title in gray3 and unviewed rows in black1,
        // as decided by BoolEnum.isTrue on the viewed flag.
        if (BoolEnum.isTrue(item.getViewed())){
            tvContent.setTextColor(ContextCompat.getColor(getContext(), R.color.gray3));
        }else{
            tvContent.setTextColor(ContextCompat.getColor(getContext(), R.color.black1));
        }

        tvTime.setText(item.getCreated_at());
        tvContent.setText(item.getTitle());
        tvPublisher.setText(item.getFullname());

        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toDetail(item);
            }
        });

        PraiseItemView viewPraise = (PraiseItemView)viewHolder.getView(R.id.view_praise);
        // The like state and the two counts are display only: tapping the like or comment area
        // below opens the detail screen rather than changing them here.
        viewPraise.setLikeData(item.getIsmyself_like());
        viewPraise.setData(item.getLike_count(), item.getComment_count());
        // 点赞
        viewPraise.getLLLike().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toDetail(item);
            }
        });
        // 评论
        viewPraise.getLLComment().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toDetail(item);
            }
        });
    }

    /**
     * A non-empty notice id wins; otherwise the activity id is passed, so a row with notice_id
     * null and activity_id "12" opens the detail screen with "12".
     */
    private void toDetail(HomeNoticeModel item) {
        if (!TextUtils.isEmpty(item.getNotice_id()))
            VillageEventDetailActivity.show(getContext(), item.getNotice_id());
        else
            VillageEventDetailActivity.show(getContext(), item.getActivity_id());
    }

    @Override
    public boolean eventEnable() {
        return true;
    }
}
