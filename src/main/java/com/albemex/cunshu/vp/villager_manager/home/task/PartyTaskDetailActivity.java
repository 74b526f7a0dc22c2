/*
 * Shows the details of a party activity on top of the village event detail screen. A header shows
 * the address and time range, and a floating panel holds actions. The presenter type is set to "1"
 * after the base init. When the presenter delivers the task through setMainData, the header is
 * filled and the panel shows the options the model lists. Each option either opens another screen
 * or asks for confirmation and then calls the presenter. The screen reloads after an activity is
 * added or a leave request succeeds.
 */
package com.albemex.cunshu.vp.villager_manager.home.task;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.albemex.cunshu.R;
import com.albemex.cunshu.constant.WxAction;
import com.albemex.cunshu.model.manager.CommentModel;
import com.albemex.cunshu.model.record.HomeServerModel;
import com.albemex.cunshu.model.villager.home.HomeNoticeModel;
import com.albemex.cunshu.model.villager.task.HttpTaskModel;
import com.albemex.cunshu.model.villager.task.HttpTaskTypeEnum;
import com.albemex.cunshu.ui.view.comment.HomeTaskFloatView;
import com.albemex.cunshu.vp.base.SimpleFragmentActivity;
import com.albemex.cunshu.vp.base.basequick.BaseQuickControl;
import com.albemex.cunshu.vp.villager.home.detail.VillageEventDetailActivity;
import com.albemex.cunshu.vp.villager.home.detail.VillageEventDetailView;
import com.albemex.cunshu.vp.villager.home.task.attendance.TaskAttendanceActivity;
import com.albemex.cunshu.vp.villager.home.task.leave.TaskLeaveActivity;
import com.albemex.cunshu.vp.villager.scene.activity.ReleaseActiActivity;
import com.albemex.cunshu.vp.villager_manager.active_task.ParticipationFragment;
import com.raltevia.common.base.Pub;
import com.raltevia.common.tool.context.DialogModel;
import com.raltevia.core.tools.DateUtil;

import java.util.List;

public class PartyTaskDetailActivity extends VillageEventDetailActivity<HomeServerModel, VillageEventDetailView, PartyTaskDetailPresenter> implements VillageEventDetailView {

    /**
     * These two live in the header layout, so they are looked up in execHeadView instead of being
     * bound, and stay null until then.
     */
    TextView tvAddress;
    TextView tvStartTime;
    @BindView(R.id.tv_sign)
    TextView tvSign;
    @NonNull
    @Override
    public  PartyTaskDetailPresenter createPresenter() {
        return new  PartyTaskDetailPresenter();
    }

    /**
     * The activity id is stored under the "notice_id" extra key.
     */
    public static void show(Context context,String activityId){
        Intent intent = new Intent(context,PartyTaskDetailActivity.class);
        intent.putExtra("notice_id",activityId);
        context.startActivity(intent);
    }

    @Override
    protected void init() {
        super.init();
        getPresenter().setType("1");
    }

    @Override
    protected void doConvert(BaseViewHolder baseViewHolder, CommentModel position, int layoutPosition) {
        super.doConvert(baseViewHolder, position, layoutPosition);

    }

    @Override
    protected BaseQuickControl.Builder initWxQuickParams() {
        // Load-more is off and no empty view is used, so the list below the fixed header is loaded
        // in one go. The list rows are comments.
        return new BaseQuickControl.Builder()
                .setLayoutResId(R.layout.activity_village_news_detail_pannel_switch)
                .setItemResourceId(R.layout.item_event_detail)
                .setmAdpaterType((byte) 1)
                .setAppTitle("活动详情")
                .setLoadEnable(false)
                .setUserEmptyView(false)
                .setHeadViewId(R.layout.view_active_task_head)
                ;
    }



    @Override
    protected void execHeadView() {
        super.execHeadView();
        // This runs after super.execHeadView, so the base header handling happens first.
        tvAddress = findHeadViewById(R.id.tv_address);
        tvStartTime = findHeadViewById(R.id.tv_start_time);
    }

    /**
     * Panel of action icons, set by the binding class constructor.
     */
    protected @BindView(R.id.view_float_task) HomeTaskFloatView mViewHomeTask;

    @Override
    public void event(int what) {
        super.event(what);
        switch (what) {
            // Both actions reload the whole screen through onRefresh.
            case WxAction.MANAGE_ADD_ACTI_SUCCESS:
            case WxAction.ASK_LEAVE_SUCCESS_DETAIL:
                onRefresh();
                break;
        }
    }

