/*
 * Lets a villager ask for leave from an activity: it shows the activity's title, time and place
 * from the HomeNoticeModel it was started with, and collects a reason through RecordInputView as
 * text, voice and images. When the bottom button is tapped, VoiceTool turns the record input into
 * a list of HttpContentArea, and TaskLeavePresenter.addEvent posts that list with the activity id.
 * On success the presenter calls ok(), which closes the screen and broadcasts three refresh
 * actions. Pause, destroy, event and activity-result calls are passed on to the record input view.
 */
package com.albemex.cunshu.vp.villager.home.task.leave;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.albemex.cunshu.MainApplication;
import com.albemex.cunshu.R;
import com.albemex.cunshu.constant.WxAction;
import com.albemex.cunshu.global.tool.VoiceTool;
import com.albemex.cunshu.model.villager.home.HomeNoticeModel;
import com.albemex.cunshu.ui.RecordInputView;
import com.albemex.cunshu.ui.WxTextView;
import com.albemex.cunshu.vp.base.WxActivtiy;
import com.albemex.cunshu.vp.circle.HttpContentArea;
import com.raltevia.common.base.Pub;
import com.raltevia.core.tools.ToastTool;

import io.reactivex.functions.Consumer;

import java.util.List;

public class TaskLeaveActivity extends WxActivtiy<Object, TaskLeaveView, TaskLeavePresenter> implements TaskLeaveView {

    @BindView(R.id.tv_title)
    WxTextView wtvTitle;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_location)
    TextView tvLocation;
    @BindView(R.id.view_record_input)
    RecordInputView mViewRecordInput;


    /**
     * Id of the activity being left; it is set in init and read when the converted content arrives
     * after a tap.
     */
    private String activityId;
    /**
     * Puts the notice model under the "model" extra, which init reads back as a Serializable.
     */
    public static void show(Context context, HomeNoticeModel model) {
        Intent intent = new Intent(context, TaskLeaveActivity.class);
        intent.putExtra("model", model);
        context.startActivity(intent);
    }

    @NonNull
    @Override
    public TaskLeavePresenter createPresenter() {
        return new TaskLeavePresenter();
    }

    @Override
    public String setAppTitle() {
        return getString(R.string.activity_ask_leave);
    }

    @Override
    protected void init() {
        super.init();
        mViewRecordInput.setActivity(getHoldingActivity());
        mViewRecordInput.setLabel("请假理由","village请假理由");
         // A plain "activityId" extra is read first, so a caller can start the screen without a
         // model; a non-null model below replaces it with the model's own activity id.
         activityId = getIntent().getStringExtra("activityId");


        HomeNoticeModel model = (HomeNoticeModel) getIntent().getSerializableExtra("model");
        if (model != null){
            activityId = model.getActivity_id();
            int color = model.getColorStatus();
            // A color of 0 shows the plain title.
            if (color != 0){
                wtvTitle.setBrandFirstColorText(color, model.getStatsString(), model.getTitle());
            } else {
                wtvTitle.setText(model.getTitle());
            }
            // The time and place rows are filled only when the model has a start time or an
            // address; otherwise those views keep their layout text.
            if (!TextUtils.isEmpty(model.getStart_time())){
                tvTime.setText(String.format("活动时间：%s",
                        Pub.getTimeShow(model.getStart_time(),model.getEnd_time())));
            }
            if (!TextUtils.isEmpty(model.getAddress())){
                tvLocation.setText("活动地点:"+model.getAddress());
            }
        }
        findViewById(R.id.bottom_action).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps that Pub.isFastDoubleClick reports as too close together are dropped, so
                // one quick double press does not start two submissions.
                if (Pub.isFastDoubleClick()) return;
                if (mViewRecordInput.isEmptyData()){
                    ToastTool.showShortToast(MainApplication.getContext(), "请假内容不能为空");
                    return;
                }
                // The record input is converted through a subscription, and addEvent runs only
                // when the converted content list is emitted, using activityId as it stands at
                // that moment.
                VoiceTool.getServerObjectFormat(VoiceTool.getRemoteRecordInputModel(mViewRecordInput.getRecordInputModel(),
                        mViewRecordInput.getVoiceAdapter(),
                        mViewRecordInput.getImageAdapter(),
                        null, mViewRecordInput.mRecyclerViewImage,getHoldingActivity()))
                        .subscribe(new Consumer<List<HttpContentArea>>() {
                    @Override
                    public void accept(List<HttpContentArea> httpContentAreas) throws Exception {
                        getPresenter().addEvent(activityId, httpContentAreas);
                    }
                });
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        VoiceTool.onDestory();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mViewRecordInput.onPause();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_task_leave;
    }

    @Override
    public void ok() {
        finish();
        // Three separate actions are sent so that each listening screen can refresh after a
        // successful leave request.
        notifyOtherOnRefresh(WxAction.ASK_LEAVE_SUCCESS);
        notifyOtherOnRefresh(WxAction.ASK_LEAVE_SUCCESS_DETAIL);
        notifyOtherOnRefresh(WxAction.ASK_LEAVE_SUCCESS_HOME);
    }

    @Override
    public void event(int type, List msg) {
        super.event(type, msg);
        mViewRecordInput.event(type, msg);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            // Only results with RESULT_OK and request code 1000 or 2000 reach the record input;
            // every other result stops here.
            if (requestCode == 1000 || requestCode == 2000) {
                mViewRecordInput.onActivityResult(requestCode, data);

            }
        }
    }

    @Override
    public boolean eventEnable() {
        return true;
    }
}
