/*
 * Shows one visit record: a header with the visit time, type, household head, address and visited
 * member, followed by a list of content rows. The rows can be voice clips, text, images, videos,
 * attachment labels, attachments or links, each with its own layout. Voice and video playback are
 * kept apart: a voice click pauses the last bound video, starting a video pauses audio, and
 * pausing or refreshing the screen stops both. A video is also released when its row scrolls off
 * screen, unless the player is in full screen.
 */
package com.albemex.cunshu.vp.villager_manager.visit;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import cn.jzvd.JZMediaManager;
import cn.jzvd.Jzvd;
import cn.jzvd.JzvdMgr;
import cn.jzvd.JzvdStd;

import com.chad.library.adapter.base.BaseViewHolder;
import com.albemex.cunshu.R;
import com.albemex.cunshu.global.GlideHelps;
import com.albemex.cunshu.global.tool.VoiceTool;
import com.albemex.cunshu.global.video.JZExoPlayer;
import com.albemex.cunshu.model.record.HomeServerModel;
import com.albemex.cunshu.model.villager.VisitDetial;
import com.albemex.cunshu.ui.VoiceView;
import com.albemex.cunshu.ui.WxTextView;
import com.albemex.cunshu.vp.base.basequick.BaseQuickControl;
import com.albemex.cunshu.vp.base.basequick.WxListQuickActivity;
import com.albemex.cunshu.vp.base.h5.BaseWebViewActivity;
import com.albemex.cunshu.vp.villager.home.handle.adapter.AudioPlayerInstance;
import com.albemex.cunshu.vp.villager.home.voice.AttachmentData;
import com.albemex.cunshu.vp.villager.home.voice.VoiceModel;
import com.albemex.cunshu.vp.villager_manager.visit.view.VisitContentView;
import com.raltevia.core.tools.DensityUtil;
import com.raltevia.core.tools.MimeTypeUtil;

/**
 * 走访内容
 */

public class VisitContentActivity extends WxListQuickActivity<HomeServerModel, VisitContentView, VisitContentPresenter> implements VisitContentView {
    /**
     * There is one layout per content kind, and doConvert handles view types 0 to 6 in the same
     * order: voice, text, image, video, attachment label, attachment and link.
     */
    protected int[] ids = new int[]{R.layout.item_event_list_voice,
            R.layout.item_event_list_p,
            R.layout.item_event_list_image,
            R.layout.item_event_list_video,
            R.layout.item_event_list_attachment_label,
            R.layout.item_event_list_attachment,
            R.layout.item_event_list_link,
    };


    /**
     * These header fields are found in execHeadView, so setMainData must not run before that.
     */
    TextView visit_time;
    private TextView tvVisitType;
    TextView master_fullname;
    TextView family_address;
    TextView member_name_relation;

    @NonNull
    @Override
    public VisitContentPresenter createPresenter() {
        return new VisitContentPresenter();
    }
    /**
     * Passes the notice id as the "notice_id" extra.
     */
    public static void show(Context context, String notice_id){
        Intent intent = new Intent(context,VisitContentActivity.class);
        intent.putExtra("notice_id",notice_id);
        context.startActivity(intent);
    }

