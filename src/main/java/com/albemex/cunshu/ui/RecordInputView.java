/*
 * Provides a compound input view where a user types text, records up to five voice clips, picks
 * videos from the phone, adds images and, when enabled, enters links, all gathered into one
 * RecordInputModel. Construction inflates the layout and reads the styled attributes, but the
 * voice and video lists only get adapters in setLabel, so setActivity and then setLabel must run
 * before recording, picking or playback is used. The host activity forwards its results to
 * onActivityResult, which adds a clip or video to its list and starts the upload. Upload callbacks
 * find the row again by identity and update its URL, progress or failure mark. When local saving
 * is on and a save key was given, text changes, image saves and new voice clips rewrite the model
 * as JSON to a file, which setLabel reads back.
 */
package com.albemex.cunshu.ui;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Paint;
import android.media.MediaPlayer;
import android.os.Environment;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.albemex.cunshu.MainApplication;
import com.albemex.cunshu.R;
import com.albemex.cunshu.constant.WxAction;
import com.albemex.cunshu.global.upload.HttpUpyun;
import com.albemex.cunshu.global.upload.VideoUploadListener;
import com.albemex.cunshu.global.upload.VoiceUploadListener;
import com.albemex.cunshu.global.upload.WxVoiceUpload;
import com.albemex.cunshu.model.MediaDetail;
import com.albemex.cunshu.model.record.ImageUploadBean;
import com.albemex.cunshu.model.record.RecordInputModel;
import com.albemex.cunshu.ui.editor.RichTextEditor;
import com.albemex.cunshu.ui.record.ItemMutiDragAndSwipeCallback;
import com.albemex.cunshu.ui.view.manager.RecycleViewCoverImage;
import com.albemex.cunshu.vp.base.video.VoiceUploadPresenter;
import com.albemex.cunshu.vp.villager.home.ask.ImageAdapter;
import com.albemex.cunshu.vp.villager.home.ask.event.VideoAdapter;
import com.albemex.cunshu.vp.villager.home.ask.event.VoiceAdapter;
import com.albemex.cunshu.vp.villager.home.voice.RecordVoiceActivity;
import com.albemex.cunshu.vp.villager.home.voice.VoiceModel;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.raltevia.common.base.BaseActivity;
import com.raltevia.common.base.Pub;
import com.raltevia.common.tool.context.DialogModel;
import com.raltevia.common.tool.recycleview.RecyclerViewUtils;
import com.raltevia.core.tools.AppStorage;
import com.raltevia.core.tools.DensityUtil;
import com.raltevia.core.tools.FileTool;
import com.raltevia.core.tools.ToastTool;
import com.raltevia.core.tools.record.AudioPlayer;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Predicate;
import io.reactivex.schedulers.Schedulers;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 通用录制音频和输入文字
 */
public class RecordInputView extends LinearLayout {
    /**
     * Links passed to setServerData, stored as given; they are also copied into the model when the
     * list is non-empty.
     */
    List<String> mLinkList;
    /**
     * When true, the link section is shown and getRecordInputModel validates the editor's links;
     * read from the styled attributes, defaulting to isUploadVideo when the attribute is absent.
     */
    private boolean isUploadLink;
    /**
     * Decides in initView whether the video picker row and the video list start visible.
     */
    private boolean isUploadVideo;
    private String labelText;
    private boolean isShowRedLabel;
    /**
     * Set by getVoicePresenter and destroyed in onDestory.
     */
    VoiceUploadPresenter presenter;
    /**
     * Single model that collects content, voice, video, image and link lists; it is replaced
     * wholesale when getDataFromSdCard parses a saved file, and getRecordInputModel returns this
     * same object.
     */
    private RecordInputModel mRecordInputModel;
    private VideoAdapter mVideoAdapter;
    private VoiceAdapter mVoiceAdapter;
    /**
     * 1000代表录音界面
     */
    public static final int REQUEST_CODE_VOICE = 1000;
    /**
     * Request code that onActivityResult treats as a video picked through the system content
     * chooser.
     */
    public static final int REQUEST_CODE_VIDEO = 2000;
    @BindView(R.id.recycle_view_video)
    RecyclerView mRecycleViewVideo;
    @BindView(R.id.recycle_view_voice)
    RecyclerView mRecyclerViewVoice;
    /**
     * Not bound by ButterKnife: initView looks it up by id right after inflating and before the
     * bind call, so the image save listener can be attached early.
     */
    public RecycleViewCoverImage mRecyclerViewImage;
    @BindView(R.id.wx_tv_record)
    WxTextView wxTvRecord;
    @BindView(R.id.wx_et_content)
    WxEditText wxEditText;
    @Deprecated
    @BindView(R.id.wx_et_link)
    WxEditText wxEtLink;
    @BindView(R.id.wx_tv_upload)
    WxTextView mWxTvUpload;
    @BindView(R.id.ll_record_content)
    LinearLayout llRecordContent;
    @BindView(R.id.ll_link)
    LinearLayout llLink;
    @BindView(R.id.ll_upload_video)
    LinearLayout llUploadVideo;
    /**
     * Label width plus a margin, in pixels; computed in setLabel and handed to both adapters so
     * their rows line up with the label column.
     */
    private float leftWidth;
    @BindView(R.id.et_new_content)
    RichTextEditor richTextEditor;
    @BindView(R.id.tv_label)
    CollageTextView tvLabel;
    @BindView(R.id.tv_label_shadow)
    CollageTextView tvLabelShadow;
    @BindView(R.id.tv_label_upload)
    CollageTextView tvLabelUpload;
    @BindView(R.id.tv_label_link)
    CollageTextView tvLabelLink;
    private String label;
    private Paint mPaint;
    /**
     * Upper bound on recorded clips, checked in onViewClicked: with 4 rows a fifth recording may
     * start, with 5 rows a toast is shown instead.
     */
    private byte MAX_VOICE_COUNT = 5;
    /**
     * The list handed to the voice adapter in setLabel and appended to by onActivityResult;
     * setServerData and getDataFromSdCard replace it with another list.
     */
    private List<VoiceModel> voiceModelList;
    /**
     * The list handed to the video adapter in setLabel and appended to for each picked video;
     * setServerData replaces it.
     */
    private List<MediaDetail> videoModelList;
    private BaseActivity holdingActivity;
    private String TAG = getClass().getSimpleName();
    private Gson mGson;
    int wordMargin = 10;
    private ItemTouchHelper mItemTouchHelper;
    private ItemMutiDragAndSwipeCallback mItemDragAndSwipeCallback;
    /**
     * Holds the subscription of the most recent voice upload so onDestory can dispose it; each
     * getRemoteUrl call replaces it.
     */
    private Disposable mUploadDisposable;

