/*
 * Screen for publishing a new village activity or editing an existing one. The user picks a cover
 * image, which is cropped to 16:9 and uploaded, then fills in a title, content through the record
 * input view, a start and end time, an address, and either sign-up settings or a map location
 * depending on type_id. With an activity id, init asks the presenter for the details; they arrive
 * in showDetail and fill the form. upload checks the fields in order, builds EditNoticeParams,
 * converts the content asynchronously and then calls the presenter's update or add, which ends in
 * onSuccess. Cover state (coverUrl, mCoverPicture) is shared by setPicture, onActivityResult and
 * savePicture, and map coordinates come back through event into mHttpFamilyMember.
 */
package com.albemex.cunshu.vp.villager.scene.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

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
import com.albemex.cunshu.model.MediaDetail;
import com.albemex.cunshu.model.villager.task.HttpTaskModel;
import com.albemex.cunshu.model.villager_manager.request.EditNoticeParams;
import com.albemex.cunshu.ui.RecordInputView;
import com.albemex.cunshu.ui.WxImageView;
import com.albemex.cunshu.ui.WxTextView;
import com.albemex.cunshu.ui.checkbox.WxCheckBox;
import com.albemex.cunshu.vp.album.AlbumActivity;
import com.albemex.cunshu.vp.album.AlbumConfig;
import com.albemex.cunshu.vp.album.Picture;
import com.albemex.cunshu.vp.base.WxActivtiy;
import com.albemex.cunshu.vp.circle.HttpContentArea;
import com.albemex.cunshu.vp.villager.home.voice.VoiceModel;
import com.albemex.cunshu.vp.villager_manager.managesettings.familyinformation.HttpFamilyMember;
import com.albemex.cunshu.vp.villager_manager.managesettings.map.LocationMapFragment;
import com.google.gson.Gson;
import com.lvfq.pickerview.TimePickerView;
import com.raltevia.common.base.Pub;
import com.raltevia.core.tools.TimeUtils;
import com.raltevia.core.tools.ToastTool;
import com.yalantis.ucrop.UCrop;
import com.yalantis.ucrop.util.FileUtils;

import io.reactivex.functions.Consumer;

import java.io.File;
import java.util.Date;
import java.util.List;

/**
 * Implements ReleaseActiView so the presenter can hand back loaded details through showDetail and
 * completion through onSuccess.
 */
public class ReleaseActiActivity extends WxActivtiy<Object,ReleaseActiView,ReleaseActiPresenter> implements ReleaseActiView {

    @BindView(R.id.image_cover)
    WxImageView mImageCover;
    @BindView(R.id.et_topic)
    EditText etTopic;
    @BindView(R.id.view_record_input)
    RecordInputView mViewRecordInput;
    @BindView(R.id.layout_isapply)
    LinearLayout mLayoutIsApply;
    @BindView(R.id.layout_signup_limit)
    LinearLayout mLayoutSignupLimit;
    @BindView(R.id.layout_location)
    LinearLayout mLayoutLocation;
    @BindView(R.id.checkbox_yes)
    WxCheckBox mCheckBoxYes;
    @BindView(R.id.tv_yes)
    WxTextView mTvYes;
    @BindView(R.id.checkbox_no)
    WxCheckBox mCheckBoxNo;
    @BindView(R.id.tv_no)
    WxTextView mTvNo;
    @BindView(R.id.apply_num)
    EditText mApplyNum;
    @BindView(R.id.tv_start_time)
    TextView mStartTime;
    /**
     * Holds the date last chosen in the start picker and only seeds the picker's initial position.
     * showDetail sets only the label, so in edit mode the picker still opens at the current time.
     */
    private Date mStartDate;
    @BindView(R.id.tv_end_time)
    TextView mEndTime;
    private Date mEndDate;
    @BindView(R.id.et_address)
    EditText mEtAddress;
    @BindView(R.id.add_cover)
    FrameLayout add_cover;
    /**
     * Rebuilt on every submit attempt; kept as a field because the asynchronous content consumer
     * in upload reads it after upload returns.
     */
    EditNoticeParams editNoticeParams = null;

    TimePickerView pickTimeStart,pickTimeEnd;

    /**
     * Full URL of the cover, set by a successful upload or by showDetail; upload refuses to submit
     * while it is empty.
     */
    private String coverUrl;
    private int type_id;
    /**
     * Carries the address and coordinates. It is created on the location click or in showDetail,
     * and event writes the map result into it.
     */
    private HttpFamilyMember mHttpFamilyMember=null;
    /**
     * A non-empty value puts the screen in edit mode: details are loaded in init and submit calls
     * update instead of add.
     */
    protected String mActivityId;

