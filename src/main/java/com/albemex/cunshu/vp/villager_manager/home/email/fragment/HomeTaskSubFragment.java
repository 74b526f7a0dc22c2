/*
 * Shows a list of village activities, one page at a time. Each row gets a cover image, time,
 * place, an optionally coloured title, praise and comment counts, and a row of option buttons
 * built from the item's option list. A tap on an option opens the attendance, leave, edit or
 * participation screen, or asks for confirmation before the presenter deletes or cancels the
 * activity. Certain broadcast events reload the list, and the total reported by the presenter is
 * passed up to the hosting activity.
 */
package com.albemex.cunshu.vp.villager_manager.home.email.fragment;

import android.content.DialogInterface;
import android.os.Bundle;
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
import com.albemex.cunshu.vp.base.SimpleFragmentActivity;
import com.albemex.cunshu.vp.base.basequick.BaseQuickControl;
import com.albemex.cunshu.vp.base.basequick.WxListQuickFragment;
import com.albemex.cunshu.vp.villager.home.task.PartyActiActivity;
import com.albemex.cunshu.vp.villager.home.task.attendance.TaskAttendanceActivity;
import com.albemex.cunshu.vp.villager.home.task.leave.TaskLeaveActivity;
import com.albemex.cunshu.vp.villager.scene.activity.ReleaseActiActivity;
import com.albemex.cunshu.vp.villager_manager.active_task.ParticipationFragment;
import com.raltevia.common.base.Pub;
import com.raltevia.common.tool.context.DialogModel;

import java.util.List;

public class HomeTaskSubFragment extends WxListQuickFragment<HttpTaskModel, HomeTaskSubView, HomeTaskSubPresenter> implements HomeTaskSubView {


    /**
     * Picks the list container layout and the per-row layout; doConvert looks up its views by id
     * inside the row layout.
     */
    @Override
    protected BaseQuickControl.Builder initWxQuickParams() {
        return new BaseQuickControl.Builder().setLayoutResId(R.layout.recycler_rf_noc_notitle).setItemResourceId(R.layout.item_activ);
    }

    @Override
    protected void init(View view) {
        super.init(view);
    }

    @NonNull
    @Override
    public HomeTaskSubPresenter createPresenter() {
        return new HomeTaskSubPresenter();
    }

