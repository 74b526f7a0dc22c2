/*
 * Shows one customer's village-circle timeline as a multi-type list under a profile header, and
 * lets that customer change the header background and open profile editing when they are the
 * signed-in user. show() passes the customer id and name as extras, getParamsFromBundle reads
 * them, execHeadView fills the header, and init wires the fading title bar and asks the presenter
 * for setting and circle info, which comes back through showVillageCirleView and setIndexInfo.
 * Changing the background is a chain: album pick with request code 100006, setPicture starts a
 * square UCrop, onActivityResult uploads the crop, and the upload URL goes to the presenter, whose
 * upDateBgImageSuccess reloads the circle info.
 */
package com.albemex.cunshu.vp.circle.self_circle;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseViewHolder;
import com.albemex.cunshu.R;
import com.albemex.cunshu.constant.Config;
import com.albemex.cunshu.constant.WxAction;
import com.albemex.cunshu.global.GlideHelps;
import com.albemex.cunshu.global.tool.ToolsUtils;
import com.albemex.cunshu.global.upload.HttpUpyun;
import com.albemex.cunshu.global.upload.WxUpload;
import com.albemex.cunshu.model.MediaDetail;
import com.albemex.cunshu.model.chat.VillageCircleModel;
import com.albemex.cunshu.model.villager.me.HttpMeIndex;
import com.albemex.cunshu.ui.CircleImageView;
import com.albemex.cunshu.ui.WxTextView;
import com.albemex.cunshu.ui.weight.RatioCornerImageView;
import com.albemex.cunshu.vp.album.AlbumActivity;
import com.albemex.cunshu.vp.album.AlbumConfig;
import com.albemex.cunshu.vp.album.Picture;
import com.albemex.cunshu.vp.base.basequick.BaseQuickControl;
import com.albemex.cunshu.vp.base.basequick.WxListQuickActivity;
import com.albemex.cunshu.vp.circle.HttpVillageCircle;
import com.albemex.cunshu.vp.circle.ReleaseCircleFragment;
import com.albemex.cunshu.vp.circle.ReleaseCircleMediaView;
import com.albemex.cunshu.vp.circle.detail.CircleDetailsActivity;
import com.albemex.cunshu.vp.circle.message.MessageReminderActivity;
import com.albemex.cunshu.vp.circle.video.FullVideoActivity;
import com.albemex.cunshu.vp.villager.me.info.edit.EditInfoActivity;
import com.raltevia.common.base.Pub;
import com.raltevia.core.tools.ToastTool;
import com.yalantis.ucrop.UCrop;
import com.yalantis.ucrop.util.FileUtils;

import java.io.File;
import java.util.ArrayList;

public class SelfCircleActivity extends WxListQuickActivity<HttpVillageCircle, SelfCircleView, SelfCirclePresenter> implements SelfCircleView {

    /**
     * Header views come from the list header through findHeadViewById in execHeadView, so they
     * stay null until that runs.
     */
    RatioCornerImageView    backImage;
    RatioCornerImageView    userHead;
    TextView                tvName;
    private ImageView ivLeftBack;
    @BindView(R.id.title_layout)
    RelativeLayout mTitleLayout;
    @BindView(R.id.title_text)
    TextView       tvTopName;

    @BindView(R.id.iv_shoot)
    ImageView      ivShoot;
    /**
     * Compared with Config.getCustomer_id() to tell the user's own circle from someone else's.
     */
    private String            shareCustomerId;
    private String            name;
    ReleaseCircleMediaView releaseCircleMediaView;
    /**
     * Set true only when the owner taps back_image, and reset on every header tap; the upload
     * callback in onActivityResult sends the URL to the presenter only while it is true.
     */
    private boolean           isChaneBg = false;

    /**
     * The extra keys here must match the ones read in getParamsFromBundle.
     */
    public static void show(Context context, String shareCustomerId, String name) {
        Intent intent = new Intent(context, SelfCircleActivity.class);
        intent.putExtra("share_customer_id", shareCustomerId);
        intent.putExtra("name", name);
        context.startActivity(intent);
    }


