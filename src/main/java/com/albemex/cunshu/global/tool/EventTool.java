package com.albemex.cunshu.global.tool;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.albemex.cunshu.R;
import com.albemex.cunshu.model.villager_manager.ManageEventModel;
import com.raltevia.common.base.Pub;

public class EventTool {

    /**
     * Same rules as the villager's event rows: the voice list, text and image list each show only
     * when they have content. space_voice_tv shows only with text and no voice, space_tv_img with
     * text or images, and space_img only with images. Every view is set, since rows are recycled.
     */
    public static void setSpace(BaseViewHolder holder, ManageEventModel model, RecyclerView voiceRecyclerView, RecyclerView imageRecyclerView, TextView tvContent) {
        boolean hasVoice = Pub.isListExists(model.getVoiceModel());
        boolean hasText = !TextUtils.isEmpty(model.getContentString());
        boolean hasImage = Pub.isListExists(model.getImageList());
        voiceRecyclerView.setVisibility(visible(hasVoice));
        tvContent.setVisibility(visible(hasText));
        imageRecyclerView.setVisibility(visible(hasImage));
        holder.getView(R.id.space_voice_tv).setVisibility(visible(hasText && !hasVoice));
        holder.getView(R.id.space_tv_img).setVisibility(visible(hasText || hasImage));
        holder.getView(R.id.space_img).setVisibility(visible(hasImage));
    }

    private static int visible(boolean show) {
        return show ? View.VISIBLE : View.GONE;
    }
}
