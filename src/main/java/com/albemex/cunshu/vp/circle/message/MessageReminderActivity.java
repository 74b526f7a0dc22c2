/*
 * Shows the current user's list of circle message reminders and keeps two per-user timestamps in
 * shared preferences, under the customer id followed by "last_time" or "history_time". init copies
 * these timestamps into the presenter, which sends them with each load. onPause records the moment
 * the screen was left as the next last_time, and the clear action records now as history_time.
 * doConvert binds each row: comment text or a like icon, a preview of the shared post, and click
 * targets that open the post's details or the sender's circle. When the screen is opened with
 * isMessageFrom true, history time is applied only after the user taps the more button under the
 * last item.
 */
package com.albemex.cunshu.vp.circle.message;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.albemex.cunshu.R;
import com.albemex.cunshu.constant.Config;
import com.albemex.cunshu.constant.WxAction;
import com.albemex.cunshu.global.GlideHelps;
import com.albemex.cunshu.model.PhotoInfo;
import com.albemex.cunshu.ui.WxTextView;
import com.albemex.cunshu.ui.weight.RatioCornerImageView;
import com.albemex.cunshu.vp.base.basequick.BaseQuickControl;
import com.albemex.cunshu.vp.base.basequick.WxListQuickActivity;
import com.albemex.cunshu.vp.circle.HttpContent;
import com.albemex.cunshu.vp.circle.detail.CircleDetailsActivity;
import com.albemex.cunshu.vp.circle.self_circle.SelfCircleActivity;
import com.raltevia.common.base.Pub;
import com.raltevia.common.tool.SpUtils;
import com.raltevia.core.tools.DateUtil;
import com.tencent.qcloud.uikit.common.component.face.FaceManager;

import java.util.Date;
import java.util.List;

public class MessageReminderActivity extends WxListQuickActivity<HttpMessageReminding, MessageReminderView,  MessageReminderPresenter> implements MessageReminderView {

    /**
     * Set from the intent extra in init; true means history time is withheld until the user asks
     * for it from the last row.
     */
    private boolean isMessageFrom = false;
    /**
     * Becomes true once the last-row more button is tapped and is never reset in this class, so
     * that button appears at most once per activity instance.
     */
    private boolean isShowHistory ;