    @NonNull
    @Override
    public SelfCirclePresenter createPresenter() {
        return new SelfCirclePresenter();
    }

    @Override
    protected void getParamsFromBundle() {
        super.getParamsFromBundle();
        shareCustomerId = getParamsString("share_customer_id");
        name = getParamsString("name");
    }

    @Override
    protected void execHeadView() {
        // The name from the intent is shown at once in the header and the title bar;
        // showVillageCirleView later replaces both with the server's full name.
        super.execHeadView();
        tvName = findHeadViewById(R.id.user_name);
        ivLeftBack = findHeadViewById(R.id.ivLeftBack);
        backImage = findHeadViewById(R.id.back_image);
        userHead = findHeadViewById(R.id.user_head);
        ImageView takePhotoView = findHeadViewById(R.id.take_photo);
        tvName.setText(name);
        tvTopName.setText(name);
        backImage.setOnClickListener(getListener());
        userHead.setOnClickListener(getListener());
        tvName.setOnClickListener(getListener());
        ivLeftBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        // Only the take_photo view is hidden for another customer's circle; its click listener is
        // still attached below.
        if (isOther()) {
            takePhotoView.setVisibility(View.GONE);
        }
        takePhotoView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toMessageRemind();
            }
        });
    }

    private void toMessageRemind() {
        MessageReminderActivity.show(getContext(), false);
    }

    /**
     * Returns a new listener on each call. For a non-owner a tap only clears isChaneBg. The owner
     * check compares both ids as ints through Pub.GetInt, while isOther compares them as strings.
     */
    public View.OnClickListener getListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(final View view) {
                isChaneBg = false;
                if (Pub.isStringNotEmpty(shareCustomerId) && Pub.GetInt(shareCustomerId) == Pub.GetInt(Config.getCustomer_id())) {
                    switch (view.getId()) {
                        case R.id.back_image:
                            isChaneBg = true;
                            // pick a single picture to use as the circle background
                            AlbumConfig.Builder builder = new AlbumConfig.Builder();
                            builder.setMaxSelectedNum(1);
                            builder.setCanTakePicture(true);
                            builder.setSelectMode(AlbumActivity.SelectMode.SINGLE);
                            // This request code must equal the one setPicture checks before it
                            // starts the crop.
                            builder.setRequestCode(100006);
                            AlbumActivity.newInstance(getContext(), builder.getAlbumConfig());
                            break;
                        case R.id.user_head:
                        case R.id.user_name: {
                            EditInfoActivity.show(getContext());
                            break;
                        }
                    }
                }
            }
        };
    }

    @Override
    protected void doConvert(BaseViewHolder helper, final HttpVillageCircle item, int postion) {
        switch (helper.getItemViewType()) {
            case 0:
                helper.getView(R.id.iv_shoot).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The media dialog is built on first tap and reused afterwards.
                        if (releaseCircleMediaView == null) {
                            releaseCircleMediaView = new ReleaseCircleMediaView(getContext());
                        }
                        releaseCircleMediaView.showDialog(new ReleaseCircleMediaView.SelectCallBack() {
                            @Override
                            public void onSelectImages(ArrayList<Uri> uris) {
                                // Picked images or a picked video open a ReleaseCircleFragment
                                // that is added over this screen.
                                addFragment(ReleaseCircleFragment.newInstance(uris));
                            }

                            @Override
                            public void onSelectVideo(MediaDetail videoDetail) {
                                addFragment(ReleaseCircleFragment.newInstance(videoDetail));
                            }
                        });
                    }
                });
                break;
            case 1:
                toDetail(helper, item);
                TextView leftText = helper.getView(R.id.tv_text);
                TextView rightText = helper.getView(R.id.tv_sub_text);
                ImageView coverImg = helper.getView(R.id.iv_image);
                WxTextView wxTextView = helper.getView(R.id.tv_text_content);
                // The left title is split on "-". For example "A-B-C" gives "A" on the left and
                // "B" on the right, and later parts are dropped. "A-" splits to one part, so
                // neither text is changed.
                String timeStr = item.getLeftTitle();
                if (!TextUtils.isEmpty(timeStr)) {
                    if (timeStr.contains("-")) {
                        String[] strings = timeStr.split("-");
                        if (strings != null && strings.length > 1) {
                            leftText.setText(strings[0]);
                            rightText.setText(strings[1]);
                        }
                    } else {
                        leftText.setText(timeStr);
                        rightText.setText("");
                    }
                } else {
                    leftText.setText("");
                    rightText.setText("");
                }
                coverImg.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Any exception while reaching the play URL, such as a missing content
                        // area, is swallowed and the tap does nothing.
                        try {
                            FullVideoActivity.show(getHoldingActivity(), item.getContent_area().getMediaDetail().getPlayUrl());
                        } catch (Exception e) {
                        }
                    }
                });
                try {
                    GlideHelps.showImageHold(item.getContent_area().getMediaDetail().getCover(), coverImg);
                } catch (Exception e) {
                    // If the cover URL can't be read, an empty URL is passed so the placeholder is
                    // shown.
                    GlideHelps.showImageHold("", coverImg);
                }
                if (item.getContent_area() != null && !TextUtils.isEmpty(item.getContent_area().getP_text())) {
                    // The buy/sell tag from getTypeStr goes in front of the post text.
                    wxTextView.setBrandText(getTypeStr(item), item.getContent_area().getP_text());
                } else {
                    wxTextView.setBrandText("", "");
                }
                break;
            case 2:
                toDetail(helper, item);
                TextView countText = helper.getView(R.id.tv_count);
                // Shows the image count, for example "共3张" for a list of three images.
                countText.setText(String.format("共%d张", Pub.getListSize(item.getContent_area().getImageList())));
                TextView leftText1 = helper.getView(R.id.tv_text);
                TextView rightText1 = helper.getView(R.id.tv_sub_text);
                CircleImageView circleImageView = helper.getView(R.id.view_circle_image);
                WxTextView wxTextView1 = helper.getView(R.id.tv_text_content);
                String timeStr1 = item.getLeftTitle();
                if (!TextUtils.isEmpty(timeStr1)) {
                    if (timeStr1.contains("-")) {
                        String[] strings1 = timeStr1.split("-");
                        if (strings1 != null && strings1.length > 1) {
                            leftText1.setText(strings1[0]);
                            rightText1.setText(strings1[1]);
                        }
                    } else {
                        leftText1.setText(timeStr1);
                        rightText1.setText("");
                    }
                } else {
                    leftText1.setText("");
                    rightText1.setText("");
                }
                circleImageView.setData(item.getContent_area().getImageList());


                if (!TextUtils.isEmpty(item.getContent_area().getP_text())) {
                    wxTextView1.setBrandText(getTypeStr(item), item.getContent_area().getP_text());
                } else {
                    wxTextView1.setBrandText("", "");
                }
                break;
            // Text-only post. Unlike the other types it also makes the time texts visible, and it
            // sets no text when p_text is empty.
            case 3: {
                toDetail(helper, item);
                leftText = helper.getView(R.id.tv_text);
                rightText = helper.getView(R.id.tv_sub_text);
                wxTextView = helper.getView(R.id.tv_text_content);
                timeStr = item.getLeftTitle();
                if (!TextUtils.isEmpty(timeStr)) {
                    if (timeStr.contains("-")) {
                        String[] strings = timeStr.split("-");
                        if (strings != null && strings.length > 1) {
                            leftText.setText(strings[0]);
                            rightText.setText(strings[1]);
                            leftText.setVisibility(View.VISIBLE);
                            rightText.setVisibility(View.VISIBLE);
                        }
                    } else {
                        leftText.setText(timeStr);
                        leftText.setVisibility(View.VISIBLE);
                        rightText.setText("");
                    }
                } else {
                    leftText.setText("");
                    rightText.setText("");
                }
                if (!TextUtils.isEmpty(item.getContent_area().getP_text())) {
                    wxTextView.setBrandText(getTypeStr(item), item.getContent_area().getP_text());
                }
                break;
            }
            // Year row: it shows only the left title and gets no click handler.
            case 4: {
                leftText = helper.getView(R.id.tv_text);
                if (TextUtils.isEmpty(item.getLeftTitle()))
                    leftText.setText("");
                else
                    leftText.setText(item.getLeftTitle());
                break;
            }
        }
    }

    /**
     * Type 1 gives "买", type 2 gives "卖", and any other value gives an empty tag.
     */
    private String getTypeStr(HttpVillageCircle item) {
        String typeStr = "";
        switch (Pub.GetInt(item.getType())) {
            case 1:
                typeStr = "买";
                break;
            case 2:
                typeStr = "卖";
                break;
        }
        return typeStr;
    }

    private void toDetail(BaseViewHolder helper, HttpVillageCircle item) {
        // The whole row (ll_item) opens the detail screen for this post's share id.
        helper.getView(R.id.ll_item).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CircleDetailsActivity.show(getContext(),  item.getShare_id());
            }
        });
    }

    /**
     * These are the title-bar views bound on the activity, not the iv_shoot inside list rows; here
     * iv_shoot opens message reminders instead of the release dialog.
     */
    @OnClick({R.id.ivLeftBack, R.id.iv_shoot})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivLeftBack:
                onBackPressed();
                break;
            case R.id.iv_shoot:
                toMessageRemind();
                break;
        }
    }

    @Override
    protected void init() {
        super.init();
        if (isOther()) {
            ivShoot.setVisibility(View.GONE);
        }
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // The bar's alpha is the first child's scroll offset over 700 px. For example, a
                // top of -350 gives 0.5, and any offset past 700 is clamped to 1.
                float middleDistance =  700;

                float sc = Math.abs(recyclerView.getChildAt(0).getTop());
                float alpha = sc / middleDistance;
                // Once the header has scrolled away, the bar stays fully
                // opaque.
                if (((LinearLayoutManager) recyclerView.getLayoutManager()).findFirstVisibleItemPosition() > 0) {
                    alpha = 1;
                }
                if (mTitleLayout != null) {
                    if (alpha < 0) {
                        alpha = 0f;
                    } else if (alpha > 1) {
                        alpha = 1f;
                    }
                    mTitleLayout.setAlpha(alpha);
                }
            }
        });
        // Both requests start as soon as the screen is set up; their results come back through
        // setIndexInfo and showVillageCirleView.
        getPresenter().getSettingInfo();
        getPresenter().getVillageCircleInfo();
    }

    /**
     * Plain string comparison, so any difference in form from the stored customer id counts as
     * another customer.
     */
    private boolean isOther() {
        return !TextUtils.equals(shareCustomerId, Config.getCustomer_id());
    }


    @Override
    protected BaseQuickControl.Builder initWxQuickParams() {
        int[] layouts = new int[]{R.layout.item_circle_shoot, R.layout.item_circle_video, R.layout.item_circle_image, R.layout.item_cicle_text, R.layout.item_cicle_year};
        // The header layout here is the one execHeadView reads its views from.
        return new BaseQuickControl.Builder().setBackgroundColor(Color.WHITE).setLayoutResId(R.layout.activity_self_circle).setHeadViewId(R.layout.layout_self_circle_head).setItemResourceIds(layouts).setmAdpaterType((byte) 3);
    }

    /**
     * 展示村圈的基本信息
     *
     * @param mVillageCircleModel 村圈基本信息
     */
    @Override
    public void showVillageCirleView(VillageCircleModel mVillageCircleModel) {
        // A null model is ignored. An empty background URL keeps the current image, and an empty
        // full name clears both name texts.
        if (mVillageCircleModel == null) return;
        if (Pub.isStringNotEmpty(mVillageCircleModel.getShare_bg_img())) {
            GlideHelps.showImage169Hold(mVillageCircleModel.getShare_bg_img(), backImage);
        }
        GlideHelps.showRoundImage(mVillageCircleModel.getAvatar(), userHead, R.drawable.default_image_user_head);
        tvName.setText(Pub.isStringNotEmpty(mVillageCircleModel.getFullname()) ? mVillageCircleModel.getFullname() : "");
        tvTopName.setText(Pub.isStringNotEmpty(mVillageCircleModel.getFullname()) ? mVillageCircleModel.getFullname() : "");
    }

    @Override
    public void upDateBgImageSuccess() {
        // After the presenter saves the new background, the circle info is fetched again so the
        // header shows it.
        getPresenter().getVillageCircleInfo();
    }

    private HttpMeIndex mUser;

    @Override
    public void setIndexInfo(HttpMeIndex mUser) {
        this.mUser = mUser;
    }

    @Override
    public void event(int eventCode) {
        super.event(eventCode);
        switch (eventCode) {
            // A name change reloads both the circle header and the setting info; a new post
            // reloads the list.
            case WxAction.CHANGE_USER_NAME:
                getPresenter().getVillageCircleInfo();
                getPresenter().getSettingInfo();
                break;
            case WxAction.RELEASE_VILLAGE_CIRCLE_SUCCESS_PUBLISH:
                onRefresh();
                break;
        }
    }

    @Override
    public boolean eventEnable() {
        return true;
    }

    @Override
    protected void setPicture(final Picture picture, int requestCode) {
        super.setPicture(picture, requestCode);
        // Only the background pick is handled. The crop is posted on backImage to run after 300
        // ms.
        if (requestCode == 100006) {
            backImage.postDelayed(new Runnable() {
                @Override
                public void run() {
                    startCrop(ToolsUtils.file2Uri(getContext(), picture.getFile()));
                }
            }, 300);
        }
    }

    /**
     * Each crop writes to this same file in the cache directory and overwrites the one before.
     */
    public static String CROPPED_IMAGE_NAME = "BackImage.jpg";

    /**
     * Sets up a 1:1 JPEG crop at quality 90 with free-style cropping off, so the ratio is fixed.
     * The result comes back to onActivityResult under UCrop.REQUEST_CROP.
     */
    private void startCrop(@NonNull Uri uri) {
        String destinationFileName = CROPPED_IMAGE_NAME;
        UCrop uCrop = UCrop.of(uri, Uri.fromFile(new File(getHoldingActivity().getCacheDir(), destinationFileName)));
        uCrop = uCrop.withAspectRatio(1, 1);
        UCrop.Options options = new UCrop.Options();
        options.setCompressionFormat(Bitmap.CompressFormat.JPEG);
        options.setCompressionQuality(90);
        options.setHideBottomControls(true);
        options.setFreeStyleCropEnabled(false);
        uCrop = uCrop.withOptions(options);
        uCrop.start(getHoldingActivity());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results are ignored, so the background stays unchanged.
        if (resultCode == RESULT_OK) {
            if (requestCode == UCrop.REQUEST_CROP) {
                final Uri resultUri = UCrop.getOutput(data);
                Picture picture = new Picture();
                // The crop output URI is turned into a file path so WxUpload can send the file.
                picture.setFile(new File(FileUtils.getPath(getContext(), resultUri)));
                WxUpload.upLoad(picture, new WxUpload.UploadListener() {
                    @Override
                    public void onSuccess(HttpUpyun httpUpyun) {
                        // The full uploaded URL is sent as the new background only if the crop
                        // began from a background tap.
                        String path = httpUpyun.getFullUrl();
                        if (isChaneBg)
                            getPresenter().upDateShareBg(path);
                    }

                    @Override
                    public void onFail() {
                        ToastTool.showShortToast(getContext(), getString(R.string.upload_falied));
                    }

                    @Override
                    public void onProgress(int progress) {

                    }
                });
            }
        }
    }
}
