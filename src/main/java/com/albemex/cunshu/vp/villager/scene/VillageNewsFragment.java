/*
 * Lists village notices, each row showing title, publisher, creation time, cover and like and
 * comment counts. Permission 15 controls the action area and the revoke button. Revoke asks for
 * confirmation, then sends the notice id with "2" to the presenter. Row, like and comment taps all
 * open a detail screen, which is the manager variant when Config.isOnManager is true at click
 * time. Totals are forwarded to an optional listener, and listed broadcast tags reload the list.
 */
package com.albemex.cunshu.vp.villager.scene;

import android.content.DialogInterface;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.albemex.cunshu.R;
import com.albemex.cunshu.constant.Config;
import com.albemex.cunshu.constant.WxAction;
import com.albemex.cunshu.global.GlideHelps;
import com.albemex.cunshu.model.villager.home.HomeNoticeModel;
import com.albemex.cunshu.ui.PraiseItemView;
import com.albemex.cunshu.vp.base.basequick.BaseQuickControl;
import com.albemex.cunshu.vp.base.basequick.WxListQuickFragment;
import com.albemex.cunshu.vp.villager.scene.manage_news.ManageNewsDetailActivity;
import com.albemex.cunshu.vp.villager.scene.news.NewsDetailActivity;
import com.albemex.cunshu.vp.villager.scene.news.VillageNewsPresenter;
import com.albemex.cunshu.vp.villager.scene.news.VillageNewsView;
import com.raltevia.common.base.Pub;
import com.raltevia.common.tool.context.DialogModel;
import com.raltevia.core.tools.DateUtil;

import java.util.Date;

public class VillageNewsFragment extends WxListQuickFragment<HomeNoticeModel, VillageNewsView, VillageNewsPresenter> implements VillageNewsView {

    /**
     * Receives counts passed to setTotal; while it is null those counts are dropped.
     */
    private OnGetTotalListener onGetTotalListener;

    @Override
    protected BaseQuickControl.Builder initWxQuickParams() {
        return new BaseQuickControl.Builder().setLayoutResId(R.layout.recycler_rf_noc_notitle).setItemResourceId(R.layout.item_village_news);
    }

    public static VillageNewsFragment newInstance() {
        return new VillageNewsFragment();
    }

    @NonNull
    @Override
    public VillageNewsPresenter createPresenter() {
        return new VillageNewsPresenter();
    }

    @Override
    protected void doConvert(BaseViewHolder helper, final HomeNoticeModel res, int pos) {
        TextView tv_content = helper.getView(R.id.tv_content);
        TextView tv_publisher = helper.getView(R.id.tv_publisher);
        TextView tv_time = helper.getView(R.id.tv_time);
        ImageView iv_icon = helper.getView(R.id.iv_icon);
        // The icon is hidden on every row of this list.
        iv_icon.setVisibility(View.GONE);

        View layout_action = helper.getView(R.id.layout_action);
        // The same permission check is repeated below for tv_revert, so the action area and the
        // revoke button appear together.
        boolean isVisible = Config.checkPermission(15);
        layout_action.setVisibility(isVisible ? View.VISIBLE : View.GONE);
        GlideHelps.showImage(res.getImage(), helper.getView(R.id.cover_image));
        // tv_time is written only when created_at parses. Empty or unparseable values leave the
        // view empty.
        tv_time.setText("");
        if (!TextUtils.isEmpty(res.getCreated_at())) {
            try {
                // DateUtil.parseDate turns created_at into a Date, and formatDate prints it as
                // year.month.day hour:minute.
                Date date = DateUtil.parseDate(res.getCreated_at());
                tv_time.setText(DateUtil.formatDate(date, "yyyy.MM.dd HH:mm"));
            } catch (Exception e) {
            }
        }
        tv_content.setText(res.getTitle());
        // The publisher shows fullname when it is non-empty and falls back to the creator field
        // otherwise.
        tv_publisher.setText(String.format("发布者：%s", Pub.isStringNotEmpty(res.getFullname()) ? res.getFullname() : res.getCreater()));

        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toDetail(res);

            }
        });
        // Visibility is set on every bind because rows are recycled and permission can differ from
        // what a reused view last showed.
        helper.getView(R.id.tv_revert).setVisibility(
                Config.checkPermission(15) ? View.VISIBLE : View.GONE);
        helper.getView(R.id.tv_revert).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog can be dismissed without action; only confirming sends the recall for
                // this row's notice id.
                showDialog(new DialogModel("确认撤回").setSureText("确定").setSureClickListen(new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        getPresenter().reccallNotice(res.getNotice_id(), "2");
                    }
                }).setCancelText("取消").setCancelable(true));
            }
        });
        PraiseItemView praiseItemView = helper.getView(R.id.view_praise);
        praiseItemView.setLikeData(res.getIsmyself_like());
        praiseItemView.setData(res.getLike_count(), res.getComment_count());
        praiseItemView.getLLLike().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toDetail(res);
            }
        });
        praiseItemView.getLLComment().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toDetail(res);
            }
        });
    }

    private void toDetail(HomeNoticeModel item) {
        // The choice between the manager and regular detail screen is made at each click, so a
        // mode change applies without rebinding rows.
        if (Config.isOnManager()) {
            ManageNewsDetailActivity.show(getContext(), item.getNotice_id());
        } else {
            NewsDetailActivity.show(getContext(), item.getNotice_id());
        }
    }

    @Override
    public void setTotal(int totalCount) {
        if (null != onGetTotalListener) {
            onGetTotalListener.setTotal(totalCount);
        }
    }

    public void setOnGetTotalListener(OnGetTotalListener onGetTotalListener) {
        this.onGetTotalListener = onGetTotalListener;
    }

    public interface OnGetTotalListener {
        void setTotal(int totalCount);
    }

    @Override
    public void event(int tag) {
        // After the base class handles the tag, the four listed tags reload the list, and any
        // other tag reaches only the base class.
        super.event(tag);
        switch (tag) {
            case WxAction.MANAGE_ADD_NEWS_SUCCESS:
            case WxAction.VILLAGE_AFFAIRS_LIST:
            case WxAction.MANAGE_AFFAIRS_LIST:
            case WxAction.MANAGE_LIKE_LIST:
                onRefresh();
                break;
        }
    }


    @Override
    public boolean eventEnable() {
        // Returns true, so this fragment reports itself as taking part in the base class's event
        // handling.
        return true;
    }
}
