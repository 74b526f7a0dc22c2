/*
 * Composes a village notice from a topic, a cover image, target groups and rich content taken from
 * the record input view; the notice type comes from the launching intent. Groups come from the
 * presenter on each refresh and from AddGroupActivity through the activity result, and both go
 * into the one list the tag adapter shows. The submit tap checks the fields in a fixed order and
 * uploads the cover images. It then converts the record input into content areas and only then
 * asks the presenter to add the notice. The presenter calls onSuccess once the server accepts it,
 * which notifies other screens and closes this one.
 */
package com.albemex.cunshu.vp.villager_manager.village_task.notice;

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
import com.albemex.cunshu.model.record.ImageUploadBean;
import com.albemex.cunshu.model.record.RecordInputModel;
import com.albemex.cunshu.model.villager_manager.HttpGroupModel;
import com.albemex.cunshu.model.villager_manager.request.EditNoticeParams;
import com.albemex.cunshu.ui.RecordInputView;
import com.albemex.cunshu.ui.flowlayout.TagFlowLayout;
import com.albemex.cunshu.ui.view.manager.RecycleViewCoverImage;
import com.albemex.cunshu.vp.base.WxActivtiy;
import com.albemex.cunshu.vp.circle.HttpContentArea;
import com.albemex.cunshu.vp.villager_manager.village_task.notice.adapter.AddNoticeAdapter;
import com.raltevia.common.base.Pub;
import com.raltevia.core.tools.ToastTool;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

public class AddNoticeActivity extends WxActivtiy<Object, AddNoticeView, AddNoticePresenter> implements AddNoticeView {
    @BindView(R.id.tv_add_group_option)
    TextView tvAddGroupOption;
    @BindView(R.id.flow_layout_option)
    TagFlowLayout tagFlowLayout;
    @BindView(R.id.view_record_input)
    RecordInputView mViewRecordInput;
    @BindView(R.id.recycle_view_cover_image)
    RecycleViewCoverImage mRecycleCoverImage;
    @BindView(R.id.bottom_action)
    TextView tvAddAction;
    @BindView(R.id.et_topic)
    EditText etTopic;
    @BindView(R.id.tv_notice_type)
    TextView tvNoticeType;