    private boolean isUpLoading;
    /**
     * The most recent picture passed to savePicture; upload callbacks compare against it so an
     * older, slower upload cannot overwrite coverUrl.
     */
    private Picture mCoverPicture;

    /**
     * Opens the screen in create mode, because activity_id is null.
     */
    public static void show(Context context,int type_id){
        show(context,type_id,null);
    }

    /**
     * Both extras are read back in getParamsFromBundle; a null activity_id means create mode.
     */
    public static void show(Context context,int type_id,String activity_id){
        Intent intent = new Intent(context, ReleaseActiActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt("type_id",type_id);
        bundle.putString("activity_id",activity_id);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    @OnClick({R.id.image_cover,R.id.add_cover, R.id.layout_start_time, R.id.layout_end_time,
              R.id.checkbox_yes,R.id.tv_yes,R.id.checkbox_no,R.id.tv_no,R.id.bottom_action,
              R.id.address_location})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.add_cover:
            case R.id.image_cover:
                // Single-picture album with camera allowed; request code 100001 is the value
                // setPicture checks before starting the crop.
                AlbumConfig.Builder builder = new AlbumConfig.Builder();
                builder.setMaxSelectedNum(1);
                builder.setCanTakePicture(true);
                builder.setSelectMode(AlbumActivity.SelectMode.SINGLE);
                builder.setRequestCode(100001);
                AlbumActivity.newInstance(getContext(), builder.getAlbumConfig());
                break;
            case R.id.layout_start_time:
                // The start picker opens at the last chosen start, or at the current time if none
                // was chosen.
                if (mStartDate == null) {
                    pickTimeStart.setTime(new Date());
                } else {
                    pickTimeStart.setTime(mStartDate);
                }
                pickTimeStart.show();

                break;
            case R.id.layout_end_time:
                // The end picker opens at the chosen end, else at the chosen start, else now; e.g.
                // with only a start of 09:00 chosen, it opens at 09:00.
                if (mEndDate == null) {
                    if (mStartDate == null) {
                        pickTimeEnd.setTime(new Date());
                    } else {
                        pickTimeEnd.setTime(mStartDate);
                    }
                } else {
                    pickTimeEnd.setTime(mEndDate);
                }
                pickTimeEnd.show();
                break;
            case R.id.address_location:
                // The map fragment receives the typed address in mHttpFamilyMember, so the address
                // must be filled first; coordinates return later through event with
                // GET_LATLNG_SUCCESS.
                if(Pub.isStringEmpty(mEtAddress.getText().toString().trim())){
                    showToast("请先输入详细地址");
                    return;
                }
                if(mHttpFamilyMember==null){
                    mHttpFamilyMember=new HttpFamilyMember();
                }
                mHttpFamilyMember.setAddress(mEtAddress.getText().toString().trim());
                addFragment(LocationMapFragment.newInstance(mHttpFamilyMember,""));
                break;
            // setYesNoType uses 0 for the yes option and 1 for the no option.
            case R.id.checkbox_yes:
            case R.id.tv_yes:
                setYesNoType(0);
                break;
            case R.id.checkbox_no:
            case R.id.tv_no:
                setYesNoType(1);
                break;
            case R.id.bottom_action:
                upload();
                break;
        }
    }

    @Override
    protected void init() {
        super.init();
        // The detail request is asynchronous; the form fields are filled later in showDetail.
        if(Pub.isStringNotEmpty(mActivityId)){
            getPresenter().getActivityDetailShow(mActivityId);
            mTitleLayout.setAppTitle("编辑活动");
        }
        initViewByTypeId();
        // setYesNoType(1) below overrides this check, so the form starts on "no" with the sign-up
        // limit hidden.
        mCheckBoxYes.setCheck(true);
        // Must run before any time row is clicked, since both pickers are null until created here.
        initTimePick();
        setYesNoType(1);
        mViewRecordInput.setLabel("*活动内容");
        mViewRecordInput.setActivity(getHoldingActivity());
        mViewRecordInput.setRootFocus(true);
    }

    private void initViewByTypeId(){
        // type_id 10 shows the sign-up section and hides location; 11 does the reverse; any other
        // value leaves the layout's own visibility.
        if(type_id==10){
            mLayoutLocation.setVisibility(View.GONE);
            mLayoutIsApply.setVisibility(View.VISIBLE);
        }else if(type_id==11){
            mLayoutLocation.setVisibility(View.VISIBLE);
            mLayoutIsApply.setVisibility(View.GONE);
        }
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_release_acti;
    }