    /**
     * Starts the screen, passing isMessageFrom as the boolean extra that init reads back under the
     * same key.
     */
    public static void show(Context context,boolean isMessageFrom) {
        Intent intent = new Intent();
        intent.putExtra("isMessageFrom",isMessageFrom);
        intent.setClass(context, MessageReminderActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected BaseQuickControl.Builder initWxQuickParams() {
        // Title bar with a right-side clear action handled by OnRightMenuClick, plus the list and
        // row layouts that doConvert binds.
        return  new  BaseQuickControl.Builder()
                .setAppTitle("消息")
                .setSetViewInVisible(17)
                .setSetRightTitleText("清空")
                .setLayoutResId(R.layout.recycler_rf_noc_hastitle)
                .setItemResourceId(R.layout.fragment_message_reminder_item);
    }

    @Override
    protected void init() {
        super.init();
        isMessageFrom = getIntent().getBooleanExtra("isMessageFrom", false);
        // Both keys are prefixed with the customer id, so each logged-in user keeps separate
        // timestamps.
        String timerStr = SpUtils.getString(getContext(), Config.getCustomer_id()+ "last_time");
        String histoyTimerStr =SpUtils.getString(getContext(),Config.getCustomer_id()+"history_time");
        getPresenter().setLastTime(timerStr);
        // With isMessageFrom true the presenter's history time stays unset, so the first load goes
        // out without a stored history_time.
        if(!isMessageFrom){
            getPresenter().setHistoryTime(histoyTimerStr);
        }
    }

    @Override
    public void OnRightMenuClick() {
        super.OnRightMenuClick();
        // The timestamp is both persisted for later openings and set on the presenter, so the
        // refresh right after already uses it.
        SpUtils.putString(getContext(),Config.getCustomer_id()+"history_time",DateUtil.formatDate(new Date()));
        getPresenter().setHistoryTime(DateUtil.formatDate(new Date()));
        onRefresh();
    }

    @Override
    public boolean eventEnable() {
        return true;
    }

    @Override
    @NonNull
    public MessageReminderPresenter createPresenter() {
        return new MessageReminderPresenter();
    }

    @Override
    public void event(int eventCode) {
        super.event(eventCode);
        // Reloads the reminders after a share has been deleted so the rows match the server.
        if(eventCode==WxAction.DELETE_SHARE_SUCCESS){
            onRefresh();
        }
    }

    @Override
    protected void doConvert(BaseViewHolder holder, final HttpMessageReminding model, int position) {
        WxTextView contentTv = holder.getView(R.id.contentTv);
        TextView timerTv = holder.getView(R.id.timer);
        WxTextView p_text = holder.getView(R.id.p_text);
        ImageView videoImage = holder.getView(R.id.video_image);
        ImageView likeImage = holder.getView(R.id.like_image);
        TextView searchMore = holder.getView(R.id.search_more);
        // Hidden on every bind because holders are recycled; only the last row can turn it back on
        // further down.
        searchMore.setVisibility(View.GONE);
        GlideHelps.showUserHeadImage(model.getAvatar(), (ImageView) holder.getView(R.id.avatar),model.getSex());
        TextView fullname = holder.getView(R.id.fullname);
        fullname.setText(Pub.isStringNotEmpty(model.getFullname()) ? model.getFullname() : "");
        // Model 1 rows show the comment text view and model 2 rows show the like icon; any other
        // value hides both.
        contentTv.setVisibility(Pub.GetInt(model.getModel())==1?View.VISIBLE:View.GONE);
        likeImage.setVisibility(Pub.GetInt(model.getModel())==2?View.VISIBLE:View.GONE);

        if(Pub.GetInt(model.getModel())==1){
            // Status 1 renders the comment with emoji handling, status 2 replaces it with a
            // deleted-comment notice, and other statuses leave the text as it was.
            if(Pub.GetInt(model.getStatus())==1){
                FaceManager.handlerEmojiText((TextView) holder.getView(R.id.contentTv), Pub.isStringNotEmpty(model.getText()) ? model.getText() : "");
            }else if(Pub.GetInt(model.getStatus())==2){
                contentTv.setText("这条评论已被删除~");
            }
        }
        toDetailClickListener(holder,model);
        timerTv.setText(DateUtil.getNearByTime(model.getCreated_at()));
        HttpContent content_area = model.getContent_area();
        // The post preview is rebound only when the parsed content area has a non-empty type.
        if(content_area!=null&& Pub.isStringNotEmpty(content_area.getType())){

            // Type "p" shows the text preview and hides the image; every other type shows the
            // image view, even when the switch below loads no image for it.
            p_text.setVisibility(TextUtils.equals("p", content_area.getType()) ?View.VISIBLE:View.GONE);
            videoImage.setVisibility(TextUtils.equals("p", content_area.getType()) ?View.GONE:View.VISIBLE);
            switch (content_area.getType()) {
                case "p"://文字
                    p_text.setShortText(content_area.getP_text());
                    // Text longer than 8 characters is cut to its first 8 plus "...", e.g. a
                    // 12-character text shows characters 1 to 8 followed by the dots; 8 or fewer
                    // are shown whole.
                    if(content_area.getP_text().length()>8){
                        String content = content_area.getP_text().substring(0,8)+"...";
                        FaceManager.handlerEmojiText((TextView) holder.getView(R.id.p_text),  content );

                    }else {
                        FaceManager.handlerEmojiText((TextView) holder.getView(R.id.p_text), content_area.getP_text());
                    }
                    break;
                case "video"://视频
                    GlideHelps.showImageHold(model.getVideo_image(),(ImageView)holder.getView(R.id.video_image));
                    break;
                case "img"://图片
                    List<PhotoInfo> imageList= content_area.getImageList();
                    // Only the first photo is used as the thumbnail; an empty or missing list
                    // leaves the image view unchanged.
                    if(Pub.isListExists(imageList)){
                        String url = imageList.get(0).getUrl();
                        GlideHelps.showImageHold(url,(ImageView)holder.getView(R.id.video_image));
                    }
                    break;
            }
        }

        // The more button appears only on the final row (e.g. position 4 of 5 rows), and only when
        // the screen came from a message entry and history has not been requested yet.
        if(isMessageFrom&&position==Pub.getListSize(commonAdapter.getData())-1&&!isShowHistory){
            searchMore.setVisibility(View.VISIBLE);
            searchMore.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Set before refreshing so the rebound last row no longer shows the button.
                    isShowHistory=true;
                    searchMore.setVisibility(View.GONE);
                    // Reads the stored history time at tap time, so a value saved by the clear
                    // action in this session is used.
                    String time3 = SpUtils.getString(getHoldingActivity(),Config.getCustomer_id()+"history_time");
                    getPresenter().setHistoryTime(time3);
                    onRefresh();
                }
            });
        }

        ((RatioCornerImageView)holder.getView(R.id.avatar)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The avatar opens the sender's own circle instead of the post details.
                SelfCircleActivity.show(getContext(),model.getCustomer_id(),model.getFullname());
            }
        });

    }

    /**
     * Gives the row's text, like icon, time, preview text, preview image and whole item layout the
     * same listener, so each of them opens the post.
     */
    private void toDetailClickListener(BaseViewHolder holder, final HttpMessageReminding model) {
        WxTextView contentTv = holder.getView(R.id.contentTv);
        View timerTv = holder.getView(R.id.timer);
        View p_text = holder.getView(R.id.p_text);
        View videoImage = holder.getView(R.id.video_image);
        View likeImage = holder.getView(R.id.like_image);
        contentTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toDetail(model);
            }
        });
        likeImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toDetail(model);
            }
        });
        timerTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toDetail(model);
            }
        });
        p_text.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toDetail(model);
            }
        });
        videoImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toDetail(model);
            }
        });
        holder.getView(R.id.item_layout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toDetail(model);
            }
        });
    }

    private void toDetail(HttpMessageReminding model) {
         // The detail screen is opened by the reminder's share_id only.
         CircleDetailsActivity.show(getHoldingActivity(),model.getShare_id());
    }

    @Override
    public void onPause() {
        super.onPause();
        // Saving now on every pause makes the next init send the time the user last left this
        // screen as last_time.
        SpUtils.putString(getContext(), Config.getCustomer_id() + "last_time", DateUtil.formatDate(new Date()));
    }
}
