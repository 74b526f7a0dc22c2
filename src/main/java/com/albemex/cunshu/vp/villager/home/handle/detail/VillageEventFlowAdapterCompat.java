/*
 * Binds the rows of an event's timeline for two row types. Type 0 is a status row with a blue or
 * gray marker, a remark, an optional link text and a time. Type 1 is a reply or resolution card
 * with an avatar, a name, voice clips, up to three lines of text and at most four images. Tapping
 * a row's link serializes that flow's content to JSON with Gson and opens EventReplayActivity in
 * mode 1 or mode 2, chosen by the visible text. Call setContext before doConvert, because opening
 * activities and setting up the image strip both use the stored context.
 */
package com.albemex.cunshu.vp.villager.home.handle.detail;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.Space;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.albemex.cunshu.R;
import com.albemex.cunshu.global.GlideHelps;
import com.albemex.cunshu.model.villager.home.HomeFlowsModel;
import com.albemex.cunshu.ui.WxTextView;
import com.albemex.cunshu.ui.view.villager_appeal.adpater.HomeAppealImageAdapter;
import com.albemex.cunshu.vp.circle.HttpContentArea;
import com.albemex.cunshu.vp.villager.home.handle.adapter.AudioPlayerInstance;
import com.albemex.cunshu.vp.villager.home.handle.detail.adapter.EventVoiceDetailAdapter;
import com.albemex.cunshu.vp.villager.home.handle.replay.EventReplayActivity;
import com.albemex.cunshu.vp.villager.home.voice.VoiceModel;
import com.google.gson.Gson;
import com.raltevia.common.base.Pub;
import com.raltevia.common.tool.recycleview.RecyclerViewUtils;
import com.raltevia.core.tools.record.AudioPlayer;

import java.util.List;

public class VillageEventFlowAdapterCompat {

    private AudioPlayer audioPlayer;
    Context mContext;
    private int outIndex;
    private int voiceIndex;

    private OnItemVoiceClickListener voiceListener;
    /**
     * One shared player instance, so a clip tapped in any row becomes the single current holder.
     */
    private final AudioPlayerInstance instance = AudioPlayerInstance.getInstance();

    public void setOnItemVoiceClickListener(OnItemVoiceClickListener voiceListener) {
        this.voiceListener = voiceListener;
    }


