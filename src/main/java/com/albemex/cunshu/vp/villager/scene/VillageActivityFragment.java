/*
 * Shows the village activity list as cards and turns each card's option buttons into presenter
 * calls or screen changes. doConvert binds one HttpTaskModel per row: cover, title, time range,
 * address, remaining places, sign-in badge, and a nested option list. Options that change server
 * state ask for confirmation through showDialog first and call the presenter only on confirm.
 * Other options open the editor or the registered-person fragment. The presenter reports the total
 * count through setTotal, which is forwarded to an optional listener. Listed broadcast tags make
 * event reload the list through onRefresh.
 */
package com.albemex.cunshu.vp.villager.scene;

import android.content.DialogInterface;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.albemex.cunshu.R;
import com.albemex.cunshu.constant.WxAction;
import com.albemex.cunshu.global.GlideHelps;
import com.albemex.cunshu.global.StwActivityChangeUtil;
import com.albemex.cunshu.model.villager.task.HttpTaskModel;
import com.albemex.cunshu.model.villager.task.HttpTaskTypeEnum;
import com.albemex.cunshu.ui.PraiseItemView;
import com.albemex.cunshu.ui.WxTextView;
import com.albemex.cunshu.ui.view.home.HomeOptionRecycleView;
import com.albemex.cunshu.vp.base.basequick.BaseQuickControl;
import com.albemex.cunshu.vp.base.basequick.WxListQuickFragment;
import com.albemex.cunshu.vp.villager.scene.activity.ActiRegisteredPersonFragment;
import com.albemex.cunshu.vp.villager.scene.activity.ReleaseActiActivity;
import com.albemex.cunshu.vp.villager.scene.activity.VIllageActivityView;
import com.albemex.cunshu.vp.villager.scene.activity.VillageActivityPresenter;
import com.raltevia.common.base.Pub;
import com.raltevia.common.tool.context.DialogModel;

import java.util.List;

public class VillageActivityFragment extends WxListQuickFragment<HttpTaskModel, VIllageActivityView, VillageActivityPresenter> implements VIllageActivityView {

    /**
     * Receives counts passed to setTotal; while it is null those counts are dropped.
     */
    private OnGetTotalListener onGetTotalListener;

    public static VillageActivityFragment newInstance() {
        return new VillageActivityFragment();
    }

    @Override
    protected BaseQuickControl.Builder initWxQuickParams() {
        // Both resource ids go into the base list control: the shared refreshable list layout for
        // the page and item_activ for every card.
        return new BaseQuickControl.Builder().setLayoutResId(R.layout.recycler_rf_noc_notitle).setItemResourceId(R.layout.item_activ);
    }

    @Override
    protected void init(View view) {
        super.init(view);

    }

    @NonNull
    @Override
    public VillageActivityPresenter createPresenter() {
        return new VillageActivityPresenter();
    }