    @Override
    public String setAppTitle() {
        return "发布活动";
    }

    @Override
    protected void getParamsFromBundle() {
        super.getParamsFromBundle();
        type_id = getParamsInt("type_id");
        mActivityId=getParamsString("activity_id");
    }

    private void upload() {
        // Ignores a second tap that comes too soon after the first, so the same activity is not
        // submitted twice.
        if (Pub.isFastDoubleClick()) return;
        if (TextUtils.isEmpty(etTopic.getText().toString().trim())) {
            ToastTool.showShortToast(getContext(), "活动主题不能为空");
            return;
        }
        // coverUrl is set only when an upload finishes, so submitting while the cover is still
        // uploading is rejected here.
        if(Pub.isStringEmpty(coverUrl)){
            ToastTool.showShortToast(getContext(), "活动封面不能为空");
            return;
        }
        if(mViewRecordInput.isEmptyData()){
            ToastTool.showShortToast(getContext(), "活动内容至少选一种");
            return;
        }
        // The params object is built before the remaining checks; a later failed check simply
        // abandons it.
        editNoticeParams = new EditNoticeParams();
        editNoticeParams.setTitle(etTopic.getText().toString().trim());
        editNoticeParams.setVillage_id(Config.getVillageId());
        editNoticeParams.setImage_src(coverUrl);
        editNoticeParams.setType_id(String.valueOf(type_id));
        if(Pub.isStringEmpty(mEtAddress.getText().toString().trim())){
            ToastTool.showShortToast(getContext(), "活动地点不能为空");
            return;
        }
        editNoticeParams.setAddress(mEtAddress.getText().toString());
        if(type_id==11){
            // For type_id 11 a map location is required; a latitude or longitude that reads as 0
            // counts as not located.
            if(mHttpFamilyMember==null|| Pub.GetDouble(mHttpFamilyMember.getLatitude())==0|| Pub.GetDouble(mHttpFamilyMember.getLongitude())==0){
                showToast("请进行地图定位");
                return;
            }
            editNoticeParams.setLatitude(mHttpFamilyMember.getLatitude());
            editNoticeParams.setLongitude(mHttpFamilyMember.getLongitude());
        }
        // Times are checked by their label text, so times loaded in showDetail pass even though
        // the Date fields are null.
        if(Pub.isStringEmpty(mStartTime.getText().toString())){
            showToast("请选择开始时间");
            return;
        }else if(Pub.isStringEmpty(mEndTime.getText().toString())){
            showToast("请选择结束时间");
            return;
        }
        editNoticeParams.setStart_time(mStartTime.getText().toString());
        editNoticeParams.setEnd_time(mEndTime.getText().toString());
        // When "yes" is checked the limit is required. An empty field sends "0", but text left in
        // the field is still sent; e.g. "no" with 20 typed sends is_apply 0 and apply_num 20.
        if(type_id==10){
            editNoticeParams.setIs_apply(mCheckBoxYes.isCheck()?"1":"0");
            if(mCheckBoxYes.isCheck()&&Pub.isStringEmpty(mApplyNum.getText().toString().trim())){
                showToast("请填写报名限制人数");
                return;
            }
            if(Pub.isStringEmpty(mApplyNum.getText().toString())){
                editNoticeParams.setApply_num("0");
            }else{
                editNoticeParams.setApply_num(mApplyNum.getText().toString());
            }
        }

        // Turns the record input's voice, image and video content into HttpContentArea items; the
        // presenter is called only inside the consumer, once that list is emitted.
        VoiceTool.getServerObjectFormat(VoiceTool.getRemoteRecordInputModel(mViewRecordInput.getRecordInputModel(),
                mViewRecordInput.getVoiceAdapter(),mViewRecordInput.getImageAdapter(),mViewRecordInput.getVideoAdapter(),
                mViewRecordInput.mRecyclerViewImage,getHoldingActivity()))
                .subscribe(new Consumer<List<HttpContentArea>>() {
                    @Override
                    public void accept(List<HttpContentArea> httpContentAreas) throws Exception {
                        editNoticeParams.setContent(httpContentAreas);
                        // Edit mode attaches the activity id and updates; otherwise a new activity
                        // is added.
                        if(Pub.isStringNotEmpty(mActivityId)){
                            editNoticeParams.setActivity_id(mActivityId);
                            getPresenter().updateActivity(editNoticeParams);
                        }else{
                            getPresenter().addActivity(editNoticeParams);
                        }
                    }
                });

    }

