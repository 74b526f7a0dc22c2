/*
 * Lets a user publish a news item: pick one cover picture, crop it to 16:9, upload it, then enter
 * a title plus voice, image and video content and submit. The cover goes from onViewClicked
 * through AlbumActivity into setPicture, then through UCrop into onActivityResult. Both paths end
 * in savePicture, whose upload callback fills coverUrl. upload checks the title, coverUrl and the
 * record input in that order, builds the request, converts the record input to server content
 * asynchronously and hands it to ReleaseNewsPresenter.addNotice. The presenter calls back
 * onSuccess, which closes the screen.
 */
package com.albemex.cunshu.vp.villager.scene.news;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.albemex.cunshu.R;
import com.albemex.cunshu.constant.Config;
import com.albemex.cunshu.constant.WxAction;
import com.albemex.cunshu.global.GlideHelps;
import com.albemex.cunshu.global.tool.ToolsUtils;
import com.albemex.cunshu.global.tool.VoiceTool;
import com.albemex.cunshu.global.upload.HttpUpyun;
import com.albemex.cunshu.global.upload.WxUpload;
import com.albemex.cunshu.model.villager_manager.request.EditNoticeParams;
import com.albemex.cunshu.ui.RecordInputView;
import com.albemex.cunshu.ui.WxImageView;
import com.albemex.cunshu.vp.album.AlbumActivity;
import com.albemex.cunshu.vp.album.AlbumConfig;
import com.albemex.cunshu.vp.album.Picture;
import com.albemex.cunshu.vp.base.WxActivtiy;
import com.albemex.cunshu.vp.circle.HttpContentArea;
import com.raltevia.common.base.Pub;
import com.raltevia.core.tools.ToastTool;
import com.yalantis.ucrop.UCrop;
import com.yalantis.ucrop.util.FileUtils;

import io.reactivex.functions.Consumer;

import java.io.File;
import java.util.List;

/**
 * 发布新闻
 */
public class ReleaseNewsActivity extends WxActivtiy<Object, ReleaseNewsView, ReleaseNewsPresenter> implements ReleaseNewsView {

    /**
     * Placeholder shown until a cover is chosen; savePicture hides it and shows mImageCover
     * instead.
     */
    @BindView(R.id.add_cover)
    FrameLayout add_cover;

    @BindView(R.id.image_cover)
    WxImageView mImageCover;

    @BindView(R.id.view_record_input)
    RecordInputView mViewRecordInput;

    @BindView(R.id.et_topic)
    EditText etTopic;

    /**
     * 新闻封面
     */
    private String coverUrl;
    /**
     * Latest picture passed to savePicture; upload callbacks compare against it so that only the
     * newest picture's URL becomes coverUrl.
     */
    private Picture mCoverPicture;

    /**
     * Built in upload and read later by the content callback, so it is a field rather than a
     * local; each submit replaces it.
     */
    EditNoticeParams editNoticeParams = null;

    @Override
    public ReleaseNewsPresenter createPresenter() {
        return new ReleaseNewsPresenter();
    }

    @Override
    public boolean eventEnable() {
        return true;
    }


    @Override
    protected int getLayoutResId() {
        return R.layout.activity_releasenews;
    }

    @Override
    public String setAppTitle() {
        return "发布新闻";
    }


