/*
 * Shows one village notice: a header with title, publisher, time and a nested list of content
 * blocks (voice, paragraph, image, video, attachment label, attachment, link), followed by a list
 * of comments with an input bar, an emoji panel and like controls. The static show methods start
 * the screen with a notice id or a notice model, init passes the id to the presenter and requests
 * the header, and the presenter answers through the view callbacks such as setMainData,
 * setHeaderList and setLikeCount. onStart builds the panel helper once, and showKeyBoard swaps the
 * bottom bar between input mode and like mode. Voice and video playback pause each other through
 * the shared audio player and the last bound video row, and onPause stops both.
 */
package com.albemex.cunshu.vp.villager.home.detail;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jzvd.Jzvd;
import cn.jzvd.JzvdStd;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.albemex.cunshu.MainApplication;
import com.albemex.cunshu.R;
import com.albemex.cunshu.constant.Config;
import com.albemex.cunshu.global.GlideHelps;
import com.albemex.cunshu.global.tool.VoiceTool;
import com.albemex.cunshu.global.video.JZExoPlayer;
import com.albemex.cunshu.model.MediaDetail;
import com.albemex.cunshu.model.manager.CommentModel;
import com.albemex.cunshu.model.record.HomeServerModel;
import com.albemex.cunshu.model.villager.VisitDetial;
import com.albemex.cunshu.model.villager.home.HomeNoticeModel;
import com.albemex.cunshu.model.villager.task.HttpTaskModel;
import com.albemex.cunshu.ui.VoiceView;
import com.albemex.cunshu.ui.WxTextView;
import com.albemex.cunshu.ui.like_view.LikeView;
import com.albemex.cunshu.ui.pannel_switch.EmotionPagerView;
import com.albemex.cunshu.ui.pannel_switch.Emotions;
import com.albemex.cunshu.ui.view.comment.HomeTaskFloatView;
import com.albemex.cunshu.ui.view.villager_appeal.adpater.HomeVoiceAdapter;
import com.albemex.cunshu.vp.base.basequick.BaseQuickControl;
import com.albemex.cunshu.vp.base.h5.BaseWebViewActivity;
import com.albemex.cunshu.vp.point.PointCollectActivity;
import com.albemex.cunshu.vp.villager.home.handle.adapter.AudioPlayerInstance;
import com.albemex.cunshu.vp.villager.home.voice.AttachmentData;
import com.albemex.cunshu.vp.villager.home.voice.VoiceModel;
import com.effective.android.panel.PanelSwitchHelper;
import com.effective.android.panel.interfaces.listener.OnEditFocusChangeListener;
import com.effective.android.panel.interfaces.listener.OnKeyboardStateListener;
import com.effective.android.panel.interfaces.listener.OnPanelChangeListener;
import com.effective.android.panel.interfaces.listener.OnPanelHiderListener;
import com.effective.android.panel.interfaces.listener.OnViewClickListener;
import com.effective.android.panel.view.ContentContainer;
import com.effective.android.panel.view.PanelView;
import com.rd.PageIndicatorView;
import com.raltevia.common.base.Pub;
import com.raltevia.common.tool.BoolEnum;
import com.raltevia.common.tool.context.DialogModel;
import com.raltevia.common.tool.recycleview.RecyclerViewUtils;
import com.raltevia.core.tools.DateUtil;
import com.raltevia.core.tools.DensityUtil;
import com.raltevia.core.tools.MimeTypeUtil;
import com.tencent.qcloud.uikit.common.component.face.FaceManager;

import java.util.List;

/**
 * Rows of the inherited quick list are CommentModel comments, while the notice content lives in
 * the head view and its own nested RecyclerView.
 */
