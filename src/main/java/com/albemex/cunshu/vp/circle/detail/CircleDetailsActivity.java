/*
 * Shows one village-circle post, whose id comes in through the launching Intent, together with its
 * likes and comments, and lets the user like it, comment on it, reply to a comment or delete it.
 * The page presenter fetches the post on refresh, and setCircleDetail fills the header, text,
 * images or video, and the two adapters from that result. A second CirclePresenter handles the
 * actions, and this activity is attached to it as its view as well. Taps fill one shared
 * CommentParams object, and the Send button submits it with the typed text. A PanelSwitchHelper
 * built in onStart switches between keyboard and emoji panel, and the back key closes that input
 * area before leaving the page.
 */
package com.albemex.cunshu.vp.circle.detail;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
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
import com.albemex.cunshu.model.MediaDetail;
import com.albemex.cunshu.ui.ExpandTextView;
import com.albemex.cunshu.ui.MultiImageView;
import com.albemex.cunshu.ui.SnsPopupWindow;
import com.albemex.cunshu.ui.pannel_switch.EmotionPagerView;
import com.albemex.cunshu.ui.pannel_switch.Emotions;
import com.albemex.cunshu.ui.weight.RatioCornerImageView;
import com.albemex.cunshu.vp.album.ShowBigImageActivity;
import com.albemex.cunshu.vp.base.WxActivtiy;
import com.albemex.cunshu.vp.circle.CircleUtil;
import com.albemex.cunshu.vp.circle.CommentParams;
import com.albemex.cunshu.vp.circle.HttpAllLike;
import com.albemex.cunshu.vp.circle.HttpComments;
import com.albemex.cunshu.vp.circle.HttpContent;
import com.albemex.cunshu.vp.circle.HttpVillageCircle;
import com.albemex.cunshu.vp.circle.dialog.CommentDialog;
import com.albemex.cunshu.vp.circle.presenter.CirclePresenter;
import com.albemex.cunshu.vp.circle.presenter.CircleView;
import com.albemex.cunshu.vp.circle.self_circle.SelfCircleActivity;
import com.albemex.cunshu.vp.circle.video.FullVideoActivity;
import com.albemex.cunshu.vp.common.SpannableUtils;
import com.albemex.cunshu.vp.common.UrlUtils;
import com.effective.android.panel.PanelSwitchHelper;
import com.effective.android.panel.interfaces.listener.OnKeyboardStateListener;
import com.effective.android.panel.interfaces.listener.OnPanelChangeListener;
import com.effective.android.panel.view.ContentContainer;
import com.effective.android.panel.view.PanelSwitchLayout;
import com.effective.android.panel.view.PanelView;
import com.rd.PageIndicatorView;
import com.raltevia.common.base.BaseView;
import com.raltevia.common.base.Pub;
import com.raltevia.common.tool.BoolEnum;
import com.raltevia.common.tool.KeyBoardUtils;
import com.raltevia.common.tool.context.DialogModel;
import com.raltevia.common.tool.recycleview.EasyAdapter;
import com.raltevia.common.tool.recycleview.RecyclerViewUtils;
import com.raltevia.common.tool.recycleview.ViewHolder;
import com.raltevia.core.event.Event;
import com.raltevia.core.event.EventWrapper;
import com.raltevia.core.tools.DateUtil;
import com.raltevia.core.tools.DensityUtil;
import com.tencent.qcloud.uikit.common.component.face.FaceManager;

import java.util.List;

/**
 * Implements both CircleDetailsView and CircleView so that the page presenter and the separate
 * action presenter can each call back into this one activity.
 */
