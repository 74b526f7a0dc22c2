/*
 * Shows a news item's detail screen on the manager side by reusing the event-detail activity with
 * ManageNewsPresenter, which loads the header and performs the recall. show() packs the notice id
 * into a HomeNoticeModel extra, adds a type extra of 6, and starts the activity. init() runs the
 * parent setup first. When permission 15 is granted, it then adds a recall action that needs
 * confirmation and an add-news button. Last, it sets the presenter's comment type to "2". Several
 * other overrides only call through to the parent.
 */
package com.albemex.cunshu.vp.villager.scene.manage_news;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.view.View;

import com.chad.library.adapter.base.BaseViewHolder;
import com.albemex.cunshu.R;
import com.albemex.cunshu.constant.Config;
import com.albemex.cunshu.model.manager.CommentModel;
import com.albemex.cunshu.model.villager.home.HomeNoticeModel;
import com.albemex.cunshu.vp.base.basequick.BaseQuickControl;
import com.albemex.cunshu.vp.villager.scene.news.ReleaseNewsActivity;
import com.albemex.cunshu.vp.villager_manager.home.email.event.detail.ManageEventDetailActivity;
import com.albemex.cunshu.vp.villager_manager.home.email.event.detail.ManageEventDetailView;
import com.raltevia.common.tool.context.DialogModel;

public class ManageNewsDetailActivity extends ManageEventDetailActivity<CommentModel, ManageEventDetailView, ManageNewsPresenter> implements ManageEventDetailView {

    @NonNull
    @Override
    public ManageNewsPresenter createPresenter() {
        return new ManageNewsPresenter();
    }

    /**
     * The id travels inside a model object rather than as a plain string extra, so HomeNoticeModel
     * has to be storable as an Intent extra (Serializable or Parcelable).
     */
    public static void show(Context context, String notice_id) {
        Intent intent = new Intent(context, ManageNewsDetailActivity.class);
        HomeNoticeModel model = new HomeNoticeModel();
        model.setNotice_id(notice_id);
        intent.putExtra("noticeModel", model);
        intent.putExtra("type", 6);
        context.startActivity(intent);
    }

    @Override
    protected void init() {
        super.init();
        // The recall action and the add-news button are only wired when permission 15 is granted.
        // Otherwise the title bar and wxButton stay as the parent set them up.
        if (Config.checkPermission(15)){
            mTitleLayout.setViewsVisible(17);
            mTitleLayout.setRightText("撤回");
            mTitleLayout.setOnRightButtonClickListener(v -> {
                // The recall runs only after the user confirms in the dialog. The notice_id passed
                // is the inherited field as it stands when the button is tapped.
                showDialog(new DialogModel("确认撤回")
                        .setSureText("确定").setSureClickListen((dialog, which) -> {
                            getPresenter().reccallNotice(notice_id,"2");
                        }).setCancelText("取消").setCancelable(true));
            });

            wxButton.setText("新增新闻");
            wxButton.setVisibility(View.VISIBLE);
            wxButton.setOnClickListener(v -> {
                startActivity(new Intent(getContext(), ReleaseNewsActivity.class));
            });
        }

        // This is set on every launch, whatever the permission result, and always after the
        // parent's init has run.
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
        // Load-more is enabled, refresh is disabled and no empty view is used. Rows use
        // item_event_detail under the view_village_detail_head header, the same layouts the
        // villager news screen uses.
        return new BaseQuickControl.Builder()
                .setLayoutResId(R.layout.activity_manage_event_detail_pannel_switch)
                .setItemResourceId(R.layout.item_event_detail)
                .setmAdpaterType((byte) 1)
                .setAppTitle("新闻详情")
                .setLoadEnable(true)
                .setRefreshEnable(false)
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
