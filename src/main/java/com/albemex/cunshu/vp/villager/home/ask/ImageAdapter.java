/*
 * Binds the cells of a draggable image grid used during upload, with two cell types registered in
 * the constructor. For type 1, convert() shows an upload status overlay from the item's failed
 * flag and progress, wires the close icon and the status label as child clicks, and loads the
 * picture from a local path or a remote URL. Type 2 cells get their layout but no binding in
 * convert().
 */
package com.albemex.cunshu.vp.villager.home.ask;

import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.albemex.cunshu.R;
import com.albemex.cunshu.global.GlideHelps;
import com.albemex.cunshu.model.record.ImageUploadBean;
import com.albemex.cunshu.ui.record.BaseMutiItemDraggableAdapter;

import java.util.List;

public class ImageAdapter extends BaseMutiItemDraggableAdapter<ImageUploadBean, BaseViewHolder> {

    public ImageAdapter(List<ImageUploadBean> data) {
        super(data);
        // Type 1 is the picture cell handled in convert(); type 2 uses item_photo_view, and which
        // type a cell has comes from the item, not from this adapter.
        addItemType(1, R.layout.item_image_view);
        addItemType(2, R.layout.item_photo_view);
    }

    @Override
    protected void convert(com.chad.library.adapter.base.BaseViewHolder holder, final ImageUploadBean item) {
        if (holder.getItemViewType() == 1) {
            View viewbg = holder.getView(R.id.view_bg);
            TextView textView = holder.getView(R.id.tv_progress);
            // Failure takes precedence over progress. Progress 0, and 100 or more, hide both
            // label and overlay. A value such as 42 shows "42%".
            if (item.isUploadFailed()){
                textView.setVisibility(View.VISIBLE);
                textView.setText("重新上传");
                viewbg.setVisibility(View.VISIBLE);
                textView.setTextColor(ContextCompat.getColor(mContext, R.color.red1));
            }else if (item.getUploadProgress() != 0){
                if (item.getUploadProgress() >= 100){
                    textView.setText("上传成功");
                    viewbg.setVisibility(View.GONE);
                    textView.setVisibility(View.GONE);
                }else{
                    viewbg.setVisibility(View.VISIBLE);
                    textView.setVisibility(View.VISIBLE);
                    textView.setText(item.getUploadProgress() + "%");
                    textView.setTextColor(ContextCompat.getColor(mContext, R.color.gray1));
                }
            }else{
                viewbg.setVisibility(View.GONE);
                textView.setVisibility(View.GONE);
            }

            ImageView imageView = holder.getView(R.id.iv);
            ImageView imageViewClose = holder.getView(R.id.iv_close);
            // Taps on the close icon and on the status label go to the adapter's child-click
            // listener; the label is registered in every state, including when it shows the retry
            // text.
            holder.addOnClickListener(R.id.iv_close);
            holder.addOnClickListener(R.id.tv_progress);
            // A local path takes precedence, so a picture just picked shows from disk even once it
            // also has a URL; with neither set, no image is loaded for this cell.
            if (!TextUtils.isEmpty(item.getPath())) {
                GlideHelps.showLocalImage(item.getPath(), imageView);
            }else if (!TextUtils.isEmpty(item.getUrl())){
                GlideHelps.showImageHold(item.getUrl(), imageView);
            }
        }
    }
}