    /**
     * Both cover views open the album for one picture with the camera allowed, under request code
     * 100003, which setPicture matches to start cropping; bottom_action submits the form.
     */
    @OnClick({R.id.add_cover, R.id.image_cover, R.id.bottom_action})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.image_cover:
            case R.id.add_cover:
                final AlbumConfig.Builder albumConfigBuilder = new AlbumConfig.Builder();
                albumConfigBuilder.setMaxSelectedNum(1);
                albumConfigBuilder.setCanTakePicture(true);
                albumConfigBuilder.setSelectMode(AlbumActivity.SelectMode.SINGLE);
                albumConfigBuilder.setRequestCode(100003);
                AlbumActivity.newInstance(getContext(), albumConfigBuilder.getAlbumConfig());
                break;
            case R.id.bottom_action:
                upload();
                break;

        }
    }

    @Override
    protected void init() {
        super.init();
        // The record input view is handed its hosting activity before use, and its label text is
        // set here.
        mViewRecordInput.setActivity(getHoldingActivity());
        mViewRecordInput.setLabel("*新闻内容");
    }

    private void upload() {
        // Repeated taps reported by Pub.isFastDoubleClick are dropped before any validation runs.
        if (Pub.isFastDoubleClick()) return;
        String str = etTopic.getText().toString().trim();
        if (TextUtils.isEmpty(str)) {
            ToastTool.showShortToast(getContext(), "新闻标题不能为空");
            return;
        }

        // coverUrl is set only when an upload succeeds, so a cover that is already shown but still
        // uploading, or whose upload failed, still triggers this message.
        if (Pub.isStringEmpty(coverUrl)) {
            ToastTool.showShortToast(getContext(), "新闻封面不能为空");
            return;
        }
        if (mViewRecordInput.isEmptyData()) {
            ToastTool.showShortToast(getContext(), "新闻内容至少选一种");
            return;
        }
        editNoticeParams = new EditNoticeParams();
        editNoticeParams.setTitle(etTopic.getText().toString().trim());
        // The type id is sent as the string "6".
        editNoticeParams.setType_id(String.valueOf(6));
        editNoticeParams.setVillage_id(Config.getVillageId());
        editNoticeParams.setImage_src(coverUrl);
        // getRemoteRecordInputModel gathers the voice, image and video adapters into one model,
        // and getServerObjectFormat delivers it as a list of HttpContentArea; the request is
        // completed and sent only inside this callback.
        VoiceTool.getServerObjectFormat(VoiceTool.getRemoteRecordInputModel(
                mViewRecordInput.getRecordInputModel(),
                mViewRecordInput.getVoiceAdapter(),
                mViewRecordInput.getImageAdapter(),
                mViewRecordInput.getVideoAdapter(),
                mViewRecordInput.mRecyclerViewImage,
                getHoldingActivity())).subscribe(new Consumer<List<HttpContentArea>>() {
            @Override
            public void accept(List<HttpContentArea> list) throws Exception {
                editNoticeParams.setContent(list);
                getPresenter().addNotice(editNoticeParams);
            }
        });
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Forwards the pause to the record input view.
        mViewRecordInput.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Static VoiceTool cleanup runs when this screen is destroyed.
        VoiceTool.onDestory();
    }

    @Override
    public void event(int messageType, List list) {
        // Only Add_RECORD_INPUT messages are passed on to the record input view; all other
        // messages reach just the base handler.
        super.event(messageType, list);
        switch (messageType) {
            case WxAction.Add_RECORD_INPUT:
                mViewRecordInput.event(messageType, list);
                break;
        }
    }

    /**
     * 设置封面
     */
    @Override
    protected void setPicture(final Picture picture, int requestCode) {
        super.setPicture(picture, requestCode);
        // For 100003 the crop starts 300 ms later through a post on the cover view, while the
        // uncropped picture goes to savePicture right away. The later crop result calls
        // savePicture again with the cropped file, replacing mCoverPicture so that the first
        // upload's result is ignored. Other request codes stop after the base call.
        if (100003 == requestCode) {
            mImageCover.postDelayed(new Runnable() {
                @Override
                public void run() {
                    startCrop(ToolsUtils.file2Uri(getContext(), picture.getFile()));
                }
            }, 300);
        } else {
            return;
        }
        savePicture(picture);
    }

    /**
     * Crops into CropImage.jpg in the cache directory at a fixed 16:9 ratio, as JPEG at quality
     * 90, with free-style crop off and the bottom controls hidden; the result returns to
     * onActivityResult under UCrop.REQUEST_CROP.
     */
    private void startCrop(@NonNull Uri uri) {
        String destinationFileName = CROPPED_IMAGE_NAME;
        UCrop uCrop = UCrop.of(uri, Uri.fromFile(new File(getCacheDir(), destinationFileName)));
        uCrop = uCrop.withAspectRatio(16, 9);
        UCrop.Options options = new UCrop.Options();
        options.setCompressionFormat(Bitmap.CompressFormat.JPEG);
        options.setCompressionQuality(90);
        options.setHideBottomControls(true);
        options.setFreeStyleCropEnabled(false);
        uCrop.withOptions(options);
        uCrop.start(this);
    }

    /**
     * One shared file name, so each crop overwrites the previous output.
     */
    public static String CROPPED_IMAGE_NAME = "CropImage.jpg";

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results are ignored for every request code.
        if (resultCode != RESULT_OK) return;
        if (requestCode == UCrop.REQUEST_CROP) {
            final Uri resultUri = UCrop.getOutput(data);
            Picture picture = new Picture();
            picture.setFile(new File(FileUtils.getPath(getContext(), resultUri)));
            savePicture(picture);
        } else if (requestCode == 1000 || requestCode == 2000) {
            mViewRecordInput.onActivityResult(requestCode, data);
        }
    }

    /**
     * Shows the cover view at once, records the picture as current, and uploads it only when it
     * has no URL yet. Progress and failure mark upload status 1 and 2 on the picture; success
     * marks 3 and stores the URL and size.
     */
    private void savePicture(final Picture picture) {
        add_cover.setVisibility(View.GONE);
        mImageCover.setVisibility(View.VISIBLE);
        mCoverPicture = picture;
        if (TextUtils.isEmpty(picture.getUrlStr())) {
            WxUpload.upLoad(picture, new WxUpload.UploadListener() {
                @Override
                public void onSuccess(HttpUpyun httpUpyun) {
                    picture.setUploadStatus(3);
                    picture.setUrlStr(httpUpyun.getFullUrl());
                    picture.setWidth(httpUpyun.getWidth());
                    picture.setHeight(httpUpyun.getHeight());
                    // Example: if the uncropped picture's upload finishes after the cropped one
                    // was saved, picture differs from mCoverPicture, and its URL is not used.
                    if (picture != mCoverPicture) return;
                    coverUrl = httpUpyun.getFullUrl();
                    // The view field may already be cleared by unbinding when the upload returns.
                    if (mImageCover != null) {
                        GlideHelps.showImage(httpUpyun.getFullUrl(), mImageCover);
                    }
                }

                @Override
                public void onFail() {
                    picture.setUploadStatus(2);
                }

                @Override
                public void onProgress(int progress) {
                    picture.setUpLoadProgress(progress);
                    picture.setUploadStatus(1);
                }
            });
        }
    }

    /**
     * Called by the presenter after the server accepts the notice; it tells other screens through
     * MANAGE_ADD_NEWS_SUCCESS, then closes this one.
     */
    @Override
    public void onSuccess() {
        ToastTool.showShortToast(getContext(), "新闻发布成功");
        notifyOtherOnRefresh(WxAction.MANAGE_ADD_NEWS_SUCCESS);
        finish();
    }
}