    /**
     * Both lists are created before initView so they exist when setLabel later hands them to the
     * adapters; initModel then swaps in a fresh voice list.
     */
    public RecordInputView(Context context) {
        super(context);
        voiceModelList = new ArrayList<>();
        videoModelList = new ArrayList<>();
        initView(context, null);
    }

    public RecordInputView(Context context, AttributeSet attrs) {
        super(context, attrs);
        voiceModelList = new ArrayList<>();
        videoModelList = new ArrayList<>();
        initView(context, attrs);
    }

    public RecordInputView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        voiceModelList = new ArrayList<>();
        videoModelList = new ArrayList<>();
        initView(context, attrs);
    }

    private AudioPlayer audioPlayer;
    /**
     * Adapter position of the row last asked to play. Every player callback updates that row, and
     * the voice delete handler shifts it down when an earlier row is removed.
     */
    private int currentPlayIndex;

    /**
     * Creates the player lazily as an anonymous AudioPlayer subclass and returns the same instance
     * on later calls.
     */
    public AudioPlayer getPlayer() {
        if (audioPlayer == null) {
            audioPlayer = new AudioPlayer() {
            };
        }
        return audioPlayer;
    }

    private void initTypedArray(AttributeSet attrs) {
        // Attributes are read by position in the RecordInputView styleable array, so these indexes
        // must follow the order in which the attributes are declared.
        TypedArray array = getContext().obtainStyledAttributes(attrs, R.styleable.RecordInputView);
        labelText = array.getString(4);
        isShowRedLabel = array.getBoolean(1, false);
        boolean isNeedSaveLocal = array.getBoolean(0, false);
        isUploadVideo = array.getBoolean(3, false);
        // With no link attribute set, links follow the video setting, so a view that uploads video
        // also accepts links by default.
        isUploadLink = array.getBoolean(2, isUploadVideo);
        this.isNeedSaveLocal = isNeedSaveLocal;
        array.recycle();
    }

    /**
     * Writes the same label into all four label views, using setBrandText when the red label flag
     * is on and plain setText otherwise.
     */
    private void setTvLabel(String label) {
        if (isShowRedLabel) {
            tvLabel.setBrandText(true, label);
            tvLabelShadow.setBrandText(true, label);
            tvLabelUpload.setBrandText(true, label);
            tvLabelLink.setBrandText(true, label);
        } else {
            tvLabel.setText(label);
            tvLabelShadow.setText(label);
            tvLabelUpload.setText(label);
            tvLabelLink.setText(label);
        }
    }

    /**
     * Order matters here. Attributes are read first because the visibility choices below depend on
     * them, the layout is inflated before any view lookup, and ButterKnife binds the annotated
     * fields only after inflation. The voice and video adapters are not created here but in
     * setLabel.
     */
    private void initView(Context context, AttributeSet attrs) {
        mGson = new GsonBuilder().create();
        initTypedArray(attrs);
        setLayoutResId(context);
        mRecyclerViewImage = findViewById(R.id.recycle_view_image);
        mRecyclerViewImage.setWxAction(WxAction.Add_RECORD_INPUT);
        // Fires when the image list is saved; the list is persisted only when local saving is on,
        // and writeToSdCard itself does nothing without a save key.
        mRecyclerViewImage.setOnSaveImageSuccessListener(new RecycleViewCoverImage.OnSaveImageSuccessListener() {
            @Override
            public void onSuccess(List<ImageUploadBean> list) {
                if (isNeedSaveLocal) {
                    mRecordInputModel.setImageList(list);
                    writeToSdCard(mRecordInputModel);
                }
            }
        });
        // Resets voiceModelList and creates the empty model that text, images and media are
        // written into.
        initModel();
        initPaint();
        // The player callbacks are registered now but read the voice adapter, which exists only
        // after setLabel.
        initPlayer();
        ButterKnife.bind(this);
        //初始化显示隐藏视频
        if(isUploadVideo){
            llUploadVideo.setVisibility(VISIBLE);
            mRecycleViewVideo.setVisibility(VISIBLE);
        }else {
            // Hides the picker row through the same helper that later toggles it when videos are
            // added or deleted.
            setUploadVisibility(GONE);
            mRecycleViewVideo.setVisibility(GONE);
        }

        //初始化显示隐藏链接
        if(isUploadLink){
            llLink.setVisibility(VISIBLE);
        }else {
            llLink.setVisibility(GONE);
        }
        initEtListener();
    }

    private void setLayoutResId(Context context) {
        inflate(context, R.layout.view_record_input, this);
    }

    private void initPlayer() {
        audioPlayer = getPlayer();
        // Each callback marks the row at currentPlayIndex: onStart sets it preparing with state 0,
        // onAfterPrepared clears preparing and sets state 1, and completion, stop, failure and
        // errors put it back to state 0 with preparing cleared.
        audioPlayer.setOnCallBack(new AudioPlayer.OnCallBack() {
            @Override
            public void onStart() {
                getVoiceAdapter().getData().get(currentPlayIndex).setIs_prepare(true);
                getVoiceAdapter().getData().get(currentPlayIndex).setPlayState(0);
                notifyDataSetChanged();
            }

            @Override
            public void onAfterPrepared() {
                getVoiceAdapter().getData().get(currentPlayIndex).setIs_prepare(false);
                getVoiceAdapter().getData().get(currentPlayIndex).setPlayState(1);
                notifyDataSetChanged();
            }

            @Override
            public void onComplete() {
                // Wrapped so that an out-of-range currentPlayIndex, for example after the last row
                // was deleted, is swallowed instead of thrown out of the callback.
                try {
                    getVoiceAdapter().getData().get(currentPlayIndex).setIs_prepare(false);
                    getVoiceAdapter().getData().get(currentPlayIndex).setPlayState(0);
                    notifyDataSetChanged();
                } catch (Exception e) {
                }
            }

            @Override
            public void onStop() {
                try {
                    getVoiceAdapter().getData().get(currentPlayIndex).setPlayState(0);
                    getVoiceAdapter().getData().get(currentPlayIndex).setIs_prepare(false);
                    notifyDataSetChanged();
                } catch (Exception e) {
                }
            }

            @Override
            public void onPause() {

            }

            @Override
            public void onPlay() {

            }

            @Override
            public void onFail() {
                getVoiceAdapter().getData().get(currentPlayIndex).setIs_prepare(false);
                getVoiceAdapter().getData().get(currentPlayIndex).setPlayState(0);
                notifyDataSetChanged();
            }

            @Override
            public void onPlayError(MediaPlayer mp, int what, int extra) {
                getVoiceAdapter().getData().get(currentPlayIndex).setIs_prepare(false);
                getVoiceAdapter().getData().get(currentPlayIndex).setPlayState(0);
                notifyDataSetChanged();
            }

            @Override
            public void onPlayingTimeUpdate(int second, boolean isReset) {

            }
        });
    }

    /**
     * Refreshes only the voice list; call it after any change to the state of a voice row.
     */
    private void notifyDataSetChanged() {
        mVoiceAdapter.notifyDataSetChanged();
    }

    private void initEtListener() {
        wxEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(final Editable s) {
                // Each edit trims the text into the model, so leading and trailing spaces never
                // reach it; with local saving on, the whole model is rewritten to the file on
                // every change.
                mRecordInputModel.setContent(s.toString().trim());
                if (isNeedSaveLocal) {
                    writeToSdCard(mRecordInputModel);
                }
            }
        });
    }

    /**
     * Set only from the styled attributes in initTypedArray; it gates every write to and read from
     * the save file.
     */
    boolean isNeedSaveLocal = false;

    private void initModel() {
        voiceModelList = new ArrayList<>();
        mRecordInputModel = new RecordInputModel();
    }

    private void initPaint() {
        mPaint = new Paint();
        mPaint.setColor(Color.WHITE);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(1);
        mPaint.setAntiAlias(true);
        // Text size is 16sp; this paint is used only to measure the label in setLabel.
        mPaint.setTextSize(DensityUtil.sp2px(getContext(), 16));
    }

    /**
     * Builds the video list. It must run after setActivity because both the adapter and the delete
     * dialog use holdingActivity, and it hands the adapter videoModelList as its data.
     */
    private void initRecycleViewVideo() {
        RecyclerViewUtils.initRecyclerView(mRecycleViewVideo, getContext());
        mVideoAdapter = new VideoAdapter(0, holdingActivity, label);
        mRecycleViewVideo.setAdapter(mVideoAdapter);
        // A re-upload request from a row starts a new upload for that row's model.
        mVideoAdapter.setOnVideoProgressChangeListener(new VideoAdapter.OnVideoReUploadListener() {
            @Override
            public void onChange(BaseViewHolder holder, MediaDetail model) {
                getVideoRemoteUrl(model);
            }
        });
        mVideoAdapter.setLeftWidth(leftWidth);
        mVideoAdapter.setNewData(videoModelList);
        mVideoAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(final BaseQuickAdapter adapter, View view, final int position) {
                // The item is captured at click time so the dialog text and the file deletion both
                // refer to it.
                final MediaDetail item = (MediaDetail) adapter.getData().get(position);
                switch (view.getId()) {
                    case R.id.iv_delete:
                        // Without a host activity, no dialog is shown and nothing is deleted.
                        if (holdingActivity != null) {
                            holdingActivity.showDialog(new DialogModel("确定删除视频" + "\t" + item.getFile_name()).setSureText("确定").setCancelText("取消").setCancelable(true).setSureClickListen(new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    try {
                                        // position comes from the click, not from the time of
                                        // confirmation. The model's video list is then pointed at
                                        // the adapter's list, so both stay the same list. Only a
                                        // file in the app's tmp folder is deleted; a video picked
                                        // from the phone stays there.
                                        adapter.getData().remove(position);
                                        adapter.notifyDataSetChanged();
                                        if (item.getPath() != null && item.getPath().startsWith(AppStorage.getTmpPath()))
                                            FileTool.deleteFile(item.getPath());
                                        mRecordInputModel.setVideoList(adapter.getData());
                                        // Deleting a video shows the picker row again; adding one
                                        // in onActivityResult hides it.
                                        setUploadVisibility(VISIBLE);
                                    } catch (Exception e) {
                                    }
                                }
                            }));
                        }
                        break;
                    default:
                        break;
                }
            }
        });
    }

    /**
     * Builds the voice list the same way, handing the adapter voiceModelList, and also wires the
     * play button.
     */
    private void initRecycleViewVoice() {
        RecyclerViewUtils.initRecyclerView(mRecyclerViewVoice, getContext());
        mVoiceAdapter = new VoiceAdapter(0, holdingActivity, label);
        mRecyclerViewVoice.setAdapter(mVoiceAdapter);
        mVoiceAdapter.setOnVoiceProgressChangeListener(new VoiceAdapter.OnVoiceReUploadListener() {
            @Override
            public void onChange(BaseViewHolder holder, VoiceModel model) {
                // The holder's current adapter position is passed along so the uploader is told
                // which row it serves.
                int position = holder.getAdapterPosition();
                getRemoteUrl(model, position);
            }
        });
        mVoiceAdapter.setLeftWidth(leftWidth);
        mVoiceAdapter.setNewData(voiceModelList);
        mVoiceAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(final BaseQuickAdapter adapter, View view, final int position) {
                final VoiceModel item = (VoiceModel) adapter.getData().get(position);
                switch (view.getId()) {
                    case R.id.iv_delete:
                        if (holdingActivity != null) {
                            holdingActivity.showDialog(new DialogModel("确定删除录音" + "\t" + item.getName()).setSureText("确定").setCancelText("取消").setCancelable(true).setSureClickListen(new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    try {
                                        // A row that is playing or still loading to play is stopped
                                        // before removal, so the player's stop callback still finds
                                        // the row at currentPlayIndex.
                                        if (((VoiceModel) adapter.getData().get(position)).getPlayState() != 0 || item.isIs_prepare()) {
                                            stopPlayer(audioPlayer);
                                        }
                                        adapter.getData().remove(position);
                                        // Keeps currentPlayIndex on the same row: if row 3 is
                                        // playing and row 1 is deleted, the index becomes 2.
                                        if (position < currentPlayIndex) {
                                            currentPlayIndex--;
                                        }
                                        adapter.notifyDataSetChanged();
                                        // Unlike videos, a recorded clip's file is deleted
                                        // whatever folder it is in.
                                        FileTool.deleteFile(item.getPath());
                                        mRecordInputModel.setVoiceList(adapter.getData());
                                    } catch (Exception e) {
                                    }
                                }
                            }));
                        }
                        break;
                    default:
                        break;
                }
            }
        });
        mVoiceAdapter.setOnPlayListener(new VoiceAdapter.OnPlayListener() {
            @Override
            public void onPlay(BaseViewHolder holder, VoiceModel model) {
                // The index is stored first because the player callbacks fired by the stop or
                // start below read it.
                currentPlayIndex = holder.getAdapterPosition();
                // State 1, which onAfterPrepared sets, makes a second tap on the same row stop the
                // clip.
                if (model.getPlayState() == 1) {
                    stopPlayer(audioPlayer);
                } else {
                    // When the player reports state 2, it is stopped and every row is reset to
                    // state 0 before the tapped clip starts.
                    if (audioPlayer.getState() == 2) {
                        audioPlayer.stop();
                        if (Pub.isListExists(getVoiceAdapter().getData())) {
                            for (int i = 0; i < getVoiceAdapter().getData().size(); i++) {
                                getVoiceAdapter().getData().get(i).setPlayState(0);
                            }
                        }
                        getVoiceAdapter().notifyDataSetChanged();
                    }
                    // An uploaded clip plays from its URL and a clip without one plays from its
                    // local path; with neither, nothing starts.
                    if (!TextUtils.isEmpty(getVoiceAdapter().getData().get(currentPlayIndex).getUrl())) {
                        audioPlayer.start(getVoiceAdapter().getData().get(currentPlayIndex).getUrl());
                    } else if (!TextUtils.isEmpty(getVoiceAdapter().getData().get(currentPlayIndex).getPath())) {
                        audioPlayer.start(getVoiceAdapter().getData().get(currentPlayIndex).getPath());
                    }
                    getVoiceAdapter().notifyDataSetChanged();
                }
            }
        });
    }

    /**
     * Hosts call this from their own pause; stopping fires the player's stop callback, which
     * resets the playing row.
     */
    public void onPause() {
        stopPlayer(audioPlayer);
    }

    private void stopPlayer(AudioPlayer audioPlayer) {
        if (audioPlayer != null) {
            audioPlayer.stop();
        }
    }

    /**
     * Returns the MediaDetail at once with path, name and type set. Duration, size, dimensions and
     * cover are filled in on a background thread, and the video list is refreshed on the UI thread
     * when that thread finishes.
     */
    private MediaDetail generateMediaDetail(final String fileName, final String path, String file_type) {
        final MediaDetail mediaDetail = new MediaDetail();
        mediaDetail.setPath(path);
        mediaDetail.setFile_name(fileName);
        mediaDetail.setFile_type(file_type);
        new Thread(new Runnable() {
            @Override
            public void run() {
                long duration = FileTool.getMediaDuration(path);
                // Converts milliseconds to whole seconds by integer division, so 12500 becomes 12.
                mediaDetail.setDuration(duration / 1000);
                mediaDetail.setFile_size(FileTool.isFileExists(path) ? FileTool.getFileSizeFormate(new File(path).length()) : "0");
                try {
                    // Expects width, height and rotation joined by semicolons; a shorter or
                    // failing result leaves those fields unset because the exception is ignored.
                    String videoWH = FileTool.getVideoWH(path);
                    mediaDetail.setVideo_w(videoWH.split(";")[0]);
                    mediaDetail.setVideo_h(videoWH.split(";")[1]);
                    mediaDetail.setRotate(videoWH.split(";")[2]);
                } catch (Exception e) {

                }
                // A 220 by 220 thumbnail is saved as a JPEG, named by the current time, in the
                // app's external DCIM folder; with no thumbnail, the local cover stays unset.
                Bitmap thumbnail = FileTool.getVideoThumbnail(path, 220, 220, 1);
                if (thumbnail != null) {
                    String localCover = FileTool.saveBitmap(thumbnail, MainApplication.getContext().getExternalFilesDir(Environment.DIRECTORY_DCIM).getPath() + File.separator + System.currentTimeMillis() + ".jpg");
                    mediaDetail.setCoverLocal(localCover);
                }
                // Needs holdingActivity to post the refresh back to the UI thread.
                holdingActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        mVideoAdapter.notifyDataSetChanged();
                    }
                });
            }
        }).start();
        return mediaDetail;
    }

    /**
     * Handles results that the host activity forwards; only the request code and the intent are
     * used, not a result code.
     */
    public void onActivityResult(int requestCode, Intent data) {
        switch (requestCode) {
            case REQUEST_CODE_VOICE:
                VoiceModel model = (VoiceModel) data.getSerializableExtra("model");
                // A voice result is ignored until setLabel has created the adapter, and also when
                // the intent carries no model.
                if (mVoiceAdapter != null && model != null) {
                    voiceModelList.add(model);
                    // The index after adding is the last position unless an equal model was
                    // already in the list, in which case indexOf returns the earlier one.
                    int modelPosition = voiceModelList.indexOf(model);
                    mRecordInputModel.setVoiceList(voiceModelList);
                    if (isNeedSaveLocal) {
                        writeToSdCard(mRecordInputModel);
                    }
                    mVoiceAdapter.notifyDataSetChanged();
                    // The upload starts after the row is shown so its progress callbacks can find
                    // it.
                    getRemoteUrl(model, modelPosition);
                }
                break;
            case REQUEST_CODE_VIDEO:
                if (data != null) {
                    if (data.getData() != null) {
                        String filePath = null;
                        try {
                            // The URI is turned into a file path; a parse failure leaves filePath
                            // null, which falls through to the missing-file toast.
                            filePath = FileTool.getFilePath(getContext(), data.getData());
                        } catch (URISyntaxException e) {
                            e.printStackTrace();
                        }
                        if (filePath != null && new File(filePath).exists()) {
                            String fileName = FileTool.getFileName(filePath);
                            // Picking stops silently when no file name can be derived.
                            if (Pub.isStringEmpty(fileName)) {
                                return;
                            }
                            // A video counts as already added when its name matches either the
                            // stored file name or the name part of the stored path; a toast is
                            // shown and nothing is added.
                            for (MediaDetail detail : mVideoAdapter.getData()) {
                                if (fileName.equals(FileTool.getFileName(detail.getFile_name())) || fileName.equals(FileTool.getFileName(detail.getPath()))) {
                                    ToastTool.showShort(getContext(), "文件已添加");
                                    return;
                                }
                            }
                            long mediaDuration = FileTool.getMediaDuration(filePath);
                            // Ten minutes is 600000 ms: a clip of exactly 600000 ms is accepted,
                            // and one of 601000 ms is rejected with a toast.
                            if (mediaDuration > 1000 * 60 * 10) {
                                ToastTool.showShort(getContext(), "视频大小限制在10min内，大视频请使用pc村民管理端");
                                return;
                            }
                            if (mVideoAdapter != null) {
                                setUploadVisibility(GONE);
                                final MediaDetail mediaDetail = generateMediaDetail(fileName, filePath, "1");
                                // The detail is added before its background metadata arrives; the
                                // adapter redraws the row when that thread finishes.
                                videoModelList.add(mediaDetail);
                                mRecordInputModel.setVideoList(videoModelList);
                                // The upload starts right away from the file path without waiting
                                // for the metadata thread.
                                getVideoRemoteUrl(mediaDetail);
                                mVideoAdapter.notifyDataSetChanged();
                            }
                        } else {
                            ToastTool.showShort(getContext(), "文件不存在");
                        }
                    }
                }
                break;
            default:
                break;
        }
    }

    private void setUploadVisibility(int visibility) {
        llUploadVideo.setVisibility(visibility);
    }

    /**
     * Returns the model object, or null when links are enabled, the editor has content and any
     * line fails isTextEditorOk; callers must treat null as a validation failure that a toast has
     * already reported.
     */
    public RecordInputModel getRecordInputModel() {
        if (isUploadLink) {
            if (Pub.isListExists(richTextEditor.buildOutEditData())) {
                List<RichTextEditor.EditData> editDatas = richTextEditor.buildOutEditData();
                Gson gson = new Gson();
                String s = gson.toJson(editDatas);
                if (!isTextEditorOk(editDatas)) {
                    ToastTool.showShort(getContext(), "链接格式不正确");
                    return null;
                }
                List<String> arrayList = getLinkList(editDatas);
                mRecordInputModel.setLinkList(arrayList);
            }
        }
        return mRecordInputModel;
    }

    private List<String> getLinkList(List<RichTextEditor.EditData> editDatas) {
        List<String> arrayList = Arrays.asList(editDatas.get(0).inputStr.split("\n"));
        return arrayList;
    }

    private boolean isTextEditorOk(List<RichTextEditor.EditData> editDatas) {
        String[] lines = editDatas.get(0).inputStr.split("\n");
        for (int i = 0; i < lines.length; i++) {
            if (TextUtils.isEmpty(lines[i])) {
                return false;
            }
            if (!lines[i].startsWith("http") && !lines[i].startsWith("https")) {
                return false;
            }
        }
        return true;
    }

    /**
     * True only when text, images, voice, video and links are all absent; checking links may also
     * parse the editor and store valid links in the model.
     */
    public boolean isEmptyData() {
        return TextUtils.isEmpty(getContent()) && !Pub.isListExists(getImageData()) && !Pub.isListExists(getVoiceData()) && !Pub.isListExists(getVideoData()) && !Pub.isListExists(getLinkData());
    }

    /**
     * Starts a video upload. Each callback finds the row by indexOf on the adapter data, so a row
     * removed in the meantime gives index -1 and is ignored.
     */
    private void getVideoRemoteUrl(final MediaDetail mediaDetail) {
        WxVoiceUpload.upLoadVideo(mediaDetail, new VideoUploadListener() {
            @Override
            public void onSuccess(HttpUpyun upyun, MediaDetail model, int position) {
                String fullUrl = upyun.getFullUrl();
                if (Pub.isListExists(getVideoAdapter().getData())) {
                    int index = getVideoAdapter().getData().indexOf(model);
                    if (index != -1) {
                        MediaDetail temp = getVideoAdapter().getData().get(index);
                        temp.setVideoURL(fullUrl);
                        getVideoAdapter().getData().set(index, temp);
                        getVideoAdapter().notifyDataSetChanged();
                    }
                }
            }

            @Override
            public void onFail(MediaDetail model, int position) {
                if (Pub.isListExists(getVideoAdapter().getData())) {
                    int index = getVideoAdapter().getData().indexOf(model);
                    if (index != -1) {
                        MediaDetail temp = getVideoAdapter().getData().get(index);
                        // Failure sets upload status 2, while onProgress sets status 1.
                        temp.setUploadStatus(2);
                        getVideoAdapter().getData().set(index, temp);
                        getVideoAdapter().notifyDataSetChanged();
                    }
                }
            }

            @Override
            public void onProgress(MediaDetail model, int percent, int position) {
                if (Pub.isListExists(getVideoAdapter().getData())) {
                    int index = getVideoAdapter().getData().indexOf(model);
                    if (index != -1) {
                        MediaDetail temp = getVideoAdapter().getData().get(index);
                        temp.setUploadStatus(1);
                        getVideoAdapter().getData().get(index).setUploadProgress(String.valueOf(percent));
                        getVideoAdapter().getData().set(index, temp);
                        getVideoAdapter().notifyDataSetChanged();
                    }
                }
            }
        }, 0);
    }

    /**
     * Uploads one clip on the io scheduler. The filter drops a null model or one whose file is
     * missing, and then no upload runs and no callback fires.
     */
    private void getRemoteUrl(final VoiceModel voiceModel, final int positionVoiceInModel) {
        mUploadDisposable = Observable.just(voiceModel).filter(new Predicate<VoiceModel>() {
            @Override
            public boolean test(VoiceModel voiceModel) throws Exception {
                return voiceModel != null && voiceModel.getFile() != null && voiceModel.getFile().exists();
            }
        }).subscribeOn(Schedulers.io()).observeOn(Schedulers.io()).subscribe(new Consumer<VoiceModel>() {
            @Override
            public void accept(final VoiceModel model) throws Exception {
                // The given position goes to the uploader unchanged, while results are matched
                // back by identity because the row may have moved.
                WxVoiceUpload.upLoad(voiceModel, new VoiceUploadListener() {
                    @Override
                    public void onSuccess(HttpUpyun upyun, VoiceModel model, int position) {
                        String fullUrl = upyun.getFullUrl();
                        if (Pub.isListExists(getVoiceAdapter().getData())) {
                            // Success looks up the outer voiceModel; failure and progress look up
                            // the model the uploader passes back.
                            int index = getVoiceAdapter().getData().indexOf(voiceModel);
                            if (index != -1) {
                                VoiceModel temp = getVoiceAdapter().getData().get(index);
                                temp.setUrl(fullUrl);
                                getVoiceAdapter().getData().set(index, temp);
                                getVoiceAdapter().notifyDataSetChanged();
                            }
                        }
                    }

                    @Override
                    public void onFail(VoiceModel model, int position) {
                        if (Pub.isListExists(getVoiceAdapter().getData())) {
                            int index = getVoiceAdapter().getData().indexOf(model);
                            if (index != -1) {
                                VoiceModel temp = getVoiceAdapter().getData().get(index);
                                temp.setUploadFailed(true);
                                getVoiceAdapter().getData().set(index, temp);
                                getVoiceAdapter().notifyDataSetChanged();
                            }
                        }
                    }

                    @Override
                    public void onProgress(VoiceModel model, int percent, int position) {
                        if (Pub.isListExists(getVoiceAdapter().getData())) {
                            int index = getVoiceAdapter().getData().indexOf(model);
                            if (index != -1) {
                                VoiceModel temp = getVoiceAdapter().getData().get(index);
                                // Each progress event clears the failure mark, so a retried clip
                                // loses it as soon as progress is reported.
                                temp.setUploadFailed(false);
                                getVoiceAdapter().getData().get(index).setUploadProgress(percent);
                                getVoiceAdapter().getData().set(index, temp);
                                getVoiceAdapter().notifyDataSetChanged();
                            }
                        }
                    }
                }, positionVoiceInModel);
            }
        });
    }

    /**
     * Must be set before setLabel: the adapters receive it when they are created, and the dialogs,
     * video picking and the metadata thread's hand-off all go through it.
     */
    public void setActivity(BaseActivity holdingActivity) {
        this.holdingActivity = holdingActivity;
    }

    @OnClick({R.id.wx_tv_record, R.id.wx_tv_upload})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.wx_tv_record:
                //录音
                int voiceCount = mVoiceAdapter.getData().size();
                // Recording is allowed when the list is empty or holds fewer than MAX_VOICE_COUNT
                // clips; the recording screen's result returns through onActivityResult with
                // REQUEST_CODE_VOICE.
                if ((Pub.isListExists(mVoiceAdapter.getData()) && voiceCount < MAX_VOICE_COUNT) || !Pub.isListExists(mVoiceAdapter.getData())) {
                    if (holdingActivity != null) {
                        RecordVoiceActivity.showResult(holdingActivity, getContext(), REQUEST_CODE_VOICE);
                    }
                } else {
                    ToastTool.showShortToast(getContext(), "最多支持" + MAX_VOICE_COUNT + "条录音，如需增加请删除其中1条");
                }
                break;
            case R.id.wx_tv_upload:
                // Opens the system chooser for any video type; the result comes back as
                // REQUEST_CODE_VIDEO.
                Intent intent = new Intent();
                intent.setType("video/*");
                intent.setAction(Intent.ACTION_GET_CONTENT);
                holdingActivity.startActivityForResult(intent, REQUEST_CODE_VIDEO);
                break;
        }
    }

    public void getData() {
        //语音
        getVoiceData();
        //文本
        getContent();
        //图片
        getImageData();
    }

    /**
     * Returns null when the image list is empty or the image view reports no selected image, so
     * callers see no images in both cases.
     */
    private List<ImageUploadBean> getImageData() {
        List<ImageUploadBean> data1 = mRecyclerViewImage.getmAdapter().getData();
        if (!Pub.isListExists(data1) || !mRecyclerViewImage.isSelectImage()) {
            data1 = null;
        }
        return data1;
    }

    private String getContent() {
        return mRecordInputModel.getContent();
    }

    private List<VoiceModel> getVoiceData() {
        return mRecordInputModel.getVoiceList();
    }

    private List<MediaDetail> getVideoData() {
        return mRecordInputModel.getVideoList();
    }

    /**
     * Prefers links already in the model. Otherwise it parses the editor and stores the links only
     * when every line is valid, so an invalid editor leaves whatever the model held, which may be
     * null or empty.
     */
    private List<String> getLinkData() {
        if (Pub.isListExists(mRecordInputModel.getLinkList())) {
            return mRecordInputModel.getLinkList();
        } else {
            if (Pub.isListExists(richTextEditor.buildOutEditData())) {
                List<RichTextEditor.EditData> editDatas = richTextEditor.buildOutEditData();
                boolean textEditorOk = isTextEditorOk(editDatas);
                if (textEditorOk) {
                    List<String> linkList = getLinkList(editDatas);
                    mRecordInputModel.setLinkList(linkList);
                }
            }
        }
        return mRecordInputModel.getLinkList();
    }

    /**
     * 根据label宽度适配不同长度的位
     *
     * @param label
     */
    public void setLabel(String label) {
        this.label = label;
        setTvLabel(label);
        // For example, a label measuring 64 px plus 10 dp, which is 30 px on a density-3 screen,
        // gives a leftWidth of 94 px.
        leftWidth = mPaint.measureText(this.label) + DensityUtil.dp2px(getContext(), wordMargin);
        if (isNeedSaveLocal) {
            // The file is read before the adapters are built, so restored voice clips become the
            // voice adapter's data.
            getDataFromSdCard();
        }
        // Each call builds new adapters, and the player callbacks use whichever voice adapter is
        // current.
        initRecycleViewVoice();
        initRecycleViewVideo();
    }

    /**
     * 兼容旧版本代码
     *
     * @param label 文本内容
     * @param s     存到sd卡的文件名
     */
    @Deprecated
    public void setLabel(String label, String s) {
        this.label = label;
        // Only this overload sets the save key, so saving and restoring happen only when the view
        // was labelled this way and local saving is on.
        this.mSaveKey = s;
        setTvLabel(label);
        leftWidth = mPaint.measureText(this.label) + DensityUtil.dp2px(getContext(), wordMargin);
        if (isNeedSaveLocal) {
            getDataFromSdCard();
        }
        initRecycleViewVoice();
        initRecycleViewVideo();
    }

    /**
     * Disposes the latest voice upload, the subscription the caller passes in, and the presenter
     * from getVoicePresenter if one was made.
     */
    public void onDestory(Disposable mDisposable) {
        if (mUploadDisposable != null && !mUploadDisposable.isDisposed()) {
            mUploadDisposable.dispose();
        }
        if (mDisposable != null) {
            mDisposable.dispose();
        }
        if (presenter != null) {
            presenter.onDestroy();
        }
    }

    /**
     * File name stem for the saved model; the file is this key plus .txt under the app's file
     * path.
     */
    private String mSaveKey;

    /**
     * Forwards an image event to the image view, then copies its resulting list into the model.
     */
    public void event(int key, List objects) {
        mRecyclerViewImage.event(key, objects);
        mRecordInputModel.setImageList(mRecyclerViewImage.getDatas());
    }

    public List<VoiceModel> getVoiceAdapterData() {
        return mVoiceAdapter.getData();
    }

    public VideoAdapter getVideoAdapter() {
        return mVideoAdapter;
    }

    public VoiceAdapter getVoiceAdapter() {
        return mVoiceAdapter;
    }

    public ImageAdapter getImageAdapter() {
        return mRecyclerViewImage.getmAdapter();
    }

    /**
     * Only true changes anything; false leaves the focus settings as they are.
     */
    public void setRootFocus(boolean b) {
        if (b) {
            llRecordContent.setFocusable(true);
            llRecordContent.setFocusableInTouchMode(true);
        }
    }

    /**
     * Reads the whole save file into one string, dropping line breaks, and parses it as a
     * RecordInputModel that replaces the current one; text, voice clips and images are then pushed
     * into their views. A missing file or unparsable JSON is caught and printed, and the model
     * stays as it was.
     */
    private void getDataFromSdCard() {
        if (TextUtils.isEmpty(mSaveKey)) {
            return;
        }
        try {
            String filePath = FileTool.getFilePath(AppStorage.getFilePath(), mSaveKey + ".txt");
            File urlFile = new File(filePath);
            BufferedReader br = new BufferedReader(new FileReader(urlFile));
            String readline = "";
            StringBuffer sb = new StringBuffer();
            try {
                while ((readline = br.readLine()) != null) {
                    sb.append(readline);
                }
            } finally {
                br.close();
            }
            if (TextUtils.isEmpty(sb.toString())) {
                return;
            }
            mRecordInputModel = mGson.fromJson(sb.toString(), RecordInputModel.class);
            if (mRecordInputModel != null && !TextUtils.isEmpty(mRecordInputModel.getContent())) {
                // Setting the text fires the text watcher, which trims it into the model and
                // rewrites the file.
                wxEditText.setText(mRecordInputModel.getContent());
            }
            if (mRecordInputModel != null && Pub.isListExists(mRecordInputModel.getVoiceList())) {
                voiceModelList = mRecordInputModel.getVoiceList();
                if (mVoiceAdapter != null) {
                    mVoiceAdapter.setNewData(voiceModelList);
                    mVoiceAdapter.notifyDataSetChanged();
                }
            }

            if (mRecordInputModel != null && Pub.isListExists(mRecordInputModel.getImageList())) {
                List<ImageUploadBean> imageList = mRecordInputModel.getImageList();
                if (mRecyclerViewImage != null) {
                    mRecyclerViewImage.setNewData(imageList);
                }
            }
        } catch (Exception io) {
            io.printStackTrace();
        }
    }

    /**
     * Loads data from the server. Voice and video rows are marked at 100 percent progress, images
     * become type-1 entries carrying their URL, the text goes into the edit field and links into
     * the editor, and each part is also stored in the model. The voice part is skipped until
     * setLabel has created the adapter.
     */
    public void setServerData(List<VoiceModel> voiceModelList, String text, List<String> serverImages, List<MediaDetail> videoModelList, List<String> mLinkList) {
        if (mVoiceAdapter != null) {
            if (Pub.isListExists(voiceModelList)) {
                for (int i = 0; i < voiceModelList.size(); i++) {
                    VoiceModel voiceModel = voiceModelList.get(i);
                    voiceModel.setUploadProgress(100);
                    voiceModelList.set(i, voiceModel);
                }
            }
            this.voiceModelList = voiceModelList;
            mRecordInputModel.setVoiceList(this.voiceModelList);
            mVoiceAdapter.setNewData(this.voiceModelList);
            mVoiceAdapter.notifyDataSetChanged();
        }

        if (mRecyclerViewImage != null && Pub.isListExists(serverImages)) {
            List<ImageUploadBean> imageList = new ArrayList<>();
            for (int i = 0; i < serverImages.size(); i++) {
                ImageUploadBean imageUploadBean = new ImageUploadBean(1);
                imageUploadBean.setUrl(serverImages.get(i));
                imageList.add(imageUploadBean);
            }
            // After the server images, the image list always ends with one entry built with type 2
            // and an empty string.
            imageList.add(new ImageUploadBean(2, ""));
            mRecyclerViewImage.setImageList(imageList);
            mRecyclerViewImage.setNewData(mRecyclerViewImage.getImageList());
            mRecordInputModel.setImageList(mRecyclerViewImage.getDatas());
        }

        // This fires the text watcher, so the content is trimmed into the model and, with saving
        // on, written to the file.
        wxEditText.setText(text);

        if (mRecycleViewVideo != null) {
            if (Pub.isListExists(videoModelList)) {
                for (int i = 0; i < videoModelList.size(); i++) {
                    MediaDetail voiceModel = videoModelList.get(i);
                    voiceModel.setUploadProgress(String.valueOf(100));
                    videoModelList.set(i, voiceModel);
                }
                // Hides the picker row whenever server videos exist.
                llUploadVideo.setVisibility(GONE);
            }
            // The video list is replaced even when the argument is null or empty.
            this.videoModelList = videoModelList;
            mRecordInputModel.setVideoList(this.videoModelList);
            mVideoAdapter.setNewData(this.videoModelList);
            mVideoAdapter.notifyDataSetChanged();
        }

        this.mLinkList = mLinkList;
        if (Pub.isListExists(mLinkList)) {
            mRecordInputModel.setLinkList(mLinkList);
            String text1 = "";
            List<RichTextEditor.EditData> arrayList = new ArrayList<>();
            for (int i = 0; i < mLinkList.size(); i++) {
                RichTextEditor.EditData editData = new RichTextEditor.EditData();
                editData.inputStr = mLinkList.get(i) + "\n";
                editData.isText = true;
                arrayList.add(editData);
                text1 += editData.inputStr;
            }
            richTextEditor.getmFirstEditText().setText(text1);
        }
    }

    /**
     * Makes a new presenter on each call and keeps the latest one for onDestory.
     */
    public VoiceUploadPresenter getVoicePresenter() {
        return presenter = new VoiceUploadPresenter();
    }

    @Deprecated
    public void writeToSdCard(RecordInputModel mRecordInputModel) {
        if (TextUtils.isEmpty(mSaveKey)) {
            return;
        }
        String json = mGson.toJson(mRecordInputModel);
        try {
            String filePath = FileTool.getFilePath(AppStorage.getFilePath(), mSaveKey + ".txt");
            File file1 = new File(filePath);
            FileOutputStream fos1 = new FileOutputStream(file1);
            try {
                fos1.write(json.getBytes());
            } finally {
                fos1.close();
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Deprecated
    private boolean deleteSdCard() {
        try {
            String filePath = FileTool.getFilePath(AppStorage.getFilePath(), mSaveKey + ".txt");
            return FileTool.deleteFile(filePath);
        } catch (Exception e) {

        }
        return false;
    }
}
