/*
 * Lets the user compose and submit a new village event of the category named by the string "type"
 * extra. init() derives a display label from that type through HomeEventModel and configures the
 * RecordInputView holding the text, voice, images and video. The save button calls upload(), which
 * converts the input into server content areas through VoiceTool and passes them to
 * VillageEventPresenter.addEvent; on success the presenter calls ok(), which posts a refresh event
 * and closes the screen. Events, pause, detach and picker results are passed on to the
 * RecordInputView.
 */
package com.albemex.cunshu.vp.villager.home.ask.event;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.albemex.cunshu.MainApplication;
import com.albemex.cunshu.R;
import com.albemex.cunshu.constant.Constant;
import com.albemex.cunshu.constant.WxAction;
import com.albemex.cunshu.global.tool.VoiceTool;
import com.albemex.cunshu.model.villager.home.HomeEventModel;
import com.albemex.cunshu.ui.RecordInputView;
import com.albemex.cunshu.ui.WxButton;
import com.albemex.cunshu.vp.base.WxActivtiy;
import com.albemex.cunshu.vp.base.video.VoiceUploadPresenter;
import com.albemex.cunshu.vp.circle.HttpContentArea;
import com.raltevia.common.base.Pub;
import com.raltevia.core.event.Event;
import com.raltevia.core.event.EventWrapper;
import com.raltevia.core.tools.ToastTool;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.List;

public class VillageEventActivity extends WxActivtiy<Object, VillageEventView, VillageEventPresenter> implements VillageEventView {

    @Override
    public void event(int code, List list) {
        // Each event code and list also go to the record input view once the base class has
        // handled them.
        super.event(code, list);
        mViewRecordInput.event(code, list);
    }

    @NonNull
    @Override
    public VillageEventPresenter createPresenter() {
        return new VillageEventPresenter();
    }

    @Override
    public String setAppTitle() {
        return "";
    }

    @BindView(R.id.wx_save)
    WxButton wxSave;
    @Override
    protected int getLayoutResId() {
        return R.layout.activity_request_ask;
    }

    @Override
    protected void init() {
        super.init();
        mType = getIntent().getStringExtra("type");
        // HomeEventModel maps the type string to its display label, which then builds the title
        // ("发起" plus the label), the input label and the empty-content toast.
        HomeEventModel eventModel = new HomeEventModel(); eventModel.setType(mType);
        stringType = eventModel.getStringType();
        mTitleLayout.setAppTitle("发起" + stringType);
        mVoicePresenter = mViewRecordInput.getVoicePresenter();
        mViewRecordInput.setLabel(stringType + "内容", Constant.Funcation.getVillageKey(mType));
        mViewRecordInput.setActivity(getHoldingActivity());
        mViewRecordInput.setRootFocus(true);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Passes the pause on to the record input view after the base handling.
        mViewRecordInput.onPause();
    }

    private VoiceUploadPresenter mVoicePresenter;
    private String mType, stringType;
    @BindView(R.id.view_record_input)
    RecordInputView mViewRecordInput;
    @OnClick({R.id.wx_save})
    public void onViewClicked(View view) {
        int id = view.getId();
        switch (id) {
            case R.id.wx_save:
                upload();
                break;
        }
    }

    private Disposable serverDisposable;
    private void upload() {
        // A rapid second tap is ignored, and empty input stops with a toast before any loading
        // indicator appears.
        if (Pub.isFastDoubleClick()) return;
        if (mViewRecordInput.isEmptyData()){
            ToastTool.showShortToast(MainApplication.getContext(), stringType + "内容不能为空");
            return;
        }

        ((WxActivtiy) getHoldingActivity()).showLoading(false);
        // VoiceTool's observable turns the input's media into a list of HttpContentArea, and
        // addEvent runs only when it emits; the Disposable is kept so onDetachedFromWindow can
        // hand it to the record input view.
        serverDisposable = VoiceTool.getServerObjectFormat(VoiceTool.getRemoteRecordInputModel(mViewRecordInput.getRecordInputModel(), mViewRecordInput.getVoiceAdapter(),
                mViewRecordInput.getImageAdapter(), mViewRecordInput.getVideoAdapter(), mViewRecordInput.mRecyclerViewImage, getHoldingActivity())).subscribe(new Consumer<List<HttpContentArea>>() {
            @Override
            public void accept(List<HttpContentArea> httpAreaLists) throws Exception {
                getPresenter().addEvent(mType, httpAreaLists);
            }
        });
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (mViewRecordInput != null)
            mViewRecordInput.onDestory(serverDisposable);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK){
            // Only RESULT_OK results with request code 1000 or 2000 reach the record input view;
            // cancelled or other results stop here.
            if (requestCode == 1000 || requestCode == 2000){
                mViewRecordInput.onActivityResult(requestCode, data);
            }
        }
    }

    @Override
    public void ok() {
        // The refresh event carries WxAction.VILLAGE_WAIT_ALREADY as its Integer parameter and is
        // posted before finish(), so a listening list screen is told to reload.
        Event event = Event.create(R.id.event_notify_onrefresh);
        event.putParam(Integer.class, WxAction.VILLAGE_WAIT_ALREADY);
        EventWrapper.post(event);
        finish();
    }

    @Override
    public boolean eventEnable() {
        return true;
    }
}