    @Override
    protected void doConvert(BaseViewHolder helper, final HttpTaskModel item, int pos) {
        GlideHelps.showImage(item.getImage(), helper.getView(R.id.cover_image));
        WxTextView tv_title = helper.getView(R.id.tv_title);
        TextView tv_time = helper.getView(R.id.tv_time);
        TextView tv_location = helper.getView(R.id.tv_location);
        FrameLayout rl_ao = helper.getView(R.id.layout_action);
        HomeOptionRecycleView recycle_view = helper.getView(R.id.recycle_view_option);
        TextView tv_surplus_num = helper.getView(R.id.tv_surplus_num);
        TextView tv_status = helper.getView(R.id.tv_status);
        ImageView img_status = helper.getView(R.id.image_status);
        // Both status views are hidden first so a recycled row does not keep state from an earlier
        // item; only img_status is shown again below, when sign_in is 1.
        tv_status.setVisibility(View.GONE);
        img_status.setVisibility(View.GONE);

        // The same list feeds the nested option recycler and the click handler, so the clicked
        // position indexes straight into the option that was shown.
        final List<HttpTaskTypeEnum> optionList = item.getSceneListOption();
        recycle_view.setNewData(optionList);

        BaseQuickAdapter adapter = recycle_view.getAdatper();
        // With a non-empty option list the action area is shown and the click listener attached;
        // otherwise the whole action area is hidden.
        if (Pub.isListExists(optionList)) {
            rl_ao.setVisibility(View.VISIBLE);
            adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    HttpTaskTypeEnum type = optionList.get(position);
                    // Cancel activity, enroll, cancel enrollment and delete are confirmed in a
                    // dialog before any presenter call. Edit and already-enrolled act at once, and
                    // enum values not listed here do nothing.
                    switch (type) {
                        case cancelActivityType:
                            //取消活动
                            showDialog(new DialogModel("确认取消活动").setSureText("确定").setCancelText("取消").setSureClickListen(new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    getPresenter().cancelVillageActivity(item.getActivity_id());
                                }
                            }));
                            break;
                        case editType:
                            //编辑活动
                            ReleaseActiActivity.show(getContext(), 10, item.getActivity_id());
                            break;
                        case iWantEnrollType:
                            //我要报名
                            showDialog(new DialogModel("确认报名此活动，报名后请确保不会缺席哦").setSureText("确定").setCancelText("取消").setSureClickListen(new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    // Enrolling sends "1"; cancelling an enrollment below calls
                                    // the same presenter method with "2".
                                    getPresenter().applyEnrollActivity(item.getActivity_id(), "1");
                                }
                            }));
                            break;
                        case alreadyEnrollType:
                            //已报名
                            //查看报名详情
                            addFragment(ActiRegisteredPersonFragment.newInstance(item.getActivity_id()));
                            break;
                        case cancelEnrollType:
                            //取消报名
                            showDialog(new DialogModel("确认取消报名").setSureText("确定").setCancelText("取消").setSureClickListen(new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    getPresenter().applyEnrollActivity(item.getActivity_id(), "2");
                                }
                            }));
                            break;
                        case deleteType:
                            //删除活动
                            showDialog(new DialogModel("确认删除活动").setSureText("确定").setCancelText("取消").setSureClickListen(new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    getPresenter().deleteVillageActivity(item.getActivity_id());
                                }
                            }));
                            break;
                    }

                }
            });
        } else {
            rl_ao.setVisibility(View.GONE);
        }
        tv_time.setText(String.format("活动时间：%s", Pub.getTimeShow(item.getStart_time(), item.getEnd_time())));
        tv_location.setText(String.format("活动地址：%s", item.getAddress()));

        int colorStatus = item.getColorStatus();
        // A non-zero color status puts the status text in front of the title in that color; 0
        // shows the plain title.
        if (colorStatus != 0) {
            tv_title.setBrandFirstColorText(colorStatus, item.getStatsString(), item.getTitle());
        } else {
            tv_title.setText(item.getTitle());
        }
        // When is_apply parses to 0 the activity needs no sign-up and a fixed message replaces the
        // count. Otherwise surplus_num is shown as an int; for example, is_apply "1" and
        // surplus_num "5" show 5.
        tv_surplus_num.setText(String.format("剩余可报人数：%s", Pub.GetInt(item.getIs_apply()) == 0 ? "无需报名，可直接参与" : Pub.GetInt(item.getSurplus_num())));
        if (Pub.GetInt(item.getSign_in()) == 1) {
            img_status.setVisibility(View.VISIBLE);
        }


        // The whole card, the like area and the comment area all open the same detail screen; no
        // like is sent from this list.
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toDetail(item);

            }
        });

        PraiseItemView praiseItemView = helper.getView(R.id.view_praise);
        praiseItemView.setLikeData(item.getIsmyself_like());
        praiseItemView.setData(item.getLike_count(), item.getComment_count());
        praiseItemView.getLLLike().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toDetail(item);
            }
        });
        praiseItemView.getLLComment().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toDetail(item);
            }
        });
    }

    private void toDetail(HttpTaskModel item) {
        // Opens the task detail screen keyed by the activity id, the same id that every option
        // action uses.
        StwActivityChangeUtil.toTaskDetailActivity(getContext(), item.getActivity_id());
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
        // The base class handles the tag first. The five listed tags then reload the list from the
        // start, and any other tag reaches only the base class.
        super.event(tag);
        switch (tag) {
            case WxAction.MANAGE_ADD_ACTI_SUCCESS:
            case WxAction.VILLAGE_AFFAIRS_LIST:
            case WxAction.MANAGE_AFFAIRS_LIST:
                onRefresh();
                break;
            case WxAction.MANAGE_ACTI_SIGNUP_SUCCESS:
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