    /**
     * 加载编辑数据
     * @param taskModel
     */
    @Override
    public void showDetail(HttpTaskModel taskModel){
        if (taskModel == null) return;
        // The stored content is split by kind (text, images, voice, video, links) and handed to
        // the record input view to rebuild the editor.
        List<HttpContentArea> content = taskModel.getContent();
        String contentStr = VoiceTool.getContentString(content);
        List<String> httpImageList = VoiceTool.getImageList(content);
        List<VoiceModel> voiceList = VoiceTool.getVoiceList(content);
        List<MediaDetail> mediaDetailList = VoiceTool.getVideoList(content);
        List<String> httpLinkList = VoiceTool.getLinkList(content);
        mViewRecordInput.setServerData(voiceList,contentStr,httpImageList,mediaDetailList,httpLinkList);

        etTopic.setText(taskModel.getTitle());
        // Taking the server image as coverUrl lets an edit be resubmitted without picking a new
        // cover.
        coverUrl = taskModel.getImage();
        GlideHelps.showImage(coverUrl,mImageCover);
        add_cover.setVisibility(View.GONE);
        mImageCover.setVisibility(View.VISIBLE);

        mEtAddress.setText(taskModel.getAddress());
        // Replaces any earlier location with the stored coordinates; its address is set only when
        // the location row is tapped.
        mHttpFamilyMember=new HttpFamilyMember();
        mHttpFamilyMember.setLatitude(taskModel.getLatitude());
        mHttpFamilyMember.setLongitude(taskModel.getLongitude());
        mStartTime.setText(taskModel.getStart_time());
        mEndTime.setText(taskModel.getEnd_time());
        // Apply flag "1" selects yes; any other value, including null, selects no.
        if("1".equals(taskModel.getIs_apply())){
            setYesNoType(0);
        }else {
            setYesNoType(1);
        }

        mApplyNum.setText(taskModel.getApply_num());

    }

    @Override
    protected void onPause() {
        super.onPause();
        // Passes the pause on to the record input view.
        mViewRecordInput.onPause();
    }

    @NonNull
    @Override
    public ReleaseActiPresenter createPresenter() {
        return new ReleaseActiPresenter();
    }


    /**
     * Each option's checkbox is checked and its label coloured main only when type matches it, so
     * any type other than 0 or 1 clears both. The limit row shows only for yes with type_id 10.
     */
    protected void setYesNoType(int type) {
        mCheckBoxYes.setCheck(type == 0);
        mCheckBoxNo.setCheck(type == 1);
        mTvYes.setTextColor(ContextCompat.getColor(getContext(), (type == 0) ? R.color.main : R.color.gray1));
        mTvNo.setTextColor(ContextCompat.getColor(getContext(), (type == 1) ? R.color.main : R.color.gray1));
        mLayoutSignupLimit.setVisibility((type==0&&type_id==10)?View.VISIBLE:View.GONE );
    }

