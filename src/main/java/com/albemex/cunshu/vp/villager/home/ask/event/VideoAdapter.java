/*
 * Binds rows of attached video files, each with the file name, a delete icon and an upload status
 * label whose container width comes from setLeftWidth. A failed upload shows red retry text, a
 * non-zero progress shows a blue percentage or success text, and zero progress hides the label
 * while keeping its space. Tapping the label of a failed row hands that row to
 * OnVideoReUploadListener so the caller can restart the upload.
 */
package com.albemex.cunshu.vp.villager.home.ask.event;

import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.albemex.cunshu.R;
import com.albemex.cunshu.model.MediaDetail;
import com.raltevia.common.base.BaseActivity;
import com.raltevia.common.base.Pub;

public class VideoAdapter extends BaseQuickAdapter<MediaDetail, BaseViewHolder>{

    private String mLabel;
    private BaseActivity mActivity;
    public VideoAdapter(int itemLayoutId, BaseActivity activity, String label) {
        super(R.layout.item_recor_video);
        mActivity = activity;
        mLabel = label;
    }

    /**
     * Width in pixels for the status column; it stays 0 until setLeftWidth is called, and
     * convert() truncates it, so 96.8 becomes 96.
     */
    private float mLeftWidth;
    public void setLeftWidth(float width){
        mLeftWidth = width;
    }
    @Override
    protected void convert(BaseViewHolder helper, final MediaDetail item) {
        final int position = helper.getAdapterPosition();
        TextView tvDuration = helper.getView(R.id.tv_file_name);
        ImageView ivDelete = helper.getView(R.id.iv_delete);
        tvDuration.setText(item.getFile_name());
        // The delete icon goes through the adapter's child-click listener, while the status label
        // below uses its own click listener.
        helper.addOnClickListener(R.id.iv_delete);

        LinearLayout linearLayout = helper.getView(R.id.ll_status);
        TextView textView = helper.getView(R.id.tv_progress);
        if (item.isUploadFailed()){
            textView.setVisibility(View.VISIBLE);
            textView.setText("重新上传");
            textView.setTextColor(ContextCompat.getColor(mContext, R.color.red1));
        }else if (Pub.GetInt(item.getUploadProgress()) != 0){
            if (Pub.GetInt(item.getUploadProgress()) >= 100){
                textView.setText("上传成功");
            }else{
                textView.setText(item.getUploadProgress() + "%");
            }
            textView.setVisibility(View.VISIBLE);
            textView.setTextColor(ContextCompat.getColor(mContext, R.color.blue1));
        }else{
            // INVISIBLE rather than GONE keeps the label's space, so rows without an upload status
            // keep the same layout.
            textView.setVisibility(View.INVISIBLE);
        }

        // A new listener is set on every bind so it captures the current item; taps on a row that
        // has not failed, or with no listener set, do nothing.
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (voiceReUploadListener != null) {
                    if (item.isUploadFailed()){
                        // 失败了 重新上传
                        voiceReUploadListener.onChange(helper, item);
                    }
                }
            }
        });

        ViewGroup.LayoutParams lp = linearLayout.getLayoutParams();
        lp.width = (int) mLeftWidth;
        linearLayout.setLayoutParams(lp);
    }

    public OnVideoReUploadListener voiceReUploadListener;
    public void setOnVideoProgressChangeListener(OnVideoReUploadListener listener) {
        this.voiceReUploadListener = listener;
    }

    public interface OnVideoReUploadListener {
        public void onChange(BaseViewHolder helper, MediaDetail item);
    }
}
