/*
 * Manager-side detail screen for a village activity that reuses the event detail screen, with its
 * comment list and an activity header. show starts it with a HomeNoticeModel holding only the
 * notice id plus the extra type 11, and init then sets the presenter's type to "1". execHeadView
 * binds the address and time views that setMainTaskData later fills. When ManagePartyTaskPresenter
 * delivers the activity, setMainTaskData fills the header and wires the option list. The options
 * open leave, edit, attendance or participation screens, or confirm and then send a cancel or
 * delete request through the presenter.
 */
package com.albemex.cunshu.vp.villager_manager.home.task.manage_task;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.albemex.cunshu.R;
import com.albemex.cunshu.model.manager.CommentModel;
import com.albemex.cunshu.model.villager.home.HomeNoticeModel;
import com.albemex.cunshu.model.villager.task.HttpTaskModel;
import com.albemex.cunshu.model.villager.task.HttpTaskTypeEnum;
import com.albemex.cunshu.vp.base.SimpleFragmentActivity;
import com.albemex.cunshu.vp.base.basequick.BaseQuickControl;
import com.albemex.cunshu.vp.villager.home.task.attendance.TaskAttendanceActivity;
import com.albemex.cunshu.vp.villager.home.task.leave.TaskLeaveActivity;
import com.albemex.cunshu.vp.villager.scene.activity.ReleaseActiActivity;
import com.albemex.cunshu.vp.villager_manager.active_task.ParticipationFragment;
import com.albemex.cunshu.vp.villager_manager.home.email.event.detail.ManageEventDetailActivity;
import com.albemex.cunshu.vp.villager_manager.home.email.event.detail.ManageEventDetailView;
import com.raltevia.common.base.Pub;
import com.raltevia.common.tool.context.DialogModel;
import com.raltevia.core.tools.DateUtil;

import java.util.List;

public class ManagePartyTaskDetailActivity  extends ManageEventDetailActivity<CommentModel,ManageEventDetailView,ManagePartyTaskPresenter> implements ManageEventDetailView{
    /**
     * Bound in execHeadView and null until then, so setMainTaskData depends on the header view
     * having been created first.
     */
    TextView tvAddress;
    TextView tvStartTime;

    /**
     * Only the notice id is set on the passed model, so the rest of the screen's content has to
     * come from the detail request.
     */
    public static void show(Context context, String noticeId){
        Intent intent = new Intent(context, ManagePartyTaskDetailActivity.class);
        HomeNoticeModel bean =  new HomeNoticeModel();
        bean.setNotice_id( noticeId );
        intent.putExtra("noticeModel",bean);
        intent.putExtra("type",11);
        context.startActivity(intent);

    }