    @Override
    public boolean eventEnable() {
        return true;
    }

    @Override
    public void setMainData(final HttpTaskModel data) {
        // The publisher falls back from creater to fullname; when both are empty, tvName keeps its
        // previous text.
        if (!TextUtils.isEmpty(data.getCreater())) {
            tvName.setText("发布者:" + data.getCreater());
        } else if (!TextUtils.isEmpty(data.getFullname())) {
            tvName.setText("发布者:" + data.getFullname());
        }
        // tvSign shows the leave marker when isAlreadySign is true and is hidden otherwise.
        if (data.isAlreadySign()) {
            tvSign.setVisibility(View.VISIBLE);
            tvSign.setText("已请假");
        }else {
            tvSign.setVisibility(View.GONE);
        }

        // The range is built from whichever end exists, each formatted as "yyyy.MM.dd HH:mm" and
        // joined by an em dash. With only an end time the text is "—" plus that time; with neither
        // it stays empty.
        String time = "";
        if (!TextUtils.isEmpty(data.getStart_time())) {
            time = time + DateUtil.formatDate(DateUtil.parseDate(data.getStart_time()), "yyyy.MM.dd HH:mm");
        }
        if (!TextUtils.isEmpty(data.getEnd_time())) {
            time = time + "—" + DateUtil.formatDate(DateUtil.parseDate(data.getEnd_time()), "yyyy.MM.dd HH:mm");
        }
        // Shows updated_at unformatted, falling back to created_at when updated_at is empty.
        tvTime.setText(Pub.isStringEmpty( data.getUpdated_at()) ?  data.getCreated_at(): data.getUpdated_at());
        tvTitle.setText(data.getTitle());
        tvAddress.setText(data.getAddress());
        tvStartTime.setText(time);

        // Declared final so the click listener reads this same list, and its index i matches the
        // adapter row.
        final List<HttpTaskTypeEnum> optionList = data.getPartyListOptionPic();
        mViewHomeTask.setNewData(optionList);

        BaseQuickAdapter adatper = mViewHomeTask.getAdatper();

        // The click listener is attached only when there are options; otherwise the panel is
        // hidden.
        if (Pub.isListExists(optionList)) {
            mViewHomeTask.setVisibility(View.VISIBLE);
            adatper.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                    HttpTaskTypeEnum httpTaskTypeEnum = optionList.get(i);
                    switch (httpTaskTypeEnum) {
                        // Sign-in and attendance both open TaskAttendanceActivity and differ only
                        // in the boolean flag.
                        case signTypeRes:
                            TaskAttendanceActivity.show(getContext(), data.getActivity_id(), true);
                            break;
                        case activityAttendanceRes:
                            TaskAttendanceActivity.show(getContext(), data.getActivity_id(), false);
                            break;
                        case leaveTypeRes:

                            // The leave screen takes a HomeNoticeModel built from this task.
                            HomeNoticeModel homeNoticeModel = data.getLeaveModel(data);
                            TaskLeaveActivity.show(getContext(), homeNoticeModel);
                            break;
                        case participateSituationRes: {
                            Bundle go = new Bundle();
                            go.putString("activity_id", data.getActivity_id());
                            // The participation list is hosted in SimpleFragmentActivity, with the
                            // activity id passed in the bundle.
                            SimpleFragmentActivity.gotoFragmentActivityFinish(getContext(), ParticipationFragment.class, go);
                            break;
                        }
                        case cancelActivityTypeRes: {
                            // Cancel and delete both ask first, and the presenter is called only
                            // from the confirm button.
                            showDialog(new DialogModel("确认取消该活动?")
                                    .setSureText("确定")
                                    .setCancelText("取消")
                                    .setSureClickListen(new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            getPresenter().cancelActivity(data.getActivity_id());
                                        }
                                    }));
                            break;
                        }
                        case deleteTypeRes: {
                            showDialog(new DialogModel("确认删除该活动?")
                                    .setSureText("确定")
                                    .setCancelText("取消")
                                    .setSureClickListen(new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            getPresenter().deleteActivity(data.getActivity_id());
                                        }
                                    }));
                            break;
                        }
                        case editTypeRes:
                            // Opens the release screen with 11 and the activity id.
                            ReleaseActiActivity.show(getContext(),11, data.getActivity_id());
                            break;
                    }
                }
            });

        } else {
            mViewHomeTask.setVisibility(View.GONE);

        }
        // Passes the model's like and comment counts to the base screen.
        setPraiseCount(data.getLike_count(), data.getComment_count());

    }
}
