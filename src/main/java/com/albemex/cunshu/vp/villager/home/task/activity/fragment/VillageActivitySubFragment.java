/*
 * Displays the activity list for one status as cards and routes taps on a card to the matching
 * screen. The presenter created here fetches the pages, and doConvert binds each HttpTaskModel to
 * a row. A row shows the time, place, title, leave mark, praise counts and a row of action
 * options. Page totals come back through setTotal and are forwarded to the hosting list activity.
 * A leave-success event triggers a refresh so the leave marks update.
 */
package com.albemex.cunshu.vp.villager.home.task.activity.fragment;

import android.content.Intent;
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
import com.albemex.cunshu.model.villager.home.HomeNoticeModel;
import com.albemex.cunshu.model.villager.task.HttpTaskModel;
import com.albemex.cunshu.model.villager.task.HttpTaskTypeEnum;
import com.albemex.cunshu.ui.PraiseItemView;
import com.albemex.cunshu.ui.WxTextView;
import com.albemex.cunshu.ui.view.home.HomeOptionRecycleView;
import com.albemex.cunshu.vp.base.SimpleFragmentActivity;
import com.albemex.cunshu.vp.base.basequick.BaseQuickControl;
import com.albemex.cunshu.vp.base.basequick.WxListQuickFragment;
import com.albemex.cunshu.vp.villager.home.task.activity.VillageActivityListActivity;
import com.albemex.cunshu.vp.villager.home.task.attendance.TaskAttendanceActivity;
import com.albemex.cunshu.vp.villager.home.task.leave.TaskLeaveActivity;
import com.albemex.cunshu.vp.villager.scene.activity.ReleaseActiActivity;
import com.albemex.cunshu.vp.villager_manager.active_task.ParticipationFragment;
import com.raltevia.common.base.Pub;

import java.util.List;

public class VillageActivitySubFragment extends WxListQuickFragment<HttpTaskModel, VillageActivityView, VillageActivityPresenter> implements VillageActivityView {
    @Override
    protected BaseQuickControl.Builder initWxQuickParams() {
        // Chooses the list screen layout and the row layout; doConvert looks up its view ids in
        // that row layout.
        return new BaseQuickControl.Builder()
                .setLayoutResId(R.layout.recycler_rf_noc_notitle)
                .setItemResourceId(R.layout.item_village_activity_fragment);
    }

    @Override
    public void event(int eventCode) {
        super.event(eventCode);
        // refresh the list when this event arrives
        if (eventCode == WxAction.ASK_LEAVE_SUCCESS) {
            onRefresh();
        }
    }

    @Override
    protected void init(View rootView) {
        super.init(rootView);
    }

    @NonNull
    @Override
    public VillageActivityPresenter createPresenter() {
        return new VillageActivityPresenter();
    }

    @Override
    protected void doConvert(BaseViewHolder helper, final HttpTaskModel model, final int position) {
        GlideHelps.showImage(model.getImage(), (ImageView) helper.getView(R.id.cover_image));
        WxTextView happenTask = helper.getView(R.id.tv_title);
        TextView timeTv = helper.getView(R.id.tv_time);
        TextView typeName = helper.getView(R.id.tv_location);
        FrameLayout layoutActive = helper.getView(R.id.layout_action);
        HomeOptionRecycleView recyclerOption = helper.getView(R.id.recycle_view_option);
        TextView freeNumber = helper.getView(R.id.tv_surplus_num);
        TextView tvTaskStatus = helper.getView(R.id.tv_status);
        TextView tvTaskLeave = helper.getView(R.id.tv_sign);
        // The status text view is always hidden; the status appears instead as a colored prefix on
        // the title when getColorStatus is non-zero.
        tvTaskStatus.setVisibility(View.GONE);
        // 请假
        if (model.isAlreadySign()) {
            tvTaskLeave.setVisibility(View.VISIBLE);
            tvTaskLeave.setText("已请假");
        } else {
            tvTaskLeave.setVisibility(View.GONE);
        }
        // The options decide which action buttons appear; when Pub.isListExists rejects the list,
        // the whole action area is hidden.
        final List<HttpTaskTypeEnum> optionList = model.getPartyListOption();
        recyclerOption.setNewData(optionList);
        final BaseQuickAdapter adapter = recyclerOption.getAdatper();
        if (Pub.isListExists(optionList)) {
            layoutActive.setVisibility(View.VISIBLE);
            // The listener is set again on every bind because rows are recycled. It captures this
            // row's optionList and model, and the click position indexes optionList, so the option
            // adapter must show that same list.
            adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    switch (optionList.get(position)) {
                        case editType:
                            startActivity(new Intent(getContext(), ReleaseActiActivity.class));
                            break;
                        // Attendance and sign-in both open TaskAttendanceActivity for this
                        // activity id and differ only in the boolean flag.
                        case activityAttendance:
                            TaskAttendanceActivity.show(getContext(), model.getActivity_id(), false);
                            break;
                        case singType:
                            TaskAttendanceActivity.show(getContext(), model.getActivity_id(), true);
                            break;
                        case participateSituation:
                            Bundle bundle = new Bundle();
                            bundle.putString("activity_id", model.getActivity_id());
                            // Participation opens ParticipationFragment inside a generic host
                            // activity, passing the id under the "activity_id" key.
                            SimpleFragmentActivity.gotoFragmentActivityFinish(getContext(), ParticipationFragment.class, bundle);
                            break;
                        case leaveType:
                            // Leave converts the task into a notice model, which is what the leave
                            // screen takes.
                            HomeNoticeModel noticeModel = model.getLeaveModel(model);
                            TaskLeaveActivity.show(getContext(), noticeModel);
                            break;
                        default:
                            break;
                    }
                }
            });
        } else {
            layoutActive.setVisibility(View.GONE);
        }
        // Shows the start and end times as one text after the label, formatted by Pub.getTimeShow.
        timeTv.setText(String.format("活动时间：%s", Pub.getTimeShow(model.getStart_time(), model.getEnd_time())));
        typeName.setText(String.format("活动地点：%s", model.getAddress()));
        int brandColor = model.getColorStatus();
        // The status prefix is only shown when getColorStatus is non-zero.
        if (brandColor != 0) {
            happenTask.setBrandFirstColorText(brandColor, model.getStatsString(), model.getTitle());
        } else {
            happenTask.setText(model.getTitle());
        }
        // The remaining-places count is always hidden in this list.
        freeNumber.setVisibility(View.GONE);
        // The row, the like area and the comment area all open the same detail screen, so no like
        // or comment is done from the list itself.
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toDetail(model);
            }
        });
        PraiseItemView praiseItemView = helper.getView(R.id.view_praise);
        praiseItemView.setLikeData(model.getIsmyself_like());
        praiseItemView.setData(model.getLike_count(), model.getComment_count());
        praiseItemView.getLLLike().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toDetail(model);
            }
        });
        praiseItemView.getLLComment().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toDetail(model);
            }
        });
    }

    private void toDetail(HttpTaskModel model) {
        StwActivityChangeUtil.toPartyTaskDetailActivity(getContext(), model.getActivity_id());
    }

    @Override
    public boolean eventEnable() {
        return true;
    }

    /**
     * Casts the host to VillageActivityListActivity, so this fragment may only be placed there;
     * when the fragment is detached, getActivity is null and the count is dropped.
     */
    @Override
    public void setTotal(int total, String type) {
        if (getActivity() != null) {
            ((VillageActivityListActivity) getActivity()).setTotal(total, type);
        }
    }
}
