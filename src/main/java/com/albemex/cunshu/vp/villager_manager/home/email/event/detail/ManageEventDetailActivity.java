/*
 * Shows the detail screen for a HomeNoticeModel passed in the launching Intent. The head view
 * holds a nested list of mixed content blocks (voice, text, image, video, label, attachment, link)
 * bound by the inner DetailAdapter, and the inherited paged list below it holds CommentModel rows
 * bound by doConvert. The integer type extra chooses the title, the right-menu text, the bottom
 * button label and who may see the button. The presenter is given the notice id and type in init,
 * and its results arrive through the view methods setMainData, setHeaderList, setIsLike and
 * addCommentSuccess. The bottom area switches between action controls and a comment input, with a
 * PanelSwitchHelper built in onStart handling the keyboard and emoji panel.
 */
package com.albemex.cunshu.vp.villager_manager.home.email.event.detail;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.text.Html;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jzvd.Jzvd;
import cn.jzvd.JzvdStd;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.albemex.cunshu.R;
import com.albemex.cunshu.constant.Config;
import com.albemex.cunshu.constant.ConstatFuncation;
import com.albemex.cunshu.constant.WxAction;
import com.albemex.cunshu.global.GlideHelps;
import com.albemex.cunshu.global.tool.VoiceTool;
import com.albemex.cunshu.global.video.JZExoPlayer;
import com.albemex.cunshu.model.manager.CommentModel;
import com.albemex.cunshu.model.record.HomeServerModel;
import com.albemex.cunshu.model.villager.home.HomeNoticeModel;
import com.albemex.cunshu.model.villager.task.HttpTaskModel;
import com.albemex.cunshu.ui.VoiceView;
import com.albemex.cunshu.ui.WxButton;
import com.albemex.cunshu.ui.WxTextView;
import com.albemex.cunshu.ui.pannel_switch.EmotionPagerView;
import com.albemex.cunshu.ui.pannel_switch.Emotions;
import com.albemex.cunshu.ui.view.comment.CommentOptionView;
import com.albemex.cunshu.ui.view.home.HomeOptionRecycleView;
import com.albemex.cunshu.vp.base.basequick.BaseQuickControl;
import com.albemex.cunshu.vp.base.h5.BaseWebViewActivity;
import com.albemex.cunshu.vp.point.PointCollectActivity;
import com.albemex.cunshu.vp.villager.home.handle.adapter.AudioPlayerInstance;
import com.albemex.cunshu.vp.villager.home.voice.AttachmentData;
import com.albemex.cunshu.vp.villager.home.voice.VoiceModel;
import com.albemex.cunshu.vp.villager_manager.home.column.AddColumnActivity;
import com.albemex.cunshu.vp.villager_manager.village_task.notice.AddNoticeActivity;
import com.effective.android.panel.PanelSwitchHelper;
import com.effective.android.panel.interfaces.listener.OnKeyboardStateListener;
import com.effective.android.panel.interfaces.listener.OnPanelChangeListener;
import com.effective.android.panel.view.ContentContainer;
import com.effective.android.panel.view.PanelSwitchLayout;
import com.effective.android.panel.view.PanelView;
import com.rd.PageIndicatorView;
import com.raltevia.common.base.Pub;
import com.raltevia.common.tool.BoolEnum;
import com.raltevia.common.tool.context.DialogModel;
import com.raltevia.common.tool.recycleview.RecyclerViewUtils;
import com.raltevia.core.tools.DateUtil;
import com.raltevia.core.tools.DensityUtil;
import com.raltevia.core.tools.MimeTypeUtil;
import com.raltevia.core.tools.ToastTool;
import com.raltevia.core.tools.record.AudioPlayer;

import java.util.List;