    /**
     * Each picker stores the Date and writes the formatted label; upload reads only the labels.
     */
    private void initTimePick(){
        pickTimeStart = new TimePickerView(getContext(), TimePickerView.Type.ALL);
        pickTimeStart.setOnTimeSelectListener(new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date) {
                mStartDate = date;
                mStartTime.setText(TimeUtils.getTime(date));
            }
        });
        pickTimeEnd = new TimePickerView(getContext(), TimePickerView.Type.ALL);
        pickTimeEnd.setOnTimeSelectListener(new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date) {
                mEndDate = date;
                mEndTime.setText(TimeUtils.getTime(date));
            }
        });
    }

    /**
     * Fixed name inside the cache directory, so each crop overwrites the previous cropped file.
     */
    static public String CROPPED_IMAGE_NAME = "CropImage.jpg";
    @Override
    protected void setPicture(final Picture picture, int requestCode) {
        super.setPicture(picture, requestCode);
        // The original picture is uploaded right away, and the crop screen opens 300 ms later. The
        // cropped result is uploaded again in onActivityResult, so coverUrl ends as the upload of
        // the most recently saved picture.
        if (requestCode == 100001){
            mImageCover.postDelayed(new Runnable() {
                @Override
                public void run() {
                    startCrop(ToolsUtils.file2Uri(getContext(), picture.getFile()));
                }
            }, 300);
            savePicture(picture);
        }
    }

    /**
     * Starts a uCrop session on the given picture, writing the JPEG result to the fixed cache
     * file; the outcome comes back in onActivityResult.
     */
    private void startCrop(@NonNull Uri uri) {
        String destinationFileName = CROPPED_IMAGE_NAME;
        UCrop uCrop = UCrop.of(uri, Uri.fromFile(new File(getCacheDir(), destinationFileName)));
        // The ratio stays locked at 16:9 because free-style cropping is disabled below; output is
        // JPEG at quality 90.
        uCrop = uCrop.withAspectRatio(16, 9);
        UCrop.Options options = new UCrop.Options();
        options.setCompressionFormat(Bitmap.CompressFormat.JPEG);
        options.setCompressionQuality(90);
        options.setHideBottomControls(true);
        options.setFreeStyleCropEnabled(false);
        uCrop.withOptions(options).start(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only successful results are handled; if cropping is cancelled, the uncropped upload
        // started in setPicture stays as the cover.
        if (resultCode==RESULT_OK){
            if (requestCode == UCrop.REQUEST_CROP) {
                final Uri resultUri = UCrop.getOutput(data);
                Picture picture = new Picture();
                // The crop output URI is resolved to a file path so it can be uploaded like an
                // album picture.
                File picFile = new File(FileUtils.getPath(getContext(), resultUri));
                picture.setFile(picFile);
                isUpLoading = true;
                savePicture(picture);
            }else if(requestCode==2000||requestCode==1000){
                mViewRecordInput.onActivityResult(requestCode,data);
            }
        }
    }

    private void savePicture(final Picture picture) {
        // The cover view is shown at once, before the upload finishes, so it can show a cover
        // while coverUrl is still the previous value or empty.
        add_cover.setVisibility(View.GONE);
        mImageCover.setVisibility(View.VISIBLE);
        mCoverPicture = picture;
        // Only a picture without a URL is uploaded; one that already has a URL leaves coverUrl
        // unchanged.
        if (TextUtils.isEmpty(picture.getUrlStr()))
            WxUpload.upLoad(picture, new WxUpload.UploadListener() {
                @Override
                public void onSuccess(HttpUpyun result) {
                    // Drops results for a picture that a later call has replaced, e.g. the
                    // original upload finishing after the cropped one.
                    if (picture != mCoverPicture) return;
                    coverUrl = result.getFullUrl();
                    // The view is checked for null because the upload can finish after the
                    // screen's views are gone.
                    if(mImageCover!=null){
                        GlideHelps.showImage(result.getFullUrl(),mImageCover);
                    }
                }

                @Override
                public void onFail() {
                    // Failure marks status 2, and progress marks status 1 below; coverUrl keeps
                    // its previous value.
                    picture.setUploadStatus(2);
                }

                @Override
                public void onProgress(int percent) {
                    if (picture != null) {
                        picture.setUpLoadProgress(percent);
                        picture.setUploadStatus(1);
                    }
                }
            });
    }

    @Override
    public void onSuccess() {
        // Shows the toast and sends both refresh actions before finishing, so listening screens
        // reload.
        ToastTool.showShortToast(getContext(), "活动发布成功");
        notifyOtherOnRefresh(WxAction.MANAGE_ADD_ACTI_SUCCESS);
        notifyOtherOnRefresh(WxAction.MANAGE_ADD_ACTI_SUCCESS_LIST);
        finish();
    }

    @Override
    public void event(int what, List<Picture> list) {
        super.event(what, list);
        // Only picture lists for the record input action are forwarded to the view.
        if(what == WxAction.Add_RECORD_INPUT){
            mViewRecordInput.event(what,list);
        }
    }

    @Override
    public void event(int what, String data) {
        super.event(what, data);
        // An empty payload is ignored for every action.
        if(Pub.isStringEmpty(data))return;
        if(what == WxAction.GET_LATLNG_SUCCESS){
            Gson gson=new Gson();
            // The map result JSON is parsed into a member object; a zero coordinate is rejected.
            // mHttpFamilyMember already exists, because the location click or showDetail creates
            // it first.
            HttpFamilyMember jsonDate=gson.fromJson(data, HttpFamilyMember.class);
            if(Pub.GetDouble(jsonDate.getLatitude())==0||Pub.GetDouble(jsonDate.getLongitude())==0){
                showToast("无法获取定位");
                return;
            }
            mHttpFamilyMember.setLatitude(jsonDate.getLatitude());
            mHttpFamilyMember.setLongitude(jsonDate.getLongitude());
        }
    }

    @Override
    public boolean eventEnable() {
        return true;
    }
}
