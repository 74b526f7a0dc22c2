/*
 * Builds the screen for writing a village-circle post: text, either a set of images or one video,
 * and an optional buy/sell tag, sent either as a published post or as a saved draft. One of three
 * factory methods stores images, a video or an existing share id in the arguments.
 * getParamsFromBundle reads them, init shows them through initImageOrVideoView, and onRefresh asks
 * the presenter for the stored share when an id is present; the result comes back through
 * setCircleDetail. checkHasContent runs again after every text, media or list change to switch the
 * add-media tile and the release button, and it reads the isUploading flag that upload sets.
 * upload converts the current content with VoiceTool, then passes EditShareParams to the
 * presenter, whose onSuccess leaves the screen.
 */
package com.albemex.cunshu.vp.circle;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.albemex.cunshu.R;
import com.albemex.cunshu.constant.Config;
import com.albemex.cunshu.constant.WxAction;
import com.albemex.cunshu.global.GlideHelps;
import com.albemex.cunshu.global.tool.CommonTool;
import com.albemex.cunshu.global.tool.VoiceTool;
import com.albemex.cunshu.global.upload.HttpUpyun;
import com.albemex.cunshu.global.upload.VideoUploadListener;
import com.albemex.cunshu.global.upload.WxUpload;
import com.albemex.cunshu.global.upload.WxVoiceUpload;
import com.albemex.cunshu.model.MediaDetail;
import com.albemex.cunshu.model.chat.EditShareParams;
import com.albemex.cunshu.model.record.ImageUploadBean;
import com.albemex.cunshu.model.record.RecordInputModel;
import com.albemex.cunshu.ui.WxTextView;
import com.albemex.cunshu.ui.checkbox.WxCheckBox;
import com.albemex.cunshu.ui.view.manager.RecycleViewCoverImage;
import com.albemex.cunshu.vp.base.WxFragment;
import com.raltevia.common.base.Pub;
import com.raltevia.common.tool.SpUtils;
import com.raltevia.common.tool.context.DialogModel;
import com.raltevia.core.event.Event;
import com.raltevia.core.event.EventWrapper;
import com.raltevia.core.tools.DensityUtil;
import com.raltevia.core.tools.FileTool;
import com.raltevia.core.tools.ToastTool;
import com.tencent.qcloud.uikit.TUIKit;
import com.tencent.qcloud.uikit.common.component.video.VideoViewActivity;

import io.reactivex.functions.Consumer;

import java.io.File;
import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.List;

/**
 * Implements ReleaseCircleView so the presenter can hand back the loaded share (setCircleDetail)
 * and the save result (onSuccess).
 */
public class ReleaseCircleFragment extends WxFragment<Object, ReleaseCircleView, ReleaseCirclePresenter> implements ReleaseCircleView {


    @BindView(R.id.tv_buy)
    WxTextView tvBuy;
    @BindView(R.id.et_text)
    EditText etText;

    @BindView(R.id.layout_image_add)
    RelativeLayout layout_image_add;
    @BindView(R.id.recycle_view_cover_image)
    RecycleViewCoverImage mRecyclerViewImage;

    /**
     * Content URIs of the picked images, from the arguments or the media dialog. It is set to null
     * when a video is picked, so images and video never coexist.
     */
    List<Uri> mUriList;
    @BindView(R.id.tv_release)
    WxTextView tvRelease;
    @BindView(R.id.tv_close)
    TextView tvClose;
    @BindView(R.id.checkbox_buy)
    WxCheckBox checkboxBuy;
    @BindView(R.id.checkbox_sell)
    WxCheckBox checkboxSell;
    @BindView(R.id.tv_sell)
    WxTextView tvSell;
    @BindView(R.id.iv_video)
    ImageView ivVideo;
    @BindView(R.id.layout_video)
    FrameLayout layoutVideo;
    /**
     * Created fresh on each upload call and finished inside that call's conversion callback.
     */
    EditShareParams editShareParams;
    @BindView(R.id.tv_try_again)
    TextView tvTryAgain;