    @Override
    protected void init() {
        super.init();
        getPresenter().setType( "1" );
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
    protected void initRecycleViewSelf() {
        super.initRecycleViewSelf();
    }

    @Override
    protected BaseQuickControl.Builder initWxQuickParams(){
        // Uses the detail layout with a header from view_active_task_head and comment rows from
        // item_event_detail. The adapter type is 1, load-more is on, pull-to-refresh is off and no
        // empty view is used.
        return new BaseQuickControl.Builder().setLayoutResId(R.layout.activity_manage_event_detail_pannel_switch)
                .setItemResourceId(R.layout.item_event_detail)
                .setmAdpaterType((byte) 1)
                .setAppTitle("\u6d3b\u52a8\u8be6\u60c5")
                .setLoadEnable(true)
                .setRefreshEnable(false)
                .setUserEmptyView(false)
                .setHeadViewId(R.layout.view_active_task_head);
    }

    @NonNull
    @Override
    public ManagePartyTaskPresenter createPresenter() {
        // The option dialogs below call cancelActivity and deleteActivity on this presenter.
        return new ManagePartyTaskPresenter();
    }

    @Override
    protected void execHeadView() {
        super.execHeadView();
        // Looked up in the header layout after super.execHeadView; these two views are the header
        // fields this screen adds.
        tvAddress = findHeadViewById(R.id.tv_address);
        tvStartTime = findHeadViewById(R.id.tv_start_time);
    }

    @Override
    protected void setWxButtonVisible(boolean show) {
        super.setWxButtonVisible(show);
    }

    @Override
    public void setMainTaskData(final HttpTaskModel data) {
        // Collects the formatted start and end times and stays empty when both are missing.
        String endText ="";
        // The creator name wins over fullname. When both are empty, tvName keeps whatever text it
        // already had.
        if (!TextUtils.isEmpty(data.getCreater())){
            tvName.setText("\u53d1\u5e03\u8005:"+data.getCreater());
        }else if (!TextUtils.isEmpty(data.getFullname())){
            tvName.setText("\u53d1\u5e03\u8005:"+data.getFullname());
        }
        // The label is shown with its fixed text only when isAlreadySign is true and is hidden
        // otherwise.
        if ( data.isAlreadySign() ){
            tvTaskSign.setVisibility(View.VISIBLE);
            tvTaskSign.setText("\u5df2\u8bf7\u5047");
        }else{
            tvTaskSign.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty( data.getStart_time() )) {
            endText += DateUtil.formatDate( DateUtil.parseDate( data.getStart_time() ) ,"yyyy.MM.dd HH:mm");
        }
        // The end time is appended after a dash separator, so an empty start makes the text begin
        // with the separator. With both times present it reads start, separator, end, each
        // formatted as yyyy.MM.dd HH:mm.
        if (!TextUtils.isEmpty( data.getEnd_time() )) {
            endText += ("\u2014" + DateUtil.formatDate( DateUtil.parseDate( data.getEnd_time() ) ,"yyyy.MM.dd HH:mm") );
        }
        // Shows updated_at when it is non-empty and created_at otherwise, as the raw string
        // without date formatting.
        tvTime.setText(Pub.isStringEmpty( data.getUpdated_at() )?data.getCreated_at():data.getUpdated_at());
        tvTitle.setText( data.getTitle() );
        tvAddress.setText(data.getAddress());
        tvStartTime.setText(endText);
        final List<HttpTaskTypeEnum> optionList = data.getPartyListOption();
        // The option view is initialised before its adapter is read, because the click listener
        // below is attached to that adapter.
        mOptionView.initOptionRecycleView(optionList);
        BaseQuickAdapter adatper = mOptionView.getAdatper();
        // With no options only mOptionView is hidden; llTask is made visible in this branch and
        // left unchanged in the other.
        if (Pub.isListExists(optionList)){
            llTask.setVisibility(View.VISIBLE);
            mOptionView.setVisibility(View.VISIBLE);
            // Set again on each data delivery, capturing this call's optionList and data so that
            // clicks act on the latest activity.
            adatper.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // position indexes optionList directly, which relies on the adapter showing
                    // optionList in the same order.
                    HttpTaskTypeEnum httpTaskTypeEnum = optionList.get(position);
                    switch (httpTaskTypeEnum){
                        case leaveType:
                            HomeNoticeModel bean = data.getLeaveModel(data);
                            TaskLeaveActivity.show( getContext() ,  bean);
                            break;
                        case editType:
                            ReleaseActiActivity.show( getContext() , 11,data.getActivity_id() );
                            break;
                        case singType:
                            // singType and activityAttendance open the same TaskAttendanceActivity
                            // for this activity, with the flag true here and false below.
                            TaskAttendanceActivity.show( getContext() ,  data.getActivity_id(),true);
                            break;
                        case participateSituation:
                            Bundle bundle = new Bundle();
                            bundle.putString( "activity_id", data.getActivity_id() );
                            // Hands the activity id to ParticipationFragment in a bundle under the
                            // key activity_id.
                            SimpleFragmentActivity.gotoFragmentActivityFinish( getContext() , ParticipationFragment.class, bundle);
                            break;
                        case activityAttendance:
                            TaskAttendanceActivity.show( getContext() , data.getActivity_id(),false );
                            break;
                        case cancelActivityType:
                            // Cancel and delete send their request only after the sure button of
                            // the confirmation dialog is tapped; the cancel button triggers
                            // nothing further here.
                            showDialog(new DialogModel( "\u786e\u8ba4\u53d6\u6d88\u8be5\u6d3b\u52a8?" ).setSureText("\u786e\u5b9a")
                                    .setCancelText( "\u53d6\u6d88" )
                                    .setSureClickListen( new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialogInterface, int i) {
                                            getPresenter().cancelActivity(data.getActivity_id());
                                        }
                                    } ));
                            break;
                        case deleteType:
                            showDialog(new DialogModel( "\u786e\u8ba4\u5220\u9664\u8be5\u6d3b\u52a8?" ).setSureText("\u786e\u5b9a")
                                    .setCancelText( "\u53d6\u6d88" )
                                    .setSureClickListen( new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialogInterface, int i) {
                                            getPresenter().deleteActivity(data.getActivity_id());
                                        }
                                    } ));
                            break;
                    }
                }
            });
        }else{
            mOptionView.setVisibility(View.GONE);
        }
        // The comment and like counts are set last, whether or not any options exist.
        setPraiseCount( data.getComment_count() ,data.getLike_count() );
    }

    @Override
    protected void doConvert(BaseViewHolder helper, CommentModel item , int position) {
        super.doConvert(helper, item, position);
    }
}