public class VillageEventDetailActivity<M, V extends VillageEventDetailView, P extends VillageEventDetailPresenter> extends PointCollectActivity<CommentModel, VillageEventDetailView, P>
        implements VillageEventDetailView {
    /**
     * Stays null until the first onStart, so every use elsewhere checks for null first.
     */
    PanelSwitchHelper mHelper;

    protected TextView tvName;
    protected TextView tvTime;
    protected TextView tvTitle;
    protected RecyclerView recyclerView;
    @BindView(R.id.content_view)
    ContentContainer mViewContent;
    @BindView(R.id.lv_xml)
    LikeView likeView;
    @BindView(R.id.tv_praise_count)
    protected TextView tvPraiseCount;
    @BindView(R.id.tv_like_count)
    protected TextView tvLikeCount;

    /**
     * The main list has exactly one head view, so adapter position 1 is the first comment; this is
     * used both to scroll to the comments and to show the count row only on that first comment.
     */
    int mHeadViewCount = 1;
    @BindView(R.id.edit_text)
    EditText editText;
    @BindView(R.id.send)
    WxTextView wTvSend;
    @BindView(R.id.emotion_btn)
    ImageView emotionBtn;
    @BindView(R.id.ll_emotion_layout)
    LinearLayout llEmotionLayout;
    @BindView(R.id.ll_like)
    LinearLayout llLike;
    @BindView(R.id.ll_praise)
    LinearLayout llPraise;
    private boolean isPanelVisible;
    /**
     * Puts the id under the "notice_id" extra, which init reads back.
     */
    public static void show(Context context,String notice_id){
        Intent intent = new Intent(context,VillageEventDetailActivity.class);
        intent.putExtra("notice_id",notice_id);
        context.startActivity(intent);
    }
    /**
     * init gives the id inside this model priority over a plain "notice_id" extra.
     */
    public static void show(Context context,HomeNoticeModel homeNoticeModel){
        Intent intent = new Intent(context,VillageEventDetailActivity.class);
        intent.putExtra("homeNoticeModel",homeNoticeModel);
        context.startActivity(intent);
    }
    /**
     * Stays null if the screen was started without either extra.
     */
    protected String notice_id;

    @Override
    protected void init() {
        super.init();
        // Runs before anything else so that instance is already set when onPause or a voice click
        // uses it.
        initPlayer();
        Config.isOnManager();
        notice_id = getIntent().getStringExtra("notice_id");
        // A model extra overrides the plain id read on the previous line.
        if (getIntent().getSerializableExtra("homeNoticeModel") != null) {
            notice_id = ((HomeNoticeModel) getIntent().getSerializableExtra("homeNoticeModel")).getNotice_id();
        }
        // The id must reach the presenter before getHeaderData at the end of init, which loads
        // using it.
        getPresenter().setNoticeId(notice_id);
        getPresenter().setType("2");
        // Full length available to a voice bar: window width minus 64dp; for example, a 1080px
        // window at density 3 gives 1080 − 192 = 888px.
        maxVideoWidth = DensityUtil.getWindowWidth(getContext()) - DensityUtil.dp2px(getContext(), 64);
        // Consumes the touch (returning true) so the EditText cannot take focus or open the
        // keyboard unless isCanComment holds; when the user has no permission a toast explains
        // why.
        editText.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (getPresenter().isCanNotComment()) {
                    Toast.makeText(MainApplication.getAppContext(), R.string.event_detail_no_permission, Toast.LENGTH_LONG).show();
                    return true;
                }
                if (getPresenter().isCanComment()) return false;
                return true;
            }
        });
        getHeaderData();
    }

    /**
     * Kept as a protected hook so a subclass can load its header another way.
     */
    protected void getHeaderData() {
        getPresenter().getHeaderData();
    }

    private void initPlayer() {
        instance = AudioPlayerInstance.getInstance();
    }

    @Override
    public void onRefresh() {
        super.onRefresh();
        // A refresh reloads the customer detail and whether the current user has already liked,
        // then clears any draft comment.
        getPresenter().getCustomerDetail(Config.getVillageId(), Config.getCustomer_id());
        getPresenter().getIsSelfLike();
        editText.setText("");
    }

    @Override
    protected BaseQuickControl.Builder initWxQuickParams() {
        return new BaseQuickControl
                .Builder()
                .setLayoutResId(R.layout.activity_village_event_detail_pannel_switch)
                .setItemResourceId(R.layout.item_event_detail)
                .setLoadEnable(false)
                .setmAdpaterType((byte) 1)
                .setAppTitle("公告详情")
                .setUserEmptyView(false)
                .setRefreshEnable(false)
                .setHeadViewId(R.layout.view_village_detail_head);
    }

    @Override
    protected void execHeadView() {
        super.execHeadView();
        tvTitle = findHeadViewById(R.id.tv_title);
        tvName = findHeadViewById(R.id.tv_name);
        tvTime = findHeadViewById(R.id.tv_time);
        // This nested list inside the head view holds the notice's content blocks, not the
        // comments.
        recyclerView = findHeadViewById(R.id.recycler_view);
        recyclerView.setVisibility(View.VISIBLE);
        RecyclerViewUtils.initRecyclerView(recyclerView, getContext());
        // Created with no data; setHeaderList fills it when the presenter delivers the blocks.
        mHeaderAdapter = new DetailAdapter(ids, null);
        recyclerView.setAdapter(mHeaderAdapter);
        // Pauses Glide image loads while the nested list scrolls and resumes them once it is idle,
        // which keeps scrolling smooth.
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                switch (newState) {
                    case RecyclerView.SCROLL_STATE_IDLE:
                        Glide.with(MainApplication.getAppContext()).resumeRequests();
                        break;
                    default:
                        Glide.with(MainApplication.getAppContext()).pauseRequests();
                        break;
                }
            }
        });
    }

    @NonNull
    @Override
    public P createPresenter() {
        // Unchecked cast: a subclass that declares a different presenter type must override this
        // method.
        return (P) new VillageEventDetailPresenter();
    }

    @OnClick({R.id.iv_panel_delete, R.id.send, R.id.ll_like, R.id.ll_praise})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_panel_delete:
                // Sends a backspace key to the input, so the delete button in the emoji panel
                // removes text just as the soft keyboard's delete key does.
                editText.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL));
                break;
            case R.id.ll_like:
                // Scrolls only when there are comments, landing on the first comment just below
                // the head view.
                if (Pub.isListExists(getData())) {
                    mRecyclerView.smoothScrollToPosition(mHeadViewCount);
                }
                break;
            case R.id.ll_praise:
                getPresenter().addLike();
                break;
            case R.id.send:
                // Whitespace-only or empty text is not sent, but the panel still closes and the
                // bar returns to like mode.
                String s = mViewContent.getEditText().getText().toString().trim();
                if (!TextUtils.isEmpty(s))
                    getPresenter().addComment(s);
                if (mHelper != null) {
                    mHelper.closePanelSwitch();
                    showKeyBoard(false);
                }
                break;
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // onStart runs each time the screen returns to the foreground, so the helper is built only
        // on the first call.
        if (mHelper == null) {
            mHelper = new PanelSwitchHelper.Builder(this)
                    .bindPanelSwitchLayout(R.id.panel_switch_layout)
                    .bindPanelContainerId(R.id.panel_container)
                    .bindContentContainerId(R.id.content_view)
                    .addKeyboardStateListener(new OnKeyboardStateListener() {
                        @Override
                        public void onKeyboardChange(boolean visible, int height, int oldLeft, int left) {
                            // Only the showing of the keyboard is handled here; the return to like
                            // mode happens through showKeyBoard(false) in the send click and the
                            // back key.
                            if (visible) {
                                showKeyBoard(true);
                            }
                        }
                    })
                    .addEdittextFocesChangeListener(new OnEditFocusChangeListener() {
                        @Override
                        public void onFocusChange(View v, boolean hasFocus) {

                        }
                    })
                    .addViewClickListener(new OnViewClickListener() {
                        @Override
                        public void onViewClick(View v) {
                        }
                    })
                    .addPanelHidderListener(new OnPanelHiderListener() {
                        @Override
                        public void onPanelHidde() {

                        }
                    })
                    .addPanelChangeListener(new OnPanelChangeListener() {
                        @Override
                        public void onKeyboard() {
                            // The emoji button's selected state tracks whether the emoji panel is
                            // open; the keyboard and none states clear it.
                            emotionBtn.setSelected(false);
                        }

                        @Override
                        public void onNone() {
                            emotionBtn.setSelected(false);
                        }

                        @Override
                        public void onPanel(PanelView view) {
                            emotionBtn.setSelected(view.getId() == R.id.panel_emotion);
                        }

                        @Override
                        public void onPanelSizeChange(PanelView view, boolean portrait, int oldWidth, int oldHeight, int width, int height) {
                            // When the emoji panel gets its size, the emoji pages are built to fit
                            // it, with 30dp of the height left out of the grid; for example, a
                            // 600px panel at density 3 gives 600 − 90 = 510px.
                            int viewId = view.getId();
                            switch (viewId) {
                                case R.id.iv_panel_delete:
                                    editText.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL));
                                    break;
                                case R.id.panel_emotion:
                                    EmotionPagerView emotionPagerView = (EmotionPagerView) findViewById(R.id.view_pager);
                                    int i = height - DensityUtil.dp2px(getContext(), 30);
                                    emotionPagerView.buildEmotionViews(((PageIndicatorView) findViewById(R.id.pageIndicatorView)), editText, Emotions.getEmotions(), width, i);
                                    break;
                            }
                        }
                    })
                    //是否打印日志。默认false
                    .logTrack(true)
                    .build();
        }
    }

    /**
     * Binds one comment row with its text, relative time, author avatar and name, the optional
     * total-count line and the optional delete action.
     */
    @Override
    protected void doConvert(BaseViewHolder helper, CommentModel item, int position) {
        TextView content = helper.getView(R.id.tv_content);
        TextView time = helper.getView(R.id.tv_time);
        content.setText(item.getComment());
        TextView tvNum = (TextView) helper.getView(R.id.tv_num);
        LinearLayout llNum = helper.getView(R.id.ll_num);
        // Only the first comment shows the count line, and its number is hidden when the total is
        // 0.
        if (position == mHeadViewCount) {
            tvNum.setVisibility(View.VISIBLE);
            llNum.setVisibility(View.VISIBLE);
            if (item.getTotal() > 0) {
                tvNum.setVisibility(View.VISIBLE);
                tvNum.setText(String.format(getContext().getString(R.string.event_comment_count), String.valueOf(item.getTotal())));
            } else
                tvNum.setVisibility(View.GONE);
        } else {
            llNum.setVisibility(View.GONE);
            tvNum.setVisibility(View.GONE);
        }
        time.setText(DateUtil.getNearByTime(item.getCreated_at()));
        ImageView userHead = helper.getView(R.id.iv_user);
        TextView userName = helper.getView(R.id.tv_name);
        // When a comment has no customer, an empty avatar, sex and name are used instead.
        GlideHelps.showUserHeadImage(item.getCustomer() != null ? item.getCustomer().getAvatar() : "", userHead, item.getCustomer() != null ? item.getCustomer().getSex() : "");
        userName.setText(item.getCustomer() != null ? item.getCustomer().getFullname() : "");
        LinearLayout llDelete = helper.getView(R.id.ll_delete);
        // The delete action appears only when the server marks the comment deletable, and deletion
        // goes through a confirm dialog before the presenter is called.
        if (BoolEnum.isTrue(item.getCan_delete())) {
            llDelete.setVisibility(View.VISIBLE);
            llDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showDialog(new DialogModel("确定删除此评论?").setSureText("确定").setCancelText("取消").setSureClickListen(new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            getPresenter().deleteComment(item);
                        }
                    }));
                }
            });
        } else
            llDelete.setVisibility(View.GONE);
        // Runs after setText so that emoji codes in the same comment text are rendered as images
        // in the view.
        FaceManager.handlerEmojiText(content, item.getComment());
    }

    @Override
    protected void initRecycleViewSelf() {
        super.initRecycleViewSelf();
    }

    @Override
    public void onBackPressed() {
        // Order matters: first let the helper hide an open panel; next leave input mode if only
        // the emoji bar is shown; then leave full-screen video; only after that close the screen.
        if (mHelper != null && mHelper.hookSystemBackForHindPanel())
            return;
        if (mHelper != null && mHelper.isFlagNone() && llEmotionLayout.getVisibility() == View.VISIBLE) {
            showKeyBoard(false);
            return;
        }
        if (Jzvd.backPress()) {
            return;
        }
        super.onBackPressed();
    }


    @Override
    public void onPause() {
        super.onPause();
        // Stops voice playback and releases all videos so nothing keeps playing once the screen is
        // in the background.
        if (instance != null) {
            instance.onPauseActivity();
        }
        Jzvd.releaseAllVideos();
    }

    @Override
    public void setMainData(HomeNoticeModel model) {
        // The publisher name comes from fullname, then falls back to creater; if both are empty,
        // tvName keeps its earlier text.
        if (!TextUtils.isEmpty(model.getFullname()))
            tvName.setText("发布者:" + model.getFullname());
        else if (!TextUtils.isEmpty(model.getCreater()))
            tvName.setText("发布者:" + model.getCreater());
        tvTime.setText(model.getCreated_at());
        tvTitle.setText(model.getTitle());
        setPraiseCount(model.getLike_count(), model.getComment_count());
    }

    /**
     * tvPraiseCount shows likes and tvLikeCount shows comments; "0" is passed as the fallback when
     * a count is missing.
     */
    protected void setPraiseCount(String like_count, String comment_count) {
        tvPraiseCount.setText(Pub.getDefaultString("0", like_count));
        tvLikeCount.setText(Pub.getDefaultString("0", comment_count));
    }

    /**
     * --------------------------------头部实现------------------------
     */

    @BindView(R.id.view_float_task)
    protected HomeTaskFloatView mViewHomeTask;
    protected DetailAdapter mHeaderAdapter;

    /**
     * The index of each layout is its item view type, so a HomeServerModel type of 0 means voice
     * and 6 means link, matching the cases in doConvertHeader.
     */
    protected int[] ids = new int[]{
            R.layout.item_event_list_voice,
            R.layout.item_event_list_p,
            R.layout.item_event_list_image,
            R.layout.item_event_list_video,
            R.layout.item_event_list_attachment_label,
            R.layout.item_event_list_attachment,
            R.layout.item_event_list_link
    };

    @Override
    public void setHeaderList(List<HomeServerModel> data) {
        mHeaderAdapter.setNewData(data);
    }

    /**
     * Registers view type i for layoutRess[i] and sends each bind to doConvertHeader, so
     * subclasses change block rendering by overriding that method.
     */
    protected class DetailAdapter extends BaseMultiItemQuickAdapter<HomeServerModel, BaseViewHolder> {

        public DetailAdapter(int[] layoutRess, List<HomeServerModel> data) {
            super(data);
            for (int i = 0; i < layoutRess.length; i++) {
                addItemType(i, layoutRess[i]);
            }
        }

        @Override
        protected void convert(BaseViewHolder helper, HomeServerModel item) {
            doConvertHeader(helper, item, helper.getAdapterPosition());
        }
    }

    /**
     * Shared audio player from getInstance; it tracks the current voice row and is paused when
     * video starts or the screen pauses.
     */
    private AudioPlayerInstance instance;
    private int maxVideoWidth;
    /**
     * Holds the most recently bound video row, so that starting voice playback can pause that
     * video.
     */
    private BaseViewHolder jzHolder;
    private HomeVoiceAdapter voiceAdapter;
    /**
     * Leaves null or empty values unchanged and returns absolute URLs as they are; a relative path
     * such as "/files/a.pdf" gets a fixed media host prefixed to it.
     */
    private static String convertUrl(String url) {
        if (TextUtils.isEmpty(url)) return url;
        if (!url.startsWith("http") && !url.startsWith("https")) {
            return String.format("%s%s", "http://img.media-host.example", url);
        } else {
            return url;
        }
    }
    /**
     * Binds one content block of the notice, chosen by the holder's view type.
     */
    protected void doConvertHeader(BaseViewHolder helper, HomeServerModel item, int position) {
        // view types follow the order of the layouts in ids
        switch (helper.getItemViewType()) {
            case 0://语音
                VoiceView viewVoice = helper.getView(R.id.view_voice);
                ImageView ivOption = viewVoice.getIvOption();
                VoiceModel voiceModel = item.getVoiceModel();
                viewVoice.setServerCustomData(voiceModel);
                viewVoice.setActivity(getHoldingActivity());
                //根据实际情况，设置最大音频长度后，
                // 与最大长度的百分比为play bar需要展示的长度
                viewVoice.setAvailableLength(voiceModel, maxVideoWidth);
                TextView tvTimeStart = viewVoice.getTvTimeStart();
                ProgressBar loadingProgressBar = viewVoice.getLoadingProgressBar();
                tvTimeStart.setText(voiceModel.getCurrentStringDuration());
                viewVoice.getTvTimeEnd().setText(voiceModel.getStringDuration());

                SeekBar seekBar = viewVoice.getSeekBar();
                // Shows the loading spinner while the audio is still being prepared.
                if (voiceModel.isIs_prepare()) {
                    loadingProgressBar.setVisibility(View.VISIBLE);
                } else {
                    loadingProgressBar.setVisibility(View.GONE);
                }
                // The seek bar range is in milliseconds; the cast applies before the multiply, so
                // a 12.7-second clip gets a maximum of 12000.
                seekBar.setMax((int) voiceModel.getDuration() * 1000);
                // State 0 hides the seek bar, while states 1 and 2 show it at the saved progress
                // and differ only in the play icon; any other value leaves the recycled views as
                // they were.
                switch (voiceModel.getPlayState()) {
                    case 0://正常播放
                        ivOption.setSelected(false);
                        seekBar.setVisibility(View.GONE);
                        break;
                    case 1://播放中
                        ivOption.setSelected(true);
                        seekBar.setVisibility(View.VISIBLE);
                        seekBar.setProgress(voiceModel.getSeekBarProgress());
                        break;
                    case 2://暂停播放
                        ivOption.setSelected(false);
                        seekBar.setVisibility(View.VISIBLE);
                        seekBar.setProgress(voiceModel.getSeekBarProgress());
                        break;
                }
                // A voice click first pauses the last video, refreshes the list so other voice
                // rows redraw, and then hands this row and its model to the shared player.
                ivOption.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (jzHolder != null) {
                            ((JzvdStd) jzHolder.getView(R.id.videoplayer)).pauseAction();
                        }
                        getAdapter().notifyDataSetChanged();
                        instance.setCurrentHolder(helper, voiceModel);
                    }
                });
                break;
            case 1://段落
                TextView tv = helper.getView(R.id.tv);
                tv.setText(item.getValue());
                break;
            case 2://图片
                ImageView iv = helper.getView(R.id.iv);
                GlideHelps.showNoAnimateImage(item.getValue(), iv);
                break;
            case 3://视频
                // Overwritten by each video row that is bound, so only the latest one is paused by
                // voice clicks.
                jzHolder = helper;
                JzvdStd videoplayer = helper.getView(R.id.videoplayer);
                MediaDetail mediaDetail = item.getMediaDetail();
                videoplayer.setUp(mediaDetail.getPlayUrl(), "", Jzvd.SCREEN_WINDOW_LIST);
                // Starting a video pauses any voice playback, so audio and video never play at the
                // same time.
                videoplayer.setOnStartListener(new Jzvd.OnStartListener() {
                    @Override
                    public void onStartPlay() {
                        if (instance != null)
                            instance.onAudioPause();
                    }
                });
                GlideHelps.showVideoFirstFrame(getThumbImage(mediaDetail), videoplayer.thumbImageView);
                // Sets the static media engine used by all Jzvd players to the ExoPlayer-based
                // one.
                Jzvd.setMediaInterface(new JZExoPlayer());
                break;
            case 4://附件标签
                TextView tvLabel = helper.getView(R.id.tv_label);
                break;
            case 5://附件
                AttachmentData attachmentData = item.getAttachmentData();
                // The icon is chosen from the attachment's file name.
                int icon = VoiceTool.getAttachmentIcon(attachmentData.getName());
                ImageView ivIcon = helper.getView(R.id.iv_attachment_icon);
                ivIcon.setImageResource(icon);
                WxTextView wtvTitle = helper.getView(R.id.wtv_attachment_title);
                wtvTitle.setText(attachmentData.getName());
                helper.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The source may be relative, so it is turned into a full URL before the
                        // file is opened.
                        String url = convertUrl(attachmentData.getSrc());
                        MimeTypeUtil.openFile(getHoldingActivity(),url);
                    }
                });
                break;
            case 6://链接
                TextView tvLink = helper.getView(R.id.tv_link);
                tvLink.setText(item.getValue());
                tvLink.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Opens the link text as a URL in the in-app web view.
                        BaseWebViewActivity.show(getContext(), item.getValue());
                    }
                });
                break;

        }
    }
    /**
     * Subclass hook; by default the play URL itself is passed to showVideoFirstFrame to get a
     * thumbnail.
     */
    protected String getThumbImage(MediaDetail mediaDetail) {
        return mediaDetail.getPlayUrl();
    }
    /**
     * true switches the bottom bar to input mode (send and emoji bar visible, like and praise
     * hidden) and clicks the edit text to focus it; false restores the like and praise buttons.
     */
    private void showKeyBoard(final boolean show) {
        if (!show) {
            wTvSend.setVisibility(View.GONE);
            llPraise.setVisibility(View.VISIBLE);
            llLike.setVisibility(View.VISIBLE);
            llEmotionLayout.setVisibility(View.GONE);
        } else {
            wTvSend.setVisibility(View.VISIBLE);
            llPraise.setVisibility(View.GONE);
            llLike.setVisibility(View.GONE);
            llEmotionLayout.setVisibility(View.VISIBLE);
            mViewContent.preformClickByEditText();
        }
    }

    @Override
    public void setIsLike(boolean isLike, boolean trigger) {
        // trigger selects the animated toggle; without it the state is set silently, as when
        // loading the initial like state.
        if (trigger)
            likeView.setChecked(isLike);
        else
            likeView.setCheckedWithoutAnimator(isLike);
    }

    @Override
    public void setIsGetPermission(boolean isNoComment, boolean isGetPermission) {

    }

    @Override
    public void addCommentSuccess() {
        // Closes the keyboard or emoji panel once the comment has been posted.
        if (mHelper != null)
            mHelper.closePanelSwitch();
    }

    @Override
    public void setMainData(HttpTaskModel model) {

    }

    @Override
    public void setMainData(VisitDetial detial) {

    }

    @Override
    public void setCommentCount(String CommentCount) {
        // The comment count goes into tvLikeCount, the same view that setPraiseCount fills with
        // comment_count.
        tvLikeCount.setText(Pub.getDefaultString("0", CommentCount));
    }

    @Override
    public void setLikeCount(String like_count) {
        tvPraiseCount.setText(Pub.getDefaultString("0", like_count));
    }

    @Override
    public void setGetCommentList(boolean success) {
        // Scrolls to the first comment after every comment-list load, whatever the success flag
        // says.
        if (mRecyclerView != null)
            mRecyclerView.smoothScrollToPosition(mHeadViewCount);
    }

}