public class ManageEventDetailActivity<M, V extends ManageEventDetailView, P extends ManageEventDetailPresenter>
        extends PointCollectActivity<CommentModel, ManageEventDetailView, P> implements ManageEventDetailView {

    /**
     * Adapter for the nested RecyclerView inside the head view; created in execHeadView and
     * refilled by setHeaderList whenever the presenter delivers header blocks.
     */
    protected DetailAdapter mHeaderAdapter;
    /**
     * Model last given to setMainData; it stays null until the presenter answers, which is why
     * both right-menu actions check it before doing anything.
     */
    HomeNoticeModel data;
    PanelSwitchHelper mHelper;
    /**
     * Taken from the Intent model in init and handed to the presenter; it stays null when no model
     * extra was passed.
     */
    protected String notice_id;
    @BindView(R.id.wx_button)
    protected WxButton wxButton;
    protected TextView tvTitle;
    protected TextView tvName;
    protected TextView tvTime;
    private LinearLayout llNotice;
    private TextView tvNoticeObject;
    private TextView tvNoticeDetail;
    private RecyclerView recyclerView;

    @NonNull
    @Override
    public P createPresenter() {
        return (P) new ManageEventDetailPresenter();
    }

    @BindView(R.id.view_task_home_option)
    protected HomeOptionRecycleView mOptionView;
    @BindView(R.id.tv_task_sign)
    protected TextView tvTaskSign;
    @BindView(R.id.ll_task)
    protected LinearLayout llTask;
    @BindView(R.id.fl_bottom_action)
    protected FrameLayout flBottomAction;


    @BindView(R.id.panel_switch_layout)
    PanelSwitchLayout panelSwitchLayout;
    @BindView(R.id.emotion_btn)
    ImageView emotionBtn;
    @BindView(R.id.edit_text)
    EditText editText;
    @BindView(R.id.ll_input)
    LinearLayout llInput;

    @BindView(R.id.content_view)
    ContentContainer mViewContent;
    @BindView(R.id.view_comment_option)
    CommentOptionView mViewCommentOption;
    private AudioPlayer audioPlayer;
    /**
     * Set once in init from the type; together with type 6 it decides whether wxButton and the
     * right menu are shown.
     */
    private boolean isGetPermission;
    private TextView tvNum;
    private int mType = 0;
    /**
     * Number of rows in front of the first comment in the main adapter; doConvert puts the comment
     * count on the row at this position, and the scroll actions target it.
     */
    int mHeadViewCount = 1;

    private AudioPlayerInstance instance;
    /**
     * Holder of the most recently bound video row, kept so that tapping play on a voice row can
     * pause that video first.
     */
    private BaseViewHolder jzHolder;
    /**
     * Screen width minus 64dp, passed as the available length when voice rows are bound. Example:
     * a 1080px screen at 3x density gives 1080 - 192 = 888px.
     */
    private int maxVideoWidth;


    @Override
    public boolean eventEnable() {
        return true;
    }

    /**
     * Starts this screen with the model under "noticeModel" and the type under "type";
     * initWxQuickParams and init read these same keys, so they must stay in step. The model is
     * read back with getSerializableExtra, so HomeNoticeModel has to be Serializable.
     */
    public static void show(Context context, HomeNoticeModel homeNoticeModel, int type) {
        Intent intent = new Intent(context, ManageEventDetailActivity.class);
        intent.putExtra("noticeModel", homeNoticeModel);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    @Override
    protected BaseQuickControl.Builder initWxQuickParams() {
        // Reads the type itself so the title does not depend on init having run; a missing extra
        // gives 0.
        mType = getIntent().getIntExtra("type", 0);
        String title = "公告详情";
        // Types 6, 9, and 10 or 11 get their own titles; every other type, 0 included, keeps the
        // first one.
        switch (mType) {
            case 6:
                title = "新闻详情";
                break;
            case 9:
                title = "专栏详情";
                break;
            case 10:
            case 11:
                title = "活动详情";
                break;
        }
        // Pull-to-refresh is off but load-more is on, so comments page in as the user scrolls,
        // while the notice content lives in the head view layout.
        return new BaseQuickControl.Builder()
                .setLayoutResId(R.layout.activity_manage_event_detail_pannel_switch)
                .setItemResourceId(R.layout.item_event_detail)
                .setRefreshEnable(false)
                .setmAdpaterType((byte) 1)
                .setLoadEnable(true)
                .setUserEmptyView(false)
                .setSetViewInVisible(17)
                .setAppTitle(title)
                .setHeadViewId(R.layout.view_village_detail_head);
    }

    @Override
    protected void init() {
        super.init();
        getPresenter().setType("2");
        ((SimpleItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        ((SimpleItemAnimator) mRecyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        // Tapping the title rebinds every comment row without reloading anything.
        mTitleLayout.getTitleTv().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getAdapter().notifyDataSetChanged();
            }
        });

        initPlayer();
        // The model and type are read again because init needs both the id and the permission
        // check; a missing model leaves notice_id null.
        HomeNoticeModel homeNoticeModel = (HomeNoticeModel) getIntent().getSerializableExtra("noticeModel");
        mType = getIntent().getIntExtra("type", 0);
        if (homeNoticeModel != null) {
            this.notice_id = homeNoticeModel.getNotice_id();
        }
        isGetPermission = ConstatFuncation.isGetManagePermission(mType);
        // The right menu and wxButton start hidden, and only the type switch below reveals them.
        mTitleLayout.getTvRightComplete().setVisibility(View.GONE);
        if (wxButton != null) {
            wxButton.setVisibility(View.GONE);
        }
        // Type 6 always shows the button, types 10 and 11 leave everything hidden, and every other
        // type shows the button and right menu only with permission. Example: type 0 without
        // permission keeps both hidden.
        switch (mType) {
            case 6:
                if (wxButton != null) {
                    wxButton.setVisibility(View.VISIBLE);
                }
                break;
            case 10:
            case 11:
                break;
            default:
                if (isGetPermission) {
                    if (wxButton != null) {
                        wxButton.setVisibility(View.VISIBLE);
                    }
                    mTitleLayout.getTvRightComplete().setVisibility(View.VISIBLE);
                } else {
                    if (wxButton != null) {
                        wxButton.setVisibility(View.GONE);
                    }
                    mTitleLayout.getTvRightComplete().setVisibility(View.GONE);
                }
                break;
        }
        // Button label and right-menu text by type: 9 takes the column label and its own menu
        // wording, 11 changes only the menu wording, and 6 and all other types keep the defaults.
        int resImageDrawable = R.string.manager_add_notice_option;
        String right = "撤回";
        switch (mType) {
            case 9:
                resImageDrawable = R.string.manager_add_column_option;
                right = "修改";
                break;
            case 11:
                right = "编辑";
                break;
            case 6:
                right = "撤回";
                break;
        }
        mTitleLayout.setRightText(right);
        getPresenter().setNoticeId(notice_id);
        maxVideoWidth = DensityUtil.getWindowWidth(getContext()) - DensityUtil.dp2px(getContext(), 64);
        if (wxButton != null) {
            wxButton.setText(resImageDrawable);
            wxButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Type 9 opens the column editor and any other type the notice editor, each
                    // given the current type.
                    if (mType != 9) {
                        AddNoticeActivity.show(getContext(), mType);
                    } else {
                        AddColumnActivity.show(getContext(), mType);
                    }
                }
            });
        }

        mViewCommentOption.getLlLike().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Liking is left entirely to the presenter; the bar is updated later through
                // setIsLike and setMainData.
                getPresenter().addLike();
            }
        });

        mViewCommentOption.getLlComment().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // If both checks hold, the no-permission toast wins; if neither holds, the tap
                // does nothing. Opening the input hides the bottom controls and focuses the edit
                // text.
                if (getPresenter().isCanNotComment()) {
                    ToastTool.showShort(getContext(), getString(R.string.event_detail_no_permission));
                } else if (getPresenter().isCanComment()) {
                    setWxButtonVisible(false);
                }
            }
        });

        mViewCommentOption.getLlCommentLocate().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Scrolls to the first comment, which sits right after the head view, and only
                // when the comment list has items.
                if (Pub.isListExists(getData())) {
                    mRecyclerView.smoothScrollToPosition(mHeadViewCount);
                }
            }
        });

        // Header blocks are requested once here; onRefresh does not ask for them again.
        getPresenter().getHeaderData();
    }

    @Override
    public void onRefresh() {
        // Each refresh also reloads the current customer's detail and the user's own like state,
        // and clears any draft comment.
        super.onRefresh();
        getPresenter().getCustomerDetail(Config.getVillageId(), Config.getCustomer_id());
        getPresenter().getIsSelfLike();
        editText.setText("");
    }

    @Override
    protected void initRecycleViewSelf() {
        super.initRecycleViewSelf();
    }

    @Override
    public void onBackPressed() {
        // Back is handled in order: close an open panel or keyboard, then swap a showing comment
        // input back to the bottom controls, then leave fullscreen video, and only then close the
        // screen.
        if (mHelper != null && mHelper.hookSystemBackForHindPanel()) {
            return;
        }
        // With no panel open, a showing comment input gives way to the bottom buttons first
        if (mHelper != null && mHelper.isFlagNone()) {
            switch (mType) {
                case 10:
                case 11:
                    if (llInput.getVisibility() == View.VISIBLE) {
                        setWxButtonVisible(true);
                        return;
                    }
                    break;
                default:
                    // For types other than 10 and 11 wxButton must exist, because
                    // setWxButtonVisible uses it without a null check.
                    if (wxButton != null && llInput.getVisibility() == View.VISIBLE) {
                        setWxButtonVisible(true);
                        return;
                    }
                    break;
            }
        }
        if (Jzvd.backPress()) {
            return;
        }
        super.onBackPressed();
    }

    /**
     * Passing false hides the bottom action area and the type's own control (task bar for 10 and
     * 11, wxButton otherwise), shows the input and passes focus to the edit text through the
     * content container; passing true reverses this.
     */
    protected void setWxButtonVisible(boolean isButtonVisible) {
        if (!isButtonVisible) {
            flBottomAction.setVisibility(View.GONE);
            switch (mType) {
                case 10:
                case 11:
                    llTask.setVisibility(View.GONE);
                    break;
                default:
                    wxButton.setVisibility(View.GONE);
                    break;
            }
            llInput.setVisibility(View.VISIBLE);
            mViewContent.preformClickByEditText();
        } else {
            flBottomAction.setVisibility(View.VISIBLE);
            switch (mType) {
                case 10:
                case 11:
                    llTask.setVisibility(View.VISIBLE);
                    break;
                default:
                    // Applies the same rule as init: visible for type 6 or with permission,
                    // otherwise gone.
                    wxButton.setVisibility(mType == 6 || isGetPermission ? View.VISIBLE : View.GONE);
                    break;
            }
            llInput.setVisibility(View.GONE);
        }
    }

    @Override
    public void event(int eventCode) {
        super.event(eventCode);
        // A column change reported elsewhere reloads this screen's data.
        if (eventCode == WxAction.ALTER_COLUMN_SUCCESS) {
            onRefresh();
        }
    }

    @Override
    public void OnRightMenuClick() {
        super.OnRightMenuClick();
        // Any type but 9 asks for confirmation and then recalls using the id and status of the
        // loaded model; type 9 opens the column editor with notice_id. Neither acts before
        // setMainData has set data.
        if (mType != 9) {
            DialogModel dialogModel = new DialogModel("确认撤回公告");
            showDialog(dialogModel.setSureText("确定").setSureClickListen(new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    if (data != null) {
                        getPresenter().recallNotice(data.getNotice_id(),data.getStatus());
                    }
                }
            }).setCancelText("取消").setCancelable(true));
        } else {
            if (data != null) {
                AddColumnActivity.showEdit(getContext(), mType, notice_id);
            }
        }
    }

    @Override
    protected void execHeadView() {
        super.execHeadView();
        tvTitle = findHeadViewById(R.id.tv_title);
        tvName = findHeadViewById(R.id.tv_name);
        tvTime = findHeadViewById(R.id.tv_time);
        llNotice = findHeadViewById(R.id.ll_notice);
        // The notice block is hidden only for type 9.
        if (llNotice != null) {
            if (mType != 9) {
                llNotice.setVisibility(View.VISIBLE);
            } else {
                llNotice.setVisibility(View.GONE);
            }
        }
        tvNoticeObject = findHeadViewById(R.id.tv_notice_object);
        tvNoticeDetail = findHeadViewById(R.id.tv_notice_detail);

        recyclerView = findHeadViewById(R.id.recycler_view);
        recyclerView.setVisibility(View.VISIBLE);
        RecyclerViewUtils.initRecyclerView(recyclerView, getContext());
        // The nested adapter is built from ids, so header view types 0 to 6 map to those layouts
        // by index; it starts empty and never pages.
        mHeaderAdapter = new DetailAdapter(ids, null);
        mHeaderAdapter.setEnableLoadMore(false);
        recyclerView.setAdapter(mHeaderAdapter);
        tvNum = findHeadViewById(R.id.tv_num);
    }

    @Override
    protected void doConvert(BaseViewHolder holder, CommentModel item, int position) {
        TextView tvContent = holder.getView(R.id.tv_content);
        TextView tvTime = holder.getView(R.id.tv_time);
        TextView tvNum = holder.getView(R.id.tv_num);
        LinearLayout llNum = holder.getView(R.id.ll_num);
        // Only the first comment, at position mHeadViewCount, shows the count block, and its count
        // text only when total is above 0. Example: a total of 0 keeps llNum visible but hides the
        // text.
        if (position == mHeadViewCount) {
            tvNum.setVisibility(View.VISIBLE);
            llNum.setVisibility(View.VISIBLE);
            if (item.getTotal() > 0) {
                tvNum.setVisibility(View.VISIBLE);
                tvNum.setText(String.format(getContext().getString(R.string.event_comment_count), String.valueOf(item.getTotal())));
            } else {
                tvNum.setVisibility(View.GONE);
            }
        } else {
            llNum.setVisibility(View.GONE);
            tvNum.setVisibility(View.GONE);
        }
        tvContent.setText(item.getComment());
        tvTime.setText(DateUtil.getNearByTime(item.getCreated_at()));
        ImageView ivUser = holder.getView(R.id.iv_user);
        TextView tvName = holder.getView(R.id.tv_name);
        // A comment without a customer is shown with an empty avatar, sex and name.
        GlideHelps.showUserHeadImage(item.getCustomer() != null ? item.getCustomer().getAvatar() : "", ivUser, item.getCustomer() != null ? item.getCustomer().getSex() : "");
        tvName.setText(item.getCustomer() != null ? item.getCustomer().getFullname() : "");
        LinearLayout llDelete = holder.getView(R.id.ll_delete);
        // The delete control is shown only when can_delete counts as true for BoolEnum; the
        // listener is set again on each bind because rows are recycled, and deletion waits for the
        // confirmation dialog.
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
        } else {
            llDelete.setVisibility(View.GONE);
        }
    }

    /**
     * Parses both counts with Pub.GetInt before handing them to the comment bar, and does nothing
     * when that bar is not bound.
     */
    protected void setPraiseCount(String commentCount, String likeCount) {
        if (mViewCommentOption != null) {
            mViewCommentOption.setData(Pub.GetInt(commentCount), Pub.GetInt(likeCount));
        }
    }

    /**
     * Creates an anonymous AudioPlayer on first call and returns the same one afterwards.
     */
    public AudioPlayer getPlayer() {
        if (audioPlayer == null) {
            audioPlayer = new AudioPlayer() {
            };
        }
        return audioPlayer;
    }

    /**
     * Keeps the shared AudioPlayerInstance that voice rows, video start and onPause all go
     * through.
     */
    private void initPlayer() {
        audioPlayer = getPlayer();
        instance = AudioPlayerInstance.getInstance();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Built only on the first onStart, since onStart runs on every return to the foreground.
        // The listeners record keyboard visibility and keep emotionBtn selected only while the
        // emoji panel is the open panel.
        if (mHelper == null) {
            mHelper = new PanelSwitchHelper.Builder(this)
                    .bindPanelSwitchLayout(R.id.panel_switch_layout)
                    .bindPanelContainerId(R.id.panel_container)
                    .bindContentContainerId(R.id.content_view)
                    .addKeyboardStateListener(new OnKeyboardStateListener() {
                        @Override
                        public void onKeyboardChange(boolean show, int l, int t, int oldl) {
                            isKeyBoardVisible = show;
                        }
                    })

                    .addPanelChangeListener(new OnPanelChangeListener() {

                        @Override
                        public void onKeyboard() {
                            scrollToBottom();
                            emotionBtn.setSelected(false);
                        }

                        @Override
                        public void onNone() {
                            emotionBtn.setSelected(false);
                        }

                        @Override
                        public void onPanel(PanelView panel) {
                            scrollToBottom();
                            emotionBtn.setSelected(panel.getId() == R.id.panel_emotion);
                        }

                        @Override
                        public void onPanelSizeChange(PanelView panelView, boolean isLand, int w, int oldw, int width, int height) {
                            switch (panelView.getId()) {
                                case R.id.panel_emotion:
                                    EmotionPagerView mEmotionPagerView = findViewById(R.id.view_pager);
                                    // The emoji pager is rebuilt each time the panel size changes,
                                    // using the panel height minus 30dp. Example: a 300px panel at
                                    // 2x density leaves 240px for the emotion grid.
                                    int emotionSize = height - DensityUtil.dp2px(getContext(), 30);
                                    mEmotionPagerView.buildEmotionViews((PageIndicatorView) findViewById(R.id.pageIndicatorView),
                                            editText,
                                            Emotions.getEmotions(), width, emotionSize);
                                    break;
                            }
                        }

                    })
                    .logTrack(true) // 输出日志
                    .build();
        }
    }

    private boolean isKeyBoardVisible = false;

    private void scrollToBottom() {
    }

    @OnClick({R.id.iv_panel_delete, R.id.send})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_panel_delete:
                // Sends a delete key press so the edit text removes the character before the
                // cursor just as the keyboard would.
                editText.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL));
                break;
            case R.id.send:
                // Text is read from the content container's edit text and trimmed, and blank input
                // is ignored. After sending, the panel closes and the bottom controls return
                // without waiting for the server.
                String msg = mViewContent.getEditText().getText().toString().trim();
                if (!TextUtils.isEmpty(msg)) {
                    getPresenter().addComment(msg);
                    if (mHelper != null) {
                        mHelper.closePanelSwitch();
                        setWxButtonVisible(true);
                    }
                }
                break;
        }
    }

    private void doConvertHeader(BaseViewHolder helper, HomeServerModel item, int position) {
        // The view type is the index the item was registered under in DetailAdapter, matching the
        // order of ids: 0 voice, 1 text, 2 image, 3 video, 4 label, 5 attachment, 6 link.
        switch (helper.getItemViewType()) {
            case 0:
                VoiceView voiceView = helper.getView(R.id.view_voice);
                LinearLayout linearLayout = helper.getView(R.id.ll_voice_click);
                final VoiceModel voiceModel = item.getVoiceModel();

                voiceView.setServerCustomData(voiceModel);
                voiceView.setActivity(getHoldingActivity());
                voiceView.setAvailableLength(voiceModel, maxVideoWidth);

                TextView tvLengthLeft = voiceView.getTvTimeStart();
                TextView tvLengthRight = voiceView.getTvTimeEnd();
                tvLengthLeft.setText(voiceModel.getCurrentStringDuration());
                tvLengthRight.setText(voiceModel.getStringDuration());

                ProgressBar pbLoading = voiceView.getLoadingProgressBar();
                ImageView ivOption = voiceView.getIvOption();
                SeekBar seekBar = voiceView.getSeekBar();
                // The loading spinner shows while the voice model is being prepared.
                if (voiceModel.isIs_prepare()) {
                    pbLoading.setVisibility(View.VISIBLE);
                } else {
                    pbLoading.setVisibility(View.GONE);
                }
                // The cast binds to the duration before the multiply, so a duration of 12 gives a
                // seek bar maximum of 12000.
                seekBar.setMax((int) voiceModel.getDuration() * 1000);
                // State 1 marks the button selected and shows progress, state 2 shows progress
                // unselected, and state 0 hides the bar; any other value leaves what the recycled
                // row last showed.
                switch (voiceModel.getPlayState()) {
                    case 1:
                        ivOption.setSelected(true);
                        seekBar.setVisibility(View.VISIBLE);
                        seekBar.setProgress(voiceModel.getSeekBarProgress());
                        break;
                    case 0:
                        ivOption.setSelected(false);
                        seekBar.setVisibility(View.GONE);
                        break;
                    case 2:
                        ivOption.setSelected(false);
                        seekBar.setVisibility(View.VISIBLE);
                        seekBar.setProgress(voiceModel.getSeekBarProgress());
                        break;
                }
                ivOption.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Pauses the last bound video first so that voice and video do not play at
                        // once, then hands the row to the shared player.
                        if (jzHolder != null) {
                            Jzvd videoplayer = jzHolder.getView(R.id.videoplayer);
                            ((JzvdStd) videoplayer).pauseAction();
                        }
                        onOptionClick(null, helper, voiceModel);
                    }
                });
                break;
            case 1:
                TextView tvContent = helper.getView(R.id.tv);
                tvContent.setText(item.getValue());
                break;
            case 2:
                ImageView imageView = helper.getView(R.id.iv);
                GlideHelps.showImage(item.getValue(), imageView);
                break;
            case 3:
                // Remembered so a later voice tap can reach this video player.
                jzHolder = helper;
                final JzvdStd jzvdStd = helper.getView(R.id.videoplayer);
                String url = item.getMediaDetail().getPlayUrl();
                jzvdStd.setUp(url, "", 1);
                jzvdStd.setOnStartListener(new Jzvd.OnStartListener() {
                    @Override
                    public void onStartPlay() {
                        // Starting the video pauses any audio playing through the shared instance.
                        if (instance != null) {
                            instance.onAudioPause();
                        }
                    }
                });
                GlideHelps.showVideoFirstFrame(url, jzvdStd.thumbImageView);
                // The media interface is set on the Jzvd class, so it applies to every player, not
                // just this row.
                Jzvd.setMediaInterface(new JZExoPlayer());
                break;
            case 4:
                TextView tvLabel = helper.getView(R.id.tv_label);
                break;
            case 5:
                // The icon is chosen from the file name; a tap resolves a relative src against the
                // file host and opens it with a viewer for its type.
                AttachmentData attachmentData = item.getAttachmentData();
                int fileIcon = VoiceTool.getAttachmentIcon(attachmentData.getName());
                ImageView ivIcon = helper.getView(R.id.iv_attachment_icon);
                ivIcon.setImageResource(fileIcon);
                WxTextView wxTextView = helper.getView(R.id.wtv_attachment_title);
                wxTextView.setText(attachmentData.getName());
                helper.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        String path = ManageEventDetailActivity.convertUrl(attachmentData.getSrc());
                        MimeTypeUtil.openFile(getHoldingActivity(), path);
                    }
                });
                break;
            case 6:
                TextView tvVideo = helper.getView(R.id.tv_link);
                tvVideo.setText(item.getValue());
                tvVideo.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A tap opens the link text itself as a URL in the in-app web view.
                        BaseWebViewActivity.show(getContext(), item.getValue());
                    }
                });
            default:
                break;
        }
    }

    @Override
    public void setMainData(HomeNoticeModel data) {
        // Kept for the right-menu actions; the creator line is set only when a creator name is
        // present.
        this.data = data;
        if (!TextUtils.isEmpty(data.getCreater())) {
            tvName.setText("发布者:" + data.getCreater());
        }
        tvTime.setText(data.getCreated_at());
        tvTitle.setText(data.getTitle());
        if (tvNoticeObject != null) {
            if (isGetPermission) {
                // The group name from the presenter is used as the format string, with push_family
                // and view_family filled into its placeholders, and the result is parsed as HTML;
                // only users with permission see it.
                tvNoticeObject.setText(Html.fromHtml(String.format("通知对象:" + getPresenter().getPushGroupNme(data.getPush_group()), String.valueOf(data.getPush_family()), String.valueOf(data.getView_family()))));
                tvNoticeObject.setVisibility(View.VISIBLE);
            } else {
                tvNoticeObject.setVisibility(View.GONE);
            }
        }
        if (tvNoticeDetail != null) {
            // Unviewed counts are pushed minus viewed, each parsed with Pub.GetInt. Example:
            // push_family 20, view_family 15, push_customer 50 and view_customer 38 give 5
            // households and 12 people.
            int unviewFamily = Pub.GetInt(data.getPush_family()) - Pub.GetInt(data.getView_family());
            int unviewPerson = Pub.GetInt(data.getPush_customer()) - Pub.GetInt(data.getView_customer());
            tvNoticeDetail.setText(String.format("查看明细:共%s人 未查看家庭%s户，%s人", String.valueOf(data.getPush_customer()), unviewFamily, unviewPerson));
        }
        setPraiseCount(data.getComment_count(), data.getLike_count());
    }

    @Override
    public void setHeaderList(List<HomeServerModel> itemList) {
        // Replaces all header rows and switches load-more off again, since the header list is not
        // paged.
        mHeaderAdapter.setNewData(itemList);
        mHeaderAdapter.setEnableLoadMore(false);
    }

    @Override
    public void setIsLike(boolean isLike, boolean canGetLike) {
        mViewCommentOption.setIsLike(isLike, canGetLike);
    }

    @Override
    public void setLikeCount(String like_count) {
    }

    @Override
    public void setCommentCount(String comment_count) {
    }

    @Override
    public void addCommentSuccess() {
        // Relies on mHelper having been built in onStart; closes the panel and scrolls to the
        // first comment.
        mHelper.closePanelSwitch();
        mRecyclerView.smoothScrollToPosition(mHeadViewCount);
    }

    /**
     * The voice row passes null for the video, so only the shared player is updated, making this
     * holder and model the current ones.
     */
    private void onOptionClick(JzvdStd jzvdStd, BaseViewHolder holder, VoiceModel voiceModel) {
        if (jzvdStd != null) {
            jzvdStd.onStatePause();
        }
        instance.setCurrentHolder(holder, voiceModel);
    }

    /**
     * Registers each layout in mLayout under its index as a view type, so every HomeServerModel
     * item type must fall between 0 and mLayout.length - 1; binding is left to doConvertHeader.
     */
    public class DetailAdapter extends BaseMultiItemQuickAdapter<HomeServerModel, BaseViewHolder> {

        public DetailAdapter(int[] mLayout, List<HomeServerModel> data) {
            super(data);
            for (int i = 0; i < mLayout.length; i++) {
                addItemType(i, mLayout[i]);
            }
        }

        @Override
        protected void convert(BaseViewHolder helper, HomeServerModel item) {
            doConvertHeader(helper, item, helper.getAdapterPosition());
        }
    }

    @Override
    public void onPause() {
        // Whenever the screen leaves the foreground, shared audio is paused and all video players
        // are released.
        super.onPause();
        if (instance != null) {
            instance.onPauseActivity();
        }
        Jzvd.releaseAllVideos();
    }

    @Override
    public void setMainTaskData(HttpTaskModel httpTaskModel) {

    }

    private static final String REMOTE_FILE_URL = "http://img.example";

    // Relative attachment paths are resolved against the file host
    private static String convertUrl(String src) {
        if (!TextUtils.isEmpty(src)) {
            // A src beginning with "http" is returned as is; anything else gets the host
            // prepended, so "/files/a.pdf" becomes the host followed by "/files/a.pdf". A null or
            // empty src is returned unchanged.
            if (!src.startsWith("http") && !src.startsWith("https")) {
                return String.format("%s%s", REMOTE_FILE_URL, src);
            }
        }
        return src;
    }

    /**
     * Order defines the header view types: index 0 to 6 matches the cases in doConvertHeader, so
     * reordering changes which layout each type gets.
     */
    int[] ids = {R.layout.item_event_list_voice,
            R.layout.item_event_list_p, R.layout.item_event_list_image,
            R.layout.item_event_list_video, R.layout.item_event_list_attachment_label,
            R.layout.item_event_list_attachment, R.layout.item_event_list_link};
}