    /**
     * Created on the first tap of the add tile and reused after that.
     */
    ReleaseCircleMediaView releaseCircleMediaView;
    /**
     * File paths resolved from mUriList. Each initImageOrVideoView call clears and rebuilds it.
     */
    List<String> mImageList = new ArrayList<>();
    /**
     * Id of an existing share being edited. When it is empty the post is new, and upload sends an
     * empty share id.
     */
    String release_share_id = "";

    /**
     * Starts a new post with images already picked, stored under "images".
     */
    public static ReleaseCircleFragment newInstance(ArrayList<Uri> data) {
        Bundle args = new Bundle();
        args.putParcelableArrayList("images", data);
        ReleaseCircleFragment fragment = new ReleaseCircleFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * The single attached video. When it is non-null the video block is shown and counts as
     * content. Picking images or tapping the video's close button sets it back to null.
     */
    MediaDetail mVideoDetail;

    public static ReleaseCircleFragment newInstance(MediaDetail video) {
        Bundle args = new Bundle();
        args.putSerializable("video", video);
        ReleaseCircleFragment fragment = new ReleaseCircleFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Opens a stored share for editing. onRefresh uses the id to load its detail.
     */
    public static ReleaseCircleFragment newInstance(String roomId) {
        Bundle args = new Bundle();
        args.putString("release_share_id", roomId);
        ReleaseCircleFragment fragment = new ReleaseCircleFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void getParamsFromBundle() {
        super.getParamsFromBundle();
//        动态图片
        mUriList = getArguments().getParcelableArrayList("images");
        // The instanceof test is also false when no video was passed, so mVideoDetail stays null
        // in that case.
        if (getParamsSerializable("video") instanceof MediaDetail) {
            mVideoDetail = (MediaDetail) getParamsSerializable("video");
        }
//        动态id
        release_share_id = getParamsString("release_share_id");
    }

    /**
     * Draws the image grid or the video block from mUriList and mVideoDetail. Each image becomes a
     * type-1 bean. While the count is below getMaxSelect, one type-2 entry with an empty path is
     * added at the end: 3 images with a maximum of 9 give 4 entries.
     */
    public void initImageOrVideoView() {
        mImageList.clear();
        if (Pub.isListExists(mUriList)) {
            for (int i = 0; i < mUriList.size(); i++) {
                String filePath = null;
                try {
                    // If conversion throws, filePath stays null and is still added, so the list
                    // keeps one entry per URI.
                    filePath = FileTool.getFilePath(getContext(), mUriList.get(i));
                } catch (URISyntaxException e) {
                    e.printStackTrace();
                }
                mImageList.add(filePath);
            }


            layout_image_add.setVisibility(View.GONE);
            mRecyclerViewImage.setVisibility(View.VISIBLE);
            if (Pub.isListExists(mImageList)) {
                List<ImageUploadBean> photos = new ArrayList<>();
                for (int i = 0; i < mImageList.size(); i++) {
                    ImageUploadBean imageInfo = new ImageUploadBean(1);
                    imageInfo.setPath(mImageList.get(i));
                    photos.add(imageInfo);
                }
                // When the count already equals the maximum, no extra type-2 entry is added.
                if (photos.size() < mRecyclerViewImage.getMaxSelect()) {
                    photos.add(new ImageUploadBean(2, ""));
                }

                mRecyclerViewImage.setImageList(photos);
                mRecyclerViewImage.setNewData(mRecyclerViewImage.getImageList());
            }

        } else {
            mRecyclerViewImage.setVisibility(View.GONE);
        }
        // Only the video block is resized. The ratio is kept by shrinking whichever side is
        // shorter.
        if (mVideoDetail == null) {
            layoutVideo.setVisibility(View.GONE);
        } else {
            layout_image_add.setVisibility(View.GONE);
            layoutVideo.setVisibility(View.VISIBLE);

            LinearLayout.LayoutParams param = (LinearLayout.LayoutParams) layoutVideo.getLayoutParams();
            int w = Pub.GetInt(mVideoDetail.getVideo_w());
            int h = Pub.GetInt(mVideoDetail.getVideo_h());

            // Landscape example: w=1280, h=720, width 300 gives height (720/1280)*300 = 168.
            // Portrait example: w=720, h=1280, height 400 gives width 225. Equal sizes leave the
            // params unchanged.
            if (w > h) {
                param.height = (int) (((float) h / w) * param.width);
            } else if (w < h) {
                param.width = (int) (((float) w / h) * param.height);

            }


            // Uses the local cover file. setCircleDetail shows the remote cover instead.
            GlideHelps.showLocalImage(mVideoDetail.getCoverLocal(), ivVideo);
        }
    }

    @Override
    public ReleaseCirclePresenter createPresenter() {
        return new ReleaseCirclePresenter();
    }


    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_release_circle;
    }

    @Override
    protected void init(View view) {
        super.init(view);
        // The arguments are read before the views exist, so they are shown here.
        initImageOrVideoView();
        // The screen width sizes the add tile to about a third of a row. For example, at 1080px,
        // where 16dp is 48px and 10dp is 30px, the width is (1080-48)/3-30 = 314.
        WindowManager wm = (WindowManager) getHoldingActivity().getSystemService(getHoldingActivity().WINDOW_SERVICE);
        int width = wm.getDefaultDisplay().getWidth();

        mRecyclerViewImage.setNestedScrollingEnabled(false);
        // When the text box's own content can scroll, this stops the parent from intercepting the
        // drag, so the text scrolls instead of the page. The block is lifted again on ACTION_UP.
        // Returning false lets the EditText still handle the touch for focus and cursor.
        etText.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (v == etText) {
                    boolean canScroll = CommonTool.canVerticalScroll(etText);
                    if (canScroll) {
                        v.getParent().requestDisallowInterceptTouchEvent(true);
                        if (event.getAction() == MotionEvent.ACTION_UP) {
                            v.getParent().requestDisallowInterceptTouchEvent(false);
                        }
                    }
                }
                return false;
            }
        });
        // Every edit re-runs checkHasContent, so the release button follows whether text is
        // present.
        etText.addTextChangedListener(new TextWatcher() {
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
            }

            public void afterTextChanged(Editable s) {
                checkHasContent();
            }
        });

        LinearLayout.LayoutParams param = (LinearLayout.LayoutParams) layout_image_add.getLayoutParams();
        param.width = (width - DensityUtil.dp2px(getContext(), 16f)) / 3 - DensityUtil.dp2px(getContext(), 10f);

        // Sets the starting button state; an empty form leaves release disabled.
        checkHasContent();
    }

    @Override
    public void onRefresh() {
        super.onRefresh();
        if (Pub.isStringNotEmpty(release_share_id)) {
            getPresenter().getShareDetail(release_share_id);
        }

    }

    /**
     * 检测是否有内容
     */
    private boolean checkHasContent() {
        boolean hasText = etText.getText().toString().length() > 0;
        boolean hasImage = Pub.isListExists(mRecyclerViewImage.getImageList()) && mRecyclerViewImage.getImageList().get(0).getType() == 1;
        // With no media at all, only the add tile is shown, and the grid and video block are
        // hidden.
        if (hasImage == false && mVideoDetail == null) {
            layout_image_add.setVisibility(View.VISIBLE);
            mRecyclerViewImage.setVisibility(View.GONE);
            layoutVideo.setVisibility(View.GONE);
        } else {
            layout_image_add.setVisibility(View.GONE);
        }


        if (hasText == false && hasImage == false && mVideoDetail == null) {
            tvRelease.setEnabled(false);
            return false;
        } else {
            tvRelease.setEnabled(!isUploading);
            return true;
        }


    }

    @OnClick({R.id.tv_buy, R.id.checkbox_buy, R.id.checkbox_sell, R.id.tv_sell, R.id.iv_video_preview,
            R.id.tv_close, R.id.tv_release, R.id.layout_image_add, R.id.iv_close, R.id.tv_try_again})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_buy:
            case R.id.checkbox_buy:
                // Tapping buy (text or checkbox) passes 1, and sell passes 0. setBuySellType turns
                // a second tap on an already checked option into -1.
                setBuySellType(1);
                break;
            case R.id.checkbox_sell:
            case R.id.tv_sell:

                setBuySellType(0);
                break;
            case R.id.iv_video_preview:
                // Plays the local file when a path exists, otherwise the remote play URL. The
                // activity is started from the application context, which requires
                // FLAG_ACTIVITY_NEW_TASK.
                if (Pub.isStringNotEmpty(mVideoDetail.getPath())) {
                    Intent intent = new Intent(TUIKit.getAppContext(), VideoViewActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.putExtra("camera_image_path", mVideoDetail.getCoverLocal());
                    intent.putExtra("camera_video_path", Uri.parse(mVideoDetail.getPath()));
                    TUIKit.getAppContext().startActivity(intent);
                } else {
                    Intent intent = new Intent(TUIKit.getAppContext(), VideoViewActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.putExtra("camera_image_path", mVideoDetail.getCoverLocal());
                    intent.putExtra("camera_video_path", Uri.parse(mVideoDetail.getPlayUrl()));
                    TUIKit.getAppContext().startActivity(intent);
                }


                break;
            case R.id.iv_close:
                // Removing the video shows the add tile again. The recheck disables release if no
                // text remains.
                mVideoDetail = null;
                layoutVideo.setVisibility(View.GONE);
                layout_image_add.setVisibility(View.VISIBLE);
                checkHasContent();
                break;
            case R.id.layout_image_add:
                if (releaseCircleMediaView == null) {
                    releaseCircleMediaView = new ReleaseCircleMediaView(getActivity());
                }

                releaseCircleMediaView.showDialog(new ReleaseCircleMediaView.SelectCallBack() {
                    @Override
                    public void onSelectImages(ArrayList<Uri> data) {
                        // Picking images drops any video, and picking a video drops the images, so
                        // the two stay exclusive.
                        mVideoDetail = null;
                        mUriList = data;
                        initImageOrVideoView();
                        checkHasContent();
                    }

                    @Override
                    public void onSelectVideo(MediaDetail mediaDetail) {
                        mUriList = null;
                        mVideoDetail = mediaDetail;
                        initImageOrVideoView();
                        checkHasContent();
                    }
                });
                break;
            case R.id.tv_close:
                // Same path as a back press: it may prompt to save a draft.
                OnLeftMenuClick();
                break;
            case R.id.tv_release:
                // Release sends status 1. The close dialog's keep option sends 0 to save a draft.
                upload(1);
                break;
            case R.id.tv_try_again:
                // Retry hides its button and re-uploads only what still lacks a remote address:
                // the video when getVideoURL is empty, the cover when getCover is empty. Either
                // failure posts UPLOAD_CIRCLE_VIDEO_FAILED, the code event() handles by showing
                // the button again.
                tvTryAgain.setVisibility(View.GONE);
                if (TextUtils.isEmpty(mVideoDetail.getVideoURL())) {
                    WxVoiceUpload.upLoadVideo(mVideoDetail, new VideoUploadListener() {
                        @Override
                        public void onSuccess(HttpUpyun upyun, MediaDetail mediaDetail, int index) {
                            String path = upyun.getFullUrl();
                            mVideoDetail.setVideoURL(path);
                        }

                        @Override
                        public void onFail(MediaDetail mediaDetail, int index) {
                            // Upload status 2 marks failure and 1 marks progress. Progress also
                            // stores the current time as text.
                            mVideoDetail.setUploadStatus(2);
                            Event event = Event.create(R.id.event_notify_onrefresh);
                            event.putParam(Integer.class, WxAction.UPLOAD_CIRCLE_VIDEO_FAILED);
                            EventWrapper.post(event);
                        }

                        @Override
                        public void onProgress(MediaDetail mediaDetail, int currentTime, int totalTime) {
                            mVideoDetail.setUploadStatus(1);
                            mVideoDetail.setUploadProgress(String.valueOf(currentTime));
                        }
                    }, 0);
                }

                if (TextUtils.isEmpty(mVideoDetail.getCover())) {
                    WxVoiceUpload.upLoadImage(new File(mVideoDetail.getCoverLocal()), new WxUpload.UploadListener() {
                        @Override
                        public void onSuccess(HttpUpyun upyun) {
                            String cover = upyun.getFullUrl();
                            mVideoDetail.setCover(cover);
                        }

                        @Override
                        public void onFail() {
                            Event event = Event.create(R.id.event_notify_onrefresh);
                            event.putParam(Integer.class, WxAction.UPLOAD_CIRCLE_VIDEO_FAILED);
                            EventWrapper.post(event);
                        }

                        @Override
                        public void onProgress(int uploadCount) {

                        }
                    });
                }
                break;
        }

    }


    /**
     * Set by upload. While it is true, checkHasContent keeps the release button disabled.
     */
    boolean isUploading = false;

    /**
     * Sends the post: status 1 publishes and status 0 saves a draft. A quick second tap is
     * ignored. Only the button that triggered the call is disabled: close for drafts, release for
     * publishing.
     */
    public void upload(int status) {
        if (Pub.isFastDoubleClick()) {
            return;
        }
        getHoldingActivity().showLoading(false);
        isUploading = true;
        if (status == 0) {
            tvClose.setEnabled(false);
        } else {
            tvRelease.setEnabled(false);
        }
        editShareParams = new EditShareParams();
        editShareParams.setVillage_id(Config.getVillageId());
        editShareParams.setStatus(status);
        editShareParams.setShare_id(Pub.isStringEmpty(release_share_id) ? "" : release_share_id);
        // Tag encoding: sell 2, buy 1, neither 0. Sell wins if both are checked.
        editShareParams.setType(checkboxSell.isCheck() ? 2 : checkboxBuy.isCheck() ? 1 : 0);

        // Created once and reused. Each upload overwrites its video, text and images.
        if (mRecordInputModel == null) {
            mRecordInputModel = new RecordInputModel();
        }
        mRecordInputModel.setOneVideo(mVideoDetail);
        mRecordInputModel.setContent(etText.getText().toString());
        mRecordInputModel.setImageList(mRecyclerViewImage.getImageList());
        // Converts the record model, with the grid's images, into content areas. The callback then
        // adds the video cover (empty when there is no video) and the content, and only then calls
        // addShare.
        VoiceTool.getServerObjectFormat(VoiceTool.getRemoteRecordInputModel(mRecordInputModel, null, mRecyclerViewImage.getmAdapter(), null, mRecyclerViewImage, getHoldingActivity()))
                .subscribe(new Consumer<List<HttpContentArea>>() {
                    @Override
                    public void accept(List<HttpContentArea> list) throws Exception {
                        editShareParams.setVideo_image(mVideoDetail == null ? "" : mVideoDetail.getCover());
                        editShareParams.setContent(list);
                        getPresenter().addShare(editShareParams);
                    }
                });
    }

    RecordInputModel mRecordInputModel;

    /**
     * 0-卖 1-买 -1-不限
     */
    protected void setBuySellType(int type) {
        if (checkboxSell.isCheck() && type == 0)
            type = -1;
        if (checkboxBuy.isCheck() && type == 1)
            type = -1;
        checkboxSell.setCheck(type == 0);
        checkboxBuy.setCheck(type == 1);
        tvSell.setTextColor(ContextCompat.getColor(getContext(), type == 0 ? R.color.main : R.color.gray1));
        tvBuy.setTextColor(ContextCompat.getColor(getContext(), type == 1 ? R.color.main : R.color.gray1));
    }


    @Override
    public void onSuccess(int status) {
        // Only a publish (status 1) shows the toast and sends RELEASE_VILLAGE_CIRCLE_SUCCESS.
        // Drafts and publishes both send the PUBLISH notice, hide the loading view and leave the
        // screen.
        if (status == 1) {
            ToastTool.showShortToast(getContext(), "发布成功");
            notifyOtherOnRefresh(WxAction.RELEASE_VILLAGE_CIRCLE_SUCCESS);
        }
        notifyOtherOnRefresh(WxAction.RELEASE_VILLAGE_CIRCLE_SUCCESS_PUBLISH);
        getHoldingActivity().showLoaded();
        getHoldingActivity().onBackPressed();
    }


    @Override
    public void OnLeftMenuClick() {
        // With content, a dialog that cannot be cancelled asks whether to keep the edit. Keep
        // calls upload(0). Discard, like the no-content case, clears the stored release_share_id
        // preference and goes back.
        if (checkHasContent()) {
            showDialog(new DialogModel("是否将此次编辑保留")
                    .setSureText("保留")
                    .setCancelText("不保留")
                    .setSureClickListen(new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            upload(0);
                        }
                    }).setCancelable(false).setCancelClickListen(new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            SpUtils.putString(getHoldingActivity(), "release_share_id", "");
                            getHoldingActivity().onBackPressed();
                        }
                    }));
        } else {
            SpUtils.putString(getHoldingActivity(), "release_share_id", "");
            getHoldingActivity().onBackPressed();
        }
    }

    @Override
    public void setCircleDetail(HttpVillageCircle circle) {
        if (circle != null && circle.getContent_area() != null) {
            HttpContent content_area = circle.getContent_area();
            etText.setText(content_area.getP_text());
            mRecyclerViewImage.setVisibility(View.GONE);
            layoutVideo.setVisibility(View.GONE);
            layout_image_add.setVisibility(View.VISIBLE);

            int type = Pub.GetInt(circle.getType());
            // Server type 0 maps to -1 (no tag), 1 to buy, and any other value to sell. This
            // mirrors upload's encoding.
            setBuySellType(type == 0 ? -1 : type == 1 ? 1 : 0);

            if (TextUtils.equals("img", content_area.getType())) {//图片
                if (Pub.isListExists(content_area.getImageList())) {
                    List<ImageUploadBean> photoInfos = new ArrayList<>();
                    for (int i = 0; i < content_area.getImageList().size(); i++) {
                        ImageUploadBean photo = new ImageUploadBean(1);
                        // Restored images carry remote URLs, not local paths, and get the same
                        // type-2 entry added at the end as in initImageOrVideoView.
                        photo.setUrl(content_area.getImageList().get(i).getUrl());
                        photoInfos.add(photo);
                    }

                    if (photoInfos.size() < mRecyclerViewImage.getMaxSelect()) {
                        photoInfos.add(new ImageUploadBean(2, ""));
                    }

                    mRecyclerViewImage.setImageList(photoInfos);
                    mRecyclerViewImage.setNewData(mRecyclerViewImage.getImageList());
                    mRecyclerViewImage.setVisibility(View.VISIBLE);
                    layout_image_add.setVisibility(View.GONE);
                }

            } else if (TextUtils.equals("video", content_area.getType())) {
                mRecyclerViewImage.setVisibility(View.GONE);
                layoutVideo.setVisibility(View.VISIBLE);
                layout_image_add.setVisibility(View.GONE);
//        判断比例
                mVideoDetail = content_area.getMediaDetail();
                LinearLayout.LayoutParams param = (LinearLayout.LayoutParams) layoutVideo.getLayoutParams();
                int w = (int) Pub.GetDouble(mVideoDetail.getVideo_w(), 0);
                int h = (int) Pub.GetDouble(mVideoDetail.getVideo_h(), 0);

                if (w > h) {
                    param.height = (int) (((float) h / w) * param.width);
                } else if (w < h) {
                    param.width = (int) (((float) w / h) * param.height);

                }


                GlideHelps.showImage(mVideoDetail.getCover(), ivVideo);
            }
        }
    }

    @Override
    public void event(int eventCode) {
        super.event(eventCode);
        switch (eventCode) {
            case WxAction.RECYCLEVIEW_COVER_IMAGE_ADD_REMOVE:
                checkHasContent();
                break;
            case WxAction.UPLOAD_CIRCLE_VIDEO_FAILED:
                tvTryAgain.setVisibility(View.VISIBLE);
                break;

        }
    }

    @Override
    protected void setFromOtherList(int event, List list) {
        super.setFromOtherList(event, list);
        if (event == WxAction.SELECT_PICTURE_LIST) {
            mRecyclerViewImage.event(event, list);
        }
    }

    @Override
    public boolean eventEnable() {
        return true;
    }


}