    /**
     * Called once for each row bound. Row views are recycled, so every view whose state depends on
     * the model must be set on every call, not only on some branches.
     */
    @Override
    protected void doConvert(BaseViewHolder helper, HttpTaskModel model, int position) {
        GlideHelps.showImage(model.getImage(), (ImageView) helper.getView(R.id.cover_image));
        WxTextView tv_title = helper.getView(R.id.tv_title);
        TextView tv_time = helper.getView(R.id.tv_time);
        TextView tv_location = helper.getView(R.id.tv_location);
        FrameLayout layout_action = helper.getView(R.id.layout_action);
        HomeOptionRecycleView recycle_view_option = helper.getView(R.id.recycle_view_option);
        TextView tv_surplus_num = helper.getView(R.id.tv_surplus_num);
        TextView tvStatus = helper.getView(R.id.tv_status);
        // The status label is hidden first because holders are reused. It is shown again only when
        // isAlreadySign is true, so a row never keeps a label left over from an earlier item.
        tvStatus.setVisibility(View.GONE);

        // The same list is handed to the option adapter and captured by the click listener, so a
        // tap's index i maps straight back to it. For example, with [editType, deleteType],
        // tapping i=1 opens the delete dialog.
        final List<HttpTaskTypeEnum> optionList = model.getPartyListOption();
        recycle_view_option.setNewData(optionList);
        BaseQuickAdapter adatper = recycle_view_option.getAdatper();
        // When the option list fails Pub.isListExists, the whole action area is hidden and no new
        // listener is attached for this row.
        if (Pub.isListExists(optionList)) {
            layout_action.setVisibility(View.VISIBLE);
            adatper.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int i) {
                    switch (optionList.get(i)) {
                        case activityAttendance: {
                            //活动签到
                            TaskAttendanceActivity.show(getContext(), model.getActivity_id(), false);
                            break;
                        }

                        case participateSituation: {
                            // 参与情况
                            Bundle bundle = new Bundle();
//                            Participation 参加。
                            bundle.putString("activity_id", model.getActivity_id());
                            // The activity id is passed in the bundle under the key "activity_id".
                            SimpleFragmentActivity.gotoFragmentActivityFinish(getContext(), ParticipationFragment.class, bundle);
                            break;
                        }
                        case deleteType: {
                            // 删除
                            showDialog(new DialogModel("\u786e\u8ba4\u5220\u9664\u8be5\u6d3b\u52a8?").setSureText("\u786e\u5b9a").setCancelText("\u53d6\u6d88").setSureClickListen(new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    getPresenter().deleteActivity(model.getActivity_id());
                                }
                            }));
                            break;
                        }
                        case cancelActivityType: {
                            // 取消活动
                            showDialog(new DialogModel("\u786e\u8ba4\u53d6\u6d88\u8be5\u6d3b\u52a8?").setSureText("\u786e\u5b9a").setCancelText("\u53d6\u6d88").setSureClickListen(new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    getPresenter().cancelActivity(model.getActivity_id());
                                }
                            }));
                            break;
                        }
                        case editType: {
                            // 编辑
                            ReleaseActiActivity.show(getContext(), 11, model.getActivity_id());
                            break;
                        }
                        case leaveType: {
                            //请假
                            TaskLeaveActivity.show(getContext(), model.getLeaveModel(model));
                            break;
                        }
                        case singType: {
                            //签到
                            TaskAttendanceActivity.show(getContext(), model.getActivity_id(), true);
                            break;
                        }
                        default:
                            break;
                    }
                }
            });
        } else {
            layout_action.setVisibility(View.GONE);
        }

        // The label gets its fixed text only when isAlreadySign is true. Otherwise it stays hidden
        // from the reset above.
        if (model.isAlreadySign()) {
            tvStatus.setVisibility(View.VISIBLE);
            tvStatus.setText("\u5df2\u8bf7\u5047");
        }

        tv_time.setText(String.format("\u6d3b\u52a8\u65f6\u95f4\uff1a%s", Pub.getTimeShow(model.getStart_time(), model.getEnd_time())));
        tv_location.setText(String.format("\u6d3b\u52a8\u5730\u70b9\uff1a%s", model.getAddress()));
        int status = model.getColorStatus();
        // The coloured status prefix is applied only for a nonzero colour status.
        if (status != 0) {
            // The colour status and the status string come before the title and are drawn as its
            // coloured prefix.
            tv_title.setBrandFirstColorText(status, model.getStatsString(), model.getTitle());
        } else {
            tv_title.setText(model.getTitle());
        }
        // The remaining-number view is always hidden in this list.
        tv_surplus_num.setVisibility(View.GONE);

        // Tapping the whole row, the like area or the comment area all lead to the same detail
        // screen. Likes and comments are not handled inside the list.
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                toDetail(model);
            }
        });
        PraiseItemView view_praise = helper.getView(R.id.view_praise);
        view_praise.setLikeData(model.getIsmyself_like());
        view_praise.setData(model.getLike_count(), model.getComment_count());
        view_praise.getLLLike().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                toDetail(model);
            }
        });
        view_praise.getLLComment().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                toDetail(model);
            }
        });
    }

    /**
     * Opens the party task detail screen, keyed only by the activity id.
     */
    private void toDetail(HttpTaskModel model) {
        StwActivityChangeUtil.toPartyTaskDetailActivity(getContext(), model.getActivity_id());
    }

    /**
     * Returning true opts this fragment into the event delivery handled by event().
     */
    @Override
    public boolean eventEnable() {
        return true;
    }

    @Override
    public void event(int event) {
        // The base handling runs first. Afterwards, any of the four listed events reloads the list
        // from its first page through onRefresh.
        super.event(event);
        // activity-related events that require reloading the list
        switch (event) {
            case WxAction.ASK_LEAVE_SUCCESS:
            case WxAction.MANAGE_ADD_ACTI_SUCCESS_LIST:
            case WxAction.MANAGE_AFFAIRS_LIST:
            case WxAction.MANAGE_LIKE_LIST:
                onRefresh();
                break;
        }
    }

    /**
     * The check skips a callback that arrives after the fragment has detached. The host activity
     * must be a PartyActiActivity, because the cast requires it.
     */
    @Override
    public void setTotal(int count, String type) {
        if (getActivity() != null) {
            ((PartyActiActivity) getActivity()).setTotal(count,type);
        }
    }
}