    /**
     * The branch follows holder.getItemViewType(). Type 1 is what the presenter assigns to reply
     * and resolution flows. Any other type leaves the row unbound.
     */
    public void doConvert(BaseViewHolder holder, HomeFlowsModel item, int p) {
        switch (holder.getItemViewType()) {
            case 0:

                View blueView = holder.getView(R.id.view_blue_icon);
                View grayView = holder.getView(R.id.view_gray_icon);

                // The synthetic status rows built by the presenter set ok to true, so they always
                // show the blue marker.
                if (item.isOk()) {
                    blueView.setVisibility(View.VISIBLE);
                    grayView.setVisibility(View.GONE);
                } else {
                    blueView.setVisibility(View.GONE);
                    grayView.setVisibility(View.VISIBLE);
                }

                TextView tvStatus = holder.getView(R.id.tv_status);
                tvStatus.setText(item.getRemark());

                WxTextView tvRecord = holder.getView(R.id.tv_record);

                // A null or empty subText hides the link. The presenter fills it with "回复内容" for
                // reply flows or "解决记录" for resolution flows.
                if (!TextUtils.isEmpty(item.getSubText())) {
                    tvRecord.setText(item.getSubText());
                    tvRecord.setVisibility(View.VISIBLE);
                } else {
                    tvRecord.setVisibility(View.GONE);
                }

                tvRecord.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        // The content is serialized at click time, so the JSON reflects the item
                        // as it is then.
                        List<HttpContentArea> content = item.getContent();
                        String json = new Gson().toJson(content);
                        // Mode 1 for "回复内容" and mode 2 for "解决记录". Any other text, including an
                        // empty one, makes the tap do nothing.
                        switch (tvRecord.getText().toString().trim()) {
                            case "回复内容":
                                EventReplayActivity.show(getContext(), 1, json);
                                break;
                            case "解决记录":
                                EventReplayActivity.show(getContext(), 2, json);
                                break;
                        }

                    }
                });

                TextView tvTime = holder.getView(R.id.tv_time);
                tvTime.setText(item.getCreated_at());

                break;
            case 1:

                ImageView ivImage = holder.getView(R.id.iv_image);
                TextView tvName = holder.getView(R.id.tv_name);
                TextView tvStatus1 = holder.getView(R.id.tv_status);
                TextView tvTime1 = holder.getView(R.id.tv_time);
                RecyclerView voiceView = holder.getView(R.id.recycle_view_voice);
                Space space = holder.getView(R.id.space_voice_tv);
                TextView contentTV = holder.getView(R.id.tv_content);
                Space spaceTvImg = holder.getView(R.id.space_tv_img);
                Space spaceImg = holder.getView(R.id.space_img);
                WxTextView wtvCheckMore = holder.getView(R.id.wtv_check_more);
                tvName.setText(item.getFull_name());
                tvStatus1.setText(item.getRemark());
                tvTime1.setText(item.getCreated_at());
                wtvCheckMore.setText(item.getOption());

                wtvCheckMore.setOnClickListener(new View.OnClickListener() {
                    // These fields are initialized once, when the listener is created during
                    // binding, not on each click.
                    List<HttpContentArea> content = item.getContent();
                    String json = new Gson().toJson(content);

                    @Override
                    public void onClick(View view) {

                        // "查看完整记录>>" contains "记录" and opens mode 2. "查看完整回复>>", or any other
                        // option text, opens mode 1.
                        if (wtvCheckMore.getText().toString().contains("记录")) {
                            EventReplayActivity.show(getContext(), 2, json);
                        } else {
                            EventReplayActivity.show(getContext(), 1, json);
                        }

                    }
                });


                GlideHelps.showUserHeadImage(item.getAvatar(), ivImage, item.getSex());
                item.getServerModelsList();


                RecyclerViewUtils.setNestedScrollFalse(voiceView);

                // Each bind builds a fresh voice adapter for the row, which replaces whatever
                // adapter that recycled view held before.
                final EventVoiceDetailAdapter eventVoiceDetailAdapter = actionWithVoice(voiceView, item.getVoiceModel());
                eventVoiceDetailAdapter.setNewData(item.getVoiceModel());
                eventVoiceDetailAdapter.setOnItemClickChangeListener(new EventVoiceDetailAdapter.OnItemClickChangeListener() {
                    @Override
                    public void onChange(VoiceModel model, BaseViewHolder holder) {
                        // Registers the tapped clip's holder and model as current in the shared
                        // player instance.
                        instance.setCurrentHolder(true, holder, model);
                    }
                });


                TextView tvContent = holder.getView(R.id.tv_content);
                tvContent.setText(item.getContentString());
                // The body is capped at three lines and ends in an ellipsis. The full text is
                // reached through the check-more link.
                tvContent.setMaxLines(3);
                tvContent.setEllipsize(TextUtils.TruncateAt.END);


                RecyclerView recycleViewImage = holder.getView(R.id.recycle_view_image);


                RecyclerViewUtils.setNestedScrollFalse(recycleViewImage);
                List<String> imageList = item.getImageList();

                // show at most the first four images
                if (Pub.getListSize(imageList) > 4) {
                    // subList returns a view backed by the original list. For example, six images
                    // give a view of indices 0 to 3.
                    imageList = imageList.subList(0, 4);
                }

                actionWithImage(recycleViewImage, imageList);


                break;
            default:
        }

    }


    /**
     * Sets up a horizontal, non-nested-scrolling strip with a new image adapter, filled from
     * imgList.
     */
    private HomeAppealImageAdapter actionWithImage(RecyclerView recycleView, List<String> imgList) {

        RecyclerViewUtils.initRecyclerView(recycleView, getContext(), LinearLayoutManager.HORIZONTAL, false);
        RecyclerViewUtils.setNestedScrollFalse(recycleView);
        final HomeAppealImageAdapter recyclePartyImageAdapter = new HomeAppealImageAdapter(R.layout.item_party_image_view);
        recycleView.setAdapter(recyclePartyImageAdapter);
        recyclePartyImageAdapter.setNewData(imgList);

        return recyclePartyImageAdapter;
    }

    /**
     * Uses a vertical LinearLayoutManager. The adapter is constructed with 0 as its layout
     * argument.
     */
    private EventVoiceDetailAdapter actionWithVoice(RecyclerView recycleView, List<VoiceModel> voiceModels) {

        recycleView.setLayoutManager(new LinearLayoutManager(getContext()));
        RecyclerViewUtils.setNestedScrollFalse(recycleView);
        final EventVoiceDetailAdapter recyclePartyImageAdapter = new EventVoiceDetailAdapter(0);
        recycleView.setAdapter(recyclePartyImageAdapter);

        recyclePartyImageAdapter.setNewData(voiceModels);
        return recyclePartyImageAdapter;
    }


    public interface OnItemVoiceClickListener {
        void onChange(SeekBar seekBar, TextView tv, VoiceModel imageModel, BaseViewHolder holder, BaseViewHolder tvHolder, HomeFlowsModel item);

        void onSeek(int process, int progress, boolean isPlaying);
    }

    /**
     * Returns null until setContext has been called.
     */
    private Context getContext() {
        return mContext;
    }

    public void setContext(Context context) {
        mContext = context;
    }


}