public class CircleDetailsActivity extends WxActivtiy<HttpVillageCircle,
        CircleDetailsView, CircleDetailsPresenter> implements CircleDetailsView, CircleView {



    @BindView(R.id.user_name)
    TextView mUserName;
    @BindView(R.id.create_time)
    TextView mCreateTime;
    @BindView(R.id.video_image)
    ImageView videoImage;
    @BindView(R.id.play_video)
    ImageView mPlayVideo;
    @BindView(R.id.video_layout)
    RelativeLayout mVideoLayout;
    @BindView(R.id.contentTv)
    ExpandTextView mContentTv;
    @BindView(R.id.multiImagView)
    MultiImageView multiImagView;
    @BindView(R.id.delete)
    TextView mDelete;

    @BindView(R.id.comment_image)
    ImageView mCommentImage;
    @BindView(R.id.zan_recycle)
    RecyclerView mZanRecycle;
    @BindView(R.id.zan_layout)
    LinearLayout mZanLayout;
    @BindView(R.id.comment_recycle)
    RecyclerView mCommentRecycle;
    @BindView(R.id.comment_layout)
    LinearLayout mCommentLayout;
    @BindView(R.id.zan_or_comment_layout)
    LinearLayout mZanOrCommentLayout;
    @BindView(R.id.comment_or_zan)
    ImageView mCommentOrZan;
    @BindView(R.id.comment_or_zan_view)
    View mCommentOrZanView;

    @BindView(R.id.content_view)
    ContentContainer mViewContent;
    @BindView(R.id.emotion_btn)
    ImageView emotionBtn;
    @BindView(R.id.edit_text)
    EditText editText;
    @BindView(R.id.avatar)
    RatioCornerImageView mAvatar;
    @BindView(R.id.panel_emotion)
    PanelView mPanelView;
    @BindView(R.id.panel_switch_layout)
    PanelSwitchLayout panelSwitchLayout;
    @BindView(R.id.ll_input)
    LinearLayout llInput;
    /**
     * Separate from getPresenter(): this presenter sends the like, comment and delete requests and
     * is attached to this activity in init.
     */
    private CirclePresenter mPresenter;
    /**
     * Popup with two items: index 0 likes the post and index 1 opens the comment input, as handled
     * in onClick.
     */
    private SnsPopupWindow snsPopupWindow;

    private EasyAdapter mCommentAdapter;
    private EasyAdapter mZanAdapter;
    /**
     * The post last passed to setCircleDetail. It stays null until the first load, and every click
     * handler that needs it returns early while it is null.
     */
    private HttpVillageCircle detail;
    /**
     * One object reused for every comment and reply. Choosing "comment" or "reply" overwrites its
     * share id, type and target, and Send adds only the content, so Send submits whatever target
     * was chosen last.
     */
    private CommentParams params;
    /**
     * Built once in onStart and checked for null in onBackPressed.
     */
    PanelSwitchHelper mHelper;
    /**
     * The empty default is replaced in init by the Intent extra. It becomes null if the launcher
     * did not put that extra.
     */
    private String share_id="";

    /**
     * Entry point. The extra key written here must match the key read back in init.
     */
    public static void show(Context context, String share_id)
    {
        Intent intent = new Intent();
        intent.setClass(context, CircleDetailsActivity.class);
        intent.putExtra("share_id", share_id);
        context.startActivity(intent);
    }

    @Override
    public String setAppTitle() {
        return "详情";
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_circle_details;
    }

    /**
     * Creates the popup, the params and the action presenter before the adapters, so tap handlers
     * that use them never see null fields once the lists can be filled.
     */
    @Override
    protected void init() {
        super.init();
        snsPopupWindow = new SnsPopupWindow(getContext());
        params = new CommentParams();
        mPresenter = new CirclePresenter();
        mPresenter.attachView((BaseView) getMvpView());
        mPresenter.setCircleView(this);
        // Read here so that onRefresh, which uses share_id, has the requested post id.
        share_id = getIntent().getStringExtra("share_id");
        // Liker avatars are laid out in a grid seven columns wide.
        RecyclerViewUtils.initGridRecyclerView(mZanRecycle, getContext(), 7);
        initZanAdapter();
        mZanRecycle.setAdapter(mZanAdapter);
        RecyclerViewUtils.initRecyclerView(mCommentRecycle, getContext());
        initCommentAdapter();
        mCommentRecycle.setAdapter(mCommentAdapter);

    }

    @Override
    protected void onStart() {
        super.onStart();
        // The helper is built only on the first onStart, so returning from the image viewer or the
        // video page does not build it again.
        if (mHelper == null) {
            mHelper = new PanelSwitchHelper.Builder(this)
                    .bindPanelSwitchLayout(R.id.panel_switch_layout)
                    .bindPanelContainerId(R.id.panel_container)
                    .bindContentContainerId(R.id.content_view)
                    .addKeyboardStateListener(new OnKeyboardStateListener() {
                        @Override
                        public void onKeyboardChange(boolean show, int height, int panelWidth, int panelHeight) {

                        }
                    })
                    .addPanelChangeListener(new OnPanelChangeListener() {
                        @Override
                        public void onKeyboard() {
                            emotionBtn.setSelected(false);
                        }

                        @Override
                        public void onNone() {
                            emotionBtn.setSelected(false);
                        }

                        @Override
                        public void onPanel(PanelView view) {
                            // The emoji button shows as selected only while the emotion panel, and
                            // not some other panel, is open.
                            emotionBtn.setSelected(view.getId() == R.id.panel_emotion);
                        }

                        @Override
                        public void onPanelSizeChange(PanelView panelView, boolean portrait, int oldWidth, int oldHeight, int width, int height) {
                            PanelView panelView1 = panelView;
                            if (panelView1.getId() == R.id.panel_emotion) {
                                EmotionPagerView emotionPagerView = (mPanelView.findViewById(R.id.view_pager));
                                // The emoji grid gets the panel height minus 30 dp. For example, a
                                // 900 px panel at density 3 leaves 900 − 90 = 810 px.
                                int mEmotionHeight = height - DensityUtil.dp2px(getContext(), 30);
                                // Looked up on the whole activity, while the pager above is looked
                                // up inside the panel view.
                                PageIndicatorView pageIndicatorView = findViewById(R.id.pageIndicatorView);
                                emotionPagerView.buildEmotionViews(pageIndicatorView, editText, Emotions.getEmotions(), width, mEmotionHeight);
                            }
                        }
                    })
                    .logTrack(true)//output log
                    .build();
        }
    }


    private void initCommentAdapter() {

        // Binds each HttpComments row: avatar, name, time and text. Tapping the avatar opens that
        // commenter's own circle, and tapping the row either offers deletion or starts a reply.
        mCommentAdapter = new EasyAdapter<HttpComments, ViewHolder>(getContext(), R.layout.activity_circle_details_comment_item) {
            @Override
            public void convert(ViewHolder holder, final HttpComments model, final int position) {
                GlideHelps.showRoundImage(model.getIsuse_customer_avatar(), ((ImageView)holder.getView(R.id.avatar)), R.drawable.default_image_user_head);
                ((TextView)holder.getView(R.id.fullname)).setText(Pub.isStringNotEmpty(model.getIsuse_name())?model.getIsuse_name():"");
                ((TextView)holder.getView(R.id.create_time)).setText(model.getCreated_at());
                // A true type marks a reply. It is shown as three styled parts, "回复", then the
                // target name with a colon, then the content, before FaceManager turns emoji codes
                // in the same text into images.
                if (BoolEnum.isTrue(model.getType())) {
                    SpannableString spannableString = SpannableUtils.getBlack1_Blue3_Black1("回复",
                            model.getTo_fullname()+":", model.getContent());
                    ((TextView) holder.getView(R.id.comment_text)).setText(spannableString);
                    FaceManager.handlerEmojiText(((TextView) holder.getView(R.id.comment_text)), spannableString);
                } else {
                    ((TextView) holder.getView(R.id.comment_text)).setText(Pub.isStringNotEmpty(model.getContent()) ? model.getContent() : "");
                    // A plain comment. Null or empty content is shown as an empty string so that
                    // neither call gets a null.
                    FaceManager.handlerEmojiText(((TextView) holder.getView(R.id.comment_text)), Pub.isStringNotEmpty(model.getContent()) ? model.getContent() : "");
                }
                ((RatioCornerImageView)holder.getView(R.id.avatar)).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        SelfCircleActivity.show(getContext(),model.getIsuse_customer_id(),model.getIsuse_name());
                    }
                });
                ((LinearLayout)holder.getView(R.id.item_layout)).setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View view) {
                        // Rows can be tapped before any post has loaded, and the permission check
                        // below needs the post.
                        if(detail == null){
                            return;
                        }
                        // Ids are compared as ints through Pub.GetInt. When the comment's author
                        // id equals the post's can_del_customer_id, the tap opens the delete
                        // dialog. Any other comment is a reply target instead.
                        if(Pub.GetInt(detail.getCan_del_customer_id()) ==
                                Pub.GetInt(model.getIsuse_customer_id())){
                            CommentDialog dialog = new CommentDialog(getContext(), model, position);
                            dialog.setDeleteListener(new CommentDialog.onDeleteListener() {
                                @Override
                                public void onDelete(String id, int position) {
                                    // The adapter position travels with the id so the action
                                    // presenter can identify the removed row.
                                    mPresenter.deleteComment(id, position);
                                }
                            });
                            dialog.show();
                        }else {
                            // Reply permission is a global flag read from Config. Without it the
                            // user only gets a toast, and params is left unchanged.
                            if(BoolEnum.isTrue(Config.getCan_share())){
                                showKeyBoard();
                                if(editText != null){
                                    editText.setHint(String.format("回复%s", model.getIsuse_name()));
                                }
                                params.setShare_id(detail.getShare_id());
                                // Type "1" marks a reply, addressed to the commenter's id.
                                // Top-level comments use "0" instead.
                                params.setType("1");
                                params.setTo_customer_id(model.getIsuse_customer_id());
                            }else {
                                showToast("您无村圈内容发言权限，如有疑问请联系村管理员");
                            }
                        }
                    }
                });
            }
        };
    }

    private void initZanAdapter() {
        // Binds liker avatars only. Tapping one opens that user's own circle page.
        mZanAdapter = new EasyAdapter<HttpAllLike, ViewHolder>(getContext(), R.layout.activity_circle_details_zan_item) {
            @Override
            public void convert(ViewHolder holder, final HttpAllLike model, final int position) {
                GlideHelps.showRoundImage(model.getAvatar(), ((ImageView)holder.getView(R.id.avatar)), R.drawable.default_image_user_head);
                ((RatioCornerImageView)holder.getView(R.id.avatar)).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        SelfCircleActivity.show(getContext(),model.getLike_customer_id(),model.getFullname());
                    }
                });
            }
        };
    }

    @Override
    public void onRefresh() {
        super.onRefresh();
        getPresenter().getShareDetail(share_id);
    }

    @NonNull
    @Override
    public CircleDetailsPresenter createPresenter() {
        return new CircleDetailsPresenter();
    }

    @Override
    public void setCircleDetail(HttpVillageCircle detail) {
        if(detail == null){
            return;
        }
        this.detail = detail;
        //设置头像
        GlideHelps.showRoundImage(detail.getAvatar(), mAvatar, R.drawable.default_image_user_head);
        mUserName.setText(Pub.isStringNotEmpty(detail.getFullname())?detail.getFullname():"");
        final HttpContent content = detail.getContent_area();
        if(content != null && Pub.isStringNotEmpty(content.getP_text())) {
            // The expanded or collapsed state is read from the content object and written back to
            // it by the listener, so a redraw with the same object keeps the user's choice.
            mContentTv.setExpand(content.isExpand());
            mContentTv.setExpandStatusListener(new ExpandTextView.ExpandStatusListener() {
                @Override
                public void statusChange(boolean isExpand) {
                    content.setExpand(isExpand);
                }
            });
            // Post type 0 is plain text, 1 adds a red "【买】" prefix and 2 a yellow "【卖】" prefix.
            // Any other value leaves the text view's previous text in place while it is still made
            // visible below.
            if(Pub.GetInt(detail.getType()) == 0){//普通
                mContentTv.setText(UrlUtils.formatUrlString(content.getP_text()));
            }else if(Pub.GetInt(detail.getType()) == 1){//买
                mContentTv.setText(SpannableUtils.getR1_B1("【买】", UrlUtils.formatUrlString(content.getP_text())));
            }else if(Pub.GetInt(detail.getType()) == 2){//卖
                mContentTv.setText(SpannableUtils.getY1_B1("【卖】", UrlUtils.formatUrlString(content.getP_text())));
            }
        }
        // The text view is hidden when there is no content area or its text is empty, matching the
        // guard above.
        mContentTv.setVisibility(content != null && !Pub.isStringEmpty(content.getP_text())? View.VISIBLE:View.GONE);
        // The content type string picks the media section: "img" shows the image grid and "video"
        // shows the video cover.
        if(content != null && TextUtils.equals("img", content.getType())){//图片
            final List photos = content.getImageList();
            multiImagView.setVisibility(Pub.isListExists(photos) ? View.VISIBLE : View.GONE);
            if(Pub.isListExists(photos)){
                multiImagView.setList(photos);
                multiImagView.setOnItemClickListener(new MultiImageView.OnItemClickListener() {
                    @Override
                    public void onItemClick(View view, int position) {
                        // The viewer gets the full list of image URLs and the tapped index, so it
                        // opens on that image.
                        ShowBigImageActivity.show(getContext(), getHoldingActivity(), CircleUtil.getImageUrlList(photos), position);
                    }
                });
            }
        }else if(content != null && TextUtils.equals("video", content.getType())){//视频
            final MediaDetail mediaDetail = content.getMediaDetail();
            mVideoLayout.setVisibility(mediaDetail != null ? View.VISIBLE : View.GONE);
            if(mediaDetail != null) {
                // Maximum cover height is two thirds of the window width minus 164 px. For
                // example, 1080 − 164 = 916 gives 610. It is skipped when that width is not
                // positive.
                int width = DensityUtil.getWindowWidth(getContext()) - 164;
                if (width > 0) {
                    videoImage.setMaxHeight(width * 2 / 3);
                }
                GlideHelps.showImageHold(detail.getVideo_image(), videoImage);
            }
            mVideoLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    FullVideoActivity.show(getHoldingActivity(), mediaDetail.getPlayUrl());
                }
            });
        }

        // The creation time is shown in a relative form via DateUtil.getNearByTime.
        mCreateTime.setText(DateUtil.getNearByTime(detail.getCreated_at()));
        // The delete button appears only when can_del_customer_id equals the post author's id,
        // both compared as ints.
        mDelete.setVisibility(Pub.GetInt(detail.getCan_del_customer_id()) ==
                Pub.GetInt(detail.getShare_customer_id()) ? View.VISIBLE : View.GONE);
        // The comment icon and the block around likes and comments appear if either list has
        // items. The divider below appears only when both do, so it never separates an empty list.
        mCommentImage.setVisibility(Pub.isListExists(detail.getAll_like()) || Pub.isListExists(detail.getComments()) ? View.VISIBLE : View.GONE);
        mZanOrCommentLayout.setVisibility(Pub.isListExists(detail.getAll_like()) || Pub.isListExists(detail.getComments())  ? View.VISIBLE : View.GONE);
        mZanLayout.setVisibility(Pub.isListExists(detail.getAll_like())  ? View.VISIBLE : View.GONE);
        mCommentLayout.setVisibility(Pub.isListExists(detail.getComments())  ? View.VISIBLE : View.GONE);
        mCommentOrZanView.setVisibility(Pub.isListExists(detail.getAll_like()) &&
            Pub.isListExists(detail.getComments()) ? View.VISIBLE : View.GONE);

        // Both adapters get the new lists on every load, replacing the previous rows.
        mZanAdapter.putList(detail.getAll_like());
        mCommentAdapter.putList(detail.getComments());
    }

    @Override
    public void deleteShareSuccess() {
        Event event = Event.create(R.id.event_notify_onrefresh);
        event.putParam(Integer.class, WxAction.DELETE_SHARE_SUCCESS);
        EventWrapper.post(event);
        getHoldingActivity().finish();
    }

    @OnClick({R.id.avatar, R.id.delete, R.id.comment_or_zan, R.id.send, R.id.iv_panel_delete})
    void onClick(View v){
        switch (v.getId()){
            case R.id.avatar:
                if(detail == null){
                    break;
                }
                SelfCircleActivity.show(getContext(),detail.getShare_customer_id(),detail.getFullname());
                break;
            case R.id.delete:
                if(detail == null){
                    break;
                }
                showDialog(new DialogModel("确定删除")
                        .setSureText("确定")
                        .setCancelText("取消")
                        .setSureClickListen(new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // The delete request goes through the action presenter only after
                                // the user confirms in the dialog.
                                mPresenter.deleteShare(detail.getShare_id());
                            }
                        }));
                break;
            case R.id.comment_or_zan:
                if(detail == null){
                    break;
                }
                // The item listener is replaced on each open so it acts on the current post, and
                // the popup is then shown at the comment_or_zan icon, given the post's current
                // like state.
                snsPopupWindow.update();
                snsPopupWindow.setmItemClickListener(new SnsPopupWindow.OnItemClickListener() {
                    @Override
                    public void onItemClick(int which) {
                        switch (which) {
                            case 0:
                                // Item 0 sends a like for this post.
                                mPresenter.shareLike(detail.getShare_id());
                                break;
                            case 1:
                                //允许发言
                                if(BoolEnum.isTrue(Config.getCan_share())) {
                                    showKeyBoard();
                                    params.setShare_id(detail.getShare_id());
                                    // Type "0" is a comment on the post itself, addressed to the
                                    // post author's id, unlike the reply path, which uses "1" and
                                    // the commenter's id.
                                    params.setType("0");
                                    params.setTo_customer_id(detail.getShare_customer_id());
                                }else {//不允许发言
                                    showToast("您无村圈内容发言权限，如有疑问请联系村管理员");
                                }
                                break;
                        }
                    }
                });snsPopupWindow.showPopupWindow(mCommentOrZan, detail.getIs_like());
                break;
            case R.id.send:
                String content = editText.getText().toString();
                // Empty text is rejected with a toast, and params keeps its earlier target for the
                // next attempt.
                if(Pub.isStringEmpty(content)) {
                    showToast("评论内容不能为空");
                    return;
                }
                params.setContent(content);
                mPresenter.createComment(params);
                // The input is cleared and the keyboard closed right after the request is handed
                // off, without waiting for its result.
                editText.setText("");
                KeyBoardUtils.closeKeybord(getHoldingActivity());
                break;
            case R.id.iv_panel_delete:
                // Sends a backspace key-down to the edit text, so the panel's delete button
                // removes text just as the keyboard's delete key would.
                editText.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN,KeyEvent.KEYCODE_DEL));
                break;
        }
    }

    /**
     * Shows the input row first, then clicks the edit text through the content container so the
     * panel helper raises the keyboard.
     */
    public void showKeyBoard(){
        llInput.setVisibility(View.VISIBLE);
        mViewContent.preformClickByEditText();
    }

    public void closeKeyBoard(){
        // Only hides the input row. The panel or keyboard is closed separately, as onBackPressed
        // does by calling closePanelSwitch first.
        llInput.setVisibility(View.GONE);
    }

    @Override
    public void onBackPressed() {
        // With no fragments stacked, a back press while the input row is visible closes the panel
        // and hides the row. Only a later press, with the row hidden, leaves the page.
        if (getSupportFragmentManager().getBackStackEntryCount() == 0) {
            // 如果打开面板点击返回键只需要关闭面板及其面板上的键盘
            if (mHelper != null&&llInput.isShown()) {
                mHelper.closePanelSwitch();
                closeKeyBoard();
            }else{
                super.onBackPressed();
            }
        } else {
            // 优先关闭Fragment
            super.onBackPressed();
        }
    }
}
