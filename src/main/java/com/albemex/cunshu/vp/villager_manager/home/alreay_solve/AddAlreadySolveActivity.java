/*
 * Lets a manager reply to a managed event or mark it as resolved. The launching intent supplies
 * the event id, type and status. The user fills a RecordInputView, and the bottom action turns
 * that input into HttpContentArea items for AlreadySolvePresenter.resolveEvent. On success the
 * screen sends three refresh actions and finishes. Pause, event and activity-result callbacks are
 * passed on to the record input view.
 */
package com.albemex.cunshu.vp.villager_manager.home.alreay_solve;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.albemex.cunshu.MainApplication;
import com.albemex.cunshu.R;
import com.albemex.cunshu.constant.WxAction;
import com.albemex.cunshu.global.tool.VoiceTool;
import com.albemex.cunshu.ui.RecordInputView;
import com.albemex.cunshu.vp.base.WxActivtiy;
import com.albemex.cunshu.vp.base.video.VoiceUploadPresenter;
import com.albemex.cunshu.vp.circle.HttpContentArea;
import com.raltevia.common.base.Pub;
import com.raltevia.core.tools.ToastTool;

import io.reactivex.functions.Consumer;

import java.util.List;

public class AddAlreadySolveActivity extends WxActivtiy<Object, AlreadySolveView, AlreadySolvePresenter> implements AlreadySolveView {

    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.view_record_input)
    RecordInputView mViewRecordInput;
    @BindView(R.id.bottom_action)
    TextView tvAction;

    /**
     * Sent with the request. The values "1" and "2" also choose the screen title.
     */
    private String status;

    private VoiceUploadPresenter voicePresenter;
    private String type;
    private String eventId;


    /**
     * These extra keys must match the ones init reads; manageId is stored under the key "eventId".
     */
    public static void show(Context context, String type, String manageId, String status) {
        Intent intent = new Intent(context, AddAlreadySolveActivity.class);
        intent.putExtra("type", type);
        intent.putExtra("eventId", manageId);
        intent.putExtra("status", status);
        context.startActivity(intent);
    }

    @Override
    protected void init() {
        super.init();
        type = getIntent().getStringExtra("type");
        status = getIntent().getStringExtra("status");
        // Status "1" titles the screen as a reply and "2" as resolved. Any other value leaves the
        // title already set.
        switch (status) {
            case "1":
                mTitleLayout.setAppTitle("回复");
                break;
            case "2":
                mTitleLayout.setAppTitle("我已解决");
                break;
        }
        eventId = getIntent().getStringExtra("eventId");
        voicePresenter = mViewRecordInput.getVoicePresenter();
        mViewRecordInput.setLabel("*情况说明:");
        mViewRecordInput.setActivity(getHoldingActivity());
        mViewRecordInput.setRootFocus(true);
        // The shared layout's time and location rows are hidden, since this screen only collects
        // the description.
        findViewById(R.id.ll_time).setVisibility(View.GONE);
        findViewById(R.id.ll_location).setVisibility(View.GONE);
    }

    @Override
    protected void onPause() {
        super.onPause();
        mViewRecordInput.onPause();
    }

    @NonNull
    @Override
    public AlreadySolvePresenter createPresenter() {
        return new AlreadySolvePresenter();
    }


    private void upload() {
        // A tap that Pub.isFastDoubleClick reports as too quick returns early, so a double tap
        // does not send two requests.
        if (Pub.isFastDoubleClick()) {
            return;
        }
        // If the record input is empty, a toast says the description cannot be empty and nothing
        // is sent.
        if (mViewRecordInput.isEmptyData()) {
            ToastTool.showShortToast(MainApplication.getContext(), "情况说明" + "不能为空");
            return;
        }

        // The text, voice and images are first converted into a list of HttpContentArea. The
        // request is only made from the consumer once that list is emitted.
        VoiceTool.getServerObjectFormat(VoiceTool.getRemoteRecordInputModel(mViewRecordInput.getRecordInputModel(),
                mViewRecordInput.getVoiceAdapter(),
                mViewRecordInput.getImageAdapter(),
                null,
                mViewRecordInput.mRecyclerViewImage,
                getHoldingActivity())).subscribe(new Consumer<List<HttpContentArea>>() {
            @Override
            public void accept(List<HttpContentArea> httpContentAreas) throws Exception {
                getPresenter().resolveEvent(status, eventId, type, httpContentAreas);
            }
        });
    }

    @Override
    public void event(int tag, List params) {
        super.event(tag, params);
        // Only Add_RECORD_INPUT events are passed on to the record view; other tags stop at the
        // base handler.
        if (tag == WxAction.Add_RECORD_INPUT) {
            mViewRecordInput.event(tag, params);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        VoiceTool.onDestory();
    }

    @OnClick(R.id.bottom_action)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.bottom_action:
                upload();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            // Only successful results for request codes 1000 and 2000 go to the record view.
            // Cancelled results and other codes are dropped.
            if (requestCode == 1000 || requestCode == 2000) {
                mViewRecordInput.onActivityResult(requestCode, data);
            }
        }
    }

    @Override
    public String setAppTitle() {
        return getString(R.string.manager_already_solve);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_already_solve;
    }

    @Override
    public void onSuccess() {
        // Three refresh actions are broadcast so that each listening screen can reload before this
        // one closes.
        notifyOtherOnRefresh(WxAction.MANAGE_EMAIL_REPLAY_SUCCESS);
        notifyOtherOnRefresh(WxAction.MANAGE_EMAIL_REPLAY_SUCCESS_HOME);
        notifyOtherOnRefresh(WxAction.MANAGE_EMAIL_REPLAY_SUCCESS_DETAIL);
        finish();
    }

    @Override
    public boolean eventEnable() {
        return true;
    }
}
