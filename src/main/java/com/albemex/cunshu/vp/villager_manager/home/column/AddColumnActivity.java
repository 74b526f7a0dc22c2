/*
 * Screen for creating a study column, or editing one, which is sent to the server as a notice.
 * show or showEdit starts it, and init reads the launch extras; in edit mode it asks the presenter
 * for the existing notice. The presenter then fills the screen through setMainData and
 * setColumnData. On submit the screen checks its inputs, uploads the cover image and then the
 * content media, and asks the presenter to add or update. onSuccess or onUpdateSuccess then
 * broadcasts a refresh and closes the screen.
 */
package com.albemex.cunshu.vp.villager_manager.home.column;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.albemex.cunshu.R;
import com.albemex.cunshu.constant.Config;
import com.albemex.cunshu.constant.Constant;
import com.albemex.cunshu.constant.WxAction;
import com.albemex.cunshu.global.tool.ImageTool;
import com.albemex.cunshu.global.tool.VoiceTool;
import com.albemex.cunshu.model.MediaDetail;
import com.albemex.cunshu.model.record.ImageUploadBean;
import com.albemex.cunshu.model.villager.home.HomeEventModel;
import com.albemex.cunshu.model.villager.home.HomeNoticeModel;
import com.albemex.cunshu.model.villager_manager.HttpGroupModel;
import com.albemex.cunshu.model.villager_manager.request.EditNoticeParams;
import com.albemex.cunshu.ui.RecordInputView;
import com.albemex.cunshu.ui.view.manager.RecycleViewCoverImage;
import com.albemex.cunshu.vp.base.WxActivtiy;
import com.albemex.cunshu.vp.circle.HttpContentArea;
import com.albemex.cunshu.vp.villager.home.voice.VoiceModel;
import com.albemex.cunshu.vp.villager_manager.village_task.notice.AddGroupActivity;
import com.albemex.cunshu.vp.villager_manager.village_task.notice.adapter.AddNoticeAdapter;
import com.raltevia.common.base.Pub;
import com.raltevia.core.tools.ToastTool;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

public class AddColumnActivity extends WxActivtiy<Object, AddStudyColumnView, AddStudyColumnPresenter> implements AddStudyColumnView {
    @BindView(R.id.tv_add_group_option)
    TextView tvAddGroup;
    @BindView(R.id.view_record_input)
    RecordInputView mViewRecordInput;
    @BindView(R.id.bottom_action)
    TextView tvAction;
    @BindView(R.id.recycle_view_cover_image)
    RecycleViewCoverImage mRecycleCoverImage;
    @BindView(R.id.et_content)
    EditText etTopic;
    /**
     * Groups picked through AddGroupActivity, appended in onActivityResult; the adapter is
     * notified only when it exists.
     */
    List<HttpGroupModel> list = new ArrayList<>();
    AddNoticeAdapter mAddNoticeAdapter;
    /**
     * Column type from the "type" extra, 0 if absent; it is sent as type_id and picks the label
     * key for the record input.
     */
    private int mType;
    private boolean isEdit;
    /**
     * Id of the notice being edited, set only through showEdit; on update it becomes notice_id.
     */
    private String eventId;
    /**
     * Request code for the group picker; it must stay apart from 1000 and 2000, which
     * onActivityResult hands to the record input view.
     */
    private final int requestCodeGroup = 2;
    /**
     * Built fresh on each submit and kept as a field so the nested upload callbacks can finish
     * filling it before the request is sent.
     */
    private EditNoticeParams editNoticeParams;

    @Override
    public void event(int event, List obj) {
        // Base handling runs first; then only cover-image and record-input events are passed to
        // their views, and all others are ignored here.
        super.event(event, obj);
        switch (event) {
            case WxAction.ADD_COVER_IMAGE:
                mRecycleCoverImage.event(event, obj);
                break;
            case WxAction.Add_RECORD_INPUT:
                mViewRecordInput.event(event, obj);
                break;
        }

    }