    /**
     * The type chooses the label shown, the record input's key and the type_id sent; only 5, 7 and
     * 8 have labels set in init.
     */
    public static void show(Context context, int type) {
        Intent intent = new Intent(context, AddNoticeActivity.class);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    /**
     * Read once in init from the "type" extra, defaulting to 0.
     */
    private int mType;

    /**
     * The adapter's backing list. onGetGroups refills it and onActivityResult appends to it, then
     * both notify, so it must stay the same instance given to setDatas.
     */
    List<HttpGroupModel> list = new ArrayList<>();
    private AddNoticeAdapter mAddNoticeAdapter;
    /**
     * Built on submit and then filled in by the later async callbacks before it is handed to
     * addNotice.
     */
    EditNoticeParams editNoticeParams = null;

    /**
     * Routes cover-image events and record-input events to the views that own them; other codes
     * only reach super.
     */
    @Override
    public void event(int code, List data) {
        super.event(code, data);
        switch (code) {
            case WxAction.ADD_COVER_IMAGE:
                mRecycleCoverImage.event(code, data);
                break;
            case WxAction.Add_RECORD_INPUT:
                mViewRecordInput.event(code, data);
                break;
            default:
                break;
        }
    }

    @Override
    public void onRefresh() {
        super.onRefresh();
        // Each refresh reloads groups, and the results replace the contents of list.
        getPresenter().getGroups();
    }

    @Override
    protected void init() {
        super.init();
        mType = getIntent().getIntExtra("type", 0);
        // Types other than 5, 7 and 8 keep whatever label the layout gives.
        switch (mType) {
            case 5:
                tvNoticeType.setText("村务公告");
                break;
            case 7:
                tvNoticeType.setText("财务公告");
                break;
            case 8:
                tvNoticeType.setText("党务公告");
                break;

        }
        mRecycleCoverImage.setWxAction(WxAction.ADD_COVER_IMAGE);
        mViewRecordInput.setActivity(getHoldingActivity());
        // Created with null and then given list, so later changes to list appear once
        // notifyDataChanged is called.
        mAddNoticeAdapter = new AddNoticeAdapter(getContext(), null);
        tagFlowLayout.setAdapter(mAddNoticeAdapter);
        mAddNoticeAdapter.setDatas(list);
        // The key is looked up from the notice type in string form, e.g. type 7 is passed as "7".
        mViewRecordInput.setLabel("*公告内容:", Constant.Funcation.getVillageKey(String.valueOf(mType)));

    }

    @Override
    public String setAppTitle() {
        return getString(R.string.manager_add_notice);
    }

    @NonNull
    @Override
    public AddNoticePresenter createPresenter() {
        return new AddNoticePresenter();
    }

    @Override
    public boolean eventEnable() {
        return true;
    }

    @OnClick({R.id.tv_add_group_option, R.id.bottom_action})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_add_group_option:
                // The new group comes back in onActivityResult under requestCodeGroup.
                AddGroupActivity.showResult(getContext(), getHoldingActivity(), requestCodeGroup);
                break;
            case R.id.bottom_action:
                // The checks run in the order topic, cover, group list, selected group, then
                // content; the first failure shows a toast and stops, so nothing is uploaded.
                if (Pub.isFastDoubleClick()) {
                    return;
                }
                if (TextUtils.isEmpty(etTopic.getText().toString().trim())) {
                    ToastTool.showShortToast(getContext(), "公告主题不能为空");
                    return;
                }
                if (!mRecycleCoverImage.isSelectImage()) {
                    ToastTool.showShortToast(getContext(), "公告封面不能为空");
                    return;
                }
                if (!Pub.isListExists(mAddNoticeAdapter.getDatas())) {
                    ToastTool.showShortToast(getContext(), "新增群组不能为空");
                    return;
                }
                if (!mAddNoticeAdapter.isSelectGroup()) {
                    ToastTool.showShortToast(getContext(), "请选择至少一个新增群组");
                    return;
                }


                if (mViewRecordInput.isEmptyData()) {
                    ToastTool.showShortToast(getContext(), "公告内容至少选一种");
                    return;
                }

                editNoticeParams = new EditNoticeParams();
                editNoticeParams.setTitle(etTopic.getText().toString().trim());
                // Ids of the groups ticked in the adapter; these can include -1 and -2 for the two
                // whole-village entries the presenter adds.
                editNoticeParams.setPushto(mAddNoticeAdapter.getIds());
                editNoticeParams.setType_id(String.valueOf(mType));
                editNoticeParams.setVillage_id(Config.getVillageId());
                // Uploads run first: the cover images, then the record input content. addNotice is
                // only called from the innermost callback, after both steps have finished.
                ImageTool.getRemoteImages(mRecycleCoverImage.getDatas()).subscribe(new Consumer<List<ImageUploadBean>>() {
                    @Override
                    public void accept(List<ImageUploadBean> imageUploadBeans) throws Exception {
                        //获取封面图片路径
                        editNoticeParams.setImage_src(imageUploadBeans.get(0).getUrl());
                        RecordInputModel recordInputModel = mViewRecordInput.getRecordInputModel();
                        if (recordInputModel != null) {
                            // Converts the voice, image and video adapters' items into the list of
                            // content areas the server takes.
                            VoiceTool.getServerObjectFormat(VoiceTool.getRemoteRecordInputModel(recordInputModel, mViewRecordInput.getVoiceAdapter(), mViewRecordInput.getImageAdapter(), mViewRecordInput.getVideoAdapter(), mRecycleCoverImage, getHoldingActivity()))
                                    .subscribe(new Consumer<List<HttpContentArea>>() {
                                @Override
                                public void accept(List<HttpContentArea> areaList) throws Exception {
                                    editNoticeParams.setContent(areaList);
                                    getPresenter().addNotice(editNoticeParams);
                                }
                            });
                        }
                    }
                }, new Consumer<Throwable>() {
                    // Shows an upload-failure toast when the cover image upload emits an error.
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
        // Tells VoiceTool this screen is being destroyed, after super has run.
        VoiceTool.onDestory();
    }

    /**
     * Must equal the code given to AddGroupActivity.showResult, because onActivityResult matches
     * on it.
     */
    private int requestCodeGroup = 2;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK is handled; any other result code is ignored.
        switch (resultCode) {
            case RESULT_OK:
                switch (requestCode) {
                    // Codes 1000 and 2000 belong to the record input view, which reads the
                    // returned data itself.
                    case 1000:
                    case 2000:
                        mViewRecordInput.onActivityResult(requestCode, data);
                        break;
                    default:
                        if (requestCode == requestCodeGroup) {
                            // The group AddGroupActivity stored under "model". It is appended
                            // after the existing entries, e.g. after the two whole-village entries
                            // and any loaded groups.
                            HttpGroupModel httpGroup = (HttpGroupModel) data.getSerializableExtra("model");
                            if (httpGroup != null) {
                                list.add(httpGroup);
                                mAddNoticeAdapter.notifyDataChanged();
                            }
                        }
                        break;
                }
                break;
        }
    }

    @Override
    public void onSuccess() {
        // Shows a toast, sends MANAGE_ADD_NOTICE_SUCCESS to other screens through
        // notifyOtherOnRefresh, then closes.
        ToastTool.showShortToast(getContext(), "公告发布成功");
        notifyOtherOnRefresh(WxAction.MANAGE_ADD_NOTICE_SUCCESS);
        finish();
    }

    @Override
    public void onGetGroups(List<HttpGroupModel> dataList) {
        // Refills the existing list instance rather than replacing it.
        list.clear();
        list.addAll(dataList);
        mAddNoticeAdapter.notifyDataChanged();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_add_notice;
    }
}
