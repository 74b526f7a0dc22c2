/*
 * Shows a news item's detail screen on the villager side, built on VillageEventDetailActivity,
 * with NewsDetailPresenter loading the body and the comments. show() passes the notice id as a
 * plain string extra. init() runs the parent setup, adds a recall action that needs confirmation
 * to the title bar when permission 15 is granted, and sets the comment type to "2". Several other
 * overrides only call through to the parent.
 */
package com.albemex.cunshu.vp.villager.scene.news;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;

import com.chad.library.adapter.base.BaseViewHolder;
import com.albemex.cunshu.R;
import com.albemex.cunshu.constant.Config;
import com.albemex.cunshu.model.manager.CommentModel;
import com.albemex.cunshu.model.record.HomeServerModel;
import com.albemex.cunshu.model.villager.home.HomeNoticeModel;
import com.albemex.cunshu.vp.base.basequick.BaseQuickControl;
import com.albemex.cunshu.vp.villager.home.detail.VillageEventDetailActivity;
import com.albemex.cunshu.vp.villager.home.detail.VillageEventDetailView;
import com.raltevia.common.tool.context.DialogModel;

public class NewsDetailActivity extends VillageEventDetailActivity<HomeServerModel, VillageEventDetailView, NewsDetailPresenter> implements VillageEventDetailView {

    @NonNull
    @Override
    public NewsDetailPresenter createPresenter() {
        return new NewsDetailPresenter();
    }

    public static void show(Context context, String notice_id) {
        Intent intent = new Intent(context, NewsDetailActivity.class);
        // Unlike the manager screen, the id goes in as a plain "notice_id" string and no type
        // extra is added.
        intent.putExtra("notice_id", notice_id);
        context.startActivity(intent);
    }

    @Override
    protected void init() {
        super.init();

        // Without permission 15, no recall action is added and the title bar stays as the parent
        // built it.
        if (Config.checkPermission(15)) {
            mTitleLayout.setViewsVisible(17);
            mTitleLayout.setRightText("撤回");
            mTitleLayout.setOnRightButtonClickListener(v -> {
                showDialog(new DialogModel("确认撤回")
                        .setSureText("确定").setSureClickListen((dialog, which) -> {
                            // The recall runs only after the user confirms. notice_id is the
                            // inherited field as it stands when the button is tapped.
                            getPresenter().reccallNotice(notice_id,"2");
                        }).setCancelText("取消").setCancelable(true));
            });
        }
        // This is applied after the parent's init, whatever the permission.
        // NewsDetailPresenter.setMap later sends this value as the comment query's type.
        getPresenter().setType("2");
    }

    @Override
    protected void initRecycleViewSelf() {
        super.initRecycleViewSelf();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    protected void doConvert(BaseViewHolder helper, CommentModel item, int layoutPosition) {
        super.doConvert(helper, item, layoutPosition);
    }

    @Override
    protected BaseQuickControl.Builder initWxQuickParams() {
        // Load-more is disabled here, while the manager screen enables it. Refresh is left at the
        // Builder's default.
        return new BaseQuickControl.Builder()
                .setLayoutResId(R.layout.activity_village_event_detail_pannel_switch)
                .setItemResourceId(R.layout.item_event_detail)
                .setmAdpaterType((byte) 1)
                .setAppTitle("新闻详情")
                .setLoadEnable(false)
                .setUserEmptyView(false)
                .setHeadViewId(R.layout.view_village_detail_head);
    }

    @Override
    protected void execHeadView() {
        super.execHeadView();


    }

    @Override
    public void setMainData(HomeNoticeModel model) {
        super.setMainData(model);
    }
}