    /**
     * Create mode: no isEdit extra is put, so init reads false and no detail is fetched.
     */
    public static void show(Context context, int type) {
        Intent intent = new Intent(context, AddColumnActivity.class);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    public static void showEdit(Context context, int type, String id) {
        // An empty or null id returns without starting anything, so edit mode always has an id to
        // fetch and update.
        if (TextUtils.isEmpty(id)) return;
        Intent intent = new Intent(context, AddColumnActivity.class);
        intent.putExtra("type", type);
        intent.putExtra("eventId", id);
        intent.putExtra("isEdit", true);

        context.startActivity(intent);
    }

    @Override
    @NonNull
    public AddStudyColumnPresenter createPresenter() {
        return new AddStudyColumnPresenter();
    }

    @Override
    public void onRefresh() {
        super.onRefresh();
    }


    @Override
    protected void init() {
        super.init();
        mType = getIntent().getIntExtra("type", 0);
        isEdit = getIntent().getBooleanExtra("isEdit", false);
        eventId = getIntent().getStringExtra("eventId");
        HomeEventModel homeEventModel = (HomeEventModel) getIntent().getSerializableExtra("model");
        // The detail arrives asynchronously, so setMainData and setColumnData may run after the
        // view setup below.
        if (isEdit) {
            getDetail();
        }


        mViewRecordInput.setLabel("*专栏内容:", Constant.Funcation.getVillageKey(String.valueOf(mType)));
        mRecycleCoverImage.setWxAction(WxAction.ADD_COVER_IMAGE);
        mViewRecordInput.setActivity(getHoldingActivity());


    }

    private void getDetail() {
        getPresenter().getNoticeDetail(eventId);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results are dropped before any request code is checked.
        if (resultCode != RESULT_OK) return;
        switch (requestCode) {
            case requestCodeGroup:
                HttpGroupModel model = (HttpGroupModel) data.getSerializableExtra("model");
                if (model != null) {
                    list.add(model);
                    if (mAddNoticeAdapter != null) {
                        mAddNoticeAdapter.notifyDataChanged();
                    }
                }
                break;

            // Codes 1000 and 2000 fall through together and pass the result data to the record
            // input view.
            case 1000:
            case 2000:
                mViewRecordInput.onActivityResult(requestCode, data);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Guarded because the bound view field is nulled when the bindings are cleared.
        if (mViewRecordInput != null) {
            mViewRecordInput.onPause();
        }
    }

    @OnClick({R.id.tv_add_group_option, R.id.bottom_action})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_add_group_option:
                AddGroupActivity.showResult(getContext(), getHoldingActivity(), requestCodeGroup);
                break;

            case R.id.bottom_action:
                // Repeat taps are ignored, then the checks run in order: trimmed title, selected
                // cover image, non-empty content. The first check that fails shows a toast and
                // stops the submit.
                if (Pub.isFastDoubleClick()) return;
                if (TextUtils.isEmpty(etTopic.getText().toString().trim())) {
                    ToastTool.showShortToast(getContext(), "专栏标题不能为空");
                    return;
                }
                if (!mRecycleCoverImage.isSelectImage()) {
                    ToastTool.showShortToast(getContext(), "公告封面不能为空");
                    return;
                }
                if (mViewRecordInput.isEmptyData()) {
                    ToastTool.showShortToast(getContext(), "专栏内容至少选一种");
                    return;
                }
                editNoticeParams = new EditNoticeParams();
                editNoticeParams.setTitle(etTopic.getText().toString().trim());
                editNoticeParams.setType_id(String.valueOf(mType));
                editNoticeParams.setVillage_id(Config.getVillageId());
                // Two steps run in sequence: the cover images are turned into remote upload
                // results first, and only then is the record content turned into server content
                // areas and the request sent. If no upload result comes back, image_src stays
                // unset; only the first result's URL is used.
                ImageTool.getRemoteImages(mRecycleCoverImage.getDatas()).subscribe(new Consumer<List<ImageUploadBean>>() {
                    @Override
                    public void accept(List<ImageUploadBean> imageUploadBeans) throws Exception {
                        if (Pub.isListExists(imageUploadBeans)) {
                            editNoticeParams.setImage_src(imageUploadBeans.get(0).getUrl());
                        }

                        VoiceTool.getServerObjectFormat(VoiceTool.getRemoteRecordInputModel(mViewRecordInput.getRecordInputModel(),
                                mViewRecordInput.getVoiceAdapter(), mViewRecordInput.getImageAdapter(), null, mViewRecordInput.mRecyclerViewImage, getHoldingActivity()))
                                .subscribe(new Consumer<List<HttpContentArea>>() {
                                    @Override
                                    public void accept(List<HttpContentArea> httpContentAreas) throws Exception {
                                        editNoticeParams.setContent(httpContentAreas);
                                        // Create sends the params as they are; edit also sets
                                        // notice_id to eventId and calls updateNotice.
                                        if (!isEdit) {
                                            getPresenter().addNotice(editNoticeParams);
                                        } else {
                                            editNoticeParams.setNotice_id(eventId);
                                            getPresenter().updateNotice(editNoticeParams);
                                        }
                                    }
                                });


                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        ToastTool.showShortToast(getContext(), "上传失败");
                    }
                });
                break;
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Runs VoiceTool's static teardown after the base class has finished its own.
        VoiceTool.onDestory();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_add_column;
    }


    @Override
    public String setAppTitle() {
        return getString(R.string.manager_add_column);
    }


    @Override
    public void onSuccess() {
        // Reached on the create path, where the presenter has already posted
        // EVENT_ADD_COLUMN_SUCCESS, so listeners get both events before the screen closes.
        notifyOtherOnRefresh(WxAction.ALTER_COLUMN_SUCCESS);
        finish();
    }

    @Override
    public boolean eventEnable() {
        return true;
    }

    @Override
    public void setColumnData(String Content, List<String> images, List<VoiceModel> voices, List<MediaDetail> videos, List<String> Links) {
        // The record input takes the voices first, so the order differs from this method's
        // parameter order.
        mViewRecordInput.setServerData(voices, Content, images, videos, Links);
    }

    @Override
    public void setMainData(HomeNoticeModel data) {
        // A null model changes nothing. An empty title keeps the current text. A non-empty image
        // URL becomes a one-item list of ImageUploadBean(1), which is stored in the cover view and
        // then handed back to it as new data.
        if (data != null) {
            if (!TextUtils.isEmpty(data.getTitle())) {
                etTopic.setText(data.getTitle());
            }
            if (!TextUtils.isEmpty(data.getImage())) {
                List<ImageUploadBean> mImageList = new ArrayList<>();
                ImageUploadBean imageUploadBean = new ImageUploadBean(1);
                imageUploadBean.setUrl(data.getImage());
                mImageList.add(imageUploadBean);
                mRecycleCoverImage.setImageList(mImageList);
                mRecycleCoverImage.setNewData(mRecycleCoverImage.getImageList());

            }
        }
    }

    @Override
    public void onUpdateSuccess() {
        // The edit path posts only ALTER_COLUMN_SUCCESS, because the presenter's update callback
        // posts nothing itself.
        notifyOtherOnRefresh(WxAction.ALTER_COLUMN_SUCCESS);
        finish();
    }
}