    @Override
    protected void initRecycleViewSelf() {
        super.initRecycleViewSelf();
        mRecyclerView.addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {
            @Override
            public void onChildViewAttachedToWindow(View view) {
            }

            @Override
            public void onChildViewDetachedFromWindow(View view) {
                // Acts only for the row holding the video whose URL is currently loaded, so
                // scrolling other rows away does not stop playback.
                Jzvd jzvd=view.findViewById(R.id.videoplayer);
                if (jzvd != null && jzvd.jzDataSource.containsTheUrl(JZMediaManager.getCurrentUrl())) {
                    Jzvd currentJzvd = JzvdMgr.getCurrentJzvd();
                    // 2: fullscreen
                    if (currentJzvd != null && currentJzvd.currentScreen != 2) {
                        Jzvd.releaseAllVideos();
                    }
                }
            }
        });
    }

    /**
     * The shared AudioPlayerInstance, set in init through initPlayer; it stays null before that,
     * which is why onPause and onRefresh check it.
     */
    private AudioPlayerInstance instance;
    private int maxVideoWidth;
    @Override
    protected void init() {
        super.init();
        initPlayer();
        // The screen width minus 32dp, passed to each voice view as its available length; a 1080px
        // screen at density 3 gives 1080 - 96 = 984.
        maxVideoWidth = DensityUtil.getWindowWidth(getContext())- DensityUtil.dp2px(getContext(),32.0F);
    }

    @Override
    public void onPause() {
        super.onPause();
        if (instance != null) {
            // Stops the voice player and releases every video, so nothing keeps playing while the
            // screen is paused.
            instance.onPauseActivity();
        }
        Jzvd.releaseAllVideos();
    }

    @Override
    public void onBackPressed() {
        // When the video player consumes the back press, for example to leave full screen, the
        // activity stays open.
        if (Jzvd.backPress()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void doConvert(BaseViewHolder baseViewHolder, final HomeServerModel item, int i) {
        switch (baseViewHolder.getItemViewType()) {
            case 0:
                final VoiceView view = baseViewHolder.getView(R.id.view_voice);
                ImageView imageview = view.getIvOption();
                final VoiceModel model = item.getVoiceModel();
                view.setServerCustomData(model);
                view.setActivity(getHoldingActivity());
                view.setAvailableLength(model, maxVideoWidth);
                TextView tvTimeStart = view.getTvTimeStart();
                final ProgressBar progressBar = view.getLoadingProgressBar();
                tvTimeStart.setText(model.getCurrentStringDuration());
                view.getTvTimeEnd().setText(model.getStringDuration());
                final SeekBar seekBar = view.getSeekBar();
                // The spinner shows while the voice clip is being prepared.
                if (model.isIs_prepare()) {
                    progressBar.setVisibility(View.VISIBLE);
                } else {
                    progressBar.setVisibility(View.GONE);
                }
                //设置总时长
                seekBar.setMax((int) model.getDuration() * 1000);
                // The max above applies the int cast before multiplying, so a duration of 12 gives
                // 12000. In state 0 the seek bar is hidden; in states 1 and 2 it shows the saved
                // progress, and the icon is selected only in state 1.
                switch (model.getPlayState()) {
                    case 0:
                        imageview.setSelected(false);
                        seekBar.setVisibility(View.GONE);
                        break;

                    case 1:
                        imageview.setSelected(true);
                        seekBar.setVisibility(View.VISIBLE);
                        seekBar.setProgress(model.getSeekBarProgress());
                        break;

                    case 2:
                        imageview.setSelected(false);
                        seekBar.setVisibility(View.VISIBLE);
                        seekBar.setProgress(model.getSeekBarProgress());
                        break;

                }
                imageview.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Pauses the most recently bound video, rebinds every row so the old voice
                        // states redraw, and then gives this row and its model to the shared audio
                        // player.
                        if (jzHolder != null) {
                            JzvdStd jzVideo = jzHolder.getView(R.id.videoplayer);
                            jzVideo.pauseAction();
                        }
                        getAdapter().notifyDataSetChanged();
                        instance.setCurrentHolder(baseViewHolder, model);
                    }
                });
                break;
            case 1:
                ((TextView) baseViewHolder.getView(R.id.tv)).setText(item.getValue());
                break;
            case 2:
                ImageView iv = baseViewHolder.getView(R.id.iv);
                GlideHelps.showImage(item.getValue(),iv);
                break;

            case 3:

                // Only the latest bound video row is remembered; the voice click and onRefresh
                // pause that one.
                jzHolder = baseViewHolder;
                JzvdStd jzVideo = baseViewHolder.getView(R.id.videoplayer);
                final String url=item.getMediaDetail().getPlayUrl();
                jzVideo.setUp(url
                        , ""
                        , 1);
                // Starting a video pauses any voice clip, so audio and video never play together.
                jzVideo.setOnStartListener(new Jzvd.OnStartListener() {
                    @Override
                    public void onStartPlay() {
                        if (instance!=null)
                        {
                            instance.onAudioPause();
                        }
                    }
                });
                GlideHelps.showVideoFirstFrame(url,jzVideo.thumbImageView);

                // Sets the player's static media backend to the ExoPlayer wrapper each time a
                // video row is bound.
                Jzvd.setMediaInterface(new JZExoPlayer());
                break;
            case 4:
                TextView label=baseViewHolder.getView(R.id.tv_label);
                break;
            case 5:
                final AttachmentData attachmentData=item.getAttachmentData();
                // The icon is chosen from the attachment's file name.
                int  res= VoiceTool.getAttachmentIcon(attachmentData.getName());
                ImageView iv_icon = baseViewHolder.getView(R.id.iv_attachment_icon);
                iv_icon.setImageResource(res);
                WxTextView wtv_title=baseViewHolder.getView(R.id.wtv_attachment_title);
                wtv_title.setText(attachmentData.getName());
                baseViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                       // A relative source path is turned into a full URL before the file is
                       // opened.
                       String src=convertUrl(attachmentData.getSrc());
                       MimeTypeUtil.openFile(getHoldingActivity(),src);
                    }
                });
                break;
            case 6:
                TextView tv_link=baseViewHolder.getView(R.id.tv_link);
                tv_link.setText(item.getValue());
                tv_link.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Opens the link text itself in the web view activity.
                        BaseWebViewActivity.show(getContext(),item.getValue());
                    }
                });
                break;
        }
    }
    private BaseViewHolder jzHolder;
    private void initPlayer() {
        //初始化媒体播放管理类
        instance = AudioPlayerInstance.getInstance();
    }
    @Override
    public void onRefresh() {
        // Stops the voice player and the latest bound video before the list data is reloaded.
        super.onRefresh();
        if (instance != null) {
            instance.onPauseActivity();
        }
        if (jzHolder != null) {
            JzvdStd jzVideo = jzHolder.getView(R.id.videoplayer);
            jzVideo.pauseAction();
        }
    }

    @Override
    protected BaseQuickControl.Builder initWxQuickParams() {
        // The header layout holds the visit summary; refresh and load-more are both off, so the
        // content arrives as a single list.
        return new BaseQuickControl.Builder()
                .setLayoutResId(R.layout.activity_villager_info_detail)
                .setItemResourceIds(ids)
                .setmAdpaterType((byte) 3)
                .setAppTitle("走访内容")
                .setLoadEnable(false)
                .setRefreshEnable(false)
                .setHeadViewId(R.layout.item_visit_content_activity_head);
    }

    @Override
    protected void execHeadView() {
        super.execHeadView();
        visit_time = ((TextView) findHeadViewById(R.id.visit_time));
        tvVisitType = ((TextView) findHeadViewById(R.id.tv_visit_type));
        master_fullname  =((TextView) findHeadViewById(R.id.master_fullname ));
        family_address  =((TextView) findHeadViewById(R.id.family_address ));
        member_name_relation  =((TextView) findHeadViewById(R.id.member_name_relation ));
    }

    @Override
    public void setMainData(VisitDetial data) {
        // The header fields are set straight from the visit detail; the member line adds the
        // relation to the household head in parentheses.
        visit_time.setText(data.getCreated_at());
        master_fullname.setText(data.getMaster_fullname());
        family_address.setText(data.getFamily_address());
        member_name_relation.setText(String.format("%s（与户主关系%s）",data.getMember_name(),data.getRelation()));
        String visitType="";
        // Type "1" shows the on-site visit label and "2" the phone visit label; any other type
        // leaves the text empty.
        switch (data.getType()){
            case "1":
                visitType="实地走访";
                break;
            case "2":
                visitType="电话走访";
                break;
        }
        tvVisitType.setText(visitType);
    }
    private static String convertUrl(String url){
        // An empty URL, or one starting with "http", is returned as is; any other value is
        // appended to the fixed file host.
        if (TextUtils.isEmpty(url)|| url.startsWith("http")||url.startsWith("https"))
        {
            return url;
        }
        return  String.format("%s%s", "http://img.files.example",url);
    }
}
